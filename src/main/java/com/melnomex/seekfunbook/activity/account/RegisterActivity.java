/*
 * Registers a new account from a nickname, phone number, SMS code and optional invitation code.
 * Getting an SMS code is a chain: requestSMSCode checks the phone with request 4, and only error
 * EAUSR1301 from that check sends the SMS request 3. If that request fails with EACMM0301 or
 * EACMM0303, a picture-code dialog opens, and its confirm(String) stores the code and sends
 * request 3 again with vrfCode added. A successful send starts a 60-second countdown on the
 * button. confirm() validates every field and the agreement box, then sends request 7; getParams
 * maps each request code to its fields, and retryRequest resends under the same codes.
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

import com.melnomex.okhttplibrary.client.HttpClient;
import com.melnomex.seekfunbook.R;
import com.melnomex.seekfunbook.activity.common.WebActivity;
import com.melnomex.seekfunbook.activity.main.MainActivity;
import com.melnomex.seekfunbook.base.BaseActivity;
import com.melnomex.seekfunbook.bean.account.Nickname;
import com.melnomex.seekfunbook.bean.account.SMS;
import com.melnomex.seekfunbook.binding.RegisterActivityBinding;
import com.melnomex.seekfunbook.network.api.ApiConstants;
import com.melnomex.seekfunbook.network.error.ErrorToaster;
import com.melnomex.seekfunbook.network.request.AccountRequests;
import com.melnomex.seekfunbook.network.request.ApiCalls;
import com.melnomex.seekfunbook.network.response.Error;
import com.melnomex.seekfunbook.util.FieldDialogBuilder;
import com.melnomex.seekfunbook.util.KeyboardHelper;
import com.melnomex.seekfunbook.util.MaskedTransformationMethod;
import com.melnomex.seekfunbook.util.SmsCountDownTimer;
import com.melnomex.seekfunbook.util.ToastUtil;
import com.melnomex.seekfunbook.widget.MelnomexToolbar;
import com.melnomex.seekfunbook.widget.PicCodeDialog;
import com.melnomex.seekfunbook.widget.PicCodeDialog.PicCodeListener;

import java.util.HashMap;
import java.util.Map;

public class RegisterActivity extends BaseActivity implements PicCodeListener {
	/**
	 * Created on the first successful SMS send and reused for later sends; onDestroy cancels it.
	 */
	private SmsCountDownTimer countDownTimer;

	private FieldDialogBuilder nicknameValidator;
	private FieldDialogBuilder phoneValidator;
	private FieldDialogBuilder smsCodeValidator;
	private FieldDialogBuilder inviteCodeValidator;

	private PicCodeDialog verifyCodeDialog;
	/**
	 * Picture code from the dialog, sent as vrfCode with request 3; it is set to null before the
	 * send that follows a phone check, so an old code is not reused.
	 */
	private String verifyCode;

	private RegisterActivityBinding binding;
	private AlertDialog progressDialog;

	private void showPicCodeDialog() {
		// The dialog is built once and kept, so its listener is set a single time.
		if (verifyCodeDialog == null) {
			verifyCodeDialog = new PicCodeDialog(this);
			verifyCodeDialog.setListener(this);
		}
		verifyCodeDialog.showDialog();
	}

	@Override
	protected void onPrepare() {
		super.onPrepare();
		nicknameValidator = new FieldDialogBuilder().setContext(this)
				.setEmptyTip(R.string.enterNickname).setEditText(binding.etNickname).build();
		phoneValidator = new FieldDialogBuilder().setContext(this)
				.setRegex(getBaseApplication().launchData.get("val_reg_phone"))
				.setEmptyTip(R.string.enterPhone).setErrorTip(R.string.enterCorrectPhone)
				.setEditText(binding.etPhone).build();
		// Length and pattern come from launch data; Integer.valueOf throws if a digit entry is
		// missing or not numeric, which applies to the invitation validator below as well.
		smsCodeValidator = new FieldDialogBuilder().setContext(this)
				.setLength(Integer.valueOf(getBaseApplication().launchData.get("val_digit_sms")))
				.setRegex(getBaseApplication().launchData.get("val_reg_sms"))
				.setEmptyTip(R.string.enterSMSCode).setErrorTip(R.string.enterCorrectSMSCode)
				.setEditText(binding.etSmsCode).build();
		inviteCodeValidator = new FieldDialogBuilder()
				.setContext(this)
				.setLength(Integer.valueOf(getBaseApplication().launchData.get("val_digit_invit")))
				.setRegex(getBaseApplication().launchData.get("val_reg_invit"))
				.setEmptyTip(R.string.enterInviteCode)
				.setErrorTip(R.string.enterCorrectInviteCode).setEditText(binding.etInviteCode).build();
	}

	@Override
	protected void onBindData() {
		super.onBindData();
		binding.setRegisterActivity(this);
		binding.etNickname.setOnFocusChangeListener(new View.OnFocusChangeListener() {
			@Override
			public void onFocusChange(View v, boolean hasFocus) {
				// Checks the nickname only when the field loses focus with text in it; no dialog
				// is passed, and checkNicknameSuccess warns when the reply's available flag is
				// "1".
				if (!hasFocus
						&& !TextUtils.isEmpty(binding.etNickname.getText().toString())) {
					AccountRequests.checkNickname(RegisterActivity.this,
							6);
				}
			}
		});
	}

	@Override
	protected void initViews() {
		super.initViews();
		MelnomexToolbar toolbar = (MelnomexToolbar) binding.toolbar;
		toolbar.setTitleText(R.string.register)
				.setTitleColor(android.R.color.black)
				.setBackBtnResource(R.mipmap.ic_back_black).showBackBtn();
		setupToolbar(toolbar);

		// A TransformationMethod changes only how the invitation code is drawn; getParams still
		// reads the text as typed.
		binding.etInviteCode.setTransformationMethod(new MaskedTransformationMethod());
	}

	@Override
	public void retryRequest(int requestCode, AlertDialog progressDialog) {
		super.retryRequest(requestCode, progressDialog);
		switch (requestCode) {
		case 3:
			ApiCalls.sendSmsCode(this, requestCode, progressDialog);
			return;
		case 7:
			AccountRequests.register(this, requestCode, progressDialog);
			return;
		case 6:
			AccountRequests.checkNickname(this, requestCode);
			return;
		case 4:
			AccountRequests.checkPhone(this, requestCode, progressDialog);
			return;
		default:
			return;
		}
	}

	@Override
	public Map<String, String> getParams(int requestCode) {
		Map<String, String> params = new HashMap<>();
		switch (requestCode) {
		case 3:
			params.put("phone", binding.etPhone.getText().toString());
			// vrfCode is only sent once a picture code has been entered in the dialog; after a
			// phone check it is null and left out.
			if (!TextUtils.isEmpty(verifyCode)) {
				params.put("vrfCode", verifyCode);
			}
			break;
		case 7:
			params.put("alias", binding.etNickname.getText().toString());
			params.put("phone", binding.etPhone.getText().toString());
			params.put("smsCode", binding.etSmsCode.getText().toString());
			// The invitation code is always included, as an empty string when the optional field
			// was left blank.
			params.put("invitationCode", binding.etInviteCode.getText().toString());
			break;
		case 6:
			params.put("nickName", binding.etNickname.getText().toString());
			break;
		case 4:
			params.put("phone", binding.etPhone.getText().toString());
			break;
		default:
			params = super.getParams(requestCode);
			break;
		}
		return params;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		binding = DataBindingUtil.setContentView(this,
				R.layout.activity_register);

		initPage();
	}

	@Override
	protected void onDestroy() {
		// Stops the countdown so its callbacks no longer update the views after destruction.
		if (countDownTimer != null) {
			countDownTimer.cancel();
			countDownTimer = null;
		}
		super.onDestroy();
	}

	public void showAgreement() {
		Intent intent = new Intent();
		intent.setClass(this, WebActivity.class);
		intent.putExtra("url.key",
				ApiConstants.buildWebUrl("/agreement/"));
		startActivity(intent);
	}

	public void requestSMSCode() {
		KeyboardHelper.hideSoftInput(this, binding.etPhone);
		if (!phoneValidator.validate()) {
			return;
		}
		binding.etSmsCode.requestFocus();
		// This dialog stays open through the phone check and, on EAUSR1301, through the SMS send;
		// checkPhoneSuccess, the other checkPhoneFailure cases or the SMS callbacks close it.
		progressDialog = showLoadingDialog(new DialogInterface.OnShowListener() {
			@Override
			public void onShow(DialogInterface dialog) {
				AccountRequests.checkPhone(RegisterActivity.this,
						4, progressDialog);
			}
		});
	}

	public void confirm() {
		KeyboardHelper.hideSoftInput(this, binding.etPhone);
		if (!nicknameValidator.validate()) {
			return;
		}
		if (!phoneValidator.validate()) {
			return;
		}
		if (!smsCodeValidator.validate()) {
			return;
		}
		// The invite code is optional and only checked when filled in
		if (!TextUtils.isEmpty(binding.etInviteCode.getText().toString())) {
			if (!inviteCodeValidator.validate()) {
				return;
			}
		}
		// The agreement box is checked last, only after every field validator passes.
		if (!binding.cbAgreement.isChecked()) {
			ToastUtil.showToast(this, R.string.pleaseReadAndAgree);
			return;
		}

		// Drop pending requests tagged with this activity
		HttpClient.getInstance().cancel(getClass().getSimpleName());

		progressDialog = showLoadingDialog(new DialogInterface.OnShowListener() {
			@Override
			public void onShow(DialogInterface dialog) {
				AccountRequests.register(RegisterActivity.this,
						7, progressDialog);
			}
		});
	}

	public void registerSuccess() {
		cancelDialog(progressDialog);
		// Marks the app as logged in, opens the main screen and then closes every activity through
		// finishAllActivities.
		getBaseApplication().onLoginSuccess();
		Intent intent = new Intent();
		intent.setClass(this, MainActivity.class);
		startActivity(intent);
		finishAllActivities();
	}

	public void registerFailure(Error error) {
		cancelDialog(progressDialog);
		ErrorToaster.showError(this, error);
	}

	public void checkNicknameSuccess(Nickname nickname) {
		if ("1".equals(nickname.getAvailable())) {
			ToastUtil.showToast(this, R.string.errorNickname);
		}
	}

	/**
	 * Reached when the phone check succeeds: the dialog closes, the message is shown and no SMS
	 * code is requested.
	 */
	public void checkPhoneSuccess() {
		cancelDialog(progressDialog);
		ToastUtil.showToast(this, R.string.phoneRegister);
	}

	public void checkPhoneFailure(Error error) {
		// Only this error code lets the SMS code request go ahead
		switch (error.getErrorCode()) {
		// Keeps the loading dialog open and hands it on to the SMS request, whose callbacks close
		// it.
		case "EAUSR1301":
			verifyCode = null;
			ApiCalls.sendSmsCode(this, 3,
					progressDialog);
			break;
		default:
			cancelDialog(progressDialog);
			ErrorToaster.showError(this, error);
			break;
		}
	}

	public void getSMSCodeSuccess(SMS sms) {
		cancelDialog(progressDialog);
		if ("0".equals(sms.getStatus())) {
			if (countDownTimer == null) {
				// 60 000 ms with 1 000 ms ticks; the label shows millisUntilFinished / 1000, so 59
				// 800 ms reads as 59. The button stays unclickable until onFinish restores its
				// text and clickability.
				countDownTimer = new SmsCountDownTimer(60 * 1000, 1000) {
					@Override
					public void onFinish() {
						// If the activity is finishing, both callbacks cancel the timer and return
						// without touching views.
						if (isFinishing()) {
							cancel();
							return;
						}
						binding.btnGetSmsCode.setClickable(true);
						binding.btnGetSmsCode.setText(R.string.getSMSCode);
					}

					@Override
					public void onTick(long millisUntilFinished) {
						if (isFinishing()) {
							cancel();
							return;
						}
						binding.btnGetSmsCode.setClickable(false);
						binding.btnGetSmsCode
								.setText(String.format(
										getString(R.string.second),
										String.valueOf(millisUntilFinished
												/ 1000)));
					}
				};
			}
			countDownTimer.start();
		} else {
			ToastUtil.showToast(this, R.string.errorNetwork);
		}
		// Runs whatever the status was, so focus returns to the SMS field and the keyboard is
		// toggled even after the error toast.
		binding.etSmsCode.requestFocus();
		KeyboardHelper.toggleSoftInput(this);
	}

	public void getSMSCodeFailure(Error error) {
		cancelDialog(progressDialog);
		// These error codes ask for a picture code before the SMS is sent
		boolean needRequestPicCode = false;
		switch (error.getErrorCode()) {
		// EACMM0301 opens the picture-code dialog without a message; EACMM0303 also shows the
		// server description first.
		case "EACMM0301":
			needRequestPicCode = true;
			break;
		case "EACMM0303":
			needRequestPicCode = true;
			ToastUtil.showToast(this, error.getDescription());
			break;
		default:
			ErrorToaster.showError(this, error);
			break;
		}
		if (needRequestPicCode) {
			showPicCodeDialog();
		}
	}

	@Override
	public void requestPicCode(View view) {
		// The view is cast to AppCompatImageButton, so this throws ClassCastException for any
		// other view type.
		ApiCalls.loadPicCodeImage(this, (AppCompatImageButton) view);
	}

	@Override
	public void confirm(String verifyCode) {
		// Storing the code first lets getParams add it as vrfCode when request 3 is sent from the
		// new dialog's show callback.
		this.verifyCode = verifyCode;
		progressDialog = showLoadingDialog(new DialogInterface.OnShowListener() {
			@Override
			public void onShow(DialogInterface dialog) {
				ApiCalls.sendSmsCode(RegisterActivity.this,
						3, progressDialog);
			}
		});
	}
}
