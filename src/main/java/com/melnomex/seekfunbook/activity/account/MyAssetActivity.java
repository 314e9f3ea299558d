/*
 * Shows the user's asset balances in a tabbed pager with a record list and an introduction page,
 * and lets the amounts be masked. onRegisterListeners fires two requests under one loading dialog:
 * user info (id 16) and asset records (id 20). Each of the four result callbacks records a flag
 * and calls cancelDialog, which counts the calls and acts only from the second one on. At that
 * point the page either binds the user and records or offers a network-error dialog whose button
 * re-runs both requests. The mask choice is stored under assetType.key and reapplied on load.
 */
package com.melnomex.seekfunbook.activity.account;

import android.content.DialogInterface;
import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.AppCompatTextView;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;

import com.melnomex.seekfunbook.R;
import com.melnomex.seekfunbook.activity.common.DevelopingActivity;
import com.melnomex.seekfunbook.adapter.view.AttractionRecordAdapter;
import com.melnomex.seekfunbook.adapter.view.ViewPagerAdapter;
import com.melnomex.seekfunbook.base.BaseActivity;
import com.melnomex.seekfunbook.bean.account.RecordList;
import com.melnomex.seekfunbook.binding.MyAssetBinding;
import com.melnomex.seekfunbook.network.request.AccountRequests;
import com.melnomex.seekfunbook.util.SharedPrefsUtil;
import com.melnomex.seekfunbook.widget.MelnomexToolbar;

import java.util.ArrayList;
import java.util.List;

public class MyAssetActivity extends BaseActivity
{
    private MyAssetBinding       binding;
    /**
     * Pager pages in tab order: records first, introduction second.
     */
    private List<View>           pages       = new ArrayList<>();
    private AttractionRecordAdapter recordAdapter;
    private AlertDialog          requestDialog;
    private RecordList              recordList;
    private RecyclerView            recordRecycler;
    /**
     * True when the amounts are shown as password dots; loaded from preferences in onPrepare and
     * flipped by changeAssetType.
     */
    private boolean   amountHidden    = false;
    /**
     * Number of cancelDialog calls since the last onRegisterListeners; it reaches 2 once both
     * requests have answered.
     */
    private int       dialogCloseCount;
    private boolean   userInfoLoaded;
    private boolean   recordLoaded;

