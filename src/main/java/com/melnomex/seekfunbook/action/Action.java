/*
 * Bridges JSON requests from the page in a SeekFunBook web view to native work, and sends results
 * back to that page. Each public method takes the raw request string, or nothing, and parses it
 * with org.json or fastjson. It then starts an activity, reads or writes state on the
 * BaseApplication, or hands the work to the WebInteraction host given to the constructor. Replies
 * go through WebBridge.callHandler, naming a page handler and passing the shared ErrorCallback. In
 * the upload flow, selectFile and uploadFiles hand work to the host, and the return* methods send
 * results back. Most methods that parse input log failures and do not rethrow them.
 */
package com.melnomex.seekfunbook.action;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;
import android.util.Log;
import android.view.View;

import com.alibaba.fastjson.JSON;
import com.melnomex.okhttplibrary.client.HttpClient;
import com.melnomex.seekfunbook.R;
import com.melnomex.seekfunbook.activity.PreviewImgActivity;
import com.melnomex.seekfunbook.activity.account.BeeActivity;
import com.melnomex.seekfunbook.activity.account.MyAssetActivity;
import com.melnomex.seekfunbook.activity.account.MyAttractionActivity;
import com.melnomex.seekfunbook.activity.account.RealNameAuthActivity;
import com.melnomex.seekfunbook.activity.account.SettingActivity;
import com.melnomex.seekfunbook.activity.attraction.InvitationCodeActivity;
import com.melnomex.seekfunbook.activity.attraction.TaskActivity;
import com.melnomex.seekfunbook.activity.attraction.resume.ResumeActivity;
import com.melnomex.seekfunbook.activity.common.ServiceActivity;
import com.melnomex.seekfunbook.activity.common.WebActivity;
import com.melnomex.seekfunbook.activity.common.WebActivity2;
import com.melnomex.seekfunbook.base.BaseActivity;
import com.melnomex.seekfunbook.base.BaseApplication;
import com.melnomex.seekfunbook.bean.account.User;
import com.melnomex.seekfunbook.bean.common.Coordinates;
import com.melnomex.seekfunbook.bean.common.KVData;
import com.melnomex.seekfunbook.bean.common.Media;
import com.melnomex.seekfunbook.bean.common.SearchInfo;
import com.melnomex.seekfunbook.bean.common.ShareInfo;
import com.melnomex.seekfunbook.constants.Constants;
import com.melnomex.seekfunbook.fragment.WebFragment;
import com.melnomex.seekfunbook.fragment.input.CommentInputDialog;
import com.melnomex.seekfunbook.network.request.ApiCalls;
import com.melnomex.seekfunbook.util.AppLog;
import com.melnomex.seekfunbook.util.DialogHelper;
import com.melnomex.seekfunbook.util.FileLog;
import com.melnomex.seekfunbook.util.KeyboardHelper;
import com.melnomex.seekfunbook.util.ScreenUtil;
import com.melnomex.seekfunbook.util.ToastUtil;
import com.melnomex.seekfunbook.util.bridge.ErrorCallback;
import com.melnomex.seekfunbook.util.bridge.WebBridge;
import com.melnomex.seekfunbook.util.upload.bean.ImgSpec;
import com.melnomex.seekfunbook.util.upload.bean.ImgThumbnail;
import com.melnomex.seekfunbook.util.upload.bean.UploadList;
import com.melnomex.seekfunbook.util.upload.image.FileCleaner;
import com.melnomex.seekfunbook.widget.SeekFunBookWebView;
import com.melnomex.seekfunbook.widget.wheelview.DensityUtil;
import com.gyf.barlibrary.ImmersionBar;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class Action {
    /**
     * Used to start other screens and to reach the BaseApplication, where shared web parameters,
     * the user and registered pages live.
     */
    private BaseActivity activity;
    /**
     * Target view for every bridge call made by this class.
     */
    private SeekFunBookWebView wvWeb;
    /**
     * Host screen or fragment that performs UI work the page asks for; registerWebPage also stores
     * it in the application map.
     */
    private WebInteraction interaction;

    public Action(BaseActivity activity, SeekFunBookWebView wvWeb,
        WebInteraction interaction) {
        this.activity = activity;
        this.wvWeb = wvWeb;
        this.interaction = interaction;
    }

    /**
     * Shared by every callHandler call here; it only logs the failure message, so a failed reply
     * never reaches the page. The local String named callBack in setRightBarItems hides this field
     * inside that method.
     */
    private ErrorCallback callBack = new ErrorCallback() {
        @Override
        public void onError(Exception e) {
            AppLog.logFatal(e.getMessage());
        }
    };

    public void back(){
        activity.finish();
    }

    /**
     * The User is serialized with fastjson into a JSON string before it is pushed to the page's
     * userInfoFromApp handler.
     */
    public void userInfoFromApp(User user){
        WebBridge.getInstance().callHandler(wvWeb,"userInfoFromApp", JSON.toJSONString(user),callBack);
    }

    /**
     * Needs a "url" key; without one, getString throws a JSONException, which is logged, and no
     * browser is started. The view intent carries FLAG_ACTIVITY_NEW_TASK.
     */
    public void openBrowser(String json){
        try {
            JSONObject jsonObject = new JSONObject(json);
            String url = jsonObject.getString("url");
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_VIEW);
            intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            intent.setData(Uri.parse(url));
            activity.startActivity(intent);
        } catch (JSONException e) {
            AppLog.logFatal(e.getMessage());
        }
    }

    /**
     * Picks the in-app web screen from showNativeBar: e.g. {"url":"u","showNativeBar":"N"} opens
     * WebActivity2, while any other value opens WebActivity. A missing flag is logged but does not
     * stop the launch; a missing url does stop it.
     */
    public void openWeb(String json){
        try {
            JSONObject jsonObject = new JSONObject(json);
            Intent intent = new Intent();
            String showBar = null;
            // Read in its own try so that an absent showNativeBar falls through to WebActivity
            // instead of aborting the whole request.
            try {
                showBar = jsonObject.getString("showNativeBar");
            }catch (JSONException e){
                AppLog.logFatal(e.getMessage());
            }
            if (!TextUtils.isEmpty(showBar) && "N".equals(showBar)) {
                intent.setClass(activity,WebActivity2.class);
            }else {
                intent.setClass(activity, WebActivity.class);
            }
            intent.putExtra("url.key",jsonObject.getString("url"));
            activity.startActivity(intent);
        }catch (Exception e){
            AppLog.logFatal(e.getMessage());
        }
    }

    /**
     * Stores the pair in the application-wide webParams, so a later getValue from any page can
     * read it back.
     */
    public void setValue(String json){
        try {
            KVData kvData = com.alibaba.fastjson.JSONObject.parseObject(json,KVData.class);
            activity.getBaseApplication().webParams.put(kvData.getKey(), kvData.getValue());
        }catch (Exception e){
            AppLog.logFatal(e.getMessage());
        }
    }

    /**
     * The reply echoes the key next to its value, letting the page match the answer to its
     * request. A key that was never set is sent with whatever webParams.get returns for it.
     */
    public void getValue(String json){
        try {
            JSONObject jsonObject = new JSONObject(json);
            String key = jsonObject.getString("key");
            String value = activity.getBaseApplication().webParams.get(key);
            KVData kvData = new KVData();
            kvData.setKey(key);
            kvData.setValue(value);
            WebBridge.getInstance().callHandler(wvWeb,"valueFromNative", JSON.toJSONString(kvData),callBack);
        }catch (Exception e){
            AppLog.logFatal(e.getMessage());
        }
    }

    /**
     * Only the exact string "Y" hides the button; any other value, null included, shows the button
     * and passes the share data to the host.
     */
    public void share(String json){
        Log.e("TAG", "share: " + json);
        try {
            ShareInfo shareInfo = com.alibaba.fastjson.JSONObject.parseObject(json,ShareInfo.class);
            // Y 表示不显示分享按钮
            if ("Y".equals(shareInfo.getIsHidden())){
                interaction.hideShareButton();
            }else {
                interaction.showShareButton();
                interaction.loadShareInfo(shareInfo);
            }
        }catch (Exception e1){
            AppLog.logFatal(e1.getMessage());
        }
    }

    /**
     * Reuses ShareInfo only for its isHidden flag, with the same "Y" rule as share.
     */
    public void showAuthButton(String json){
        try {
            ShareInfo shareInfo = com.alibaba.fastjson.JSONObject.parseObject(json,ShareInfo.class);
            // Y 表示不显示认证按钮
            if ("Y".equals(shareInfo.getIsHidden())){
                interaction.hideAuthButton();
            }else {
                interaction.showAuthButton();
            }
        }catch (Exception e){
            AppLog.logFatal(e.getMessage());
        }
    }

    /**
     * No try block here, so a parse exception goes up to the caller rather than being logged. "Y"
     * hides the button; otherwise the full SearchInfo goes to the host.
     */
    public void showSearchbutton(String json){
        SearchInfo searchInfo = com.alibaba.fastjson.JSONObject.parseObject(json,SearchInfo.class);
        if ("Y".equals(searchInfo.getIsHidden())){
            interaction.hideSearchButton();
        }else {
            interaction.showSearchButton(searchInfo);
        }

    }
    /**
     * The host runs the scan; its result comes back to the page through scanResult.
     */
    public void scanQRCode(){
        interaction.scanQRCode();
    }

    /**
     * Sent as a Map, not a JSON string, like getToken and the download callbacks.
     */
    public void scanResult(String result){
        Map<String,String> map = new HashMap<>();
        map.put("result",result);
        WebBridge.getInstance().callHandler(wvWeb,"scanResult",map,callBack);
    }

    /**
     * Opens the image viewer at a given index. A missing or non-integer position is logged and the
     * request is dropped before any activity starts.
     */
    public void previewImg(String json){
        try {
            JSONObject jsonObject = new JSONObject(json);
            Intent intent = new Intent();
            int position;
            try {
                position = jsonObject.getInt("position");
            }catch (JSONException e){
                AppLog.logFatal(e.getMessage());
                return;
            }
            // getString turns a JSON array value into its JSON text, so the viewer gets imgList as
            // one string.
            String imgList = jsonObject.getString("imgList");
            intent.putExtra("position", position);
            intent.putExtra("imgList", imgList);
            intent.setClass(activity, PreviewImgActivity.class);
            activity.startActivity(intent);
            // Plays R.anim.a5 as the enter animation and none on exit.
            activity.overridePendingTransition(R.anim.a5,0);
        }catch (Exception e){
            AppLog.logFatal(e.getMessage());
        }
    }

    public void getStatusBarHeight(){
        Map<String,String> statusBar = new HashMap<>();
        // The height is sent as a decimal string under "height".
        statusBar.put("height", String.valueOf(ImmersionBar.getStatusBarHeight(activity)));
        WebBridge.getInstance().callHandler(wvWeb,"sendStatusBarHeight",JSON.toJSONString(statusBar),callBack);
    }

    /**
     * "dark" turns on dark status-bar icons and "light" turns them off; both keep keyboardEnable
     * on. Any other style returns early, which also keeps init() from being called on a null
     * builder.
     */
    public void changeStatusBarStyle(String json){
        try {
            JSONObject jsonObject = new JSONObject(json);
            String style = jsonObject.getString("style");
            ImmersionBar immersionBar = null;
            if ("dark".equals(style)){
                immersionBar = ImmersionBar.with(activity).statusBarDarkFont(true,0.2f)
                    .keyboardEnable(true);
            }else if ("light".equals(style)){
                immersionBar = ImmersionBar.with(activity).statusBarDarkFont(false)
                    .keyboardEnable(true);
            }else {
                return;
            }
            immersionBar.init();
        }catch (JSONException e){
            AppLog.logFatal(e.getMessage());
        }
    }

    public void changeStatusBarBg(String json){
        try {
            JSONObject jsonObject = new JSONObject(json);
            String color = jsonObject.getString("color");
            AppLog.logInfo("StatusBarBG: "+color);
        }catch (JSONException e){
            AppLog.logFatal(e.getMessage());
        }
    }

    /**
     * Nothing is sent when the host has no toolbar. getHeight gives the current laid-out height,
     * which is 0 before the first layout pass.
     */
    public void getToolbarHeight(){
        if (interaction.getToolbar() != null) {
            Map<String,String> toolbar = new HashMap<>();
            toolbar.put("height", String.valueOf((interaction.getToolbar().getHeight())));
            WebBridge.getInstance().callHandler(wvWeb,"sendToolbarHeight",JSON.toJSONString(toolbar),callBack);
        }
    }

    public void changeToolbarBg(String json){
        try {
            JSONObject jsonObject = new JSONObject(json);
            String color = jsonObject.getString("color");
            AppLog.logInfo("ToolbarBG: "+color);
        }catch (JSONException e){
            AppLog.logFatal(e.getMessage());
        }
    }

    /**
     * Runs the string as script through a javascript: URL, e.g. "reload()" becomes
     * "javascript:reload()". No reply or callback comes back.
     */
    public void callWebAction(String actionName){
        WebBridge.getInstance().loadUrl(wvWeb,"javascript:" + actionName);
    }

    /**
     * Unlike the one-argument form, this sends a named handler call with parameters.
     */
    public void callWebAction(String functionName, HashMap<String,String> params){
        WebBridge.getInstance().callHandler(wvWeb,functionName,params,callBack);
    }

    /**
     * Ends the host activity, the same as back.
     */
    public void tncConfirm(){
        activity.finish();
    }

    /**
     * 获取Token
     */
    public void getToken(){
        // Sends both static tokens from BaseApplication under ACCESS_TOKEN and STATIC_TOKEN; the
        // file log records each request.
        FileLog.writeLog("Web获取本地ACCESS_TOKEN");
        Map<String,String> mapForJson = new HashMap<>();
        mapForJson.put("ACCESS_TOKEN", BaseApplication.accessToken);
        mapForJson.put("STATIC_TOKEN", BaseApplication.staticToken);
        WebBridge.getInstance().callHandler(wvWeb,"sendToken",mapForJson,callBack);

    }

    public void hideLoading(){
        interaction.hideLoading();
    }

    public void showLoading(){
        interaction.showLoading();
    }

    /**
     * 上传相关
     */
    public void selectFileGetImage(String json){
        // Declared outside the try so the failure path can still report the requested appFileId
        // when reading the file fails after parsing.
        ImgSpec imgSpec = null;
        try {
            imgSpec = com.alibaba.fastjson.JSONObject.parseObject(json, ImgSpec.class);
            ImgThumbnail thumbnail = new ImgThumbnail();
            // State "00" marks success; the file found by appFileId is Base64-encoded into
            // imageData.
            thumbnail.setState("00");
            String base64Str = FileCleaner.fileToBase64(FileCleaner.getFile(imgSpec.getAppFileId()).getAbsolutePath());
            thumbnail.setImageData(base64Str);
            thumbnail.setAppFileId(imgSpec.getAppFileId());
            Action.this.returnSelectFileGetImageResult(thumbnail);
        } catch (Exception e) {
            AppLog.logFatal(e.getMessage());
            // Every request gets exactly one reply: state "99", with the appFileId, or "" if the
            // JSON did not parse.
            ImgThumbnail thumbnail = new ImgThumbnail();
            thumbnail.setState("99");
            thumbnail.setAppFileId(imgSpec == null ? "" : imgSpec.getAppFileId());
            Action.this.returnSelectFileGetImageResult(thumbnail);
        }
    }

    public void selectFileDeleteFile(String json){}

    /**
     * The host shows the picker and reports later through returnSelectFileResult. If parsing
     * fails, state "99" is sent at once and loading is hidden, since the host never saw the
     * request.
     */
    public void selectFile(String json){
        try{
            ImgSpec imgSpec = com.alibaba.fastjson.JSONObject.parseObject(json, ImgSpec.class);
            interaction.showSelectDialog(imgSpec);
        }catch (Exception e){
            AppLog.logFatal(e.getMessage());
            ImgThumbnail thumbnail = new ImgThumbnail();
            thumbnail.setState("99");
            Action.this.returnSelectFileResult(thumbnail);
            interaction.hideLoading();
        }
    }

    /**
     * The host uploads the images and reports through returnUploadFilesResult. On a parse failure
     * the page gets state "99" with an empty, non-null image list.
     */
    public void uploadFiles(String json){
        try {
            UploadList uploadList = com.alibaba.fastjson.JSONObject.parseObject(json,UploadList.class);
            interaction.uploadImages(uploadList);
        }catch (Exception e){
            AppLog.logFatal(e.getMessage());
            UploadList uploadList = new UploadList();
            uploadList.setState("99");
            uploadList.setImageList(new ArrayList<>());
            Action.this.returnUploadFilesResult(uploadList);
        }
    }

    /**
     * 上传返回方法
     */
    public void returnSelectFileResult(ImgThumbnail thumbnail){
        // Logs both the thumbnail and the original file ids before sending the thumbnail as JSON.
        AppLog.logInfo(
                "Image Upload-returnSelectFileResult ThumbnailAppFileId: " + thumbnail.getThumbnailAppFileId());
        AppLog.logInfo("Image Upload-returnSelectFileResult OriginAppFileId: " + thumbnail.getOriginAppFileId());
        WebBridge.getInstance().callHandler(wvWeb,"returnSelectFileResult", com.alibaba.fastjson.JSONObject.toJSONString(thumbnail),callBack);
    }

    public void returnUploadFilesResult(UploadList uploadList){
        AppLog.logInfo("Image Upload-returnUploadFilesResult: " + com.alibaba.fastjson.JSONObject.toJSONString(uploadList));
        WebBridge.getInstance().callHandler(wvWeb,"returnUploadFilesResult",com.alibaba.fastjson.JSONObject.toJSONString(uploadList),callBack);
    }

    public void returnSelectFileGetImageResult(ImgThumbnail thumbnail){
        WebBridge.getInstance()
                .callHandler(wvWeb, "returnSelectFileGetImageResult",com.alibaba.fastjson.JSONObject.toJSONString(thumbnail),callBack);
    }

    /**
     * The host carries out the download; progress and completion can go back through
     * appCallbackDownloadProgress and appCallbackDownloadComplete.
     */
    public void downloadMedia(String json){
        try {
            Media media = com.alibaba.fastjson.JSONObject.parseObject(json, Media.class);
            interaction.downloadMedia(media);
        }catch (Exception e){
            AppLog.logFatal(e.getMessage());
        }
    }

    /**
     * Maps share type 0-3 to channel "1"-"4", e.g. type 2 becomes "3". Any other type leaves
     * channel as "", but the page is still told and the record is still sent.
     */
    public void uploadShareChannel(int type, String content){
        String channel = "";
        switch (type){
            case 0: channel = "1";break;
            case 1: channel = "2";break;
            case 2: channel = "3";break;
            case 3: channel = "4";break;
            default: break;
        }
        Map<String,String> map = new HashMap<>();
        map.put("channel",channel);
        WebBridge.getInstance().callHandler(wvWeb,"shareCompleted",JSON.toJSONString(map),callBack);
        // The record names the host activity's simple class name as its source.
        ApiCalls.addShareRecord(activity.getClass().getSimpleName(), channel, content);
    }


    /**
     * Each progress reply carries the url, so the page can tell downloads running at the same time
     * apart.
     */
    public void appCallbackDownloadProgress(String url,String progress){
        Map<String,String> map = new HashMap<>();
        map.put("url",url);
        map.put("progress",progress);
        WebBridge.getInstance().callHandler(wvWeb,"appCallbackDownloadProgress",map,callBack);
    }

    public void appCallbackDownloadComplete(String url,String result){
        Map<String,String> map = new HashMap<>();
        map.put("url",url);
        map.put("result",result);
        WebBridge.getInstance().callHandler(wvWeb,"appCallbackDownloadComplete",map,callBack);
    }

    public void toRealNameAuth(){
        Intent intent = new Intent();
        intent.setClass(activity, RealNameAuthActivity.class);
        activity.startActivity(intent);
    }

    public void toSubscribeGuide(){
        Intent intent = new Intent();
        intent.setClass(activity, ServiceActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Starts from the HTTP client's header map, then adds screen width and height, status bar
     * height, and a fixed toolbar height of 50dp in pixels (e.g. 150 at density 3).
     */
    public void getDeviceInfo(){
        Map<String, String> heads = HttpClient.getInstance().getHeaders();
        heads.put("screenWidth", String.valueOf(ScreenUtil.getScreenWidth(activity)));
        heads.put("screenHeight", String.valueOf(ScreenUtil.getScreenHeight(activity)));
        heads.put("statusBarHeight", String.valueOf(ImmersionBar.getStatusBarHeight(activity)));
        heads.put("toolbar", String.valueOf(DensityUtil
            .dp2px(activity, 50.0f)));
        WebBridge.getInstance().callHandler(wvWeb,"sendDeviceInfo",heads,callBack);
    }

    /**
     * Unlike getDeviceInfo, this map is serialized to a JSON string before it is sent.
     */
    public void getScreenSize(){
        Map<String, String> heads = new HashMap<>();
        heads.put("width", String.valueOf(ScreenUtil.getScreenWidth(activity)));
        heads.put("height", String.valueOf(ScreenUtil.getScreenHeight(activity)));
        WebBridge.getInstance().callHandler(wvWeb,"sendScreenSize",JSON.toJSONString(heads),callBack);
    }

    public void jumpToSettingPage(){
        Intent intent = new Intent();
        intent.setClass(activity, SettingActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Replaces the application's user with the one the page sent. There is no try, so a parse
     * exception goes up to the caller.
     */
    public void userInfoFromWeb(String json){
        User user = com.alibaba.fastjson.JSONObject.parseObject(json, User.class);
        activity.getBaseApplication().setUser(user);
    }

    /**
     * Opens MyAssetActivity; jumpToBees opens BeeActivity.
     */
    public void jumpToBeePage(){
        Intent intent = new Intent();
        intent.setClass(activity, MyAssetActivity.class);
        activity.startActivity(intent);
    }

    /**
     * When realNameAuth is "1", a cancelable dialog offers real-name auth; confirming starts
     * RealNameAuthActivity for result with CODE_8193. Any other value opens ResumeActivity
     * directly. One intent serves both branches and is captured by the listener.
     */
    public void jumpToCV(){
        Intent intent = new Intent();
        // 判断实名认证
        if ("1".equals(activity.getBaseApplication().userInfo.getRealNameAuth())) {
            DialogHelper.showTwoButtonCancelableDialog(activity,R.string.realNameAuthResumeTip,
                R.string.cancel,null,R.string.toRealNameAuth,
                new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialogInterface, int i) {
                        intent.setClass(activity, RealNameAuthActivity.class);
                        activity.startActivityForResult(intent, Constants.CODE_8193);
                    }
                },true,null);
        }else {
            intent.setClass(activity, ResumeActivity.class);
            activity.startActivity(intent);
        }

    }

    public void jumpToTask(){
        Intent intent = new Intent();
        intent.setClass(activity, TaskActivity.class);
        activity.startActivity(intent);
    }

    public void jumpToInvite(){
        Intent intent = new Intent();
        intent.setClass(activity, InvitationCodeActivity.class);
        activity.startActivity(intent);
    }

    /**
     * Reads the code from the application's userInfo and sends it under "invitationCode".
     */
    public void getInvitationCode(){
        Map<String,String> mapForJson = new HashMap<>();
        String invitationCode = activity.getBaseApplication().userInfo.getInvitationCode();
        mapForJson.put("invitationCode",invitationCode);
        WebBridge.getInstance().callHandler(wvWeb,"sendInvitationCode",mapForJson,callBack);
    }

    /**
     * Sends no data; the handler name alone is the message.
     */
    public void refreshTokenError(){
        WebBridge.getInstance().callHandler(wvWeb,"refreshTokenError",null,callBack);
    }

    public void needUserLocation(){
        interaction.needUserLocation();
    }

    /**
     * RESULT_OK lets a caller that started this screen for result know it should refresh.
     */
    public void confirmToRefresh(){
        activity.setResult(Activity.RESULT_OK);
        activity.finish();
    }

    public void jumpToBees(){
        Intent intent = new Intent();
        intent.setClass(activity, BeeActivity.class);
        activity.startActivity(intent);
    }

    public void refreshToken(){
        // The host refreshes the token; the file log records that the page asked for it.
        FileLog.writeLog("Web通知刷新ACCESS_TOKEN");
        interaction.refreshToken();
    }

    /**
     * An empty count becomes "0", e.g. {"count":""} shows "0". A missing key is logged and the
     * host is not called.
     */
    public void setUnreadCount(String json){
        try {
            JSONObject jsonObject = new JSONObject(json);
            String count = jsonObject.getString("count");
            if(TextUtils.isEmpty(count)){
                count = "0";
            }
            interaction.setUnreadCount(count);
        } catch (JSONException e) {
            AppLog.logFatal(e.getMessage());
        }
    }

    public void hideRightBarItem(){
        interaction.hideMoreButton();
    }

    /**
     * The page's h5CallBack value is passed to the host's showMoreButton.
     */
    public void setRightBarItems(String json){
        try {
            JSONObject jsonObject = new JSONObject(json);
            String callBack = jsonObject.getString("h5CallBack");
            interaction.showMoreButton(callBack);
        } catch (JSONException e) {
            AppLog.logFatal(e.getMessage());
        }
    }

    public void jumpToAttractionPage(){
        Intent intent = new Intent();
        intent.setClass(activity, MyAttractionActivity.class);
        activity.startActivity(intent);
    }

    /**
     * The userName field becomes the hint text of the comment dialog.
     */
    public void showCommentInput(String json){
        try {
            JSONObject jsonObject = new JSONObject(json);
            String hint = jsonObject.getString("userName");
            CommentInputDialog.show(activity,hint);
        } catch (JSONException e) {
            AppLog.logFatal(e.getMessage());
        }
    }

    public void hideKeyboard(){
        // Posted to the web view's queue, so the keyboard is hidden on the UI thread 100 ms later,
        // not right away.
        wvWeb.postDelayed(new Runnable() {
            @Override
            public void run() {
                KeyboardHelper.hideKeyboard(wvWeb);
            }
        },100);

    }

    /**
     * INVISIBLE keeps the bars' layout space. Each bar is null-checked on its own.
     */
    public void hideToolbar(){
        if(interaction.getToolbar() != null) {
            interaction.getToolbar().setVisibility(View.INVISIBLE);
        }
        if(interaction.getStateBar() != null){
            interaction.getStateBar().setVisibility(View.INVISIBLE);
        }
    }

    /**
     * Saves the tag on the host: as the cache key for WebFragment, and as the tag for either web
     * activity. The host is then registered in webActionMap under that tag. Other host types are
     * registered without a tag being set on them.
     */
    public void registerWebPage(String json){
        try {
            JSONObject jsonObject = new JSONObject(json);
            String tag = jsonObject.getString("tag");
            if(interaction instanceof  WebFragment){
                ((WebFragment)interaction).setCacheKey(tag);
            }else if(interaction instanceof WebActivity){
                ((WebActivity)interaction).setTag(tag);
            }else if(interaction instanceof WebActivity2){
                ((WebActivity2)interaction).setTag(tag);
            }
            activity.getBaseApplication().webActionMap.put(tag,interaction);
        } catch (Exception e) {
            AppLog.logFatal(e.getMessage());
        }
    }
    /**
     * Takes the page with the given tag out of webActionMap; a missing key is logged.
     */
    public void unRegisterWebPage(String json){
        try {
            JSONObject jsonObject = new JSONObject(json);
            activity.getBaseApplication().webActionMap.remove(jsonObject.getString("tag"));
        } catch (JSONException e) {
            AppLog.logFatal(e.getMessage());
        }
    }

    /**
     * Takes a JSON array of tags, e.g. ["home","mine"], and asks the application to refresh the
     * pages registered under them.
     */
    public void refreshWebPages(String json){
        List<String> tagsList = com.alibaba.fastjson.JSONObject.parseArray(json,String.class);
        activity.getBaseApplication().refreshWebPages(tagsList);
    }

    public void refreshUserInfo(){
        interaction.refreshUserInfo();
    }

    public void appWillEnterForeground(){
        WebBridge.getInstance().callHandler(wvWeb,"appWillEnterForeground",null,callBack);
    }

    /**
     * Sends the application's realNameAuth value under "status".
     */
    public void checkRealNameAuth(){
        Map<String,String> mapForJson = new HashMap<>();
        String status = activity.getBaseApplication().userInfo.getRealNameAuth();
        mapForJson.put("status",status);
        WebBridge.getInstance().callHandler(wvWeb,"sendRealNameAuth",mapForJson,callBack);
    }

    public void goBackOrFinish(){
        interaction.goBackOrFinish();
    }

    public void showShareDialog(){
        interaction.showShareDialog();
    }

    /**
     * Builds a geo URI, e.g. latitude 31.2, longitude 121.5, name "Park" gives
     * geo:31.2,121.5?q=Park. Failing to start it shows a toast; a parse failure is only logged.
     */
    public void openMap(String json){
        try {
            Coordinates coordinates = com.alibaba.fastjson.JSONObject.parseObject(json, Coordinates.class);
            try {
                Uri mUri = Uri.parse(
                    "geo:" + coordinates.getLatitude() + "," + coordinates.getLongitude() + "?q=" +
                            coordinates.getLocationName());
                Intent mIntent = new Intent(Intent.ACTION_VIEW, mUri);
                activity.startActivity(mIntent);
            } catch (Exception e) {
                ToastUtil.showToast(activity, R.string.appNotFound);
            }
        } catch (Exception e) {
            AppLog.logFatal(e.getMessage());
        }
    }

    public void hideWebProgress(){
        interaction.hideWebProgress();
    }

    /**
     * Unlike share, this passes the data on without changing whether the share button is visible.
     */
    public void loadShareInfo(String json){
        try {
            ShareInfo shareInfo = com.alibaba.fastjson.JSONObject.parseObject(json,ShareInfo.class);
            interaction.loadShareInfo(shareInfo);
        }catch (Exception e){
            AppLog.logFatal(e.getMessage());
        }
    }

}
