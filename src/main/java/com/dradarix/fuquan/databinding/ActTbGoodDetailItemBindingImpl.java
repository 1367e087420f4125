/*
 * Concrete binding for the good detail item. A static table assigns each of nine view ids a slot,
 * mapBindings fills a ten-slot array from the inflated tree, and the constructor hands those views
 * to the parent. With no variables to bind, its dirty-flag handling only records and clears the
 * pending state.
 */
package com.dradarix.fuquan.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.dradarix.fuquan.R;

public class ActTbGoodDetailItemBindingImpl extends com.dradarix.fuquan.databinding.ActTbGoodDetailItemBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 9 follow the order in this table; slot 0 is left for the root
        // ConstraintLayout, hence the array size of 10 below.
        sViewsWithIds.put(R.id.clShopInfo, 1);
        sViewsWithIds.put(R.id.tvShopName, 2);
        sViewsWithIds.put(R.id.clGoodDetailTitle, 3);
        sViewsWithIds.put(R.id.ivHomeFirstPart1TitleLeft, 4);
        sViewsWithIds.put(R.id.tvHomeFirstPart1Title, 5);
        sViewsWithIds.put(R.id.mWebView, 6);
        sViewsWithIds.put(R.id.clGoodSTitle, 7);
        sViewsWithIds.put(R.id.ivGoodSTitleLeft, 8);
        sViewsWithIds.put(R.id.tvGoodSTitle, 9);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;

    public ActTbGoodDetailItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActTbGoodDetailItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Casts pick slots by the parent's parameter order, e.g. clGoodDetailTitle is slot 3,
        // mWebView slot 6 and tvShopName slot 2. Reordering the table without updating these
        // indices would hand the wrong views to the fields or fail the casts.
        super(bindingComponent, root, 0
            , (android.support.constraint.ConstraintLayout) bindings[3]
            , (android.support.constraint.ConstraintLayout) bindings[7]
            , (android.support.constraint.ConstraintLayout) bindings[1]
            , (android.widget.ImageView) bindings[8]
            , (android.widget.ImageView) bindings[4]
            , (android.webkit.WebView) bindings[6]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[5]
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
                // A single bit suffices because nothing else is tracked; requestRebind then
                // schedules executeBindings.
                mDirtyFlags = 0x1L;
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
        return variableSet;
    }

    @Override
    protected void executeBindings() {
        // Takes and clears the flags under the lock, so hasPendingBindings turns false; no view is
        // changed.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
