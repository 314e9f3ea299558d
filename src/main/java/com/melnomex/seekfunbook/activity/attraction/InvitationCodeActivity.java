/*
 * Shows the user's invitation code with a QR image and a styled tip, and lets the user share it.
 * onRegisterListeners loads the code as request type 19 behind a loading dialog, and a failure
 * offers a dialog whose button runs the load again. On success the data is bound and its ShareInfo
 * kept, and when a share image URL is present its bytes are fetched and decoded into shareBitmap.
 * The share sheet comes from the ShareUtil singleton: channels are set in onPrepare, each pick
 * calls back into share(int), and it is released in onDestroy. QQ results return through
 * onActivityResult.
 */
package com.melnomex.seekfunbook.activity.attraction;

import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.BindingAdapter;
import android.databinding.DataBindingUtil;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Color;
import android.os.Bundle;
import android.support.design.widget.BottomSheetDialog;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatImageView;
import android.support.v7.widget.AppCompatTextView;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;

import com.alibaba.fastjson.JSONObject;
import com.melnomex.seekfunbook.R;
import com.melnomex.seekfunbook.base.BaseActivity;
import com.melnomex.seekfunbook.bean.attraction.InvitationCode;
import com.melnomex.seekfunbook.bean.common.ShareInfo;
import com.melnomex.seekfunbook.bean.common.TextBuilder;
import com.melnomex.seekfunbook.binding.InvitationCodeBinding;
import com.melnomex.seekfunbook.network.request.ApiCalls;
import com.melnomex.seekfunbook.network.request.RequestHelper;
import com.melnomex.seekfunbook.util.AppLog;
import com.melnomex.seekfunbook.util.ScreenUtil;
import com.melnomex.seekfunbook.util.ToastUtil;
import com.melnomex.seekfunbook.util.share.QQShare;
import com.melnomex.seekfunbook.util.share.ShareUtil;
import com.melnomex.seekfunbook.util.share.WeChatShare;
import com.melnomex.seekfunbook.widget.MelnomexToolbar;
import com.melnomex.zxinglib.util.CaptureHelper;

import java.util.ArrayList;
import java.util.List;

