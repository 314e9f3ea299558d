/*
 * Opens the assets and attraction screens from the web tab's page and reads their record lists
 * through rows, which turns the list's rows into text. The first test switches off two launch
 * values before Main starts, opens the assets screen, and checks the hidden parts, the empty
 * balance and the eye toggle that is kept in preferences. The second test completes a task on the
 * backend and checks the attraction figures and the record it lists.
 */
package com.melnomex.seekfunbook.activity.account;

import android.app.Activity;
import android.support.v7.widget.RecyclerView;
import android.text.method.PasswordTransformationMethod;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.melnomex.seekfunbook.AppTest;
import com.melnomex.seekfunbook.R;
import com.melnomex.seekfunbook.activity.main.MainActivity;
import com.melnomex.seekfunbook.util.SharedPrefsUtil;

import org.junit.Test;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

/** My assets and my attraction, opened by the page in Main's web tab. (A bee's record: BeeTest.) */
public class AssetsTest extends AppTest {

    @Test
    public void assetsHideFreezeAndExchangeWhenSwitchedOffAndMaskFiguresOnRequest() {
        loggedInUser();
        // Set before Main starts, so the assets screen is opened with both switches off. The
        // finally block turns them back on for later tests.
        server().setLaunchValue("showFreezeBee", "off");
        server().setLaunchValue("exchange", "off");
        MyAssetActivity assets;
        try {
            MainActivity main = startToMain();
            callFromPage((WebView) main.findViewById(R.id.wvWeb), "jumpToBeePage", null);
            assets = next(main, MyAssetActivity.class);
        } finally {
            server().setLaunchValue("showFreezeBee", "on");
            server().setLaunchValue("exchange", "on");
        }
        final MyAssetActivity page = assets;
        // A new user has no records, so the list shows only its empty-state row.
        waitUntil("the empty record list", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows(page).contains(page.getString(R.string.noBeeRecord));
            }
        });
        // The balance is shown with four decimal places.
        assertEquals("0.0000", text(page, R.id.balanceText));
        assertEquals(View.GONE, page.findViewById(R.id.llFrozenAsset).getVisibility());
        assertEquals(View.GONE, page.findViewById(R.id.exchangeButton).getVisibility());

        // the eye masks the figures and the choice is kept for the next visit
        page.findViewById(R.id.changeAssetTypeButton).performClick();
        assertTrue(((TextView) page.findViewById(R.id.balanceText)).getTransformationMethod() instanceof PasswordTransformationMethod);
        // The masked choice is stored as true under assetType.key.
        assertTrue(SharedPrefsUtil.get("assetType.key", Boolean.class));
    }

    @Test
    public void attractionShowsFiguresAndRecords() {
        String phone = loggedInUser();
        // Completing task 1004 gives the user one record worth 3.
        server().completeTask(phone, "1004");
        MainActivity main = startToMain();
        callFromPage((WebView) main.findViewById(R.id.wvWeb), "jumpToAttractionPage", null);
        final MyAttractionActivity page = next(main, MyAttractionActivity.class);
        waitUntil("the record listed", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return rows(page).contains("Follow the official account +3");
            }
        });
        // All 3 points show as both the total and the unwinded figure, and none as synced.
        assertEquals("3", text(page, R.id.attractionText));
        assertEquals("3", text(page, R.id.unwindedAttractionText));
        assertEquals("0", text(page, R.id.syncAttractionText));
    }

    /** The rows of the record list: "name amount", or the empty text. */
    static List<String> rows(Activity page) {
        // Record rows become "name amount", for example "Follow the official account +3". A row
        // that only has textView gives its text, other rows are skipped, and a missing list gives
        // an empty result.
        List<String> rows = new ArrayList<>();
        RecyclerView list = page.findViewById(R.id.rvRecord);
        for (int i = 0; list != null && i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            TextView name = row.findViewById(R.id.tvRecordName);
            if (name != null) {
                rows.add(name.getText() + " " + ((TextView) row.findViewById(R.id.tvRecordAmount)).getText());
            } else if (row.findViewById(R.id.textView) != null) {
                rows.add(((TextView) row.findViewById(R.id.textView)).getText().toString());
            }
        }
        return rows;
    }
}
