/*
 * Wires a MessageFragment to the fragment_message layout. The only binding is a click listener on
 * clMessage that calls the fragment's afterFirstVisible. The listener is attached once, on the
 * full-rebind pass requested by the constructor. It reads the fragment field on every click, so
 * setFragment only has to store the reference.
 */
package com.melnomex.seekfunbook.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import com.melnomex.seekfunbook.R;
import com.melnomex.seekfunbook.listener.ClickListener;

public class FragmentMessageBindingImpl extends FragmentMessageBinding implements ClickListener.ClickCallback {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Slots 2 to 6 are found by id; slot 0 is the root and slot 1 is clMessage, which is located
    // through its tag.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 2);
    sViewsWithIds.put(R.id.sflMessage, 3);
    sViewsWithIds.put(R.id.rvMessage, 4);
    sViewsWithIds.put(R.id.pbLoading, 5);
    sViewsWithIds.put(R.id.tvErrorNetwork, 6);
  }

  // views
  @NonNull
  private final ConstraintLayout mRoot;
  // listeners
  @Nullable
  private final android.view.View.OnClickListener mCallback;

  // dirty bits: 0x1 fragment, 0x2 full rebind
  private long mDirtyFlags = -1L;

  public FragmentMessageBindingImpl(
      @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // mapBindings fills a 7-element array, indices 0 to 6, matching the slots unpacked below.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes,
        sViewsWithIds));
  }
  private FragmentMessageBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // Zero observable slots: this binding watches no objects for property changes, so
    // onFieldChange has nothing to handle.
    super(bindingComponent, root, 0
        , (android.support.constraint.ConstraintLayout) bindings[1]
        , (android.widget.ProgressBar) bindings[5]
        , (android.support.v7.widget.RecyclerView) bindings[4]
        , (android.support.v4.widget.SwipeRefreshLayout) bindings[3]
        , (android.view.View) bindings[2]
        , (android.support.v7.widget.AppCompatTextView) bindings[6]
        );
    this.clMessage.setTag(null);
    this.mRoot = (android.support.constraint.ConstraintLayout) bindings[0];
    this.mRoot.setTag(null);
    setRootTag(root);
    // listeners
    mCallback = new ClickListener(this, 1);
    // Needed because only the full-rebind bit 0x2 attaches the click listener.
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x2L;
    }
    requestRebind();
  }

  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      if (73 == variableId) {
        setFragment((com.melnomex.seekfunbook.fragment.MessageFragment) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setFragment(@Nullable com.melnomex.seekfunbook.fragment.MessageFragment Fragment) {
    // Bit 0x1 has no effect in executeBindings; it keeps hasPendingBindings true until the
    // requested pass runs.
    this.fragment = Fragment;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(73);
    super.requestRebind();
  }

  /**
   * No observables are registered, so every call returns false and no rebind follows.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
    }
    return false;
  }


  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.melnomex.seekfunbook.fragment.MessageFragment fragment = this.fragment;
    // Only the full-rebind bit attaches the listener; setFragment alone never touches the view.
    if ((dirtyFlags & 0x2L) != 0) {

        this.clMessage.setOnClickListener(mCallback);
    }
  }
  // callback impls
  @Override
  public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    // fragment
    com.melnomex.seekfunbook.fragment.MessageFragment fragment = this.fragment;


    // fragment != null
    boolean fragmentJavaLangObjectNull = false;
    // fragment != null



    fragmentJavaLangObjectNull = (fragment) != (null);
    // sourceId is ignored because only one listener exists; with a null fragment the click does
    // nothing.
    if (fragmentJavaLangObjectNull) {


      fragment.afterFirstVisible();
    }
  }
}
