/*
 * Connects a User and a MeFragment to the fragment_me views: the user's icon, alias and phone fill
 * the avatar, username and phone views, and the fragment receives clicks from the settings button
 * and six ConstraintLayout containers. Setters and observable-field callbacks only set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * lock and updates just the views whose bits are set. Each click listener is a ClickListener
 * carrying a numeric source id, which onItemClick uses to choose a MeFragment method.
 */
package com.melnomex.seekfunbook.binding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.util.SparseIntArray;
import android.view.View;

import com.melnomex.seekfunbook.R;
import com.melnomex.seekfunbook.bean.account.User;
import com.melnomex.seekfunbook.adapter2.ViewBindingAdapters;
import com.melnomex.seekfunbook.listener.ClickListener;

public class FragmentMeBindingImpl extends FragmentMeBinding implements ClickListener.ClickCallback {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes;
  @Nullable
  private static final SparseIntArray sViewsWithIds;

  static {
    sIncludes = null;
    // Maps view ids to slots in the bindings array. Slots 11 to 28 hold views found by id; slot 0
    // is the root and slots 1 to 10 are the views located through their binding tags.
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.toolbar, 11);
    sViewsWithIds.put(R.id.svMe, 12);
    sViewsWithIds.put(R.id.clAccountInfo, 13);
    sViewsWithIds.put(R.id.llNickname, 14);
    sViewsWithIds.put(R.id.vDiv1, 15);
    sViewsWithIds.put(R.id.ibAsset, 16);
    sViewsWithIds.put(R.id.tvMyAsset, 17);
    sViewsWithIds.put(R.id.ibAttraction, 18);
    sViewsWithIds.put(R.id.tvAttraction, 19);
    sViewsWithIds.put(R.id.vDiv2, 20);
    sViewsWithIds.put(R.id.ivMyActivity, 21);
    sViewsWithIds.put(R.id.vLine1, 22);
    sViewsWithIds.put(R.id.ivMyAuthentication, 23);
    sViewsWithIds.put(R.id.vLine2, 24);
    sViewsWithIds.put(R.id.ivMyResume, 25);
    sViewsWithIds.put(R.id.vLine3, 26);
    sViewsWithIds.put(R.id.pbLoading, 27);
    sViewsWithIds.put(R.id.tvErrorNetwork, 28);
  }

  // views
  @NonNull
  private final ConstraintLayout mRoot;
  // listeners
  @Nullable
  private final android.view.View.OnClickListener mCallback1;
  @Nullable
  private final android.view.View.OnClickListener mCallback2;
  @Nullable
  private final android.view.View.OnClickListener mCallback3;
  @Nullable
  private final android.view.View.OnClickListener mCallback4;
  @Nullable
  private final android.view.View.OnClickListener mCallback5;
  @Nullable
  private final android.view.View.OnClickListener mCallback6;
  @Nullable
  private final android.view.View.OnClickListener mCallback7;

  // dirty bits: 0x1 user, 0x2 fragment, 0x4 user icon, 0x8 phone, 0x10 full rebind
  private long mDirtyFlags = -1L;

  /**
   * mapBindings walks root once and fills a 29-element array, indices 0 to 28, which the private
   * constructor then unpacks.
   */
  public FragmentMeBindingImpl(
      @Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    this(bindingComponent, root, mapBindings(bindingComponent, root, 29, sIncludes,
        sViewsWithIds));
  }
  private FragmentMeBindingImpl(DataBindingComponent bindingComponent, View root,
      Object[] bindings) {
    // The 1 reserves one observable slot, which setUser uses to watch the User. Each array index
    // must match the slot that sViewsWithIds or the tag lookup gives that view, in the parent
    // constructor's argument order.
    super(bindingComponent, root, 1
        , (android.support.constraint.ConstraintLayout) bindings[13]
        , (android.support.constraint.ConstraintLayout) bindings[6]
        , (android.support.constraint.ConstraintLayout) bindings[10]
        , (android.support.constraint.ConstraintLayout) bindings[7]
        , (android.support.constraint.ConstraintLayout) bindings[5]
        , (android.support.constraint.ConstraintLayout) bindings[8]
        , (android.support.constraint.ConstraintLayout) bindings[9]
        , (android.support.v7.widget.AppCompatImageView) bindings[16]
        , (android.support.v7.widget.AppCompatImageView) bindings[18]
        , (android.support.v7.widget.AppCompatImageButton) bindings[4]
        , (android.support.v7.widget.AppCompatImageView) bindings[1]
        , (android.support.v7.widget.AppCompatImageView) bindings[21]
        , (android.support.v7.widget.AppCompatImageView) bindings[23]
        , (android.support.v7.widget.AppCompatImageView) bindings[25]
        , (android.widget.LinearLayout) bindings[14]
        , (android.widget.ProgressBar) bindings[27]
        , (android.widget.ScrollView) bindings[12]
        , (android.view.View) bindings[11]
        , (android.support.v7.widget.AppCompatTextView) bindings[19]
        , (android.support.v7.widget.AppCompatTextView) bindings[28]
        , (android.support.v7.widget.AppCompatTextView) bindings[17]
        , (android.support.v7.widget.AppCompatTextView) bindings[2]
        , (android.support.v7.widget.AppCompatTextView) bindings[3]
        , (android.view.View) bindings[15]
        , (android.view.View) bindings[20]
        , (android.view.View) bindings[22]
        , (android.view.View) bindings[24]
        , (android.view.View) bindings[26]
        );
    // These views were found through their binding tags; the tags are cleared once the references
    // are stored.
    this.clAsset.setTag(null);
    this.clAttraction.setTag(null);
    this.clActivity.setTag(null);
    this.clAuthentication.setTag(null);
    this.clResume.setTag(null);
    this.clSettings.setTag(null);
    this.ibSettings.setTag(null);
    this.ivAvatar.setTag(null);
    this.mRoot = (android.support.constraint.ConstraintLayout) bindings[0];
    this.mRoot.setTag(null);
    this.tvUsername.setTag(null);
    this.tvPhone.setTag(null);
    // Stores this binding on the root view, so a later bind or getBinding on the same root returns
    // it instead of creating another.
    setRootTag(root);
    // listeners
    mCallback1 = new ClickListener(this, 1);
    // Each ClickListener calls onItemClick with its second argument as sourceId. The number passed
    // here, not the field name, decides which fragment method a click reaches.
    mCallback2 = new ClickListener(this, 2);
    mCallback3 = new ClickListener(this, 6);
    mCallback4 = new ClickListener(this, 5);
    mCallback5 = new ClickListener(this, 7);
    mCallback6 = new ClickListener(this, 3);
    mCallback7 = new ClickListener(this, 4);
    // Marks everything dirty, so the first executeBindings attaches all listeners and fills the
    // avatar, username and phone views.
    invalidateAll();
  }

  /**
   * Replaces the flags with the full-rebind bit rather than OR-ing it in. Every mask in
   * executeBindings includes 0x10, so this bit alone refreshes all bound views.
   */
  @Override
  public void invalidateAll() {
    synchronized(this) {
        mDirtyFlags = 0x10L;
    }
    requestRebind();
  }

  /**
   * True while any bit is set, including before the first pass; executeBindings resets the flags
   * to 0, which makes this false again.
   */
  @Override
  public boolean hasPendingBindings() {
    synchronized(this) {
        if (mDirtyFlags != 0) {
            return true;
        }
    }
    return false;
  }

  /**
   * Untyped entry point: 73 routes to setFragment and 121 to setUser. Any other id returns false,
   * telling the caller this layout does not use it. A value of the wrong type for a matching id
   * fails the cast with ClassCastException.
   */
  @Override
  public boolean setVariable(int variableId, @Nullable Object variable)  {
    boolean variableSet = true;
      if (73 == variableId) {
        setFragment((com.melnomex.seekfunbook.fragment.MeFragment) variable);
      }
      else if (121 == variableId) {
        setUser((com.melnomex.seekfunbook.bean.account.User) variable);
      }
      else {
        variableSet = false;
      }
    return variableSet;
  }

  @Override
  public void setUser(@Nullable com.melnomex.seekfunbook.bean.account.User User) {
    // Moves the observer on local slot 0 from the old user to the new one, so later property
    // changes on this User arrive in onFieldChange with localFieldId 0.
    updateRegistration(0, User);
    this.user = User;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    // Notifies observers of the binding itself that property 121 changed; the next line schedules
    // executeBindings.
    notifyPropertyChanged(121);
    super.requestRebind();
  }

  @Override
  public void setFragment(@Nullable com.melnomex.seekfunbook.fragment.MeFragment Fragment) {
    // Bit 0x2 triggers no view update in executeBindings, because the fragment is read only when a
    // click arrives.
    this.fragment = Fragment;
    synchronized(this) {
      mDirtyFlags |= 0x2L;
    }
    notifyPropertyChanged(73);
    super.requestRebind();
  }

  /**
   * Called by the base class when a watched observable reports a change. Only slot 0, the User, is
   * registered, and returning true leads to a rebind.
   */
  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    switch (localFieldId) {
        case 0 :
            return onChangeUser((com.melnomex.seekfunbook.bean.account.User) object, fieldId);
    }
    return false;
  }
  /**
   * fieldId 0 marks the whole user dirty, 122 sets only the icon bit and 83 only the phone bit;
   * any other id returns false and causes no rebind. For example, a change reported with id 83
   * leaves 0x8, so executeBindings refreshes tvPhone but not the avatar or the username.
   */
  private boolean onChangeUser(User User, int fieldId) {
      if (fieldId == 0) {
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        return true;
      }
      else if (fieldId == 122) {
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        return true;
      }
      else if (fieldId == 83) {
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        return true;
      }
    return false;
  }


  /**
   * Snapshots and clears the flags inside the lock, so a change that arrives during this pass sets
   * fresh bits and schedules another pass instead of being lost.
   */
  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    com.melnomex.seekfunbook.fragment.MeFragment fragment = this.fragment;
    com.melnomex.seekfunbook.bean.account.User user = this.user;
    java.lang.String userUserIcon = null;
    java.lang.String userPhone = null;

    // 0x1d is the union of the user, icon, phone and full-rebind bits; when none of them is set,
    // the User getters are not called at all.
    if ((dirtyFlags & 0x1dL) != 0) {

        // 0x15 is user, icon and full. With a null user, userUserIcon stays null and bindAvatar
        // receives null.
        if (((dirtyFlags & 0x15L) != 0)) {
            if (user != null) {
                // read user.userIcon
                userUserIcon = user.getUserIcon();
            }
        }
        // 0x19 is user, phone and full; a null user leaves userPhone null, which is passed on to
        // setText.
        if (((dirtyFlags & 0x19L) != 0)) {
            if (user != null) {
                // read user.phone
                userPhone = user.getPhone();
            }
        }
    }
    // Listeners are attached only on a full rebind. They read the current fragment at click time,
    // so a later setFragment needs no reattachment.
    if ((dirtyFlags & 0x10L) != 0) {

        this.clAsset.setOnClickListener(mCallback6);
        this.clAttraction.setOnClickListener(mCallback5);
        this.clActivity.setOnClickListener(mCallback7);
        this.clAuthentication.setOnClickListener(mCallback2);
        this.clResume.setOnClickListener(mCallback4);
        this.clSettings.setOnClickListener(mCallback3);
        this.ibSettings.setOnClickListener(mCallback1);
    }
    if ((dirtyFlags & 0x15L) != 0) {

        ViewBindingAdapters.bindAvatar(this.ivAvatar, userUserIcon);
    }
    // The whole User, possibly null, is passed to bindAlias rather than a single property. This
    // runs only on the user or full-rebind bit, not on icon or phone changes.
    if ((dirtyFlags & 0x11L) != 0) {

        ViewBindingAdapters.bindAlias(this.tvUsername, user);
    }
    if ((dirtyFlags & 0x19L) != 0) {

        TextViewBindingAdapter.setText(this.tvPhone, userPhone);
    }
  }
  // callback impls
  @Override
  public final void onItemClick(int sourceId , android.view.View callbackArg_0) {
    // localize variables for thread safety
    // fragment
    com.melnomex.seekfunbook.fragment.MeFragment fragment = this.fragment;

    // sourceId is the number given to the ClickListener that fired. A null fragment makes the
    // click do nothing, and so does an id outside 1 to 7.
    switch(sourceId) {
      case 1: {
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;
        // fragment != null



        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {


          // Source id 1 comes from mCallback1, the listener on ibSettings.
          fragment.openSettings();
        }
        break;
      }
      case 2: {
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;
        // fragment != null



        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {


          fragment.openAssets();
        }
        break;
      }
      case 3: {
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;
        // fragment != null



        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {


          fragment.openAttractions();
        }
        break;
      }
      case 4: {
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;
        // fragment != null



        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {


          fragment.openActivityRecord();
        }
        break;
      }
      case 5: {
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;
        // fragment != null



        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {


          fragment.openCertification();
        }
        break;
      }
      case 6: {
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;
        // fragment != null



        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {


          fragment.openResume();
        }
        break;
      }
      case 7: {
        // fragment != null
        boolean fragmentJavaLangObjectNull = false;
        // fragment != null



        fragmentJavaLangObjectNull = (fragment) != (null);
        if (fragmentJavaLangObjectNull) {


          fragment.afterFirstVisible();
        }
        break;
      }
    }
  }
}
