/*
 * Sends web pages and mini program cards through the WeChat open SDK. registerApp must run first,
 * because every other method uses the static IWXAPI it creates and registers. Both share methods
 * first stop with a toast if WeChat is absent. They then build a WXMediaMessage whose thumbnail
 * comes from a Bitmap, a resource id or the app icon. The thumbnail is scaled, encoded as PNG
 * bytes, and the request is sent with a transaction made of the title plus a timestamp.
 * handleIntent passes an incoming intent to the SDK and finishes the given activity as soon as a
 * response is delivered.
 */
package com.melnomex.seekfunbook.util.share;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.BitmapDrawable;

import com.melnomex.seekfunbook.R;
import com.melnomex.seekfunbook.util.AppLog;
import com.melnomex.seekfunbook.util.ScreenUtil;
import com.melnomex.seekfunbook.util.ToastUtil;
import com.tencent.mm.opensdk.modelbase.BaseReq;
import com.tencent.mm.opensdk.modelbase.BaseResp;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.modelmsg.WXMiniProgramObject;
import com.tencent.mm.opensdk.modelmsg.WXWebpageObject;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.IWXAPIEventHandler;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.io.ByteArrayOutputStream;

public class WeChatShare {

    /**
     * Set by registerApp and dereferenced by handleIntent, both share methods and
     * isWeChatInstalled.
     */
    private static IWXAPI api;
    /**
     * Record the latest web page share's link and scene label; nothing in this class reads them.
     */
    private static String lastUrl, lastScene;
    public final static int sceneSession = 0;//微信分享到会话
    public final static int sceneTimeline = 1;//微信分享到朋友圈

    /**
     * 微信注册App
     *
     * @param context
     * @param wxAppId
     */
    public static void registerApp(Context context, String wxAppId) {
        // The third argument asks the SDK to check the app signature; the id is then registered
        // with WeChat.
        api = WXAPIFactory.createWXAPI(context, wxAppId, true);
        api.registerApp(wxAppId);
    }

    /**
     * 微信处理返回数据
     *
     * @param activity
     */
    public static void handleIntent(Activity activity, Intent intent) {
        api.handleIntent(intent, new IWXAPIEventHandler() {
            @Override
            public void onReq(BaseReq baseReq) {

            }

            @Override
            public void onResp(BaseResp baseResp) {
                int errCode = baseResp.errCode;

                // The activity is finished after any response, whatever its error code.
                activity.finish();
            }
        });
    }

    /**
     * 微信分享网页
     *
     * @param context
     * @param url             分享页面链接
     * @param title           分享页面标题
     * @param description     分享页面描述
     * @param thumb           缩略图（可以是Bitmap或图片资源ID）
     * @param sceneFlag       将要分享的场景
     * @param errorStringId   错误信息资源ID
     */
    public static void shareWebpage(Context context, String url, String title, String description, Object thumb, int sceneFlag, int errorStringId) {
        //判断是否已安装微信
        if (!isWeChatInstalled(context)) {
            ToastUtil.showToast(context, errorStringId);
            return;
        }

        //设置当前场景
        switch (sceneFlag) {
            case SendMessageToWX.Req.WXSceneSession:
                lastScene = "WeChat_session";
                break;
            case SendMessageToWX.Req.WXSceneTimeline:
                lastScene = "WeChat_timeline";
                break;
        }
        lastUrl = url;

        //初始化网页对象
        WXWebpageObject webpage = new WXWebpageObject();
        webpage.webpageUrl = url;
        WXMediaMessage msg = new WXMediaMessage(webpage);
        msg.title = title;
        msg.description = description;

        try {
            //设置缩略图
            Bitmap thumbBitmap;
            // A Bitmap is used as given and a resource id is decoded; null and other types fall
            // through to the app icon.
            if (thumb instanceof Bitmap) {
                thumbBitmap = (Bitmap) thumb;
            } else if (thumb instanceof Integer) {
                thumbBitmap = BitmapFactory.decodeResource(context.getResources(), (int) thumb);
            } else {
                //默认使用应用程序图标
                thumbBitmap = ((BitmapDrawable) context.getPackageManager().getApplicationIcon(context.getPackageName()))
                        .getBitmap();
            }

            // The thumbnail is stretched to exactly 100×100 px whatever its aspect ratio, with
            // filtering enabled.
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(thumbBitmap, 100, 100, true);

            // bitmapToBytes recycles the scaled bitmap once it is encoded, so it must not be used
            // after this line.
            msg.thumbData = bitmapToBytes(scaledBitmap, true);
            //发送消息
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            // A timestamp suffix makes transactions differ between calls; for example, title
            // "Book" at time 12345 ms gives "Book12345".
            req.transaction = appendTimestamp(title);
            req.message = msg;
            req.scene = sceneFlag;
            api.sendReq(req);
        } catch (Exception e) {
            AppLog.logFatal(e.getMessage());
            ToastUtil.showToast(context, R.string.shareFailure);
        }
    }

