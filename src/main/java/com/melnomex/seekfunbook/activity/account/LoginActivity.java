/*
 * Signs a user in with a phone number and an SMS code. requestSMSCode validates the phone and
 * starts a phone check under request id 4. checkPhoneSuccess then sends the SMS code under id 3,
 * and getSMSCodeFailure may open a picture-code dialog whose confirm resends id 3 with the entered
 * code. login validates both fields and sends id 5, and loginSuccess opens MainActivity. getParams
 * builds the form for each id and retryRequest reissues the same calls, so the ids 3, 4 and 5 must
 * stay in step across all of these methods.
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
import com.melnomex.seekfunbook.activity.main.MainActivity;
import com.melnomex.seekfunbook.base.BaseActivity;
import com.melnomex.seekfunbook.bean.account.SMS;
import com.melnomex.seekfunbook.binding.LoginBinding;
import com.melnomex.seekfunbook.network.error.ErrorToaster;
import com.melnomex.seekfunbook.network.request.AccountRequests;
import com.melnomex.seekfunbook.network.request.ApiCalls;
import com.melnomex.seekfunbook.util.FieldDialogBuilder;
import com.melnomex.seekfunbook.util.KeyboardHelper;
import com.melnomex.seekfunbook.util.SmsCountDownTimer;
import com.melnomex.seekfunbook.util.ToastUtil;
import com.melnomex.seekfunbook.widget.MelnomexToolbar;
import com.melnomex.seekfunbook.widget.PicCodeDialog;

import java.util.HashMap;
import java.util.Map;

public class LoginActivity extends BaseActivity implements PicCodeDialog.PicCodeListener
{
    private LoginBinding      binding;
    /**
     * Created on the first SMS send with status "0" and reused after that; onDestroy cancels it
     * and sets it back to null.
     */
    private SmsCountDownTimer countDownTimer;
    private FieldDialogBuilder phoneValidator;
    private FieldDialogBuilder codeValidator;

    /**
     * Built lazily by showPicCodeDialog and kept, so every later picture-code request reuses this
     * one instance.
     */
    private PicCodeDialog picCodeDialog;
    /**
     * Holds the dialog of the latest request; each request start replaces it, and the phone check
     * hands it on to the SMS send.
     */
    private AlertDialog   requestDialog;
    /**
     * Picture code typed into PicCodeDialog; getParams sends it as vrfCode for id 3 only when it
     * is non-empty.
     */
    private String verifyCode;

    private void showPicCodeDialog ()
    {
        // The dialog is created and this activity registered as its listener only once, so
        // repeated failures do not stack new dialogs.
        if (picCodeDialog == null)
        {
            picCodeDialog = new PicCodeDialog(this);
            picCodeDialog.setListener(this);
        }
        picCodeDialog.showDialog();
    }

    @Override
    protected void onPrepare ()
    {
        super.onPrepare();
        // The phone and SMS rules come from launchData. val_digit_sms must parse as a decimal
        // integer, or Integer.valueOf throws and preparation stops. Both validators read binding
        // fields, so binding must already be set.
        phoneValidator = new FieldDialogBuilder().setContext(this).
          setRegex(getBaseApplication().launchData.get("val_reg_phone")).
          setEmptyTip(R.string.enterPhone).
          setErrorTip(R.string.enterCorrectPhone).
          setEditText(binding.etPhone).
          build();
        codeValidator = new FieldDialogBuilder().setContext(this).
          setLength(Integer.valueOf(getBaseApplication().launchData.get("val_digit_sms")).intValue()).
          setRegex(getBaseApplication().launchData.get("val_reg_sms")).
          setEmptyTip(R.string.enterSMSCode).
          setErrorTip(R.string.enterCorrectSMSCode).
          setEditText(binding.etSmsCode).
          build();
    }

    @Override
    protected void initViews ()
    {
        super.initViews();
        ((MelnomexToolbar) binding.toolbar).setTitleText(R.string.login).setTitleColor(android.R.color.black).setMenuText(R.string.register).setMenuColor(R.color.colorAccent);
        setupToolbar((MelnomexToolbar) binding.toolbar);
    }

    public void checkPhoneFailure (com.melnomex.seekfunbook.network.response.Error error)
    {
        cancelDialog(requestDialog);
        ErrorToaster.showError(this, error);
    }

    public void checkPhoneSuccess ()
    {
        // Drops any earlier picture code so this send goes out without vrfCode. The dialog from
        // the phone check is not cancelled here; it is passed on to the send.
        verifyCode = null;
        ApiCalls.sendSmsCode(this, 3, requestDialog);
    }

    @Override
    public void confirm (String code)
    {
        // The code is stored before the send so that getParams(3) includes it as vrfCode.
        verifyCode = code;
        // Starting the send inside onShow ties it to the loading dialog being on screen, and the
        // anonymous class reads the requestDialog field assigned here.
        requestDialog = showLoadingDialog(new DialogInterface.OnShowListener()
        {
            @Override
            public void onShow (DialogInterface dialog)
            {
                ApiCalls.sendSmsCode(LoginActivity.this, 3, requestDialog);
            }
        });
    }

    @Override
    protected void onBindData ()
    {
        super.onBindData();
        binding.setActivity(this);
    }

    @Override
    public Map<String, String> getParams (int id)
    {
        Map<String, String> params = new HashMap<>();
        switch (id)
        {
            // These ids match those used in requestSMSCode, checkPhoneSuccess, confirm, login and
            // retryRequest. Any other id falls back to the base class and discards the new map.
            case 4:
                params.put("phone", binding.etPhone.getText().toString());
                break;
            case 3:
                params.put("phone", binding.etPhone.getText().toString());
                // TextUtils.isEmpty treats null and "" alike, so after checkPhoneSuccess clears
                // verifyCode the form holds only the phone.
                if (!TextUtils.isEmpty(verifyCode))
                {
                    params.put("vrfCode", verifyCode);
                }
                break;
            case 5:
                params.put("phone", binding.etPhone.getText().toString());
                params.put("smsCode", binding.etSmsCode.getText().toString());
                break;
            default:
                params = super.getParams(id);
                break;
        }
        return params;
    }

    public void getSMSCodeFailure (com.melnomex.seekfunbook.network.response.Error error)
    {
        cancelDialog(requestDialog);
        // Example: EACMM0303 shows the server description as a toast and then, by the
        // fall-through, opens the picture-code dialog just as EACMM0301 does. Any other code goes
        // to ErrorToaster.
        switch (error.getErrorCode())
        {
            case "EACMM0303":
                ToastUtil.showToast(this, error.getDescription());
                // falls through to show the picture code dialog
            case "EACMM0301":
                showPicCodeDialog();
                break;
            default:
                ErrorToaster.showError(this, error);
                break;
        }
    }

    public void getSMSCodeSuccess (SMS sms)
    {
        cancelDialog(requestDialog);
        // Only status "0" starts the countdown. Any other status shows a network error toast and
        // leaves the button as it was.
        if ("0".equals(sms.getStatus()))
        {
            if (countDownTimer == null)
            {
                // 60000 ms in 1000 ms steps: with 59000 ms left, 59000 / 1000 gives 59, which is
                // formatted into R.string.second. The button stays unclickable until onFinish
                // restores it.
                countDownTimer = new SmsCountDownTimer(60000L, 1000L)
                {
                    @Override
                    public void onTick (long millisUntilFinished)
                    {
                        // If the activity is finishing, the timer stops itself instead of touching
                        // the views of a closing page.
                        if (isFinishing())
                        {
                            cancel();
                            return;
                        }
                        binding.btnSmsCode.setClickable(false);
                        binding.btnSmsCode.setText(String.format(getString(R.string.second), String.valueOf(millisUntilFinished / 1000)));
                    }

                    @Override
                    public void onFinish ()
                    {
                        if (isFinishing())
                        {
                            cancel();
                            return;
                        }
                        binding.btnSmsCode.setClickable(true);
                        binding.btnSmsCode.setText(R.string.getSMSCode);
                    }
                };
            }
            countDownTimer.start();
        }
        else
        {
            ToastUtil.showToast(this, R.string.errorNetwork);
        }
        // Focus and the keyboard move to the code field whatever the status was.
        binding.etSmsCode.requestFocus();
        KeyboardHelper.toggleSoftInput(this);
    }

    public void login ()
    {
        KeyboardHelper.hideSoftInput(this, binding.etPhone);
        // The phone is checked before the code. The first validator that fails stops the login,
        // and no dialog is shown.
        if (!phoneValidator.validate())
        {
            return;
        }
        if (!codeValidator.validate())
        {
            return;
        }
        requestDialog = showLoadingDialog(new DialogInterface.OnShowListener()
        {
            @Override
            public void onShow (DialogInterface dialog)
            {
                AccountRequests.login(LoginActivity.this, 5, requestDialog);
            }
        });
    }

    public void loginFailure (com.melnomex.seekfunbook.network.response.Error error)
    {
        cancelDialog(requestDialog);
        ErrorToaster.showError(this, error);
    }

    public void loginSuccess ()
    {
        cancelDialog(requestDialog);
        KeyboardHelper.hideSoftInput(this, binding.etSmsCode);
        // Order here: the application is told of the login, MainActivity is started, and
        // finishAllActivities runs last.
        getBaseApplication().onLoginSuccess();
        Intent intent = new Intent();
        intent.setClass(this, MainActivity.class);
        startActivity(intent);
        finishAllActivities();
    }

    @Override
    protected void onCreate (Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        // binding is assigned before initPage(). Every override here dereferences binding, so none
        // of them may run earlier.
        binding = DataBindingUtil.setContentView(this, R.layout.activity_login);
        initPage();
    }

    @Override
    protected void onDestroy ()
    {
        // Cancelling the countdown stops further ticks from reaching this activity's views after
        // destruction.
        if (countDownTimer != null)
        {
            countDownTimer.cancel();
            countDownTimer = null;
        }
        super.onDestroy();
    }

    @Override
    public void onMenuSelected (int id)
    {
        super.onMenuSelected(id);
        switch (id)
        {
            case R.id.tvMenu:
                Intent intent = new Intent();
                intent.setClass(this, RegisterActivity.class);
                startActivity(intent);
                break;
        }
    }

    @Override
    public void requestPicCode (View v)
    {
        // The cast assumes the clicked view is an AppCompatImageButton; any other view type throws
        // ClassCastException.
        ApiCalls.loadPicCodeImage(this, (AppCompatImageButton) v);
    }

    public void requestSMSCode ()
    {
        KeyboardHelper.hideSoftInput(this, binding.etPhone);
        // Only the phone is validated here; the SMS field is not required until login.
        if (!phoneValidator.validate())
        {
            return;
        }
        binding.etSmsCode.requestFocus();
        requestDialog = showLoadingDialog(new DialogInterface.OnShowListener()
        {
            @Override
            public void onShow (DialogInterface dialog)
            {
                AccountRequests.checkPhone(LoginActivity.this, 4, requestDialog);
            }
        });
    }

    @Override
    public void retryRequest (int id, AlertDialog dialog)
    {
        // Ids 4, 3 and 5 reissue the same call with the given dialog; any other id is handled by
        // the base class alone.
        super.retryRequest(id, dialog);
        switch (id)
        {
            case 4:
                AccountRequests.checkPhone(this, id, dialog);
                break;
            case 3:
                ApiCalls.sendSmsCode(this, id, dialog);
                break;
            case 5:
                AccountRequests.login(this, id, dialog);
                break;
        }
    }
}
