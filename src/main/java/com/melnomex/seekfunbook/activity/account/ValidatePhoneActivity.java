/*
 * Lets the user confirm their phone number with an SMS code and then opens ChangePhoneActivity.
 * The number comes in as an intent extra and is shown through the binding, and the code field is
 * checked by a validator whose length and pattern come from the application's launch data. Sending
 * a code is request type 3. When the server answers with one of two error codes, a picture code
 * dialog opens, and its answer resends type 3 with vrfCode attached. Confirming is request type
 * 48, getParams builds the body for both types, and retryRequest replays either of them.
 */
package com.melnomex.seekfunbook.activity.account;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatImageButton;
import android.text.TextUtils;
import android.view.View;

import com.melnomex.seekfunbook.R;
import com.melnomex.seekfunbook.base.BaseActivity;
import com.melnomex.seekfunbook.binding.ActivityValidatePhoneBinding;
import com.melnomex.seekfunbook.bean.account.SMS;
import com.melnomex.seekfunbook.network.error.ErrorToaster;
import com.melnomex.seekfunbook.network.request.AccountRequests;
import com.melnomex.seekfunbook.network.request.ApiCalls;
import com.melnomex.seekfunbook.network.response.Error;
import com.melnomex.seekfunbook.util.FieldDialogBuilder;
import com.melnomex.seekfunbook.util.KeyboardHelper;
import com.melnomex.seekfunbook.util.SmsCountDownTimer;
import com.melnomex.seekfunbook.util.ToastUtil;
import com.melnomex.seekfunbook.widget.MelnomexToolbar;
import com.melnomex.seekfunbook.widget.PicCodeDialog;

import java.util.HashMap;
import java.util.Map;

