/*
 * Shows a placeholder screen whose toolbar title and message both come from the launching intent,
 * under "title.key" and "tip.key", so the caller chooses both texts. The binding is set in
 * onCreate before initPage(), because the hooks dereference it.
 */
package com.melnomex.seekfunbook.activity.common;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.melnomex.seekfunbook.R;
import com.melnomex.seekfunbook.base.BaseActivity;
import com.melnomex.seekfunbook.binding.DevelopingBinding;
import com.melnomex.seekfunbook.widget.MelnomexToolbar;

public class DevelopingActivity extends BaseActivity {

    private DevelopingBinding binding;

    @Override
    protected void onPrepare() {
        super.onPrepare();
        // If the "tip.key" extra is absent, getStringExtra returns null and null is bound as the
        // message.
        binding.setMessage(getIntent().getStringExtra("tip.key"));
    }

    @Override
    protected void initViews() {
        super.initViews();
        ((MelnomexToolbar)binding.placeholderView)
                .setTitleText(getIntent().getStringExtra("title.key"))
                .setTitleColor(android.R.color.black).setBackBtnResource(R.mipmap.ic_back_black)
                .showBackBtn();
        setupToolbar((MelnomexToolbar)binding.placeholderView);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_developing);
        initPage();
    }
}
