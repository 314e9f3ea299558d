/*
 * Covers the screens reached from the settings page: real-name verification, nickname change,
 * avatar change, the sound and cache switches, feedback, logout and the phone change. Each test
 * logs a user in with loggedInUser, opens settings through openSetting, and then checks both the
 * screens and the test backend's stored user fields. Picture codes are detected by counting the
 * backend's requests to PICTURE: a count is read before the action that should fetch one, and
 * waitForPicture waits for it to grow.
 */
package com.melnomex.seekfunbook.activity.account;

import android.Manifest;
import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.net.Uri;
import android.webkit.WebView;
import android.widget.CompoundButton;
import android.widget.EditText;
import android.widget.ImageView;

import com.alibaba.fastjson.JSON;
import com.melnomex.seekfunbook.AppTest;
import com.melnomex.seekfunbook.R;
import com.melnomex.seekfunbook.activity.common.WebActivity;
import com.melnomex.seekfunbook.activity.main.MainActivity;
import com.melnomex.seekfunbook.base.BaseApplication;
import com.melnomex.seekfunbook.constants.Constants;
import com.melnomex.seekfunbook.util.SharedPrefsUtil;
import com.melnomex.seekfunbook.util.upload.camera.FilePaths;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.util.concurrent.Callable;

import javax.imageio.ImageIO;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/** The account screens reached from the settings page, which the page in Main's web tab opens. */
public class AccountSettingsTest extends AppTest {

    /**
     * The request path whose count on the test backend shows that a picture code was fetched.
     */
    private static final String PICTURE = "/servlet.s";

    @Before
    public void setUp() {
        // FilePaths keeps the first Application's folders in statics (see ImagePickTest)
        FilePaths.cameraPath = "";
        FilePaths.initPaths(RuntimeEnvironment.getApplication());
    }

