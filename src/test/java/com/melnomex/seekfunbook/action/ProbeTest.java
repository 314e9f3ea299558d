package com.melnomex.seekfunbook.action;

import android.support.v4.app.Fragment;
import android.webkit.WebView;

import com.melnomex.seekfunbook.AppTest;
import com.melnomex.seekfunbook.R;
import com.melnomex.seekfunbook.activity.main.MainActivity;
import com.melnomex.seekfunbook.fragment.WebFragment;

import org.junit.Test;

import static org.robolectric.Shadows.shadowOf;

public class ProbeTest extends AppTest {
    @Test
    public void probe() {
        loggedInUser();
        MainActivity main = startToMain();
        WebView wv = null;
        for (Fragment f : main.getSupportFragmentManager().getFragments()) {
            System.out.println("FRAG " + f + " visible=" + f.isVisible() + " hidden=" + f.isHidden());
            if (f instanceof WebFragment && f.isVisible()) wv = (WebView) f.getView().findViewById(R.id.wvWeb);
        }
        System.out.println("LAST URL " + shadowOf(wv).getLastLoadedUrl());
        callFromPage(wv, "setValue", "{\"key\":\"k1\",\"value\":\"v1\"}");
        callFromPage(wv, "getValue", "{\"key\":\"k1\"}");
        System.out.println("JS " + shadowOf(wv).getLastEvaluatedJavascript());
        callFromPage(wv, "noSuchMethod", null);
        System.out.println("JS " + shadowOf(wv).getLastEvaluatedJavascript());
    }
}
