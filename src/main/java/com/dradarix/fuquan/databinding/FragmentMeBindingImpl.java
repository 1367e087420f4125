/*
 * Attaches one shared click listener to ten views. The constructor fills thirty-five slots from
 * the inflated tree and hands thirty-four of them to the superclass in parameter order. It keeps
 * the root ConstraintLayout in mboundView0 and then calls invalidateAll. setClickListener stores
 * the listener, sets a dirty bit under a lock and requests a rebind. executeBindings then applies
 * the listener when bit 0x1 or 0x2 is set.
 */
package com.dradarix.fuquan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.CardView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.dradarix.fuquan.R;

public class FragmentMeBindingImpl extends FragmentMeBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps twenty-four view resource ids to slots 11 to 34. Slots 0 to 10 hold the root and the ten
   * views that receive the listener.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.mView1, 11);
    sViewsWithIds.put(R.id.mView2, 12);
    sViewsWithIds.put(R.id.mRefreshLayout, 13);
    sViewsWithIds.put(R.id.clTopContainer, 14);
    sViewsWithIds.put(R.id.tvUserName, 15);
    sViewsWithIds.put(R.id.tvInviteCode, 16);
    sViewsWithIds.put(R.id.crProfit, 17);
    sViewsWithIds.put(R.id.clExtraMoney, 18);
    sViewsWithIds.put(R.id.tvExtraMoney, 19);
    sViewsWithIds.put(R.id.clJifenContainer, 20);
    sViewsWithIds.put(R.id.tvEvaluateTotal, 21);
    sViewsWithIds.put(R.id.clProfitLeft, 22);
    sViewsWithIds.put(R.id.tvEvaluateToday, 23);
    sViewsWithIds.put(R.id.clProfitRight, 24);
    sViewsWithIds.put(R.id.tvTrueToday, 25);
    sViewsWithIds.put(R.id.clTopMenu, 26);
    sViewsWithIds.put(R.id.clTitle, 27);
    sViewsWithIds.put(R.id.ivTitleLeft, 28);
    sViewsWithIds.put(R.id.tvTitle, 29);
    sViewsWithIds.put(R.id.clBotMenu, 30);
    sViewsWithIds.put(R.id.clMenu8, 31);
    sViewsWithIds.put(R.id.clTitle2, 32);
    sViewsWithIds.put(R.id.ivTitle2Left, 33);
    sViewsWithIds.put(R.id.tvTitle2, 34);
  }
  // views
  @NonNull
  private final ConstraintLayout mboundView0;

  /**
   * Starts with every bit set, and the constructor's invalidateAll narrows it to 0x2. Bit 0x1
   * marks a new listener.
   */
  private long mDirtyFlags = -1L;
  public FragmentMeBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // 35 is the bindings array size, one more than the highest slot 34.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 35, sIncludes, sViewsWithIds));
  }
  private FragmentMeBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields are registered, consistent with onFieldChange always returning false. Slot
    // indices must follow the superclass parameter order: slot 30 becomes clBotMenu and slot 1
    // becomes tvCopyInviteCode.
    super(bindingComponent, root, 0
        , (ConstraintLayout) bindings[30]
        , (ConstraintLayout) bindings[18]
        , (ConstraintLayout) bindings[20]
        , (ConstraintLayout) bindings[4]
        , (ConstraintLayout) bindings[5]
        , (ConstraintLayout) bindings[6]
        , (ConstraintLayout) bindings[7]
        , (ConstraintLayout) bindings[8]
        , (ConstraintLayout) bindings[9]
        , (ConstraintLayout) bindings[10]
        , (ConstraintLayout) bindings[31]
        , (ConstraintLayout) bindings[22]
        , (ConstraintLayout) bindings[24]
        , (ConstraintLayout) bindings[27]
        , (ConstraintLayout) bindings[32]
        , (ConstraintLayout) bindings[14]
        , (ConstraintLayout) bindings[26]
        , (CardView) bindings[17]
        , (ImageView) bindings[33]
        , (ImageView) bindings[28]
        , (ImageView) bindings[2]
        , (TwinklingRefreshLayout) bindings[13]
        , (View) bindings[11]
        , (View) bindings[12]
        , (TextView) bindings[1]
        , (TextView) bindings[23]
        , (TextView) bindings[21]
        , (TextView) bindings[19]
        , (TextView) bindings[16]
        , (TextView) bindings[3]
        , (TextView) bindings[29]
        , (TextView) bindings[34]
        , (TextView) bindings[25]
        , (TextView) bindings[15]
        );
    // Tags of the ten listener targets and the root are reset to null once their slots are filled.
    this.clMenu1.setTag(null);
    this.clMenu2.setTag(null);
    this.clMenu3.setTag(null);
    this.clMenu4.setTag(null);
    this.clMenu5.setTag(null);
    this.clMenu6.setTag(null);
    this.clMenu7.setTag(null);
    this.ivUserImage.setTag(null);
    this.mboundView0 = (ConstraintLayout) bindings[0];
    this.mboundView0.setTag(null);
    this.tvCopyInviteCode.setTag(null);
    this.tvMoneyCharge.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assignment replaces any earlier bits with the single bit that forces a full pass.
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
    // Only id 2, the id setClickListener passes to notifyPropertyChanged, is accepted; other ids
    // return false. A non-listener object makes the cast throw.
    if (2 == variableId) {
      setClickListener((View.OnClickListener) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setClickListener(@Nullable View.OnClickListener ClickListener) {
    // The field is stored before the lock is taken; only the dirty bit is guarded.
    this.mClickListener = ClickListener;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(2);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Read and clear under the lock, so a listener set during this pass marks the flags again and
    // is applied on the next pass.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    View.OnClickListener clickListener = mClickListener;
    // After setClickListener(l), the snapshot is 0x1, 0x1 & 0x3 is nonzero, and all ten views
    // receive l; a null listener passes through the same way. clMenu8 is not among them. Because
    // one listener serves all ten, it must tell them apart by the View it receives.
    if ((dirtyFlags & 0x3L) != 0) {

        this.clMenu1.setOnClickListener(clickListener);
        this.clMenu2.setOnClickListener(clickListener);
        this.clMenu3.setOnClickListener(clickListener);
        this.clMenu4.setOnClickListener(clickListener);
        this.clMenu5.setOnClickListener(clickListener);
        this.clMenu6.setOnClickListener(clickListener);
        this.clMenu7.setOnClickListener(clickListener);
        this.ivUserImage.setOnClickListener(clickListener);
        this.tvCopyInviteCode.setOnClickListener(clickListener);
        this.tvMoneyCharge.setOnClickListener(clickListener);
    }
  }
}
