/*
 * Binds the coupon item layout, a ConstraintLayout root with five TextViews, and has no variables,
 * so binding passes only clear the dirty flags. The constructor maps six slots through
 * mapBindings, passes five of them to the parent in its parameter order, records the binding on
 * the root, then marks it dirty. All access to mDirtyFlags happens under the instance lock.
 */
package com.dradarix.fuquan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.dradarix.fuquan.R;

public class FraCouponItemBindingImpl extends FraCouponItemBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 5 go to the views in this order, and slot 0 is the root, so mapBindings is
        // given a size of 6.
        sViewsWithIds.put(R.id.tvCouponTitle, 1);
        sViewsWithIds.put(R.id.tvCouponNum, 2);
        sViewsWithIds.put(R.id.tvCouponCondition, 3);
        sViewsWithIds.put(R.id.tvCouponDate, 4);
        sViewsWithIds.put(R.id.tvUseCoupon, 5);
    }
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;
    /**
     * All bits are set at first, so the binding counts as pending until the first pass clears it.
     */
    private long mDirtyFlags = -1L;

    public FraCouponItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FraCouponItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent's parameter order, not slot order. For example,
        // tvCouponCondition is slot 3 but comes first, and tvCouponTitle is slot 1 but comes
        // fourth.
        super(bindingComponent, root, 0
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[4]
            , (android.widget.TextView) bindings[2]
            , (android.widget.TextView) bindings[1]
            , (android.widget.TextView) bindings[5]
            );
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        // Clears the root's tag before setRootTag stores this binding on the root.
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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

    /**
     * Returns true for every id without storing the value.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
            return variableSet;
    }

    /**
     * Only swaps the flags to 0 under the lock, so hasPendingBindings then reports false.
     */
    @Override
    protected void executeBindings() {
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
}
