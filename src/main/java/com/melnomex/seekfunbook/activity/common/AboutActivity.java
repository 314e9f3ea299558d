package com.melnomex.seekfunbook.activity.common;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;

import com.melnomex.seekfunbook.R;
import com.melnomex.seekfunbook.base.BaseActivity;
import com.melnomex.seekfunbook.binding.AboutBinding;
import com.melnomex.seekfunbook.network.api.ApiConstants;
import com.melnomex.seekfunbook.widget.MelnomexToolbar;

import java.util.Calendar;

public class AboutActivity extends BaseActivity {

    private AboutBinding binding;

    @Override
    protected void onPrepare() {
        super.onPrepare();
        // Sets the binding's title to a fixed literal rather than one read from resources.
        binding.setTitle("3.1.1");
    }

    @Override
    protected void initViews() {
        super.initViews();

        ((MelnomexToolbar)binding.divider).setTitleText(R.string.about)
                .setTitleColor(android.R.color.black).setBackBtnResource(R.mipmap.ic_back_black)
                .setToolbarBg(R.color.white).showBackBtn();
        setupToolbar((MelnomexToolbar)binding.divider);

        int currentYear = Calendar.getInstance().get(Calendar.YEAR);
        binding.copyrightText.setText(
                String.format(getString(R.string.copyright), String.valueOf(currentYear)));
    }

    @Override
    protected void onBindData() {
        super.onBindData();
        // Hands the activity to the layout so layout expressions can reach public methods such as
        // showAgreement.
        binding.setActivity(this);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_about);
        initPage();
    }


    public void showAgreement() {
        Intent intent = new Intent();
        intent.setClass(this, WebActivity.class);
        // Builds the agreement address with buildWebUrl from the API constants and passes it under
        // the "url.key" extra.
        intent.putExtra("url.key", ApiConstants.buildWebUrl("/agreement/"));
        startActivity(intent);
    }
}