    private void applyAmountHidden ()
    {
        // PasswordTransformationMethod masks each figure as dots, and
        // HideReturnsTransformationMethod shows it plainly. The toggle icon and the balance's
        // leading icon follow the same flag.
        if (amountHidden)
        {
            binding.balanceText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            binding.beeRankText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            binding.beeText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            binding.unChainText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            binding.freezeBeeText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            binding.changeAssetTypeButton.setImageResource(R.mipmap.ic_hide_yellow);
            binding.balanceText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        else
        {
            binding.balanceText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            binding.beeRankText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            binding.beeText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            binding.unChainText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            binding.freezeBeeText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            binding.changeAssetTypeButton.setImageResource(R.mipmap.ic_display_yellow);
            Drawable drawable = getResources().getDrawable(R.mipmap.ic_asset_bee);
            binding.balanceText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            // The icon gets 8 pixels of padding. In the hidden branch the drawable is removed, so
            // no padding is set there.
            binding.balanceText.setCompoundDrawablePadding(8);
        }
    }

    @Override
    protected void onPrepare ()
    {
        super.onPrepare();
        // The Boolean from SharedPrefsUtil is unboxed into the primitive field.
        amountHidden = SharedPrefsUtil.get("assetType.key", Boolean.class);
    }

    @Override
    protected void onLoadData ()
    {
        super.onLoadData();
        applyAmountHidden();
        // Comparing from the literal side makes a missing flag count as off. Only the exact value
        // "on" shows the frozen-asset layout, and the same rule governs the exchange button below.
        if ("on".equals(getBaseApplication().launchData.get("showFreezeBee")))
        {
            binding.frozenAssetLayout.setVisibility(View.VISIBLE);
        }
        else
        {
            binding.frozenAssetLayout.setVisibility(View.GONE);
        }
        if ("on".equals(getBaseApplication().launchData.get("exchange")))
        {
            binding.exchangeButton.setVisibility(View.VISIBLE);
        }
        else
        {
            binding.exchangeButton.setVisibility(View.GONE);
        }
        View introduceView = LayoutInflater.from(this).inflate(R.layout.page_introduce, null);
        AppCompatTextView introduceContent = introduceView.findViewById(R.id.tvIntroduceContent);
        introduceContent.setText(R.string.beeIntroduceContent);

        View recordView = LayoutInflater.from(this).inflate(R.layout.page_record, null);

        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        // The recycler gets a layout manager now but no adapter; cancelDialog attaches one once
        // the records arrive.
        recordRecycler = recordView.findViewById(R.id.rvRecord);
        recordRecycler.setLayoutManager(manager);

        pages.add(recordView);
        pages.add(introduceView);

        ViewPagerAdapter adapter = new ViewPagerAdapter(this, pages, true);
        binding.viewPager.setAdapter(adapter);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }

    @Override
    protected void initViews ()
    {
        super.initViews();
        ((MelnomexToolbar) binding.toolbar).setTitleText(R.string.myAsset).setTitleColor(android.R.color.black).setBackBtnResource(R.mipmap.ic_back_black).showBackBtn();
        setupToolbar((MelnomexToolbar) binding.toolbar);
    }

    @Override
    public synchronized void cancelDialog (final AlertDialog dialog)
    {
        // the user info and record requests share one dialog; act once both have answered
        dialogCloseCount++;
        // The method is synchronized, so the increment and the checks run under the activity's
        // lock. Example: user info succeeds (count 1, nothing happens), then records fail (count
        // 2); the dialog closes and, since recordLoaded is false, the network-error dialog
        // appears. Calls beyond the second also pass this test.
        if (dialogCloseCount >= 2)
        {
            if (dialog != null && dialog.isShowing())
            {
                dialog.cancel();
            }
            // Both flags must be true. They keep their values across a retry, but each round's
            // callbacks set them again before the second call.
            if (userInfoLoaded && recordLoaded)
            {
                binding.setUser(getBaseApplication().userInfo);
                // The adapter is made on the first full load; later loads hand the existing
                // adapter the new list.
                if (recordAdapter == null)
                {
                    recordAdapter = new AttractionRecordAdapter(this, recordList, true);
                    recordRecycler.setAdapter(recordAdapter);
                }
                else
                {
                    recordAdapter.setRecordList(recordList);
                }
            }
            else
            {
                showNetworkErrorDialog(new DialogInterface.OnClickListener()
                {
                    @Override
                    public void onClick (DialogInterface dialog, int which)
                    {
                        // A retry goes through onRegisterListeners, which zeroes dialogCloseCount
                        // and sends both requests again.
                        onRegisterListeners();
                    }
                });
            }
        }
    }

    public void changeAssetType ()
    {
        // The new state is applied to the views and then saved, so the page reopens in the same
        // mode.
        amountHidden = !amountHidden;
        applyAmountHidden();
        SharedPrefsUtil.put("assetType.key", amountHidden);
    }

    @Override
    protected void onBindData ()
    {
        super.onBindData();
        binding.setActivity(this);
    }

    @Override
    protected void onRegisterListeners ()
    {
        super.onRegisterListeners();
        // The count is reset before the requests so that this round starts from zero.
        dialogCloseCount = 0;
        requestDialog = showLoadingDialog(new DialogInterface.OnShowListener()
        {
            @Override
            public void onShow (DialogInterface dialog)
            {
                // Both requests share requestDialog, which is why cancelDialog waits for two calls
                // before closing it.
                AccountRequests.loadUserInfo(MyAssetActivity.this, 16, requestDialog);
                AccountRequests.loadAssetRecords(MyAssetActivity.this, 20, requestDialog);
            }
        });
    }

    public void exchange ()
    {
        Intent intent = new Intent();
        intent.setClass(this, DevelopingActivity.class);
        intent.putExtra("title.key", getString(R.string.exchange));
        intent.putExtra("tip.key", getString(R.string.functionDeveloping));
        startActivity(intent);
    }

    public void getRecordFailure ()
    {
        // Each callback sets its flag before calling cancelDialog, so the second call sees both
        // results.
        recordLoaded = false;
        cancelDialog(requestDialog);
    }

    public void getRecordSuccess (RecordList result)
    {
        recordLoaded = true;
        recordList = result;
        cancelDialog(requestDialog);
    }

    public void getUserInfoFailure ()
    {
        userInfoLoaded = false;
        cancelDialog(requestDialog);
    }

    public void getUserInfoSuccess ()
    {
        userInfoLoaded = true;
        cancelDialog(requestDialog);
    }

    @Override
    protected void onCreate (Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_asset);
        initPage();
    }

    @Override
    public void retryRequest (int id, AlertDialog dialog)
    {
        super.retryRequest(id, dialog);
        switch (id)
        {
            // These ids match onRegisterListeners: 16 for user info and 20 for records. The given
            // dialog is passed on.
            case 16:
                AccountRequests.loadUserInfo(this, id, dialog);
                break;
            case 20:
                AccountRequests.loadAssetRecords(this, id, dialog);
                break;
        }
    }

}
