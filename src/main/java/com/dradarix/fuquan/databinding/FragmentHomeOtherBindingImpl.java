/*
 * Turns a PageTipBean into the visibility of four views and the text of one of them. The
 * constructor fills ten slots from the inflated tree, passes six to the superclass, keeps four
 * privately and then calls invalidateAll. The setter and invalidateAll set bits in mDirtyFlags
 * under a lock and request a rebind. executeBindings later snapshots and clears those bits. If 0x1
 * or 0x2 is present, it reads status and tip once and updates the views.
 */
package com.dradarix.fuquan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.databinding.adapters.TextViewBindingAdapter;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CoordinatorLayout;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.dradarix.fuquan.R;
import com.dradarix.fuquan.data.bean.PageTipBean;

public class FragmentHomeOtherBindingImpl extends FragmentHomeOtherBinding {

  @Nullable
  private static final ViewDataBinding.IncludedLayouts sIncludes = null;

  /**
   * Maps five view resource ids to slots 5 to 9. Slots 0 to 4 hold the root refresh layout and the
   * four private views written by executeBindings.
   */
  @Nullable
  private static final SparseIntArray sViewsWithIds;
  static {
    sViewsWithIds = new SparseIntArray();
    sViewsWithIds.put(R.id.mAppBar1, 5);
    sViewsWithIds.put(R.id.mRecyclerViewType, 6);
    sViewsWithIds.put(R.id.mTabLayout, 7);
    sViewsWithIds.put(R.id.mRecyclerView, 8);
    sViewsWithIds.put(R.id.mTabLayoutTop, 9);
  }
  // views
  @NonNull
  private final ConstraintLayout mboundView1;
  @NonNull
  private final ProgressBar mboundView2;
  @NonNull
  private final TextView mboundView3;
  @NonNull
  private final CoordinatorLayout mboundView4;

