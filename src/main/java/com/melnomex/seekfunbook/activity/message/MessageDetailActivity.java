/*
 * Shows a single message's title, time and content, and reports the opened message id back to the
 * caller. onCreate binds the layout before initPage, so the binding is ready before the toolbar
 * setup and the request callbacks read it. onRegisterListeners shows a loading dialog and sends
 * the detail request with code 22 once that dialog appears. The same code 22 selects the
 * message-id parameter in getParams and the request in retryRequest. The success and failure
 * callbacks both close the loading dialog before doing anything else. On failure, an error dialog
 * can start the whole load again.
 */
package com.melnomex.seekfunbook.activity.message;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;

import com.melnomex.seekfunbook.R;
import com.melnomex.seekfunbook.activity.main.MainActivity;
import com.melnomex.seekfunbook.base.BaseActivity;
import com.melnomex.seekfunbook.bean.message.MessageDetail;
import com.melnomex.seekfunbook.binding.MessageDetailBinding;
import com.melnomex.seekfunbook.constants.Constants;
import com.melnomex.seekfunbook.network.request.MessageRequests;
import com.melnomex.seekfunbook.widget.MelnomexToolbar;

import java.util.HashMap;
import java.util.Map;

/**
 * 消息的详细信息
 */
public class MessageDetailActivity extends BaseActivity {
    private MessageDetailBinding binding;
    /**
     * Read from the MESSAGE_ID_KEY extra in onPrepare; it is null if the extra is absent. It is
     * both sent as the request parameter and returned in the result intent.
     */
    private String messageId;
    private AlertDialog loadingDialog;
    /**
     * Optional target page for the back button, read from BACK_PAGE_KEY; a null or empty value
     * keeps the default back behaviour.
     */
    private String backPage;

    @Override
    protected void onPrepare() {
        super.onPrepare();
        messageId = getIntent().getStringExtra(Constants.MESSAGE_ID_KEY);
        backPage = getIntent().getStringExtra(Constants.BACK_PAGE_KEY);
    }

    @Override
    protected void initViews() {
        super.initViews();
        ((MelnomexToolbar) binding.toolbar).setTitleText(R.string.messageDetail)
                .setTitleColor(android.R.color.black)
                .setBackBtnResource(R.mipmap.ic_back_black)
                .showBackBtn();
        // The toolbar is configured first and then passed to the base class, which receives the
        // already-titled instance.
        setupToolbar((MelnomexToolbar) binding.toolbar);
    }

    @Override
    protected void onRegisterListeners() {//默认请求数据
        super.onRegisterListeners();

        // The request is sent from the dialog's show listener rather than straight after this
        // call, so the dialog is on screen before the network call begins. loadingDialog is
        // assigned by the time onShow runs.
        loadingDialog = showLoadingDialog(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                MessageRequests.requestMessageDetail(MessageDetailActivity.this, 22, loadingDialog);
            }
        });
    }

    /**
     * 请求消息详情失败后的回调
     */
    public void getMessageDetailFailure() {
        cancelDialog(loadingDialog);

        showNetworkErrorDialog(new DialogInterface.OnClickListener() {
            @Override
            public void onClick(DialogInterface dialog, int which) {
                // A retry calls the full load path again: a new loading dialog replaces the
                // reference in loadingDialog, and the request is sent again.
                onRegisterListeners();
            }
        });
    }

    /**
     * 请求消息详情成功后的回调
     *
     * @param messageDetail 消息详情
     */
    public void getMessageDetailSuccess(MessageDetail messageDetail) {
        cancelDialog(loadingDialog);

        // The result is set before the null check, so the caller gets RESULT_OK with the message
        // id even when the response body is null.
        Intent intent = new Intent();
        intent.putExtra(Constants.MESSAGE_ID_KEY, messageId);
        setResult(RESULT_OK, intent);

        if (messageDetail != null) {
            // The shared unread counter is taken from the server's count in this response, not
            // decremented locally.
            getBaseApplication().unreadCount.setCount(messageDetail.getUnReadCount());

            binding.titleText.setText(messageDetail.getTitle());
            binding.timeText.setText(messageDetail.getCreateTime());
            binding.contentText.setText(messageDetail.getContent());
        }
    }

    @Override
    public Map<String, String> getParams(int requestCode) {
        // For code 22 the map holds only the message id. For any other code, the fresh map is
        // discarded in favour of the base class's parameters.
        Map<String, String> map = new HashMap<>();
        switch (requestCode) {
            case 22:
                map.put(Constants.MESSAGE_ID_PARAM, messageId);
                break;
            default:
                map = super.getParams(requestCode);
                break;
        }
        return map;
    }

    @Override
    public void onBackPressed() {
        if (!TextUtils.isEmpty(backPage)) {
            Intent intent = new Intent();
            switch (backPage) {
                case Constants.PAGE_MAIN:
                    // For PAGE_MAIN, MainActivity is started and this screen finishes, so back
                    // leads to the main page instead of the previous screen.
                    intent.setClass(this, MainActivity.class);
                    startActivity(intent);
                    finish();
                    break;
                default:
                    break;
            }
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_message_detail);
        initPage();
    }

    @Override
    public void retryRequest(int requestCode, AlertDialog dialog) {// 重试
        super.retryRequest(requestCode, dialog);
        switch (requestCode) {
            case 22:
                // Only code 22 is re-sent here. It reuses the dialog passed in rather than
                // creating a new loading dialog.
                MessageRequests.requestMessageDetail(this, requestCode, dialog);
                break;
            default:
                break;
        }
    }
}
