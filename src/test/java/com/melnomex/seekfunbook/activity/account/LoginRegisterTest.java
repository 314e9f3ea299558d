/*
 * Drives the login and register screens end to end against the test server from AppTest. Each test
 * takes a new phone, sets up server state, taps the real views and waits on toasts or server state
 * before the next step. The login test turns on the picture-code step, gives one wrong code and
 * then the issued one, and checks that the stored login holds the token the application uses and
 * that the server accepts it. The register test checks the nickname, phone, SMS, invitation and
 * agreement steps in that order, then the inviter's attraction. pictureDialog tells a new picture
 * apart from an old one by comparing PICTURE request counts.
 */
package com.melnomex.seekfunbook.activity.account;

import android.app.Dialog;
import android.widget.CheckBox;
import android.widget.EditText;

import com.melnomex.seekfunbook.AppTest;
import com.melnomex.seekfunbook.R;
import com.melnomex.seekfunbook.activity.common.LoadingActivity;
import com.melnomex.seekfunbook.activity.common.WebActivity;
import com.melnomex.seekfunbook.activity.main.MainActivity;
import com.melnomex.seekfunbook.base.BaseApplication;
import com.melnomex.seekfunbook.constants.Constants;
import com.melnomex.seekfunbook.util.SharedPrefsUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

/** A fresh user logs in by SMS (with the picture code when the backend asks) or registers. */
public class LoginRegisterTest extends AppTest {

    /**
     * Request path the server counts; a rise in its count after a tap shows a new picture was
     * fetched.
     */
    private static final String PICTURE = "/servlet.s";

