/*
 * Collects a name, ID card number and picture code, checks each with a field validator, and
 * submits them as real-name authentication under request code 8. onCreate binds the layout before
 * initPage, and the overrides here read that binding to build validators, set up the toolbar and
 * load the first picture code. complete() validates the fields, opens a loading dialog and sends
 * the request once the dialog shows; getParams supplies the field values for code 8, and
 * retryRequest resends under the same code. authenticateSuccess and authenticateFailure close that
 * dialog; on status "0" the activity finishes with RESULT_OK, otherwise the picture code is
 * cleared and reloaded.
 */
package com.melnomex.seekfunbook.activity.account;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;

import com.melnomex.seekfunbook.R;
import com.melnomex.seekfunbook.base.BaseActivity;
import com.melnomex.seekfunbook.bean.account.RealNameAuth;
import com.melnomex.seekfunbook.binding.ActivityRealNameAuthBinding;
import com.melnomex.seekfunbook.network.error.ErrorToaster;
import com.melnomex.seekfunbook.network.request.AccountRequests;
import com.melnomex.seekfunbook.network.request.ApiCalls;
import com.melnomex.seekfunbook.network.response.Error;
import com.melnomex.seekfunbook.util.KeyboardHelper;
import com.melnomex.seekfunbook.util.ToastUtil;
import com.melnomex.seekfunbook.util.FieldDialogBuilder;
import com.melnomex.seekfunbook.widget.MelnomexToolbar;

import java.util.HashMap;
import java.util.Map;

public class RealNameAuthActivity extends BaseActivity {
	private FieldDialogBuilder nameValidator;
	private FieldDialogBuilder idCardValidator;
	private FieldDialogBuilder picCodeValidator;

	private ActivityRealNameAuthBinding binding;
	private AlertDialog progressDialog;

	@Override
	protected void onPrepare() {
		super.onPrepare();
		// Only the ID card validator gets a length and a pattern, both read from launch data;
		// Integer.valueOf throws if the "val_digit_id" entry is missing or not numeric, so the
		// activity cannot finish preparing without it.
		nameValidator = new FieldDialogBuilder().setContext(this)
				.setEmptyTip(R.string.enterName).setEditText(binding.etName).build();
		idCardValidator = new FieldDialogBuilder().setContext(this)
				.setLength(Integer.valueOf(getBaseApplication().launchData.get("val_digit_id")))
				.setRegex(getBaseApplication().launchData.get("val_reg_id"))
				.setEmptyTip(R.string.enterIdentityNum)
				.setErrorTip(R.string.enterCorrectIdentityNum).setEditText(binding.etIdCard).build();
		picCodeValidator = new FieldDialogBuilder().setContext(this)
				.setEmptyTip(R.string.enterPicCode).setEditText(binding.etPicCode).build();
	}

	@Override
	protected void onBindData() {
		super.onBindData();
		binding.setActivity(this);
	}

	@Override
	protected void initViews() {
		super.initViews();
		MelnomexToolbar toolbar = (MelnomexToolbar) binding.toolbar;
		toolbar.setTitleText(R.string.realNameAuth)
				.setTitleColor(android.R.color.black)
				.setBackBtnResource(R.mipmap.ic_back_black).showBackBtn();
		setupToolbar(toolbar);
	}

	@Override
	protected void onRegisterListeners() {
		super.onRegisterListeners();
		// Fetches the first picture code into the image button during setup; refreshPicCode and
		// both authentication callbacks repeat this call to get a new image.
		ApiCalls.loadPicCodeImage(this, binding.ibPicCode);
	}

	@Override
	public void retryRequest(int requestCode, AlertDialog progressDialog) {
		super.retryRequest(requestCode, progressDialog);
		switch (requestCode) {
		case 8:
			AccountRequests.authenticate(this, requestCode, progressDialog);
			return;
		default:
			return;
		}
	}

	@Override
	public Map<String, String> getParams(int requestCode) {
		Map<String, String> params = new HashMap<>();
		// Code 8 sends the text of all three fields exactly as typed, without trimming; every
		// other code falls back to the base parameters.
		switch (requestCode) {
		case 8:
			params.put("name", binding.etName.getText().toString());
			params.put("idCard", binding.etIdCard.getText().toString());
			params.put("vrfCode", binding.etPicCode.getText().toString());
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
				R.layout.activity_real_name_auth);

		initPage();
	}

	public void refreshPicCode() {
		binding.etPicCode.requestFocus();
		ApiCalls.loadPicCodeImage(this, binding.ibPicCode);
	}

	public void complete() {
		KeyboardHelper.hideSoftInput(this, binding.etName);
		// Validators run in screen order and return at the first failure, so later fields are not
		// checked in that tap.
		if (!nameValidator.validate()) {
			return;
		}
		if (!idCardValidator.validate()) {
			return;
		}
		if (!picCodeValidator.validate()) {
			return;
		}
		// The request starts from the dialog's show callback, which reads the progressDialog
		// field, so the result callbacks below close the same dialog.
		progressDialog = showLoadingDialog(new DialogInterface.OnShowListener() {
			@Override
			public void onShow(DialogInterface dialog) {
				AccountRequests.authenticate(RealNameAuthActivity.this,
						8, progressDialog);
			}
		});
	}

	public void authenticateSuccess(RealNameAuth realNameAuth) {
		cancelDialog(progressDialog);
		// "0" means authenticated: the cached user, when present, is marked "0", which
		// SettingActivity reads, and RESULT_OK makes SettingActivity reload user info. A status
		// other than "0" or "1" only closes the dialog.
		if ("0".equals(realNameAuth.getStatus())) {
			if (getBaseApplication().userInfo != null) {
				getBaseApplication().userInfo.setRealNameAuth("0");
			}
			Intent intent = new Intent();
			intent.setClass(this, ResultActivity.class);
			startActivity(intent);
			setResult(RESULT_OK);
			finish();
		} else if ("1".equals(realNameAuth.getStatus())) {
			ToastUtil.showToast(this, R.string.errorAuthenticate);
			// Clears the entered picture code and fetches a new image, the same as the failure
			// path below, so every retry needs a fresh code.
			binding.etPicCode.setText("");
			ApiCalls.loadPicCodeImage(this, binding.ibPicCode);
		}
	}

	public void authenticateFailure(Error error) {
		cancelDialog(progressDialog);
		ErrorToaster.showError(this, error);
		binding.etPicCode.setText("");
		ApiCalls.loadPicCodeImage(this, binding.ibPicCode);
	}
}
