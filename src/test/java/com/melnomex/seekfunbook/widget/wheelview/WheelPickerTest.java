package com.melnomex.seekfunbook.widget.wheelview;

import android.app.Dialog;
import android.webkit.WebView;
import android.widget.TextView;

import com.melnomex.seekfunbook.AppTest;
import com.melnomex.seekfunbook.R;
import com.melnomex.seekfunbook.activity.attraction.resume.ActivityAttestActivity;
import com.melnomex.seekfunbook.activity.attraction.resume.ActivityAttestListActivity;
import com.melnomex.seekfunbook.activity.attraction.resume.IntentionActivity;
import com.melnomex.seekfunbook.activity.attraction.resume.ResumeActivity;
import com.melnomex.seekfunbook.activity.main.MainActivity;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.Arrays;
import java.util.Calendar;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

/**
 * Wheel pickers of the resume editors, where a wheel follows the one on its left: the place
 * picker (province, city) of the intention editor and the date picker (year, month, day) of the
 * activity editor.
 */
public class WheelPickerTest extends AppTest {

    @Test
    public void cityWheelFollowsTheProvince() {
        ResumeActivity hub = openHub();
        hub.findViewById(R.id.resumeLayout6).performClick();
        IntentionActivity editor = next(hub, IntentionActivity.class);
        waitUntil("intention loaded", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing();
            }
        });
        editor.findViewById(R.id.placeLayout).performClick();
        idle();
        // from the first province two rows down, then the second city of that province
        turn(R.id.wlvList1, 2);
        turn(R.id.wlvList2, 1);
        ShadowDialog.getLatestDialog().findViewById(R.id.tvConfirm).performClick();
        idle();
        assertEquals("\u6df1\u5733\u5e02", ((TextView) editor.findViewById(R.id.placeValue)).getText().toString());
    }

    @Test
    public void dayWheelFollowsTheMonth() {
        ResumeActivity hub = openHub();
        hub.findViewById(R.id.resumeLayout1).performClick();
        ActivityAttestListActivity list = next(hub, ActivityAttestListActivity.class);
        waitUntil("list loaded", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ShadowDialog.getLatestDialog() != null && !ShadowDialog.getLatestDialog().isShowing();
            }
        });
        list.findViewById(R.id.addButton).performClick();
        ActivityAttestActivity editor = next(list, ActivityAttestActivity.class);
        editor.findViewById(R.id.workDescLayout).performClick();
        idle();

        // the picker opens on today; turn the month wheel (one row at a time) round to February
        List<String> months = Arrays.asList(editor.getResources().getStringArray(R.array.month));
        Calendar today = Calendar.getInstance();
        int rows = (months.indexOf("2") - months.indexOf(String.valueOf(today.get(Calendar.MONTH) + 1)) + 12) % 12;
        for (int i = 0; i < (rows == 0 ? 12 : rows); i++) {
            turn(R.id.wlvList2, 1);
        }
        // the day wheel now holds February's days from the 1st; one row up is its last day
        turn(R.id.wlvList3, -1);
        Dialog sheet = ShadowDialog.getLatestDialog();
        sheet.findViewById(R.id.tvConfirm).performClick();
        idle();

        Calendar february = Calendar.getInstance();
        february.clear();
        february.set(today.get(Calendar.YEAR), Calendar.FEBRUARY, 1);
        String lastDay = String.valueOf(february.getActualMaximum(Calendar.DAY_OF_MONTH));
        assertEquals(editor.getString(R.string.dateWithDay, String.valueOf(today.get(Calendar.YEAR)), "2", lastDay),
                ((TextView) editor.findViewById(R.id.workDescText)).getText().toString());
    }

    // ---------------------------------------------------------------- helpers

    /** A real-name checked user opens the resume from Main's web tab. */
    private static ResumeActivity openHub() {
        String phone = loggedInUser();
        realNameCheck(phone);
        MainActivity main = startToMain();
        WebView web = (WebView) main.findViewById(R.id.wvWeb);
        callFromPage(web, "userInfoFromWeb", "{\"realNameAuth\":\"" + server().userField(phone, "realNameAuth") + "\"}");
        callFromPage(web, "jumpToCV", null);
        return next(main, ResumeActivity.class);
    }
}
