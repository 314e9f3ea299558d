/*
 * Shows the authentication result layout that RealNameAuthActivity opens on success; the layout is
 * bound to this activity, and confirm() just finishes it.
 */
package com.melnomex.seekfunbook.activity.account;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.melnomex.seekfunbook.R;
import com.melnomex.seekfunbook.base.BaseActivity;
import com.melnomex.seekfunbook.binding.ResultActivityBinding;

public class ResultActivity extends BaseActivity {
	private ResultActivityBinding binding;

	@Override
	protected void onBindData() {
		super.onBindData();
		binding.setResultActivity(this);
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);

		binding = DataBindingUtil.setContentView(this,
				R.layout.activity_result);

		initPage();
	}

	public void confirm() {
		finish();
	}
}
