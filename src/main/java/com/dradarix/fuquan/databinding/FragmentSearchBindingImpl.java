/*
 * Binds a search screen's layout to one PageTipBean and turns the bean's status into the
 * visibility of a scroll view, a container, a progress bar and a tip text. The constructor finds
 * the views through mapBindings, then invalidateAll marks a full rebind and asks for a pass.
 * setPageTipBean stores the bean, sets a dirty bit and asks for a rebind. executeBindings later
 * takes and clears the dirty bits and pushes the derived values onto the views. Every read or
 * write of mDirtyFlags after construction happens inside synchronized(this), so setters and a
 * binding pass never see a half-written mask.
 */
package com.dradarix.fuquan.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.dradarix.fuquan.R;

public class FragmentSearchBindingImpl extends FragmentSearchBinding  {

    /**
     * Null means mapBindings has no included layouts to resolve for this layout.
     */
    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps view ids to slots of the 15-slot bindings array: slots 5 to 14 are found by id.
        // Slots 0 to 4 are not in this map; the constructor reads them as the refresh layout, the
        // bound container, the progress bar, the tip text and the scroll view.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(2131230726, 5);
        sViewsWithIds.put(R.id.clPart1Title, 6);
        sViewsWithIds.put(R.id.ivPart1TitleLeft, 7);
        sViewsWithIds.put(R.id.tvPart1Title, 8);
        sViewsWithIds.put(R.id.clPart1, 9);
        sViewsWithIds.put(2131231003, 10);
        sViewsWithIds.put(R.id.clPart2Title, 11);
        sViewsWithIds.put(R.id.ivPart2TitleLeft, 12);
        sViewsWithIds.put(R.id.tvPart2Title, 13);
        sViewsWithIds.put(2131231004, 14);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView1;
    @NonNull
    private final android.widget.ProgressBar mboundView2;
    @NonNull
    private final android.widget.TextView mboundView3;

