/*
 * Drives Login's form through its field checks: the server's code pattern is loosened, the app
 * starts at LoadingActivity and moves on to LoginActivity, and buttons are tapped with empty,
 * malformed and good input. Each refusal must show its matching tip in a dialog and send no login
 * request, and valid input must end on MainActivity. The finally block puts back the six-digit
 * code pattern whether or not the assertions pass.
 */
package com.melnomex.seekfunbook.util;

import android.app.Dialog;
import android.widget.TextView;

import com.melnomex.seekfunbook.AppTest;
import com.melnomex.seekfunbook.R;
import com.melnomex.seekfunbook.activity.account.LoginActivity;
import com.melnomex.seekfunbook.activity.common.LoadingActivity;
import com.melnomex.seekfunbook.activity.main.MainActivity;
import com.melnomex.seekfunbook.constants.Constants;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;

import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

/** The field checks of Login's form, built with FieldDialogBuilder from the start-up rules. */
public class FieldDialogBuilderTest extends AppTest {

    private static final String LOGIN = "/lgn/login.json";

    @Test
    public void emptyWrongAndWrongLengthFieldsAreRefusedWithTheirTips() {
        final String phone = newPhone();
        // The user is registered first so the final login with a good code succeeds.
        server().registerUser(phone, "field" + phone.substring(7));
        // a looser code pattern, so that only the code's length (val_digit_sms = 6) can refuse it
        server().setLaunchValue("val_reg_sms", "^\\d+$");
        try {
            // Set before LoadingActivity starts, so its start-up sees the value.
            SharedPrefsUtil.put(Constants.GUIDELINE_KEY, "3.1.0");
            LoadingActivity loading = Robolectric.buildActivity(LoadingActivity.class).setup().get();
            LoginActivity login = next(loading, LoginActivity.class);
            // Baseline of login requests; refused input must leave it unchanged.
            int logins = server().requestCount(LOGIN);

            // empty phone: the empty tip
            tapAndExpectTip(login, R.id.btnSmsCode, R.string.enterPhone);
            // a phone the pattern refuses: the error tip
            type(login, R.id.etPhone, "12345");
            tapAndExpectTip(login, R.id.btnSmsCode, R.string.enterCorrectPhone);
            // a good phone (spaces trimmed) passes: the code is sent
            type(login, R.id.etPhone, " " + phone + " ");
            login.findViewById(R.id.btnSmsCode).performClick();
            waitUntil("the SMS code", new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    return server().lastSmsCode(phone) != null;
                }
            });

            // An empty code gets the empty tip, like the empty phone above.
            tapAndExpectTip(login, R.id.tvLogin, R.string.enterSMSCode);
            type(login, R.id.etSMSCode, "12345");
            // "12345" matches the loosened pattern but has five digits, so only the length rule
            // can refuse it.
            tapAndExpectTip(login, R.id.tvLogin, R.string.enterCorrectSMSCode);
            assertEquals(logins, server().requestCount(LOGIN));

            type(login, R.id.etSMSCode, server().lastSmsCode(phone));
            login.findViewById(R.id.tvLogin).performClick();
            next(login, MainActivity.class);
        } finally {
            // Restores the stricter pattern even when an assertion above fails.
            server().setLaunchValue("val_reg_sms", "^\\d{6}$");
        }
    }

    private static void tapAndExpectTip(LoginActivity login, int button, int tip) {
        login.findViewById(button).performClick();
        idle();
        assertEquals(login.getString(tip), tipShown());
        // Dismissed so that tipShown returns null, rather than this old text, if a later tap shows
        // no dialog.
        ShadowDialog.getLatestDialog().dismiss();
    }

    /** The message of the tip dialog on screen, or null. */
    private static String tipShown() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        // Null both when no dialog was ever shown and when the latest one has been dismissed.
        if (dialog == null || !dialog.isShowing()) {
            return null;
        }
        TextView message = dialog.findViewById(android.R.id.message);
        return message == null ? null : message.getText().toString();
    }
}