  /**
   * Starts with every bit set, and the constructor's invalidateAll narrows it to 0x2. Bit 0x1
   * marks a new PageTipBean; 0x2 marks a full invalidation.
   */
  private long mDirtyFlags = -1L;
  public FragmentHomeOtherBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
    // Ten is the bindings array size, one more than the highest slot 9; no included layouts are
    // declared.
    this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
  }
  private FragmentHomeOtherBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
    // Zero local fields are registered, consistent with onFieldChange always returning false. Slot
    // order matters: slot 8 becomes mRecyclerView, slot 6 becomes mRecyclerViewType, and slot 0,
    // the root, is the refresh layout.
    super(bindingComponent, root, 0
        , (AppBarLayout) bindings[5]
        , (RecyclerView) bindings[8]
        , (RecyclerView) bindings[6]
        , (TwinklingRefreshLayout) bindings[0]
        , (TabLayout) bindings[7]
        , (TabLayout) bindings[9]
        );
    this.mRefreshLayout.setTag(null);
    this.mboundView1 = (ConstraintLayout) bindings[1];
    this.mboundView1.setTag(null);
    this.mboundView2 = (ProgressBar) bindings[2];
    this.mboundView2.setTag(null);
    this.mboundView3 = (TextView) bindings[3];
    this.mboundView3.setTag(null);
    this.mboundView4 = (CoordinatorLayout) bindings[4];
    this.mboundView4.setTag(null);
    setRootTag(root);
    invalidateAll();
  }

  @Override
  public void invalidateAll() {
    synchronized(this) {
      // Assigns rather than ORs, so earlier bits collapse into the one bit that forces a full
      // pass.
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
    // Only id 3, the id setPageTipBean passes to notifyPropertyChanged, is accepted; any other id
    // returns false and changes nothing. A non-PageTipBean object makes the cast throw.
    if (3 == variableId) {
      setPageTipBean((PageTipBean) variable);
    }
    else {
      variableSet = false;
    }
      return variableSet;
  }

  @Override
  public void setPageTipBean(@Nullable PageTipBean PageTipBean) {
    // The field is written outside the lock; only the dirty bit is guarded.
    this.mPageTipBean = PageTipBean;
    synchronized(this) {
      mDirtyFlags |= 0x1L;
    }
    notifyPropertyChanged(3);
    super.requestRebind();
  }

  @Override
  protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
    return false;
  }

  @Override
  protected void executeBindings() {
    long dirtyFlags = 0;
    // Snapshot and clear under the lock, so a setter running during this pass sets a fresh bit and
    // triggers another pass instead of being lost.
    synchronized(this) {
      dirtyFlags = mDirtyFlags;
      mDirtyFlags = 0;
    }
    PageTipBean pageTipBean = mPageTipBean;

    int pageTipBeanStatusNotEqualsInt0ViewVISIBLEViewGONE = 0;
    int pageTipBeanStatusEqualsInt2ViewVISIBLEViewGONE = 0;
    int pageTipBeanStatusEqualsInt0ViewVISIBLEViewGONE = 0;
    boolean pageTipBeanStatusNotEqualsInt0 = false;
    boolean pageTipBeanStatusEqualsInt0 = false;
    int pageTipBeanStatusEqualsInt2ViewGONEViewVISIBLE = 0;
    boolean pageTipBeanStatusEqualsInt2 = false;
    String pageTipBeanTip = null;
    int pageTipBeanStatus = 0;

    if ((dirtyFlags & 0x3L) != 0) {

        // A null bean leaves status 0 and tip null, so it renders like status 0 with no text.
        if (pageTipBean != null) {
            // read pageTipBean.status
            pageTipBeanStatus = pageTipBean.getStatus();
            // read pageTipBean.tip
            pageTipBeanTip = pageTipBean.getTip();
        }


        // read pageTipBean.status == 0
        pageTipBeanStatusEqualsInt0 = (pageTipBeanStatus == 0);
        // read pageTipBean.status == 2
        pageTipBeanStatusEqualsInt2 = (pageTipBeanStatus == 2);
        // read pageTipBean.status != 0
        pageTipBeanStatusNotEqualsInt0 = (pageTipBeanStatus != 0);
    if((dirtyFlags & 0x3L) != 0) {
        if(pageTipBeanStatusEqualsInt0) {
                dirtyFlags |= 0x200L;
        }
        else {
                dirtyFlags |= 0x100L;
        }
    }
    if((dirtyFlags & 0x3L) != 0) {
        if(pageTipBeanStatusEqualsInt2) {
                dirtyFlags |= 0x8L;
                dirtyFlags |= 0x80L;
        }
        else {
                dirtyFlags |= 0x4L;
                dirtyFlags |= 0x40L;
        }
    }
    if((dirtyFlags & 0x3L) != 0) {
        if(pageTipBeanStatusNotEqualsInt0) {
                dirtyFlags |= 0x20L;
        }
        else {
                dirtyFlags |= 0x10L;
        }
    }


        // read pageTipBean.status == 2 ? View.GONE : View.VISIBLE
        pageTipBeanStatusEqualsInt2ViewGONEViewVISIBLE = ((pageTipBeanStatusEqualsInt2) ? (View.GONE) : (View.VISIBLE));
        // read pageTipBean.status == 2 ? View.VISIBLE : View.GONE
        pageTipBeanStatusEqualsInt2ViewVISIBLEViewGONE = ((pageTipBeanStatusEqualsInt2) ? (View.VISIBLE) : (View.GONE));
        // read pageTipBean.status != 0 ? View.VISIBLE : View.GONE
        pageTipBeanStatusNotEqualsInt0ViewVISIBLEViewGONE = ((pageTipBeanStatusNotEqualsInt0) ? (View.VISIBLE) : (View.GONE));
    }
    if ((dirtyFlags & 0x3L) != 0) {

        // read pageTipBean.status == 0 ? View.VISIBLE : View.GONE
        pageTipBeanStatusEqualsInt0ViewVISIBLEViewGONE = ((pageTipBeanStatusEqualsInt0) ? (View.VISIBLE) : (View.GONE));

        // With status 2, the ConstraintLayout and ProgressBar are hidden and the TextView and
        // CoordinatorLayout are shown. Status 0 shows only the ConstraintLayout and ProgressBar.
        // Any other status, such as 1, shows the ConstraintLayout and the TextView with the tip.
        this.mboundView1.setVisibility(pageTipBeanStatusEqualsInt2ViewGONEViewVISIBLE);
        this.mboundView2.setVisibility(pageTipBeanStatusEqualsInt0ViewVISIBLEViewGONE);
        TextViewBindingAdapter.setText(this.mboundView3, pageTipBeanTip);
        this.mboundView3.setVisibility(pageTipBeanStatusNotEqualsInt0ViewVISIBLEViewGONE);
        this.mboundView4.setVisibility(pageTipBeanStatusEqualsInt2ViewVISIBLEViewGONE);
    }
  }
}
