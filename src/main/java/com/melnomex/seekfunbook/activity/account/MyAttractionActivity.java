/*
 * Shows the user's attraction figures in a tabbed pager with a record list and an introduction
 * page, and lets the figures be masked. onRegisterListeners sends one request (id 35) under a
 * loading dialog. getAttractionSuccess binds the result and fills the record list, while
 * getAttractionFailure offers a network-error dialog that re-runs onRegisterListeners. The mask
 * choice is kept under attractionType.key, separate from the asset page's key.
 */
package com.melnomex.seekfunbook.activity.account;

import android.content.DialogInterface;
import android.databinding.DataBindingUtil;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.method.HideReturnsTransformationMethod;
import android.text.method.PasswordTransformationMethod;
import android.view.LayoutInflater;
import android.view.View;

import com.melnomex.seekfunbook.R;
import com.melnomex.seekfunbook.adapter.view.AttractionRecordAdapter;
import com.melnomex.seekfunbook.adapter.view.ViewPagerAdapter;
import com.melnomex.seekfunbook.base.BaseActivity;
import com.melnomex.seekfunbook.bean.account.Attraction;
import com.melnomex.seekfunbook.binding.ActivityMyAttractionBinding;
import com.melnomex.seekfunbook.binding.PageIntroduceBinding;
import com.melnomex.seekfunbook.binding.PageRecordBinding;
import com.melnomex.seekfunbook.network.request.AccountRequests;
import com.melnomex.seekfunbook.util.SharedPrefsUtil;
import com.melnomex.seekfunbook.widget.MelnomexToolbar;

import java.util.ArrayList;
import java.util.List;

public class MyAttractionActivity extends BaseActivity
{
    private ActivityMyAttractionBinding binding;
    private List<View>                  pages = new ArrayList<>();
    private AttractionRecordAdapter     attractionAdapter;
    private AlertDialog                 requestDialog;
    /**
     * True when the figures are masked; read from preferences in onPrepare, then flipped and saved
     * by changeAttractionType.
     */
    private boolean amountHidden;
    /**
     * Record-page recycler; it gets a layout manager in onLoadData and its adapter only on the
     * first successful load.
     */
    private RecyclerView attractionRecycler;

    private void applyAmountHidden ()
    {
        // Masks four figures as password dots and drops the attraction icon. The else branch shows
        // them plainly and restores the icon with 8 pixels of padding.
        if (amountHidden)
        {
            binding.attractionText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            binding.attractionRankText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            binding.syncAttractionText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            binding.unwindedAttractionText.setTransformationMethod(PasswordTransformationMethod.getInstance());
            binding.changeTypeButton.setImageResource(R.mipmap.ic_hide_yellow);
            binding.attractionText.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);
        }
        else
        {
            binding.attractionText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            binding.attractionRankText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            binding.syncAttractionText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            binding.unwindedAttractionText.setTransformationMethod(HideReturnsTransformationMethod.getInstance());
            binding.changeTypeButton.setImageResource(R.mipmap.ic_display_yellow);
            Drawable drawable = getResources().getDrawable(R.mipmap.ic_my_attraction1);
            binding.attractionText.setCompoundDrawablesWithIntrinsicBounds(drawable, null, null, null);
            binding.attractionText.setCompoundDrawablePadding(8);
        }
    }

    @Override
    protected void onPrepare ()
    {
        super.onPrepare();
        // The Boolean from SharedPrefsUtil is unboxed into the primitive field.
        amountHidden = SharedPrefsUtil.get("attractionType.key", Boolean.class);
    }

    @Override
    protected void onLoadData ()
    {
        super.onLoadData();
        applyAmountHidden();

        View introView = LayoutInflater.from(this).inflate(R.layout.page_introduce, null);
        // DataBindingUtil.bind attaches a generated binding to the inflated page, so its views are
        // reached by field rather than by id lookup.
        PageIntroduceBinding introduceBinding = DataBindingUtil.bind(introView);
        introduceBinding.text.setText(R.string.attractionIntroduceContent);

        View recordView = LayoutInflater.from(this).inflate(R.layout.page_record, null);
        PageRecordBinding recordBinding = DataBindingUtil.bind(recordView);
        LinearLayoutManager manager = new LinearLayoutManager(this);
        manager.setOrientation(LinearLayoutManager.VERTICAL);
        attractionRecycler = recordBinding.recordList;
        recordBinding.recordList.setLayoutManager(manager);

        // Records first, introduction second; the tab order follows this list.
        pages.add(recordView);
        pages.add(introView);
        ViewPagerAdapter adapter = new ViewPagerAdapter(this, pages, false);
        binding.viewPager.setAdapter(adapter);
        binding.tabLayout.setupWithViewPager(binding.viewPager);
    }

    @Override
    protected void initViews ()
    {
        super.initViews();
        ((MelnomexToolbar) binding.toolbar).setTitleText(R.string.myAttraction).setTitleColor(android.R.color.black).setBackBtnResource(R.mipmap.ic_back_black).showBackBtn();
        setupToolbar((MelnomexToolbar) binding.toolbar);
    }

    public void changeAttractionType ()
    {
        // The new state is applied before it is saved, so the views change at once and the next
        // visit starts in this state.
        amountHidden = !amountHidden;
        applyAmountHidden();
        SharedPrefsUtil.put("attractionType.key", amountHidden);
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
        // The request starts in onShow, with the dialog already on screen; both result callbacks
        // cancel it.
        requestDialog = showLoadingDialog(new DialogInterface.OnShowListener()
        {
            @Override
            public void onShow (DialogInterface dialog)
            {
                AccountRequests.loadAttractionRecords(MyAttractionActivity.this, 35, requestDialog);
            }
        });
    }

    public void getAttractionFailure ()
    {
        cancelDialog(requestDialog);
        // The dialog's button calls onRegisterListeners, so a retry shows a fresh loading dialog
        // and sends id 35 again.
        showNetworkErrorDialog(new DialogInterface.OnClickListener()
        {
            @Override
            public void onClick (DialogInterface dialog, int which)
            {
                onRegisterListeners();
            }
        });
    }

    public void getAttractionSuccess (Attraction result)
    {
        cancelDialog(requestDialog);
        // The binding gets the result for the header figures, and the same object feeds the record
        // adapter.
        binding.setAttraction(result);
        // The first success creates the adapter and attaches it to the recycler; later ones pass
        // the new result to the existing adapter.
        if (attractionAdapter == null)
        {
            attractionAdapter = new AttractionRecordAdapter(this, result, false);
            attractionRecycler.setAdapter(attractionAdapter);
        }
        else
        {
            attractionAdapter.setAttraction(result);
        }
    }

    @Override
    protected void onCreate (Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_my_attraction);
        // binding is assigned before initPage(). Every override here dereferences binding, so none
        // of them may run earlier.
        initPage();
    }

    @Override
    public void retryRequest (int id, AlertDialog dialog)
    {
        super.retryRequest(id, dialog);
        switch (id)
        {
            // Matches the id sent in onRegisterListeners; the given dialog is passed on.
            case 35:
                AccountRequests.loadAttractionRecords(this, id, dialog);
                break;
        }
    }
}
