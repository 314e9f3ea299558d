/*
 * Wraps the Tencent QQ SDK to share a link either to QQ friends or to QQ Zone. registerApp must
 * run before either share method, because both call through the static Tencent instance it
 * creates. Each share method records the platform and target URL in static fields. It then fills a
 * Bundle with the SDK's parameter keys and hands it over, with the context cast to BaseActivity.
 * Any exception thrown along the way is logged and shown as a share-failure toast. handleIntent
 * passes result data coming back from QQ to the SDK with a listener that takes no action on any
 * outcome.
 */
package com.melnomex.seekfunbook.util.share;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.melnomex.seekfunbook.R;
import com.melnomex.seekfunbook.base.BaseActivity;
import com.melnomex.seekfunbook.util.AppLog;
import com.melnomex.seekfunbook.util.ScreenUtil;
import com.melnomex.seekfunbook.util.ToastUtil;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.Tencent;
import com.tencent.tauth.UiError;

import java.util.ArrayList;

public class QQShare {

    /**
     * Hold the most recent share's link and channel label ("QQ" or "QZone"); each share call
     * overwrites them, and nothing in this class reads them.
     */
    private static String targetUrl, platform;
    /**
     * Created by registerApp and used by both share methods, so it is null until registerApp has
     * run.
     */
    private static Tencent tencent;

    /**
     * QQ注册App
     *
     * @param context
     * @param qqAppId
     */
    public static void registerApp(Context context, String qqAppId) {
        // Each call replaces any earlier instance, so the last registered app id wins.
        tencent = Tencent.createInstance(qqAppId, context);
    }

    /**
     * QQ处理返回数据
     *
     * @param context
     */
    public static void handleIntent(Context context, Intent intent) {
        // The static SDK call receives the intent together with an empty listener, so cancel,
        // error and completion all end here without visible effect.
        Tencent.handleResultData(intent, new IUiListener() {

            @Override
            public void onCancel() {
            }

            @Override
            public void onError(UiError uiError) {

            }

            @Override
            public void onComplete(Object o) {
            }
        });
    }

    /**
     * 分享到QQ
     *
     * @param context
     * @param targetUrl     目标链接
     * @param title         标题
     * @param description   描述
     * @param imageUrl      图片链接
     * @param errorStringId 错误信息资源ID
     */
    public static void shareToQQ(Context context, String targetUrl, String title, String description, String imageUrl, int errorStringId) {
        //判断是否已安装QQ
        if (!isQQInstalled(context)) {
            ToastUtil.showToast(context, errorStringId);
        }

        // The context must be a BaseActivity because of the cast in the SDK call below; any other
        // Context raises ClassCastException, which the catch turns into the shareFailure toast.
        try {
            platform = "QQ";
            // The class name is needed here because the parameter of the same name shadows the
            // static field.
            QQShare.targetUrl = targetUrl;
            //构造分享参数集合
            Bundle params = new Bundle();
            //设置分享类型
            params.putInt("req_type", 1);
            //设置分享标题
            params.putString("title", title);
            //设置分享摘要
            params.putString("summary", description);
            //设置跳转链接
            params.putString("targetUrl", targetUrl);
            //设置应用名称
            params.putString("appName", context.getString(R.string.appName));
            //设置缩略图链接
            params.putString("imageUrl", imageUrl);
            //设置附加标记
            params.putInt("cflag", 2);
            // No listener is passed with the request; handleIntent is the only place in this class
            // that gives the SDK a listener.
            tencent.shareToQQ((BaseActivity) context, params, null);
        } catch (Exception e) {
            // Only the exception message is logged, and the user sees the generic shareFailure
            // text rather than errorStringId.
            AppLog.logFatal(e.getMessage());
            ToastUtil.showToast(context, R.string.shareFailure);
        }
    }

    /**
     * 分享到QQ空间
     *
     * @param context
     * @param targetUrl     目标链接
     * @param title         标题
     * @param description   描述
     * @param imageUrls     图片链接
     * @param errorStringId 错误信息资源ID
     */
    public static void shareToQZone(Context context, String targetUrl, String title, String description, ArrayList<String> imageUrls, int errorStringId) {
        //判断是否已安装QQ
        if (!isQQInstalled(context)) {
            ToastUtil.showToast(context, errorStringId);
        }

        try {
            platform = "QZone";
            QQShare.targetUrl = targetUrl;
            //构造分享参数集合
            Bundle params = new Bundle();
            //设置分享类型
            params.putInt("req_type", 1);
            //设置分享标题
            params.putString("title", title);
            //设置分享摘要
            params.putString("summary", description);
            //设置跳转链接
            params.putString("targetUrl", targetUrl);
            //设置图片链接
            params.putStringArrayList("imageUrl", imageUrls);
            // Unlike the QQ request, this bundle carries a list of image URLs under "imageUrl" and
            // sets neither appName nor cflag.
            tencent.shareToQzone((BaseActivity) context, params, null);
        } catch (Exception e) {
            AppLog.logFatal(e.getMessage());
            ToastUtil.showToast(context, R.string.shareFailure);
        }
    }

    /**
     * 判断是否已安装QQ
     *
     * @param context
     * @return boolean
     */
    private static boolean isQQInstalled(Context context) {
        // Presence is judged by package name through ScreenUtil, not by asking the Tencent SDK.
        return ScreenUtil.isAppInstalled(context, "com.tencent.mobileqq");
    }

}