    /**
     * 微信小程序分享页面
     *
     * @param context
     * @param url             低版本微信分享链接
     * @param title           标题
     * @param description     描述
     * @param thumb           缩略图
     * @param path            页面路径
     * @param errorStringId   错误信息资源ID
     */
    public static void shareMiniProgram(Context context, String url, String title, String description, Object thumb, String path, int errorStringId) {
        //判断是否已安装微信
        if (!isWeChatInstalled(context)) {
            ToastUtil.showToast(context, errorStringId);
            return;
        }

        //初始化小程序对象
        WXMiniProgramObject miniprogram = new WXMiniProgramObject();
        // Per the parameter doc, this link serves WeChat versions too old to open mini programs.
        miniprogram.webpageUrl = url;
        //根据运行环境设置小程序类型
        switch ("prod") {
            case "dev":
            case "sit":
            case "uat":
                miniprogram.miniprogramType = 2;
                break;

            case "prod":
                miniprogram.miniprogramType = 0;
                break;
        }
        miniprogram.userName = "YOUR_MINI_PROGRAM_ID";
        miniprogram.path = path;

        WXMediaMessage msg = new WXMediaMessage(miniprogram);
        msg.title = title;
        msg.description = description;

        try {
            //设置缩略图
            Bitmap thumbBitmap;
            if (thumb instanceof Bitmap) {
                thumbBitmap = (Bitmap) thumb;
            } else if (thumb instanceof Integer) {
                thumbBitmap = BitmapFactory.decodeResource(context.getResources(), (int) thumb);
            } else {
                //默认使用应用程序图标
                thumbBitmap = ((BitmapDrawable) context.getPackageManager().getApplicationIcon(context.getPackageName()))
                        .getBitmap();
            }

            // Mini program cards use a 200×200 px thumbnail, twice the web page size.
            Bitmap scaledBitmap = Bitmap.createScaledBitmap(thumbBitmap, 200, 200, true);

            msg.thumbData = bitmapToBytes(scaledBitmap, true);

            //发送消息
            SendMessageToWX.Req req = new SendMessageToWX.Req();
            req.transaction = appendTimestamp(title);
            req.message = msg;
            // Mini program cards always go to a chat session, whatever scene a caller might want.
            req.scene = SendMessageToWX.Req.WXSceneSession;
            api.sendReq(req);
        } catch (Exception e) {
            AppLog.logFatal(e.getMessage());
            ToastUtil.showToast(context, R.string.shareFailure);
        }
    }

    /**
     * 通过给定的字符串信息追加时间戳
     *
     * @param info 字符串信息
     * @return String info
     */
    private static String appendTimestamp(String info) {
        // A null title yields the bare timestamp instead of the text "null" followed by digits.
        if (info == null) {
            return String.valueOf(System.currentTimeMillis());
        }

        return info + System.currentTimeMillis();
    }

    /**
     * 判断是否已安装微信
     *
     * @param context
     * @return boolean
     */
    private static boolean isWeChatInstalled(Context context) {
        // The SDK's own check comes first; the package lookup is only a fallback for when the SDK
        // reports that WeChat is absent.
        if (api.isWXAppInstalled()) {
            return true;
        }

        return ScreenUtil.isAppInstalled(context, "com.tencent.mm");
    }

    /**
     * 将给定的Bitmap图片转换成字节码
     *
     * @param bitmap             Bitmap图片
     * @param shouldBeRecycleObj 是否回收Bitmap对象
     * @return bytes（字节码）
     */
    private static byte[] bitmapToBytes(Bitmap bitmap, boolean shouldBeRecycleObj) {
        //初始化字节数组输出流
        ByteArrayOutputStream os = new ByteArrayOutputStream();
        //将Bitmap写入字节数组
        bitmap.compress(Bitmap.CompressFormat.PNG, 100, os);
        //判断是否要回收Bitmap对象
        if (shouldBeRecycleObj) {
            // Recycling frees the pixel memory, which is why the bytes are taken only from the
            // stream afterwards.
            bitmap.recycle();
        }

        byte[] bytes = os.toByteArray();
        try {
            // Closing a ByteArrayOutputStream has no effect, and the bytes were already copied out
            // on the line above.
            os.close();
        } catch (Exception e) {
            e.printStackTrace();
        }

        return bytes;
    }

}
