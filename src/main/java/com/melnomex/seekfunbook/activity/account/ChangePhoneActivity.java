/*
 * Changes the account phone number in two steps: check the new number, then submit it with an SMS
 * code. requestSMSCode validates the number and runs the check under request 4. If the check fails
 * with EAUSR1301, an SMS is sent under request 3; a server demand for a picture code opens
 * PicCodeDialog, whose confirm(code) resends with that code. confirm() validates both fields and
 * submits request 48. getParams supplies each request's fields from the form, and one
 * progressDialog field carries each request's loading dialog until the matching callback closes
 * it.
 */
package com.melnomex.seekfunbook.activity.account;

import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatImageButton;
import android.text.TextUtils;
import android.view.View;

import com.melnomex.seekfunbook.R;
import com.melnomex.seekfunbook.base.BaseActivity;
import com.melnomex.seekfunbook.bean.account.SMS;
import com.melnomex.seekfunbook.binding.ChangePhoneBinding;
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

/**
 * 修改手机界面
 */
public class ChangePhoneActivity extends BaseActivity implements com.melnomex.seekfunbook.widget.PicCodeDialog.PicCodeListener {
    
    private ChangePhoneBinding binding;
    
    /**
     * Built in onPrepare from launch data; validate() gates both requestSMSCode and confirm().
     */
    private FieldDialogBuilder phoneValidator;
    
    private FieldDialogBuilder smsValidator;
    
    private PicCodeDialog verifyDialog;
    
    /**
     * Picture code typed in PicCodeDialog; it is sent with the SMS request only when non-empty and
     * is cleared before the plain send in checkPhoneFailure.
     */
    private String verifyCode;
    
    private AlertDialog progressDialog;
    
