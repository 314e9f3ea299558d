/*
 * Static service information screen that only binds its layout and sets up the toolbar.
 */
package com.melnomex.seekfunbook.activity.common;

import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.melnomex.seekfunbook.R;
import com.melnomex.seekfunbook.base.BaseActivity;
import com.melnomex.seekfunbook.binding.ActivityServiceBinding;
import com.melnomex.seekfunbook.widget.MelnomexToolbar;

public class ServiceActivity extends BaseActivity {

    private ActivityServiceBinding binding;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_service);
        initPage();
    }

    @Override
    protected void initViews() {
        super.initViews();
        ((MelnomexToolbar) binding.toolbar).setTitleText(R.string.service).setTitleColor(android.R.color.black).setBackBtnResource(R.mipmap.ic_back_black).showBackBtn();
        setupToolbar((MelnomexToolbar) binding.toolbar);
    }
}
