/*
 * Shows the account settings screen with the cached user, a sound switch and entries to other
 * account screens. When the cached user is authenticated but has no name or ID card number, it
 * reloads user info under request 16 behind a loading dialog instead of binding the cached data.
 * Real-name authentication (CODE_8193) and nickname editing (8224) are started for a result, and
 * RESULT_OK from either triggers the same reload. Logging out sends a logout request, clears local
 * login data and returns to the login screen.
 */
package com.melnomex.seekfunbook.activity.account;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;

import com.melnomex.seekfunbook.R;
import com.melnomex.seekfunbook.activity.common.AboutActivity;
import com.melnomex.seekfunbook.activity.common.WebActivity;
import com.melnomex.seekfunbook.base.BaseActivity;
import com.melnomex.seekfunbook.binding.ActivitySettingBinding;
import com.melnomex.seekfunbook.constants.Constants;
import com.melnomex.seekfunbook.network.api.ApiConstants;
import com.melnomex.seekfunbook.network.request.AccountRequests;
import com.melnomex.seekfunbook.util.SharedPrefsUtil;
import com.melnomex.seekfunbook.util.SoundUtil;
import com.melnomex.seekfunbook.widget.MelnomexToolbar;

public class SettingActivity extends BaseActivity {
	private ActivitySettingBinding binding;
	/**
	 * Loading dialog for request 16; the show callback reads it, and both user info callbacks
	 * close it.
	 */
	private AlertDialog userInfoDialog;

	private void requestUserInfo() {
		userInfoDialog = showLoadingDialog(new DialogInterface.OnShowListener() {
			@Override
			public void onShow(DialogInterface dialog) {
				AccountRequests.loadUserInfo(SettingActivity.this,
						16, userInfoDialog);
			}
		});
	}

	@Override
	protected void onBindData() {
		super.onBindData();
		binding.setActivity(this);
	}

	@Override
	protected void onRegisterListeners() {
		super.onRegisterListeners();
		// Any value other than "off", including null, counts as sound on.
		binding.setSoundEnabled(!"off".equals(getBaseApplication().soundSwitch));
		// Reload the user when authenticated but name or ID card is missing
		if ("0".equals(getBaseApplication().userInfo.getRealNameAuth())
				&& (TextUtils.isEmpty(getBaseApplication().userInfo.getName())
						|| TextUtils.isEmpty(getBaseApplication().userInfo
								.getIdCardNo()))) {
			requestUserInfo();
		} else {
			// Otherwise the cached user is bound directly, with no network call.
			binding.setUser(getBaseApplication().userInfo);
		}
	}

	@Override
	protected void initViews() {
		super.initViews();
		MelnomexToolbar toolbar = (MelnomexToolbar) binding.toolbar;
		toolbar.setTitleText(R.string.accountSetting)
				.setTitleColor(android.R.color.black)
				.setBackBtnResource(R.mipmap.ic_back_black).showBackBtn();
		setupToolbar(toolbar);
		// Hidden in production release builds
		if ("prod".equals("prod") && "release".equals("release")) {
			binding.debugEntry.setVisibility(View.GONE);
		}
	}

	@Override
	public void retryRequest(int requestCode, AlertDialog progressDialog) {
		super.retryRequest(requestCode, progressDialog);
		switch (requestCode) {
		case 16:
			AccountRequests
					.loadUserInfo(this, requestCode, progressDialog);
			return;
		default:
			return;
		}
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		binding = DataBindingUtil.setContentView(this,
				R.layout.activity_setting);

		initPage();
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		// Only these two codes reload, and only on RESULT_OK; the 8225 result from changePhone and
		// canceled results fall through with no action.
		switch (requestCode) {
		case Constants.CODE_8193:
		case 8224:
			if (resultCode == RESULT_OK) {
				requestUserInfo();
			}
			break;
		}
	}

	public void getUserInfoSuccess() {
		cancelDialog(userInfoDialog);
		// Binds the application's userInfo, the same object the cached path binds, not anything
		// passed to this callback.
		binding.setUser(getBaseApplication().userInfo);
	}

	public void getUserInfoFailure() {
		cancelDialog(userInfoDialog);
		// Each retry from the network error dialog opens a new loading dialog through
		// requestUserInfo.
		showNetworkErrorDialog(new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				requestUserInfo();
			}
		});
	}

	public void toRealNameAuth() {
		Intent intent = new Intent();
		intent.setClass(this, RealNameAuthActivity.class);
		startActivityForResult(intent, Constants.CODE_8193);
	}

	public void clearWebCache() {
		// Only stores a "Y" flag in shared preferences; nothing here clears a cache itself.
		SharedPrefsUtil.put("clearWebCache.key", "Y");
	}

	public void checkedChange(boolean checked) {
		// The field, the stored preference and SoundUtil are all set from the same checked value,
		// so "on" enables sound and "off" disables it.
		getBaseApplication().soundSwitch = checked ? "on" : "off";
		SharedPrefsUtil.put("sound.key", checked ? "on" : "off");
		SoundUtil.setEnabled(!"off".equals(getBaseApplication().soundSwitch));
	}

	public void changeAvatar() {
		Intent intent = new Intent();
		intent.setClass(this, ChangeAvatarActivity.class);
		startActivity(intent);
	}

	public void modifyNickname() {
		Intent intent = new Intent();
		intent.setClass(this, ModifyNicknameActivity.class);
		// Passes the current alias to the editor; a RESULT_OK return reloads user info through
		// onActivityResult.
		intent.putExtra("nickname.key",
				getBaseApplication().userInfo.getAlias());
		startActivityForResult(intent, 8224);
	}

	public void changePhone() {
		Intent intent = new Intent();
		intent.setClass(this, ValidatePhoneActivity.class);
		intent.putExtra("phone.key",
				getBaseApplication().userInfo.getPhone());
		startActivityForResult(intent, 8225);
	}

	public void feedback() {
		Intent intent = new Intent();
		intent.setClass(this, WebActivity.class);
		intent.putExtra("url.key",
				ApiConstants.buildWebUrl("/suggestion/index.html"));
		startActivity(intent);
	}

	@Override
	public void logout() {
		// The logout request is issued before local login data is cleared, and the login screen is
		// started before finishAllActivities runs.
		AccountRequests.logout(this);
		getBaseApplication().clearLoginInfo();
		Intent intent = new Intent();
		intent.setClass(this, LoginActivity.class);
		startActivity(intent);
		finishAllActivities();
	}

	public void about() {
		Intent intent = new Intent();
		intent.setClass(this, AboutActivity.class);
		startActivity(intent);
	}
}
