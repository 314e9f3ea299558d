/*
 * Inflates the given layout once per page, hands it to the subclass with its item and position,
 * and uses the view itself as the page key. destroyItem detaches the view and then calls the
 * subclass hook.
 */
package com.melnomex.seekfunbook.adapter;

import android.content.Context;
import android.support.annotation.LayoutRes;
import android.support.annotation.NonNull;
import android.support.v4.view.PagerAdapter;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.List;

/**
 * A pager of one inflated layout per item; subclasses bind each page.
 */
public abstract class BasePagerAdapter<T> extends PagerAdapter {

    private final Context context;
    private final List<T> items;
    private final int layoutId;

    public BasePagerAdapter(Context context, List<T> items, @LayoutRes int layoutId) {
        this.context = context;
        this.items = items;
        this.layoutId = layoutId;
    }

    protected abstract void bindItemView(View view, T item, int position);

    protected abstract void destroyItemView(ViewGroup container, int position, Object object);

    @Override
    public int getCount() {
        // A null list shows as an empty pager.
        return items == null ? 0 : items.size();
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        // These match because instantiateItem returns the page view itself as the key.
        return view == object;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int position) {
        // attachToRoot is false, so the view is added explicitly below, after binding.
        View view = LayoutInflater.from(context).inflate(layoutId, container, false);
        bindItemView(view, items.get(position), position);
        container.addView(view);
        return view;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int position, @NonNull Object object) {
        // The view is detached before destroyItemView runs.
        container.removeView((View) object);
        destroyItemView(container, position, object);
    }
}
