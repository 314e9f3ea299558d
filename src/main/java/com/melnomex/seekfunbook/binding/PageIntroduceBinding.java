/*
 * Holds the single text view of the introduction page layout and offers the standard inflate and
 * bind entry points for it. It has no bindable variables, so callers set the text through the text
 * field directly. All overloads resolve to R.layout.page_introduce. The overloads without a
 * component fill it in from DataBindingUtil.getDefaultComponent.
 */
package com.melnomex.seekfunbook.binding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v7.widget.AppCompatTextView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.melnomex.seekfunbook.R;

public abstract class PageIntroduceBinding extends ViewDataBinding {

    @NonNull
    public final AppCompatTextView text;

    /**
     * A subclass finds the text view in the inflated tree and passes it here.
     */
    protected PageIntroduceBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
            , AppCompatTextView text) {
        super(_bindingComponent, _root, _localFieldCount);
        this.text = text;
    }

    @Nullable
    public static PageIntroduceBinding inflate(
            @NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent and attachToRoot false, so the caller must attach the returned root
     * view itself.
     */
    @NonNull
    public static PageIntroduceBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable DataBindingComponent _bindingComponent) {
        return (PageIntroduceBinding) DataBindingUtil.inflate(inflater, R.layout.page_introduce, null, false, _bindingComponent);
    }

    /**
     * A non-null root supplies layout parameters. attachToRoot true also adds the inflated view to
     * it.
     */
    @NonNull
    public static PageIntroduceBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PageIntroduceBinding inflate(
            @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
            @Nullable DataBindingComponent _bindingComponent) {
        return (PageIntroduceBinding) DataBindingUtil.inflate(inflater, R.layout.page_introduce, root, attachToRoot, _bindingComponent);
    }

    /**
     * Binds a view already inflated from page_introduce. The cast is valid only for that layout.
     */
    @NonNull
    public static PageIntroduceBinding bind(
            @NonNull View view, @Nullable DataBindingComponent _bindingComponent) {
        return (PageIntroduceBinding) bind(_bindingComponent, view, R.layout.page_introduce);
    }

    @NonNull
    public static PageIntroduceBinding bind(
            @NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
}