    @Test
    public void realNameCheckTellsAMismatchThenVerifiesAndShowsTheResult() {
        String phone = loggedInUser();
        SettingActivity setting = openSetting();
        // Read before the click so that the picture fetched when the verification screen opens
        // shows up as a rise in the count.
        int pictures = server().requestCount(PICTURE);
        setting.findViewById(R.id.clToRealNameAuth).performClick();
        RealNameAuthActivity auth = next(setting, RealNameAuthActivity.class);
        waitForPicture(pictures);

        // the ID number's check digit doesn't match: told, the picture code is cleared and renewed
        type(auth, R.id.etName, "张三");
        // Under the national ID check-digit rule, the weighted sum of the first 17 digits is 167,
        // and 167 mod 11 = 2, which maps to X. A final 1 therefore fails.
        type(auth, R.id.etIdentityNum, "110105194912310021");
        type(auth, R.id.etPicCode, server().lastPictureCode());
        // Read again before submitting, because the rejected submit must fetch a fresh picture
        // code.
        pictures = server().requestCount(PICTURE);
        auth.findViewById(R.id.submitButton).performClick();
        waitUntil("mismatch told", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return auth.getString(R.string.errorAuthenticate).equals(ShadowToast.getTextOfLatestToast());
            }
        });
        waitForPicture(pictures);
        assertEquals("", text(auth, R.id.etPicCode));
        // A rejected submit leaves the backend's realNameAuth field at "1".
        assertEquals("1", server().userField(phone, "realNameAuth"));

        type(auth, R.id.etIdentityNum, "11010519491231002X");
        // The code is read again because the one typed before was replaced after the mismatch.
        type(auth, R.id.etPicCode, server().lastPictureCode());
        auth.findViewById(R.id.submitButton).performClick();
        ResultActivity result = next(auth, ResultActivity.class);
        // On success the verification screen sets RESULT_OK, finishes and opens the result screen.
        // The backend's flag then turns to "0" and it stores the name.
        assertEquals(Activity.RESULT_OK, shadowOf(auth).getResultCode());
        assertTrue(auth.isFinishing());
        assertEquals("0", server().userField(phone, "realNameAuth"));
        assertEquals("张三", server().userField(phone, "name"));
        assertEquals("实名认证成功", text(result, R.id.tvResult));

        // the result page confirms and closes; the settings show the checked name
        result.findViewById(R.id.confirmButton).performClick();
        assertTrue(result.isFinishing());
        // The verification screen's RESULT_OK is handed to the settings screen by hand, so that it
        // reloads and shows the verified name.
        shadowOf(setting).receiveResult(new Intent(setting, RealNameAuthActivity.class), Activity.RESULT_OK, null);
        waitUntil("name shown", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "张三".equals(text(setting, R.id.tvName));
            }
        });
    }

    @Test
    public void nicknameIsSavedUnlessTaken() {
        String other = newPhone();
        // A second user takes the alias "taken" plus that phone's characters from index 7, so the
        // nickname typed below clashes with it.
        server().registerUser(other, "taken" + other.substring(7));
        String phone = loggedInUser();
        SettingActivity setting = openSetting();
        setting.findViewById(R.id.clModifyNickname).performClick();
        ModifyNicknameActivity edit = next(setting, ModifyNicknameActivity.class);
        // The edit field is filled in beforehand with the user's current alias from the backend.
        assertEquals(server().userField(phone, "alias"), text(edit, R.id.nicknameInput));

        type(edit, R.id.nicknameInput, "taken" + other.substring(7));
        edit.findViewById(R.id.saveButton).performClick();
        waitUntil("taken told", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "This nickname is taken".equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // A taken name leaves the screen open so the user can try another.
        assertFalse(edit.isFinishing());

        // Built from this user's own phone suffix, so it differs from the other user's alias.
        String nickname = "renamed" + phone.substring(7);
        type(edit, R.id.nicknameInput, nickname);
        edit.findViewById(R.id.saveButton).performClick();
        waitUntil("saved", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return edit.isFinishing();
            }
        });
        // A saved nickname closes the screen with RESULT_OK, and the backend's alias changes to
        // it.
        assertEquals(Activity.RESULT_OK, shadowOf(edit).getResultCode());
        assertEquals(nickname, server().userField(phone, "alias"));
    }

    @Test
    public void pickedAvatarIsCompressedUploadedAndSaved() throws Exception {
        String phone = loggedInUser();
        // Granted before settings opens, so choosing from the gallery raises no permission
        // request.
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.READ_EXTERNAL_STORAGE);
        SettingActivity setting = openSetting();
        setting.findViewById(R.id.clChangeAvatar).performClick();
        ChangeAvatarActivity avatar = next(setting, ChangeAvatarActivity.class);
        // A fresh user has no avatar yet, so nothing is drawn.
        assertNull(avatarShown(avatar).getDrawable());

        avatar.findViewById(R.id.ibMenu).performClick();
        // The second item of the menu dialog starts a picker activity for a result.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(1);
        idle();
        // The picker intent is kept so the picked file can be returned as its result.
        Intent gallery = shadowOf(avatar).getNextStartedActivityForResult().intent;
        // off the started list too, or a later next() may take it for the screen it waits for
        shadowOf(avatar).getNextStartedActivity();
        File photo = new File(avatar.getCacheDir(), "avatar.jpg");
        // A 400×400 JPEG stands in for the picked photo and is delivered as the picker's result on
        // the next line.
        ImageIO.write(noise(400, 400, 3), "jpg", photo);
        shadowOf(avatar).receiveResult(gallery, Activity.RESULT_OK, new Intent().setData(Uri.fromFile(photo)));

        waitUntil("avatar saved", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !server().userField(phone, "userIcon").isEmpty();
            }
        });
        waitUntil("success told", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return avatar.getString(R.string.changeAvatarSuccess).equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // The backend stores userIcon as JSON whose thumbnail field holds the storage key. The
        // object under that key in the sfb-mutual bucket must equal the file's bytes.
        String key = JSON.parseObject(server().userField(phone, "userIcon")).getString("thumbnail");
        // a picture under the 6 MiB limit goes up as it is
        assertArrayEquals(key, java.nio.file.Files.readAllBytes(photo.toPath()), server().storedObject("sfb-mutual", key));
        // Right after the upload, the in-app user holds the plain key. The JSON form only arrives
        // when the user is reloaded.
        assertEquals(key, ((BaseApplication) avatar.getApplication()).userInfo.getUserIcon());
        waitForAvatar(avatar);

        // opened again once the user is reloaded (its userIcon is then the backend's JSON)
        final SettingActivity again = openSetting();
        // Waits until the reload has replaced the key with the backend's JSON, so the avatar
        // screen below is tested with that form.
        waitUntil("user reloaded", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((BaseApplication) again.getApplication()).userInfo.getUserIcon().startsWith("{");
            }
        });
        again.findViewById(R.id.clChangeAvatar).performClick();
        waitForAvatar(next(again, ChangeAvatarActivity.class));
    }

    @Test
    public void soundCacheFeedbackAndLogout() {
        String phone = loggedInUser();
        // Kept before logout, which empties the stored access token.
        String token = BaseApplication.accessToken;
        SettingActivity setting = openSetting();

        CompoundButton sound = setting.findViewById(R.id.switchSound);
        // Sound starts on. One click turns it off, both in the preferences and in the
        // application's soundSwitch field.
        assertTrue(sound.isChecked());
        sound.performClick();
        assertEquals("off", SharedPrefsUtil.get(Constants.SOUND_KEY, String.class));
        assertEquals("off", ((BaseApplication) setting.getApplication()).soundSwitch);

        setting.findViewById(R.id.btnClearCache).performClick();
        // Clearing the cache only sets the flag "Y" in the preferences.
        assertEquals("Y", SharedPrefsUtil.get("clearWebCache.key", String.class));

        setting.findViewById(R.id.clFeedback).performClick();
        assertTrue(next(setting, WebActivity.class).getIntent().getStringExtra("url.key").endsWith("/suggestion/index.html"));

        setting.findViewById(R.id.tvLogout).performClick();
        // Logout opens the login screen, clears the logged-in state and the stored token at once,
        // and ends the backend session afterwards, which is why that check waits.
        next(setting, LoginActivity.class);
        assertFalse(((BaseApplication) setting.getApplication()).loggedIn);
        assertEquals("", SharedPrefsUtil.get(Constants.ACCESS_TOKEN_KEY, String.class));
        waitUntil("the backend logged out", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return !server().isAccessTokenValid(token);
            }
        });
    }

    @Test
    public void currentPhoneIsValidatedThenChanged() {
        final String phone = loggedInUser();
        final String newPhone = newPhone();
        SettingActivity setting = openSetting();
        setting.findViewById(R.id.clChangePhone).performClick();
        ValidatePhoneActivity validate = next(setting, ValidatePhoneActivity.class);
        // The current phone is shown with the characters at indices 3 to 6 replaced by four
        // asterisks.
        assertEquals(phone.substring(0, 3) + "****" + phone.substring(7), text(validate, R.id.phoneInput));

        // the backend wants the picture code: the dialog loads one and the code goes to the current phone
        server().setPictureCodeAlways(true);
        try {
            int pictures = server().requestCount(PICTURE);
            validate.findViewById(R.id.sendCodeButton).performClick();
            waitUntil("the picture code dialog", new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    // The dialog must exist, must contain the code field, and must have fetched a
                    // new picture before its code can be read.
                    return ShadowDialog.getLatestDialog() != null
                            && ShadowDialog.getLatestDialog().findViewById(R.id.etPicCode) != null
                            && server().requestCount(PICTURE) > pictures;
                }
            });
            Dialog dialog = ShadowDialog.getLatestDialog();
            ((EditText) dialog.findViewById(R.id.etPicCode)).setText(server().lastPictureCode());
            dialog.findViewById(R.id.btnConfirm).performClick();
            waitUntil("the SMS code", new Callable<Boolean>() {
                @Override
                public Boolean call() {
                    // The SMS code is sent to the current phone only after the picture code is
                    // accepted.
                    return server().lastSmsCode(phone) != null;
                }
            });
        } finally {
            server().setPictureCodeAlways(false);
        }
        type(validate, R.id.etSMSCode, server().lastSmsCode(phone));
        validate.findViewById(R.id.confirmButton).performClick();
        // A correct SMS code for the current phone opens the screen that changes it.
        ChangePhoneActivity change = next(validate, ChangePhoneActivity.class);

        type(change, R.id.etPhone, newPhone);
        change.findViewById(R.id.smsCodeButton).performClick();
        waitUntil("the new phone's SMS code", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server().lastSmsCode(newPhone) != null;
            }
        });
        type(change, R.id.etSMSCode, server().lastSmsCode(newPhone));
        change.findViewById(R.id.confirmButton).performClick();
        waitUntil("changed", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return change.getString(R.string.modifySuccess).equals(ShadowToast.getTextOfLatestToast());
            }
        });
        // The registration moves from the old phone to the new one, and the in-app user gets the
        // new phone in masked form.
        assertTrue(server().isRegistered(newPhone));
        assertFalse(server().isRegistered(phone));
        assertEquals(newPhone.substring(0, 3) + "****" + newPhone.substring(7),
                ((BaseApplication) change.getApplication()).userInfo.getPhone());
    }

    // ---------------------------------------------------------------- helpers

    /** Main's page loads the user and opens the settings. */
    private static SettingActivity openSetting() {
        // Waiting for userInfo before the jump ensures the settings screen opens with the user
        // already loaded.
        MainActivity main = startToMain();
        WebView page = main.findViewById(R.id.wvWeb);
        callFromPage(page, "refreshUserInfo", null);
        waitUntil("user loaded", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((BaseApplication) main.getApplication()).userInfo != null;
            }
        });
        callFromPage(page, "jumpToSettingPage", null);
        return next(main, SettingActivity.class);
    }

    private static ImageView avatarShown(ChangeAvatarActivity avatar) {
        return (ImageView) avatar.findViewById(R.id.ivAvatar);
    }

    /** The avatar is shown once it loads from the backend's storage. */
    private static void waitForAvatar(final ChangeAvatarActivity avatar) {
        waitUntil("the avatar shown", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return avatarShown(avatar).getDrawable() != null;
            }
        });
    }

    /**
     * Callers must read the count before the action that fetches the picture. A count read
     * afterwards would wait for one more fetch.
     */
    private static void waitForPicture(final int before) {
        waitUntil("a picture code", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return server().requestCount(PICTURE) > before;
            }
        });
    }
}