    /**
     * Created on the first successful send and reused afterwards, so each later send restarts the
     * same 60-second timer.
     */
    private SmsCountDownTimer smsCountDown;
    
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_change_phone);
        initPage();
    }
    
    @Override
    protected void onPrepare() {
        super.onPrepare();
        
        phoneValidator = new FieldDialogBuilder().setContext(this)
            .setRegex(getBaseApplication().launchData.get("val_reg_phone"))
            .setEmptyTip(R.string.enterPhone).setErrorTip(R.string.enterCorrectPhone)
            .setEditText(binding.phoneEdit).build();
        
        // Integer.valueOf needs a numeric val_digit_sms in launchData; a missing or non-numeric
        // value throws here.
        int smsCodeLength = Integer.valueOf(getBaseApplication().launchData.get("val_digit_sms"));
        smsValidator = new FieldDialogBuilder().setContext(this).setLength(smsCodeLength)
            .setRegex(getBaseApplication().launchData.get("val_reg_sms"))
            .setEmptyTip(R.string.enterSMSCode).setErrorTip(R.string.enterCorrectSMSCode)
            .setEditText(binding.smsCodeEdit).build();
    }
    
    @Override
    protected void initViews() {
        super.initViews();
        
        ((MelnomexToolbar) binding.toolbar).setTitleText(R.string.changePhone)
            .setTitleColor(android.R.color.black).setBackBtnResource(R.mipmap.ic_back_black).showBackBtn();
        setupToolbar((MelnomexToolbar) binding.toolbar);
    }
    
    @Override
    protected void onRegisterListeners() {
        super.onRegisterListeners();
        binding.setActivity(this);
    }
    
    @Override
    public void retryRequest(int requestCode, AlertDialog dialog) {
        super.retryRequest(requestCode, dialog);
        switch (requestCode) {
            case 3:
                // Request codes map to calls: 3 sends the SMS, 4 checks the number, and 48 submits
                // the change.
                ApiCalls.sendSmsCode(this, requestCode, dialog);
                break;
            case 4:
                AccountRequests.checkPhone(this, requestCode, dialog);
                break;
            case 48:
                AccountRequests.changePhone(this, requestCode, dialog);
                break;
            default:
                break;
        }
    }
    
    @Override
    public void confirm(String code) {
        // Stored before sending so getParams(3) adds it as vrfCode.
        verifyCode = code;
        progressDialog = showLoadingDialog(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                ApiCalls.sendSmsCode(ChangePhoneActivity.this, 3, progressDialog);
            }
        });
    }
    
    @Override
    public void requestPicCode(View view) {
        ApiCalls.loadPicCodeImage(this, (AppCompatImageButton) view);
    }
    
    @Override
    public Map<String, String> getParams(int requestCode) {
        Map<String, String> params = new HashMap<>();
        switch (requestCode) {
            case 3:
                // Every request reads the number straight from the edit field, so its text at
                // request time is what is sent.
                params.put("phone", binding.phoneEdit.getText().toString());
                if (!TextUtils.isEmpty(verifyCode)) {
                    params.put("vrfCode", verifyCode);
                }
                break;
            case 4:
                params.put("phone", binding.phoneEdit.getText().toString());
                break;
            case 48:
                params.put("newPhone", binding.phoneEdit.getText().toString());
                params.put("smsCode", binding.smsCodeEdit.getText().toString());
                // Request 48 sends the new number, the typed SMS code and action 2 together.
                params.put("action", "2");
                break;
            default:
                return super.getParams(requestCode);
        }
        return params;
    }
    
    public void requestSMSCode() {
        KeyboardHelper.hideSoftInput(this, binding.phoneEdit);
        // On a failed check nothing is requested; the validator handles the empty and error tips.
        if (!phoneValidator.validate()) {
            return;
        }
        binding.smsCodeEdit.requestFocus();
        progressDialog = showLoadingDialog(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                // The number is checked first; the SMS is sent only from checkPhoneFailure.
                AccountRequests.checkPhone(ChangePhoneActivity.this, 4, progressDialog);
            }
        });
    }
    
    public void getSMSCodeSuccess(SMS sms) {
        cancelDialog(progressDialog);
        // Only status 0 starts the countdown; any other status shows a network error and leaves
        // the button usable.
        if ("0".equals(sms.getStatus())) {
            if (smsCountDown == null) {
                smsCountDown = new SmsCountDownTimer(60000L, 1000L) {
                    @Override
                    public void onTick(long millisUntilFinished) {
                        // Once the activity is finishing the timer cancels itself instead of
                        // updating views.
                        if (isFinishing()) {
                            this.cancel();
                        } else {
                            binding.smsCodeButton.setClickable(false);
                            // The label shows whole seconds left, for example 59500 ms gives 59.
                            binding.smsCodeButton.setText(
                                String.format(getString(R.string.second), String.valueOf((millisUntilFinished) / 1000)));
                        }
                    }
                    
                    @Override
                    public void onFinish() {
                        if (isFinishing()) {
                            this.cancel();
                        } else {
                            binding.smsCodeButton.setClickable(true);
                            binding.smsCodeButton.setText(R.string.getSMSCode);
                        }
                    }
                    
                };
            }
            smsCountDown.start();
        } else {
            ToastUtil.showToast(this, R.string.errorNetwork);
        }
        // Focus and keyboard move to the code field whether or not the send succeeded.
        binding.smsCodeEdit.requestFocus();
        KeyboardHelper.toggleSoftInput(this);
    }
    
    public void getSMSCodeFailure(Error error) {
        cancelDialog(progressDialog);
        switch (error.getErrorCode()) {
            // EACMM0303 shows the server description and then also opens the picture code dialog,
            // like EACMM0301.
            case "EACMM0303":
                ToastUtil.showToast(this, error.getDescription());
                // falls through: the picture code is asked for as well
            case "EACMM0301":
                showPicCodeDialog();
                break;
            default:
                ErrorToaster.showError(this, error);
                break;
        }
    }
    
    public void checkPhoneSuccess() {
        cancelDialog(progressDialog);
        ToastUtil.showToast(this, R.string.phoneRegister);
    }
    
    public void checkPhoneFailure(Error error) {
        switch (error.getErrorCode()) {
            // EAUSR1301 sends the SMS without a picture code, reusing the open loading dialog,
            // which getSMSCodeSuccess or getSMSCodeFailure then closes.
            case "EAUSR1301":
                verifyCode = null;
                ApiCalls.sendSmsCode(this, 3, progressDialog);
                break;
            default:
                cancelDialog(progressDialog);
                ErrorToaster.showError(this, error);
                break;
        }
    }
    
    public void changePhoneSuccess() {
        cancelDialog(progressDialog);
        // Closes earlier screens through the base class helper before the stored number is
        // updated.
        finishPreviousActivities(1);
        // Keeps characters 0 to 2, masks 3 to 6 and keeps the rest, for example 13812345678
        // becomes 138****5678. A number shorter than seven characters would throw here.
        getBaseApplication().userInfo.setPhone(
            binding.phoneEdit.getText().toString().substring(0, 3) + "****" + binding.phoneEdit.getText()
                .toString().substring(7, binding.phoneEdit.getText().toString().length()));
        ToastUtil.showToast(this, R.string.modifySuccess);
    }
    
    public void changePhoneFailure(Error error) {
        cancelDialog(progressDialog);
        ErrorToaster.showError(this, error);
    }
    
    public void confirm() {
        KeyboardHelper.hideSoftInput(this, binding.phoneEdit);
        if (!phoneValidator.validate()) {
            return;
        }
        // The SMS code is checked only after the number passes, and a failure stops before any
        // request.
        if (!smsValidator.validate()) {
            return;
        }
        progressDialog = showLoadingDialog(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialog) {
                AccountRequests.changePhone(ChangePhoneActivity.this, 48, progressDialog);
            }
        });
    }
    
    @Override
    protected void onDestroy() {
        // Cancelled here as well as in the ticks, so no callback touches views after destruction.
        if (smsCountDown != null) {
            smsCountDown.cancel();
            smsCountDown = null;
        }
        super.onDestroy();
    }
    
    private void showPicCodeDialog() {
        // The dialog is created once with this activity as listener and shown again on later
        // demands.
        if (verifyDialog == null) {
            verifyDialog = new PicCodeDialog(this);
            verifyDialog.setListener(this);
        }
        verifyDialog.showDialog();
    }
    
}
