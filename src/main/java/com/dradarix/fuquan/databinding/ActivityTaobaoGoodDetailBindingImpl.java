/*
 * Concrete binding for the goods detail layout. It maps ten views from the tree, passes nine of
 * them to the parent, and assigns the single click listener to three container views whenever the
 * listener changes. setClickListener stores the listener, sets dirty bit 0x1, notifies property id
 * 2 and requests a rebind. executeBindings later reads and clears the flags under the lock and, if
 * bit 0x1 or 0x2 is set, assigns the listener to clBotOp2, clBotOp3 and flBotOp1. invalidateAll
 * sets 0x2, so the first pass assigns the listener even if it is still null.
 */
package com.dradarix.fuquan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.dradarix.fuquan.R;

public class ActivityTaobaoGoodDetailBindingImpl extends ActivityTaobaoGoodDetailBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 4 to 9 are found by view id. Slots 1 to 3 are found through binding tags on the
        // views, and slot 0 is the root.
        sViewsWithIds.put(R.id.mRecyclerView, 4);
        sViewsWithIds.put(R.id.mToolBar, 5);
        sViewsWithIds.put(R.id.ivBack, 6);
        sViewsWithIds.put(R.id.mTabLayout, 7);
        sViewsWithIds.put(R.id.tvGoodCouponPrice, 8);
        sViewsWithIds.put(R.id.tvShare, 9);
    }
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;
    private long mDirtyFlags = -1L;

public ActivityTaobaoGoodDetailBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 10 is the size of the bindings array, one more than the highest slot, 9.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private ActivityTaobaoGoodDetailBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The arguments follow the parent constructor's parameter order, not slot numbers. For
        // example, flBotOp1 is slot 1 but the third view argument.
        super(bindingComponent, root, 0
            , (android.support.constraint.ConstraintLayout) bindings[2]
            , (android.support.constraint.ConstraintLayout) bindings[3]
            , (android.widget.FrameLayout) bindings[1]
            , (android.widget.ImageView) bindings[6]
            , (android.support.v7.widget.RecyclerView) bindings[4]
            , (android.support.design.widget.TabLayout) bindings[7]
            , (android.support.constraint.ConstraintLayout) bindings[5]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            );
        // Clears the binding tags on the three tagged views once they have been found.
        this.clBotOp2.setTag(null);
        this.clBotOp3.setTag(null);
        this.flBotOp1.setTag(null);
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the invalidate-all bit. executeBindings tests mask 0x3, so setting this
                // bit alone is enough to reassign the listener.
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
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only id 2 (clickListener) is accepted, and any other id returns false. A value that is
        // not an OnClickListener throws ClassCastException.
        if (2 == variableId) {
            setClickListener((android.view.View.OnClickListener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setClickListener(@Nullable android.view.View.OnClickListener ClickListener) {
        this.mClickListener = ClickListener;
        synchronized(this) {
            // ORed in, so a pending invalidate-all bit is kept.
            mDirtyFlags |= 0x1L;
        }
        // 2 is the binding id of the clickListener variable
        notifyPropertyChanged(2);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;

        // Example: right after construction the flags are 0x2, and 0x2 & 0x3 = 0x2, so the
        // listener is set on all three views. Flags of 0 skip the step.
        if ((dirtyFlags & 0x3L) != 0) {

            this.clBotOp2.setOnClickListener(clickListener);
            this.clBotOp3.setOnClickListener(clickListener);
            this.flBotOp1.setOnClickListener(clickListener);
        }
    }

    /**
     * There are no observable fields (the count passed is 0), so no change is ever handled.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }
}
