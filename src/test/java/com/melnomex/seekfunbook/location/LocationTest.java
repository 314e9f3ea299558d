package com.melnomex.seekfunbook.location;

import android.Manifest;
import android.webkit.WebView;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;
import com.melnomex.seekfunbook.AppTest;
import com.melnomex.seekfunbook.R;
import com.melnomex.seekfunbook.activity.main.MainActivity;
import com.melnomex.seekfunbook.fragment.WebFragment;

import org.junit.Test;
import org.robolectric.RuntimeEnvironment;

import java.lang.reflect.Field;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

/**
 * The page asks for the user's location (needUserLocation): the app starts AMap for one fix and
 * sends the fix to the page (sendUserLocation). AMap can't get a fix here, so fixes are handed to
 * the listener the app gave the AMap client, as the client would. (Whether AMap runs can't be
 * seen: its started state reads true under Robolectric before it is started and after it is
 * stopped.)
 */
public class LocationTest extends AppTest {

    @Test
    public void aFixIsSentToThePage() throws Exception {
        loggedInUser();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.ACCESS_COARSE_LOCATION);
        MainActivity main = startToMain();
        WebFragment tab = visibleTab(main);
        WebView page = tab.getView().findViewById(R.id.wvWeb);

        // starting sets the client up for a single fix (it is made for continuous locating)
        AMapLocationClientOption option = (AMapLocationClientOption) field(field(tab, "locationClient"), "clientOption");
        AMapLocationListener listener = (AMapLocationListener) field(tab, "locationBridge");
        assertFalse(option.isOnceLocation());
        callFromPage(page, "needUserLocation", null);
        assertTrue(option.isOnceLocation());

        // a failed fix tells the page nothing
        String before = shadowOf(page).getLastEvaluatedJavascript();
        AMapLocation failed = new AMapLocation("lbs");
        failed.setErrorCode(AMapLocation.ERROR_CODE_FAILURE_LOCATION);
        listener.onLocationChanged(failed);
        assertEquals(before, shadowOf(page).getLastEvaluatedJavascript());

        // a fix is sent to the page
        AMapLocation fix = new AMapLocation("gps");
        fix.setLongitude(113.26);
        fix.setLatitude(23.13);
        fix.setAddress("Guangzhou");
        listener.onLocationChanged(fix);
        idle();
        assertEquals("sendUserLocation(\"{\\\"address\\\":\\\"Guangzhou\\\",\\\"latitude\\\":\\\"23.13\\\","
                + "\\\"longitude\\\":\\\"113.26\\\"}\")", shadowOf(page).getLastEvaluatedJavascript());
    }

    private static Object field(Object owner, String name) throws Exception {
        Field f = owner.getClass().getDeclaredField(name);
        f.setAccessible(true);
        return f.get(owner);
    }
}
