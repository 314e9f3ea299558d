/*
 * Wraps an AMap location client. init builds the client from the application context, takes
 * options from createOption and attaches the listener. start reapplies adjusted options and begins
 * locating, stop halts it, and destroy stops and then frees the client. init must run first, since
 * start and stop use the client without a null check; after destroy they throw
 * NullPointerException until init is called again.
 */
package com.melnomex.seekfunbook.location;

import android.content.Context;
import android.text.TextUtils;

import com.amap.api.location.AMapLocationClient;
import com.amap.api.location.AMapLocationClientOption;
import com.amap.api.location.AMapLocationListener;

public class LocationHelper {

    private AMapLocationClient locationClient = null;
    private AMapLocationClientOption clientOption = null;

    /**
     * Runs on every start and overrides createOption's continuous mode with a single fix through
     * setOnceLocation true; the interval stays 2000 ms and the HTTP timeout 30000 ms. It needs the
     * clientOption created by init.
     */
    private void configure() {
        clientOption.setNeedAddress(true);
        clientOption.setGpsFirst(false);
        clientOption.setLocationCacheEnable(true);
        clientOption.setOnceLocation(true);
        clientOption.setOnceLocationLatest(false);
        clientOption.setSensorEnable(false);

        if (!TextUtils.isEmpty("2000")) { //更改定位的时间间隔
            try {
                clientOption.setInterval(Long.valueOf("2000"));//可选，设置定位间隔，单位毫秒
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
        if (!TextUtils.isEmpty("30000")) { //更改请求超时的时间
            try {
                clientOption.setHttpTimeOut(Long.valueOf("30000"));//可选，设置网络请求超时时间，单位毫秒
            } catch (Throwable e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 销毁定位
     */
    private void release() {
        // Frees the client only once; a second call finds it null and returns.
        if (locationClient != null) {
            locationClient.onDestroy();
            locationClient = null;
            clientOption = null;
        }
    }

    /**
     * 创建location参数
     */
    private AMapLocationClientOption createOption() {
        AMapLocationClientOption option = new AMapLocationClientOption();
        // 设置定位模式为AMapLocationMode.Hight_Accuracy，高精度模式
        option.setLocationMode(AMapLocationClientOption.AMapLocationMode.Hight_Accuracy);
        option.setGpsFirst(false);
        option.setHttpTimeOut(30000);
        option.setInterval(2000);
        option.setNeedAddress(true);
        option.setOnceLocation(false);
        option.setOnceLocationLatest(false);
        // 设置定位协议为HTTP
        option.setLocationProtocol(AMapLocationClientOption.AMapLocationProtocol.HTTP);
        option.setSensorEnable(false);
        option.setWifiScan(true);
        option.setLocationCacheEnable(true);
        // 地址所支持的语言使用默认值
        option.setGeoLanguage(AMapLocationClientOption.GeoLanguage.DEFAULT);
        return option;
    }

    public void destroy(){
        stop();
        release();
    }

    /**
     * The ZH language is set on the option after the option was handed to the client. start passes
     * that same option object again, so it carries ZH from then on.
     */
    public void init(Context context, AMapLocationListener listener) {
        //初始化定位
        locationClient = new AMapLocationClient(context.getApplicationContext());
        clientOption = createOption();
        locationClient.setLocationOption(clientOption);
        //设置定位回调监听
        locationClient.setLocationListener(listener);
        //设置定位地址显示的语言为中文
        clientOption.setGeoLanguage(AMapLocationClientOption.GeoLanguage.ZH);
    }

    public void stop() {
        // 停止定位
        locationClient.stopLocation();
    }

    public void start() {
        configure();
        locationClient.setLocationOption(clientOption);
        // 启动定位
        locationClient.startLocation();
    }

}
