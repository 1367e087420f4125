/*
 * Pushes a page-tip bean into the list item's views. While its status is 0, or no bean is set, the
 * progress bar shows and the text is hidden; otherwise the text shows the bean's tip and the bar
 * is hidden. setPageTipBean and invalidateAll only raise bits in mDirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the same lock and writes the views when
 * either bit is set. The constructor locates the views through the static ID table and then calls
 * invalidateAll, so the first binding pass always writes the views.
 */
package com.dradarix.fuquan.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.dradarix.fuquan.R;

public class ListPageListItemBindingImpl extends ListPageListItemBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Maps each view ID to its slot in the array that mapBindings returns; slot 0 is the root,
        // so the constructor asks for three slots.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.pbPageTip, 1);
        sViewsWithIds.put(R.id.tvPageTip, 2);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;

    public ListPageListItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ListPageListItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ProgressBar) bindings[1]
            , (android.widget.TextView) bindings[2]
            );
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // This assigns rather than ORs, so a pending 0x1 bit is replaced, but
                // executeBindings treats both bits alike, so no update is lost.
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
        // Only ID 3 is accepted, the same ID that setPageTipBean reports through
        // notifyPropertyChanged; any other ID changes nothing and returns false.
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
        this.mPageTipBean = PageTipBean;
        synchronized(this) {
            // Setting the same bean again still marks it dirty, so the views are rewritten from
            // its current status and tip.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Reading and clearing in one locked step means a setter that runs during this pass
            // raises a fresh bit and triggers another pass.
            mDirtyFlags = 0;
        }
        com.dradarix.fuquan.data.bean.PageTipBean pageTipBean = mPageTipBean;
        java.lang.String pageTipBeanTip = null;
        int pageTipBeanStatus = 0;

        if ((dirtyFlags & 0x3L) != 0) {

                if (pageTipBean != null) {
                    // read pageTipBean.status
                    pageTipBeanStatus = pageTipBean.getStatus();
                    // read pageTipBean.tip
                    pageTipBeanTip = pageTipBean.getTip();
                }
            // Example: status 0 gives bar VISIBLE and text GONE, while status 2 gives bar GONE and
            // text VISIBLE showing the tip; a null bean leaves status 0 and a null tip.
            this.pbPageTip.setVisibility(((pageTipBeanStatus == 0) ? (android.view.View.VISIBLE) : (android.view.View.GONE)));
            android.databinding.adapters.TextViewBindingAdapter.setText(this.tvPageTip, pageTipBeanTip);
            this.tvPageTip.setVisibility(((pageTipBeanStatus != 0) ? (android.view.View.VISIBLE) : (android.view.View.GONE)));
        }
    }
    // dirty flag: 0x1 = pageTipBean changed, 0x2 = full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
