package com.melnomex.seekfunbook.activity.account;

import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.webkit.WebView;
import android.widget.TextView;

import com.melnomex.seekfunbook.AppTest;
import com.melnomex.seekfunbook.R;
import com.melnomex.seekfunbook.activity.main.MainActivity;
import com.melnomex.seekfunbook.constants.Constants;
import com.melnomex.seekfunbook.util.SharedPrefsUtil;
import com.melnomex.seekfunbook.widget.BeeView;

import org.junit.After;
import org.junit.Test;
import org.robolectric.shadows.ShadowChoreographer;
import org.robolectric.shadows.ShadowDialog;

import java.math.BigDecimal;
import java.util.concurrent.Callable;

import static org.junit.Assert.assertEquals;

/**
 * The bee garden: bees from the homepage data fly over the flowers; tapping one catches it and
 * the balance grows by its amount. The garden's animations never end, so the frame clock is
 * paused here and moved on in small steps while waiting.
 */
public class BeeTest extends AppTest {

    @After
    public void resumeFrames() {
        ShadowChoreographer.setPaused(false);
    }

    @Test
    public void catchingABeeAsksForSoundOnceAndAddsItsAmountToTheBalanceAndRecords() {
        final String phone = loggedInUser();
        MainActivity main = startToMain();
        server().addBee(phone, "0.5");
        final String before = server().balance(phone);

        // with running frames every vsync moves the clock on, and the endless flights never let the
        // looper idle; paused, a frame (and the messages behind a layout's sync barrier) runs only
        // when the clock is moved on
        ShadowChoreographer.setPaused(true);
        callFromPage((WebView) main.findViewById(R.id.wvWeb), "jumpToBees", null);
        final BeeActivity garden = next(main, BeeActivity.class);
        framesUntil("the bee shown", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return bee(garden) != null;
            }
        });
        final BeeView bee = bee(garden);
        assertEquals("0.5000", ((TextView) bee.findViewById(R.id.tvQuantity)).getText().toString());

        // the first tap asks whether to play sounds; the answer is stored and the bee stays
        bee.performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(garden.getString(R.string.soundTip), ((TextView) ask.findViewById(android.R.id.message)).getText().toString());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        framesUntil("the answer stored", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "on".equals(SharedPrefsUtil.get(Constants.SOUND_KEY, String.class));
            }
        });
        assertEquals(before, server().balance(phone));

        bee.performClick();
        final String after = new BigDecimal(before).add(new BigDecimal("0.5")).setScale(4).toPlainString();
        framesUntil("the balance shown", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return ((TextView) garden.findViewById(R.id.textView3)).getText().toString().contains(after);
            }
        });
        assertEquals(after, server().balance(phone));
        assertEquals(View.GONE, bee.getVisibility());

        // the assets page shows the new balance and the catch among its records
        callFromPage((WebView) main.findViewById(R.id.wvWeb), "jumpToBeePage", null);
        final MyAssetActivity assets = next(main, MyAssetActivity.class);
        framesUntil("the record listed", new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return AssetsTest.rows(assets).contains("Bee collected +0.5000");
            }
        });
        assertEquals(after, ((TextView) assets.findViewById(R.id.balanceText)).getText().toString());
    }

    /** The first visible bee in the garden, or null. */
    private static BeeView bee(BeeActivity garden) {
        for (int i = 0; i < 10; i++) {
            BeeView v = garden.findViewById(garden.getResources().getIdentifier("bvBee" + i, "id", garden.getPackageName()));
            if (v != null && v.getVisibility() == View.VISIBLE && v.getScheduleId() != null) {
                return v;
            }
        }
        return null;
    }
}