public class InvitationCodeActivity
    extends BaseActivity
    implements ShareUtil.ShareCallback {

    private InvitationCodeBinding binding;
    /**
     * Decoded share image. It is null until the fetch succeeds or after it fails, and the WeChat
     * shares then use R.mipmap.ic_share_default instead.
     */
    private Bitmap                shareBitmap;
    private AlertDialog               progressDialog;
    /**
     * Null until a successful load that carries share info, which makes share() ignore every
     * channel except Weibo.
     */
    private ShareInfo             shareInfo;

    @BindingAdapter({"setInvitationTip"})
    public static void setInvitationTip(AppCompatTextView textView, String jsonTxt) {
        if(TextUtils.isEmpty(jsonTxt)) {
            return;
        }
        // Any failure, such as bad JSON or a color that does not parse, is logged and leaves the
        // text view as it was, because setText runs only after every piece is built.
        try {
            List<TextBuilder> builders = JSONObject.parseArray(jsonTxt, TextBuilder.class);
            SpannableStringBuilder ssb = new SpannableStringBuilder();
            for(TextBuilder builder : builders) {
                SpannableStringBuilder builder2 = new SpannableStringBuilder(builder.getText());
                if(!TextUtils.isEmpty(builder.getColor())) {
                    // Color.parseColor throws for an unknown color string; the span covers the
                    // whole piece.
                    builder2.setSpan(new ForegroundColorSpan(Color.parseColor(builder.getColor())), 0, builder.getText().length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
                }
                ssb.append(builder2);
            }
            textView.setText(ssb);
        } catch (Exception e) {
            AppLog.logFatal(e.getMessage());
        }
    }

    @BindingAdapter({"showQRCode"})
    public static void showQRCode(AppCompatImageView imageView, String qrCode) {
        if(TextUtils.isEmpty(qrCode)) {
            return;
        }
        // The QR side is half the screen width minus 180 px; on a 1080 px wide screen that is 540
        // - 180 = 360 px square.
        Bitmap qr = CaptureHelper
            .encodeQrCode(qrCode, ScreenUtil.getScreenWidth(imageView.getContext()) / 2 - 180, ScreenUtil.getScreenWidth(imageView.getContext()) / 2 - 180, null);
        imageView.setImageBitmap(qr);
    }

    @Override
    protected void onPrepare() {
        super.onPrepare();
        // Set on the shared singleton before any sheet is created, so the sheet lists exactly
        // these channels.
        ShareUtil.getInstance().buildChannels(ShareUtil.WECHAT_SESSION, ShareUtil.WECHAT_TIMELINE, ShareUtil.QQ, ShareUtil.QZONE, ShareUtil.COPY_LINK);
    }

    @Override
    protected void initViews() {
        super.initViews();

        ((MelnomexToolbar) binding.divider)
            .setTitleText(R.string.invitationCode)
            .setTitleColor(android.R.color.white)
            .setBackBtnResource(R.mipmap.ic_back_white)
            .showBackBtn();
        setupToolbar((MelnomexToolbar) binding.divider);
    }

    @Override
    protected void onBindData() {
        super.onBindData();
        binding.setActivity(this);
    }

    @Override
    protected void onRegisterListeners() {
        super.onRegisterListeners();
        // Also rerun by the network error dialog's retry button, so every load goes through this
        // dialog and request type 19.
        progressDialog = showLoadingDialog(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                RequestHelper.requestInvitationCode(InvitationCodeActivity.this, 19, progressDialog);
            }
        });
    }

    public void getInvitationCodeFailure() {
        cancelDialog(progressDialog);
        showNetworkErrorDialog(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                onRegisterListeners();
            }
        });
    }

    /**
     * A null result only closes the dialog. The bitmap fetch starts only when there is share info
     * with a non-empty image URL.
     */
    public void getInvitationCodeSuccess(InvitationCode shareInfo) {
        cancelDialog(progressDialog);
        if(shareInfo != null) {
            binding.setInvitationCode(shareInfo);
            this.shareInfo = shareInfo.getShareInfo();
            if(this.shareInfo != null && !TextUtils.isEmpty(this.shareInfo.getShareImg())) {
                ApiCalls.fetchShareBitmap(this, this.shareInfo.getShareImg());
            }
        }
    }

    /**
     * Dropping the bitmap makes later WeChat shares use the default icon.
     */
    public void getShareBitmapFailure() {
        if(shareBitmap != null) {
            shareBitmap.recycle();
        }
        shareBitmap = null;
    }

    public void getShareBitmapSuccess(byte[] data) {
        // The previous bitmap is recycled before being replaced. decodeByteArray returns null for
        // bytes it cannot decode, which again means the default icon.
        if(shareBitmap != null) {
            shareBitmap.recycle();
        }
        shareBitmap = BitmapFactory.decodeByteArray(data, 0, data.length);
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Results of QQ and Qzone sharing
        switch(requestCode) {
            case 10103:
            case 10104:
            case 11103:
            case 11104:
                // QQShare handles all four request codes.
                QQShare.handleIntent(this, data);
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_invitation_code);
        initPage();
    }

    @Override
    protected void onDestroy() {
        // Released before super so the singleton no longer holds this activity's callback.
        ShareUtil.getInstance().release();
        super.onDestroy();
    }

    @Override
    public void retryRequest(int requestType, AlertDialog dialog) {
        super.retryRequest(requestType, dialog);
        switch(requestType) {
            // Only the invitation code request is replayed here; other types get just the base
            // handling.
            case 19:
                RequestHelper.requestInvitationCode(this, requestType, dialog);
                break;
        }
    }

    @Override
    public void share(int channel) {
        // Every channel except Weibo needs the share info, which is missing until a load succeeds.
        if(shareInfo == null && channel != ShareUtil.WEIBO) {
            return;
        }
        switch(channel) {
            // The two WeChat cases differ only in the 0 or 1 passed after the image.
            case ShareUtil.WECHAT_SESSION:
                WeChatShare.shareWebpage(this,
                                         shareInfo.getShareUrl(), shareInfo.getShareTitle(), shareInfo.getShareContent(),
                                         shareBitmap == null? R.mipmap.ic_share_default : shareBitmap,
                                         0,
                                         R.string.noWeChat);
                break;
            case ShareUtil.WECHAT_TIMELINE:
                WeChatShare.shareWebpage(this,
                                         shareInfo.getShareUrl(), shareInfo.getShareTitle(), shareInfo.getShareContent(),
                                         shareBitmap == null? R.mipmap.ic_share_default : shareBitmap,
                                         1,
                                         R.string.noWeChat);
                break;
            case ShareUtil.QQ:
                QQShare.shareToQQ(this,
                                  shareInfo.getShareUrl(), shareInfo.getShareTitle(), shareInfo.getShareContent(), shareInfo.getShareImg(),
                                  R.string.noQQ);
                break;
            case ShareUtil.QZONE:
                // QZone takes a list of image URLs; here it holds the one share image.
                ArrayList<String> shareImgs = new ArrayList<>();
                shareImgs.add(shareInfo.getShareImg());
                QQShare.shareToQZone(this,
                                     shareInfo.getShareUrl(), shareInfo.getShareTitle(), shareInfo.getShareContent(), shareImgs,
                                     R.string.noQQ);
                break;
            case ShareUtil.WEIBO:
                ToastUtil.showToast(this, R.string.comingSoon);
                break;
            case ShareUtil.COPY_LINK:
                // Copies the share URL as plain text with no label; the success toast shows only
                // when the clipboard service was returned.
                ClipboardManager cmb = (ClipboardManager) getSystemService(Context.CLIPBOARD_SERVICE);
                ClipData clipData = ClipData.newPlainText(null, shareInfo.getShareUrl());
                if(cmb != null) {
                    cmb.setPrimaryClip(clipData);
                    ToastUtil.showToast(this, R.string.copySuccess);
                }
                break;
        }
    }

    public void showShareDialog() {
        // The callback is set each time before the sheet is built so the singleton routes picks to
        // this activity. The sheet is shown only while the activity is not finishing and the sheet
        // is not already up.
        ShareUtil.getInstance().setCallback(this);
        BottomSheetDialog sheetDialog = ShareUtil.getInstance().createDialog(this);
        if(!isFinishing() && !sheetDialog.isShowing()) {
            sheetDialog.show();
        }
    }
}