public class ValidatePhoneActivity
    extends BaseActivity
    implements PicCodeDialog.PicCodeListener {

    private ActivityValidatePhoneBinding binding;
    private AlertDialog progressDialog;
    private FieldDialogBuilder smsCodeValidator;
    private PicCodeDialog verifyDialog;
    /**
     * Answer typed into the picture code dialog. It is null for a plain send, so getParams then
     * leaves it out of request 3.
     */
    private String vrfCode;

    /**
     * Created on the first successful send and reused after that; onDestroy cancels it and drops
     * it.
     */
    private SmsCountDownTimer countDownTimer;

    // Shows the picture verification code dialog, creating it on first use
    private void showPicCodeDialog() {
        // The dialog is built once and keeps this activity as its listener, so later calls only
        // show it again.
        if(verifyDialog == null) {
            verifyDialog = new PicCodeDialog(this);
            verifyDialog.setListener(this);
        }
        verifyDialog.showDialog();
    }

    @Override
    protected void onPrepare() {
        super.onPrepare();
        Intent intent = getIntent();
        String phone = intent.getStringExtra("phone.key");
        binding.setText(phone);

        // Integer.valueOf throws if the val_digit_sms launch value is missing or not a decimal
        // integer, so that entry must be present before this screen opens.
        smsCodeValidator = new FieldDialogBuilder()
            .setContext(this)
            .setLength(Integer.valueOf(getBaseApplication().launchData.get("val_digit_sms")))
            .setRegex(getBaseApplication().launchData.get("val_reg_sms"))
            .setEmptyTip(R.string.enterSMSCode)
            .setErrorTip(R.string.enterCorrectSMSCode)
            .setEditText(binding.smsCodeInput)
            .build();
    }

    @Override
    protected void initViews() {
        super.initViews();

        ((MelnomexToolbar) binding.toolbar)
            .setTitleText(R.string.validatePhone)
            .setTitleColor(android.R.color.black)
            .setBackBtnResource(R.mipmap.ic_back_black)
            .showBackBtn();
        setupToolbar((MelnomexToolbar) binding.toolbar);
    }

    /**
     * Result of request 48: closes the loading dialog and shows the server error.
     */
    public void changePhoneFailure(Error error) {
        cancelDialog(progressDialog);
        ErrorToaster.showError(this, error);
    }

    /**
     * This activity is not finished here, so it stays on the back stack under ChangePhoneActivity.
     */
    public void changePhoneSuccess() {
        cancelDialog(progressDialog);
        Intent intent = new Intent();
        intent.setClass(this, ChangePhoneActivity.class);
        startActivity(intent);
    }

    /**
     * An invalid or empty code stops here with the validator's tip and no request. The request
     * starts only once the loading dialog is showing, and that dialog is handed to it.
     */
    public void confirm() {
        KeyboardHelper.hideSoftInput(this, binding.phoneInput);
        if(!smsCodeValidator.validate()) {
            return;
        }
        progressDialog = showLoadingDialog(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                AccountRequests.changePhone(ValidatePhoneActivity.this, 48, progressDialog);
            }
        });
    }

    /**
     * Picture code callback: stores the answer first so getParams for type 3 includes it, then
     * resends the SMS request.
     */
    @Override
    public void confirm(String validate) {
        vrfCode = validate;
        progressDialog = showLoadingDialog(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                ApiCalls.sendSmsCode(ValidatePhoneActivity.this, 3, progressDialog);
            }
        });
    }

    @Override
    protected void onBindData() {
        super.onBindData();
        binding.setActivity(this);
    }

    @Override
    public Map<String, String> getParams(int requestType) {
        Map<String, String> params = new HashMap<>();
        switch(requestType) {
            case 3:
                if(!TextUtils.isEmpty(vrfCode)) {
                    params.put("vrfCode", vrfCode);
                }
                break;
            case 48:
                params.put("smsCode", binding.smsCodeInput.getText().toString());
                params.put("action", "1");
                break;
            default:
                return super.getParams(requestType);
        }
        return params;
    }

    public void getSMSCodeFailure(Error error) {
        cancelDialog(progressDialog);
        // These error codes ask for the picture verification code
        switch(error.getErrorCode()) {
            // Asks for the picture code without a message.
            case "EACMM0301":
                showPicCodeDialog();
                break;
            // Shows the server's description first, then asks for the picture code again.
            case "EACMM0303":
                ToastUtil.showToast(this, error.getDescription());
                showPicCodeDialog();
                break;
            default:
                ErrorToaster.showError(this, error);
                break;
        }
    }

    /**
     * Status "0" starts a 60 s countdown ticking every second, and any other status shows a
     * network error toast. In both cases focus moves to the code field and the keyboard is
     * toggled.
     */
    public void getSMSCodeSuccess(SMS sms) {
        cancelDialog(progressDialog);
        if("0".equals(sms.getStatus())) {
            if(countDownTimer == null) {
                // Built once; start() on a later send restarts the same timer from 60 s.
                countDownTimer = new SmsCountDownTimer(60000L, 1000L) {
                    @Override
                    public void onFinish() {
                        // Once the activity is finishing, the timer stops itself instead of
                        // touching its views.
                        if(isFinishing()) {
                            cancel();
                        } else {
                            binding.sendCodeButton.setClickable(true);
                            binding.sendCodeButton.setText(R.string.getSMSCode);
                        }
                    }

                    @Override
                    public void onTick(long millisUntilFinished) {
                        if(isFinishing()) {
                            cancel();
                        } else {
                            binding.sendCodeButton.setClickable(false);
                            // The send button stays unclickable during the countdown. Integer
                            // division truncates, so 59999 ms left shows 59.
                            binding.sendCodeButton.setText(String.format(getString(R.string.second), String.valueOf(millisUntilFinished / 1000)));
                        }
                    }
                };
            }
            countDownTimer.start();
        } else {
            ToastUtil.showToast(this, R.string.errorNetwork);
        }
        binding.smsCodeInput.requestFocus();
        KeyboardHelper.toggleSoftInput(this);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The binding is set first because onPrepare, initViews and onBindData all read it.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_validate_phone);
        initPage();
    }

    @Override
    protected void onDestroy() {
        // Cancelled here so no tick arrives after the activity is destroyed.
        if(countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public void requestPicCode(View view) {
        // The dialog passes its image button here; any other view type fails the cast.
        ApiCalls.loadPicCodeImage(this, (AppCompatImageButton) view);
    }

    /**
     * Clearing vrfCode makes this a plain send with no picture answer, unlike confirm(String).
     */
    public void requestSMSCode() {
        KeyboardHelper.hideSoftInput(this, binding.phoneInput);
        binding.smsCodeInput.requestFocus();
        vrfCode = null;
        progressDialog = showLoadingDialog(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                ApiCalls.sendSmsCode(ValidatePhoneActivity.this, 3, progressDialog);
            }
        });
    }

    @Override
    public void retryRequest(int requestType, AlertDialog dialog) {
        super.retryRequest(requestType, dialog);
        switch(requestType) {
            case 48:
                AccountRequests.changePhone(this, requestType, dialog);
                break;
            case 3:
                ApiCalls.sendSmsCode(this, requestType, dialog);
                break;
        }
    }
}