    public FragmentSearchBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 15 must be the highest slot index read by the private constructor plus one, since it
        // reads bindings[0] through bindings[14].
        this(bindingComponent, root, mapBindings(bindingComponent, root, 15, sIncludes, sViewsWithIds));
    }
    private FragmentSearchBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 0 means no observable fields are tracked, which is why onFieldChange
        // returns false. The casts are matched to FragmentSearchBinding's constructor by position,
        // so swapping two slots passes the wrong view or throws ClassCastException.
        super(bindingComponent, root, 0
            , (android.support.constraint.ConstraintLayout) bindings[5]
            , (android.support.constraint.ConstraintLayout) bindings[9]
            , (android.support.constraint.ConstraintLayout) bindings[6]
            , (android.support.constraint.ConstraintLayout) bindings[11]
            , (android.widget.ImageView) bindings[7]
            , (android.widget.ImageView) bindings[12]
            , (android.support.v7.widget.RecyclerView) bindings[10]
            , (android.support.v7.widget.RecyclerView) bindings[14]
            , (com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout) bindings[0]
            , (android.widget.ScrollView) bindings[4]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[13]
            );
        // Views that carry bound values have their lookup tags cleared once they are held in
        // fields. The root instead receives its tag through setRootTag.
        this.mRefreshLayout.setTag(null);
        this.mScrollView.setTag(null);
        this.mboundView1 = (android.support.constraint.ConstraintLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (android.widget.ProgressBar) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (android.widget.TextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // Forces the first pass to apply the initial state even while mPageTipBean is still null.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Overwrites rather than ORs the mask. 0x2 alone is enough because executeBindings
                // tests both bits together with 0x3.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // True from any setter or invalidateAll call until the next executeBindings clears the
            // mask.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 3 is handled, the same id setPageTipBean announces through
        // notifyPropertyChanged. Any other id returns false and the value is ignored, and a value
        // for id 3 that is not a PageTipBean throws ClassCastException.
        if (3 == variableId) {
            setPageTipBean((com.dradarix.fuquan.data.bean.PageTipBean) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setPageTipBean(@Nullable com.dradarix.fuquan.data.bean.PageTipBean PageTipBean) {
        // The field is written before the dirty bit, so a pass that sees bit 0x1 reads the new
        // bean, because it reads mPageTipBean after its own synchronized block.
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
        // Takes and clears the mask in one locked step, so a setter that runs during this pass
        // sets a fresh bit and a later pass picks it up instead of the change being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String pageTipBeanTip = null;
        int pageTipBeanStatus = 0;
        boolean pageTipBeanStatusEmpty = false;
        com.dradarix.fuquan.data.bean.PageTipBean pageTipBean = mPageTipBean;
        boolean pageTipBeanStatusSuccess = false;
        boolean pageTipBeanStatusNotEmpty = false;
        int pageTipBeanStatusEmptyViewVISIBLEViewGONE = 0;
        int pageTipBeanStatusSuccessViewGONEViewVISIBLE = 0;
        int pageTipBeanStatusSuccessViewVISIBLEViewGONE = 0;
        int pageTipBeanStatusNotEmptyViewVISIBLEViewGONE = 0;

        if ((dirtyFlags & 0x3L) != 0) {



                // A null bean leaves status 0 and tip null, so it renders like status 0: progress
                // bar and container visible, scroll view and tip text gone.
                if (pageTipBean != null) {
                    // read pageTipBean.status
                    pageTipBeanStatus = pageTipBean.getStatus();
                    // read pageTipBean.tip
                    pageTipBeanTip = pageTipBean.getTip();
                }


                // Worked cases: status 2 gives scroll view VISIBLE, container GONE, progress bar
                // GONE and tip text VISIBLE. Any other non-zero status, such as 1, gives scroll
                // view GONE, container VISIBLE, progress bar GONE and tip text VISIBLE showing the
                // tip.
                if (pageTipBeanStatus == 0) {
                    // read pageTipBean.status == 0
                    pageTipBeanStatusEmpty = true;
                }
                if (pageTipBeanStatus == 2) {
                    // read pageTipBean.status == 2
                    pageTipBeanStatusSuccess = true;
                }
                if (pageTipBeanStatus != 0) {
                    // read pageTipBean.status != 0
                    pageTipBeanStatusNotEmpty = true;
                }
            if((dirtyFlags & 0x3L) != 0) {
                if(pageTipBeanStatusEmpty) {
                        dirtyFlags |= 0x200L;
                }
                else {
                        dirtyFlags |= 0x100L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(pageTipBeanStatusSuccess) {
                        dirtyFlags |= 0x8L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x4L;
                        dirtyFlags |= 0x40L;
                }
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(pageTipBeanStatusNotEmpty) {
                        dirtyFlags |= 0x20L;
                }
                else {
                        dirtyFlags |= 0x10L;
                }
            }


                // read pageTipBean.status == 0 ? View.VISIBLE : View.GONE
                pageTipBeanStatusEmptyViewVISIBLEViewGONE = ((pageTipBeanStatusEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read pageTipBean.status == 2 ? View.GONE : View.VISIBLE
                pageTipBeanStatusSuccessViewGONEViewVISIBLE = ((pageTipBeanStatusSuccess) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read pageTipBean.status == 2 ? View.VISIBLE : View.GONE
                pageTipBeanStatusSuccessViewVISIBLEViewGONE = ((pageTipBeanStatusSuccess) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
                // read pageTipBean.status != 0 ? View.VISIBLE : View.GONE
                pageTipBeanStatusNotEmptyViewVISIBLEViewGONE = ((pageTipBeanStatusNotEmpty) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        // Views are touched only when the bean changed or a full rebind was asked for. With
        // neither bit set, the pass changes nothing.
        if ((dirtyFlags & 0x3L) != 0) {

            this.mScrollView.setVisibility(pageTipBeanStatusSuccessViewVISIBLEViewGONE);
            this.mboundView1.setVisibility(pageTipBeanStatusSuccessViewGONEViewVISIBLE);
            this.mboundView2.setVisibility(pageTipBeanStatusEmptyViewVISIBLEViewGONE);
            android.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, pageTipBeanTip);
            this.mboundView3.setVisibility(pageTipBeanStatusNotEmptyViewVISIBLEViewGONE);
        }
    }
    // dirty flag: 0x1 = pageTipBean changed, 0x2 = full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
