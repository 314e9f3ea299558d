/*
 * Receives AMap location results and forwards them. A successful fix is sent as strings to the
 * attached web view through the WebBridge "sendUserLocation" handler, and the optional
 * LocationResultCallback is told the status. Error details are written to the log, and so is the
 * location quality report for any non-null result.
 */
package com.melnomex.seekfunbook.location;

import android.util.Log;

import com.amap.api.location.AMapLocation;
import com.amap.api.location.AMapLocationListener;
import com.melnomex.seekfunbook.util.AppLog;
import com.melnomex.seekfunbook.util.bridge.ErrorCallback;
import com.melnomex.seekfunbook.util.bridge.WebBridge;
import com.melnomex.seekfunbook.widget.SeekFunBookWebView;

import java.util.HashMap;

public class LocationReceiver implements AMapLocationListener {

    private SeekFunBookWebView webView;

    public LocationReceiver(SeekFunBookWebView webView, LocationResultCallback callback) {
        this.webView = webView;
        this.callback = callback;
    }

    /**
     * After this, later fixes are still handed to WebBridge, but with a null web view.
     */
    public void detachWebView() {
        if (webView != null) {
            this.webView = null;
        }
    }

    @Override
    public void onLocationChanged(AMapLocation loc) {
        // Error code 0 marks success and the callback gets "success"; a non-zero code gets
        // "error", and a null result gets the failure message text itself.
        if (null != loc) {
            //解析定位结果
            if (loc.getErrorCode() == 0) {
                AppLog.logWarning("定位成功");
                AppLog.logWarning("定位类型: " + loc.getLocationType());

                HashMap<String, String> userLocation = new HashMap<>();
                // Values are sent as strings. Concatenating with "" turns a null from loc.getAddress() into
                // the text "null".
                userLocation.put("longitude", loc.getLongitude() + "");
                userLocation.put("latitude", loc.getLatitude() + "");
                userLocation.put("address", loc.getAddress() + "");

                // Errors from the bridge call are ignored, and the callback reports "success"
                // whether or not the page received the data.
                WebBridge.getInstance().callHandler(webView, "sendUserLocation", userLocation, new ErrorCallback() {
                    @Override
                    public void onError(Exception e) {
                    }
                });
                if (callback != null) {
                    callback.onResult("success");
                }

                Log.i("dev_test", "onLocationChanged: " + userLocation.toString());

            } else {
                //定位失败
                AppLog.logWarning("定位失败\n");
                AppLog.logWarning("错误码:" + loc.getErrorCode());
                AppLog.logWarning("错误信息:" + loc.getErrorInfo());
                AppLog.logWarning("错误描述:" + loc.getLocationDetail());

                if (callback != null) {
                    callback.onResult("error");
                }
            }
            // Logged for both success and failure, as long as loc is not null.
            AppLog.logWarning("***定位质量报告***");
            AppLog.logWarning("* WIFI开关：" + (loc.getLocationQualityReport().isWifiAble() ? "开启" : "关闭"));
            AppLog.logWarning("* GPS星数：" + loc.getLocationQualityReport().getGPSSatellites());
            AppLog.logWarning("* 网络类型：" + loc.getLocationQualityReport().getNetworkType());
            AppLog.logWarning("* 网络耗时：" + loc.getLocationQualityReport().getNetUseTime());
        } else {
            AppLog.logWarning("定位失败，loc is null");
            if (callback != null) {
                callback.onResult("定位失败，loc is null");
            }
        }
    }

    /**
     * May be null; every use checks it first.
     */
    private LocationResultCallback callback;

    public interface LocationResultCallback {
        void onResult(String status);
    }
}
