/*
 * Builds bottom navigation tabs with custom item_tab views and keeps their look in step with the
 * selection. setupTabs creates one tab per title, stores each tab's ItemTabBinding as the tab's
 * tag and registers a listener that restyles a tab when it is selected or unselected. initBadge
 * and setBadgeCount find a tab's views again through that tag, so they only work on tabs created
 * by setupTabs. The icon arrays and colours are resolved once and captured by the listener.
 */
package com.melnomex.seekfunbook.util;

import android.app.Activity;
import android.content.res.TypedArray;
import android.graphics.drawable.GradientDrawable;
import android.support.annotation.ArrayRes;
import android.support.annotation.ColorRes;
import android.support.annotation.StringRes;
import android.support.design.widget.TabLayout;
import android.support.v4.content.ContextCompat;
import android.view.View;

import com.melnomex.seekfunbook.binding.ItemTabBinding;

/**
 * Bottom navigation tabs drawn with item_tab: an icon, a title and a count badge per tab.
 */
public class TabUtils {

    /**
     * Adds one tab per title. The selected tab shows its icon from iconsSelected and the title in
     * selectedColor, the others their icon from iconsDefault and normalColor.
     */
    public static void setupTabs(Activity activity, TabLayout tabLayout, @ArrayRes int iconsDefault,
                                 @ArrayRes int iconsSelected, @ArrayRes int titles,
                                 @ColorRes final int normalColor, @ColorRes final int selectedColor) {
        // Resolved once here; the listener below reuses these arrays for every later selection.
        final int[] defaultIcons = readResourceIds(activity, iconsDefault);
        final int[] selectedIcons = readResourceIds(activity, iconsSelected);
        String[] texts = activity.getResources().getStringArray(titles);
        final int normal = ContextCompat.getColor(activity, normalColor);
        final int selected = ContextCompat.getColor(activity, selectedColor);

        // The title array sets the tab count; icon arrays shorter than it leave the extra tabs
        // without icons.
        for (int i = 0; i < texts.length; i++) {
            ItemTabBinding binding = ItemTabBinding.inflate(activity.getLayoutInflater());
            binding.title.setText(texts[i]);
            binding.count.setVisibility(View.GONE);
            // The binding is kept as the tag so later calls can reach the icon, title and badge
            // views.
            TabLayout.Tab tab = tabLayout.newTab().setCustomView(binding.getRoot()).setTag(binding);
            // Tabs are added unselected so no selection event fires while the listener is not yet
            // registered.
            tabLayout.addTab(tab, false);
        }
        tabLayout.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                styleTab(tab, true);
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                styleTab(tab, false);
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }

            private void styleTab(TabLayout.Tab tab, boolean isSelected) {
                TabUtils.styleTab(tab, isSelected, defaultIcons, selectedIcons, normal, selected);
            }
        });
        // Styles every tab directly, the first as selected; tabs without an ItemTabBinding tag are
        // skipped by styleTab.
        for (int i = 0; i < tabLayout.getTabCount(); i++) {
            styleTab(tabLayout.getTabAt(i), i == 0, defaultIcons, selectedIcons, normal, selected);
        }
        if (tabLayout.getTabCount() > 0) {
            // Selects the first tab so the TabLayout's own selection matches the styling just
            // applied.
            tabLayout.getTabAt(0).select();
        }
    }

    /**
     * Colours the count badge of tab index (background bgColor, text textColor) and hides it until
     * a count arrives.
     */
    public static void initBadge(Activity activity, TabLayout tabLayout, int index,
                                 @ColorRes int bgColor, @ColorRes int textColor) {
        // null for an index with no tab or a tab not created by setupTabs, and then nothing
        // changes.
        ItemTabBinding binding = getBinding(tabLayout, index);
        if (binding == null) {
            return;
        }
        GradientDrawable background = new GradientDrawable();
        background.setShape(GradientDrawable.RECTANGLE);
        // Rounded rectangle with an 8 dp corner radius converted to pixels.
        background.setCornerRadius(ScreenUtil.dpToPx(activity, 8));
        background.setColor(ContextCompat.getColor(activity, bgColor));
        binding.count.setBackground(background);
        binding.count.setTextColor(ContextCompat.getColor(activity, textColor));
        // Stays hidden until setBadgeCount shows a count.
        binding.count.setVisibility(View.GONE);
    }

    /**
     * Shows count on the badge of tab index, hidden for none; above 99 the badge shows max
     * (BadgeUtil applies R.string.maxCount, the text callers pass as max).
     */
    public static void setBadgeCount(TabLayout tabLayout, int index, String count, @StringRes int max) {
        ItemTabBinding binding = getBinding(tabLayout, index);
        if (binding == null) {
            return;
        }
        // Visibility and text of the badge are left to BadgeUtil.showCount.
        BadgeUtil.showCount(binding.count, count);
    }

    private static ItemTabBinding getBinding(TabLayout tabLayout, int index) {
        TabLayout.Tab tab = tabLayout.getTabAt(index);
        if (tab == null || !(tab.getTag() instanceof ItemTabBinding)) {
            return null;
        }
        return (ItemTabBinding) tab.getTag();
    }

    private static void styleTab(TabLayout.Tab tab, boolean isSelected, int[] defaultIcons,
                                 int[] selectedIcons, int normal, int selected) {
        if (tab == null || !(tab.getTag() instanceof ItemTabBinding)) {
            return;
        }
        ItemTabBinding binding = (ItemTabBinding) tab.getTag();
        int position = tab.getPosition();
        // Example: selecting the tab at position 2 sets icon selectedIcons[2], and unselecting it
        // sets defaultIcons[2].
        int[] icons = isSelected ? selectedIcons : defaultIcons;
        // The current icon is kept when the array has no entry for this position or the entry is
        // 0.
        if (position < icons.length && icons[position] != 0) {
            binding.icon.setImageResource(icons[position]);
        }
        binding.title.setTextColor(isSelected ? selected : normal);
    }

    private static int[] readResourceIds(Activity activity, @ArrayRes int arrayRes) {
        TypedArray typedArray = activity.getResources().obtainTypedArray(arrayRes);
        int[] ids = new int[typedArray.length()];
        for (int i = 0; i < ids.length; i++) {
            // An entry that is not a resource reference reads as 0, which styleTab skips.
            ids[i] = typedArray.getResourceId(i, 0);
        }
        // The TypedArray must be recycled once read; the ids are copied out first.
        typedArray.recycle();
        return ids;
    }
}
