/*
 * Presents a two-level category picker loaded from the JSON asset named by the "json.key" extra.
 * The map's keys fill the first list, and the selected key's string list fills the second. Both
 * lists are preselected from the "level1.key" and "level2.key" extras. Choosing a first-level
 * label swaps the second-level list; choosing a second-level label returns both labels with
 * RESULT_OK and finishes. onRegisterListeners reads categoryMap, so it relies on onPrepare having
 * loaded it.
 */
package com.melnomex.seekfunbook.activity.common;

import android.content.Intent;
import android.databinding.DataBindingUtil;
import android.os.Bundle;
import android.support.v4.content.ContextCompat;
import android.support.v7.widget.DividerItemDecoration;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import com.melnomex.seekfunbook.R;
import com.melnomex.seekfunbook.adapter3.LabelAdapter;
import com.melnomex.seekfunbook.base.BaseActivity;
import com.melnomex.seekfunbook.binding.Link2ListBinding;
import com.melnomex.seekfunbook.util.AssetJsonLoader;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

public class Link2ListActivity extends BaseActivity implements LabelAdapter.OnSelectedListener {

    private Link2ListBinding binding;

    /**
     * level1Items is copied from the key set, so the LinkedHashMap's insertion order fixes the
     * order of first-level labels.
     */
    private LinkedHashMap<String, List<String>> categoryMap;

    private String level1Key;
    private String level2Key;

    private List<String> level1Items;
    private List<String> level2Items;
    private LabelAdapter level1Adapter;
    private LabelAdapter level2Adapter;

    /**
     * These hold indexOf results and are -1 when the incoming key is not in its list.
     */
    private int level1Index;
    private int level2Index;

    @Override
    protected void onPrepare() {
        super.onPrepare();

        level1Key = getIntent().getStringExtra("level1.key");
        level2Key = getIntent().getStringExtra("level2.key");

        categoryMap = AssetJsonLoader.loadJson(this, getIntent().getStringExtra("json.key"));
    }

    @Override
    protected void initViews() {
        super.initViews();
        // 一级标签展示控件
        final LinearLayoutManager layoutManager1 = new LinearLayoutManager(this);
        layoutManager1.setOrientation(LinearLayoutManager.VERTICAL);

        final DividerItemDecoration itemDecoration1 = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);
        itemDecoration1.setDrawable(ContextCompat.getDrawable(this, R.drawable.shape_link2list_divider));

        binding.rvLevel1.addItemDecoration(itemDecoration1);
        binding.rvLevel1.setLayoutManager(layoutManager1);

        // 二级标签展示控件
        final LinearLayoutManager layoutManager2 = new LinearLayoutManager(this);
        layoutManager2.setOrientation(LinearLayoutManager.VERTICAL);

        final DividerItemDecoration itemDecoration2 = new DividerItemDecoration(this, LinearLayoutManager.VERTICAL);
        itemDecoration2.setDrawable(ContextCompat.getDrawable(this, R.drawable.shape_link2list_divider));

        binding.rvLevel2.addItemDecoration(itemDecoration2);
        binding.rvLevel2.setLayoutManager(layoutManager2);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        binding = DataBindingUtil.setContentView(this, R.layout.activity_link2list);
        initPage();
    }

    /**
     * Positions item y so its top sits 800 pixels below the list's start edge, keeping a
     * preselected item in view.
     */
    private void scrollTo(RecyclerView v, int y) {
        (((LinearLayoutManager) v.getLayoutManager()))
                .scrollToPositionWithOffset(y, 800);
    }

    @Override
    protected void onRegisterListeners() {
        super.onRegisterListeners();
        // The null checks make adapter creation happen once, even if this hook runs again.
        if (level1Adapter == null) {
            level1Items = new ArrayList<>(categoryMap.keySet());
            level1Index = level1Items.indexOf(level1Key);
            // A missing level1Key gives -1, so the first label is highlighted instead; for
            // example, key "X" against ["A","B"] selects "A".
            level1Adapter = new LabelAdapter(this, 1, level1Items, level1Index < 0 ? 0 : level1Index);
            level1Adapter.setOnSelectedListener(this);
            binding.rvLevel1.setAdapter(level1Adapter);
            scrollTo(binding.rvLevel1, level1Index);
        }

        if (level2Adapter == null) {
            // Uses the same fallback, so the second-level list belongs to whichever first-level
            // label is highlighted.
            level2Items = categoryMap.get(level1Items.get(level1Index < 0 ? 0 : level1Index));
            // The second-level index goes to the adapter unchanged, including -1 when level2Key is
            // missing.
            level2Index = level2Items.indexOf(level2Key);
            level2Adapter = new LabelAdapter(this, 2, level2Items, level2Index);
            level2Adapter.setOnSelectedListener(this);
            binding.rvLevel2.setAdapter(level2Adapter);
            scrollTo(binding.rvLevel2, level2Index);
        }

    }

    @Override
    public void onSelected(int level, int position) {
        if (level == 1) {
            level2Items = categoryMap.get(level1Items.get(position));
            // Passes -1 as the selection, the same value indexOf gives for a missing key, then
            // scrolls the new list back to its top.
            level2Adapter.updateLabels(level2Items, -1);
            binding.rvLevel2.scrollToPosition(0);
        } else if (level == 2) {
            Intent intent = new Intent();
            // Both labels are read through the adapters' selected indices, not the position
            // argument, so the returned first-level label is the one currently highlighted.
            intent.putExtra("level1.key",
                    level1Items.get(level1Adapter.getSelectedIndex()));
            intent.putExtra("level2.key",
                    level2Items.get(level2Adapter.getSelectedIndex()));
            setResult(RESULT_OK, intent);
            finish();
        }
    }
}