    @Test
    public void loginAsksForThePictureCodeTellsAWrongOneAndStoresTheLogin() {
        final String phone = newPhone();
        // The phone is registered up front, so the SMS code goes to an existing user; the name
        // takes the digits from index 7 on, so each run's phone gives a different name.
        server().registerUser(phone, "pic" + phone.substring(7));
        // This switch holds server-wide state, so the finally block below turns it off even when
        // an assertion fails and later tests see the default.
        server().setPictureCodeAlways(true);
        try {
            LoginActivity login = openLogin();
            type(login, R.id.etPhone, phone);
            // The count is read before the tap, so pictureDialog accepts only a picture loaded
            // because of this tap.
            int pictures = server().requestCount(PICTURE);
            login.findViewById(R.id.btnSmsCode).performClick();
            Dialog dialog = pictureDialog(pictures);

            // a wrong picture code is told, and a new picture is asked for
            String issued = server().lastPictureCode();
            // Only the first character changes, between '1' and '2', so the code always differs
            // from the issued one: "1234" becomes "2234" and "7abc" becomes "1abc".
            String wrong = (issued.charAt(0) == '1' ? "2" : "1") + issued.substring(1);
            // A fresh count is taken, so the next pictureDialog call waits for the picture fetched
            // after the wrong code.
            pictures = server().requestCount(PICTURE);
            ((EditText) dialog.findViewById(R.id.etPicCode)).setText(wrong);
            dialog.findViewById(R.id.btnConfirm).performClick();
            dialog = pictureDialog(pictures);
            assertEquals("The picture code is wrong", ShadowToast.getTextOfLatestToast());
            // The wrong code must not let an SMS code be sent.
            assertEquals(null, server().lastSmsCode(phone));

            ((EditText) dialog.findViewById(R.id.etPicCode)).setText(server().lastPictureCode());
            dialog.findViewById(R.id.btnConfirm).performClick();
            waitUntil("the SMS code", new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return server().lastSmsCode(phone) != null;
                }
            });
            // The SMS button stops being clickable while the resend countdown runs, so this waits
            // until the countdown has begun.
            waitUntil("the countdown", new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return !login.findViewById(R.id.btnSmsCode).isClickable();
                }
            });

            type(login, R.id.etSMSCode, server().lastSmsCode(phone));
            login.findViewById(R.id.tvLogin).performClick();
            next(login, MainActivity.class);
        } finally {
            server().setPictureCodeAlways(false);
        }
        // These checks come after the finally block, so the picture-code switch is already off
        // when they run.
        assertTrue(((BaseApplication) RuntimeEnvironment.getApplication()).loggedIn);
        assertTrue(SharedPrefsUtil.get(Constants.STATUS_KEY, Boolean.class));
        String token = SharedPrefsUtil.get(Constants.ACCESS_TOKEN_KEY, String.class);
        assertEquals(token, BaseApplication.accessToken);
        assertTrue(server().isAccessTokenValid(token));
    }

    @Test
    public void registerChecksNicknameAndPhoneAndNeedsTheAgreement() {
        String inviter = newPhone();
        String invitation = server().registerUser(inviter, "host" + inviter.substring(7));
        final String phone = newPhone();
        String nickname = "new" + phone.substring(7);

        LoginActivity login = openLogin();
        // tvMenu on the login screen leads to the register screen.
        login.findViewById(R.id.tvMenu).performClick();
        RegisterActivity register = next(login, RegisterActivity.class);

        // a taken nickname is told when the field is left
        EditText nick = register.findViewById(R.id.etNickname);
        // Focus is put on the nickname and then moved to the phone field, because the nickname is
        // checked only when the field is left.
        nick.requestFocus();
        nick.setText("host" + inviter.substring(7));
        register.findViewById(R.id.etPhone).requestFocus();
        waitUntil("nickname taken", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return register.getString(R.string.errorNickname).equals(ShadowToast.getTextOfLatestToast());
            }
        });

        // a registered phone gets no code
        type(register, R.id.etPhone, inviter);
        register.findViewById(R.id.requestSmsCodeButton).performClick();
        waitUntil("phone registered", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return register.getString(R.string.phoneRegister).equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // The inviter's phone is already registered, so no code may be issued to it.
        assertEquals(null, server().lastSmsCode(inviter));

        type(register, R.id.etPhone, phone);
        register.findViewById(R.id.requestSmsCodeButton).performClick();
        waitUntil("the SMS code", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server().lastSmsCode(phone) != null;
            }
        });
        nick.setText(nickname);
        type(register, R.id.etSMSCode, server().lastSmsCode(phone));
        type(register, R.id.etInviteCode, invitation);

        // the agreement must be accepted first; its link opens the agreement page
        register.findViewById(R.id.confirmButton).performClick();
        // idle lets the click's work run before the toast is read.
        idle();
        assertEquals(register.getString(R.string.pleaseReadAndAgree), ShadowToast.getTextOfLatestToast());
        register.findViewById(R.id.agreementButton).performClick();
        assertTrue(next(register, WebActivity.class).getIntent().getStringExtra("url.key").endsWith("/agreement/"));
        // The agreement link and the refused confirm must not register the user.
        assertFalse(server().isRegistered(phone));

        ((CheckBox) register.findViewById(R.id.cbReadAndAgree)).setChecked(true);
        register.findViewById(R.id.confirmButton).performClick();
        next(register, MainActivity.class);
        assertTrue(server().isRegistered(phone));
        assertEquals(nickname, server().userField(phone, "alias"));
        // the inviter earned for the invitation
        assertEquals(5, server().attraction(inviter));
        assertTrue(((BaseApplication) RuntimeEnvironment.getApplication()).loggedIn);
    }

    /** Starts the app for a user who has seen the guide but is not logged in. */
    private static LoginActivity openLogin() {
        // server() is called first, before LoadingActivity starts; its result is not used.
        server();
        // A stored guide version marks the guide as seen, so loading goes to login rather than to
        // the guide.
        SharedPrefsUtil.put(Constants.GUIDELINE_KEY, "3.1.0");
        LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
        return next(loading, LoginActivity.class);
    }

    /** Waits for the picture-code dialog with a newly loaded picture. */
    private static Dialog pictureDialog(final int picturesBefore) {
        waitUntil("the picture code dialog", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Dialog d = ShadowDialog.getLatestDialog();
                // All four must hold: a dialog exists, it is showing, it is the picture-code
                // dialog, and a picture was fetched after picturesBefore was taken.
                return d != null && d.isShowing() && d.findViewById(R.id.etPicCode) != null
                        && server().requestCount(PICTURE) > picturesBefore;
            }
        });
        // Returns the dialog that just met the wait's condition.
        return ShadowDialog.getLatestDialog();
    }
}
