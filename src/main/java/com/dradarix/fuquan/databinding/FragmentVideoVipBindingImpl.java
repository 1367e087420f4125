/*
 * Concrete binding for the video VIP layout: it locates 22 views once and then applies no values
 * to them. sViewsWithIds gives the slot of each view looked up by id, and the root container takes
 * slot 0. The private constructor hands the slots to FragmentVideoVipBinding in its parameter
 * order. invalidateAll, hasPendingBindings and executeBindings still keep the dirty-flag protocol:
 * a rebind request sets a bit, and the next pass only clears it.
 */
package com.dradarix.fuquan.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.dradarix.fuquan.R;

public class FragmentVideoVipBindingImpl extends FragmentVideoVipBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 to 21 are found by id. Slot 0 is not in this map; it is the root container, held
        // in mboundView0.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.clVideoVip1, 1);
        sViewsWithIds.put(R.id.clIqiyi, 2);
        sViewsWithIds.put(R.id.tvIqiyi, 3);
        sViewsWithIds.put(R.id.clYouku, 4);
        sViewsWithIds.put(R.id.tvYouku, 5);
        sViewsWithIds.put(R.id.clVideoVip2, 6);
        sViewsWithIds.put(R.id.clTencent, 7);
        sViewsWithIds.put(R.id.tvTencent, 8);
        sViewsWithIds.put(R.id.clSouhu, 9);
        sViewsWithIds.put(R.id.tvSouhu, 10);
        sViewsWithIds.put(R.id.clVideoVip3, 11);
        sViewsWithIds.put(R.id.clManguo, 12);
        sViewsWithIds.put(R.id.tvManguo, 13);
        sViewsWithIds.put(R.id.clNone, 14);
        sViewsWithIds.put(R.id.clMonth1, 15);
        sViewsWithIds.put(R.id.tvOneMonth, 16);
        sViewsWithIds.put(R.id.tvThreeMonth, 17);
        sViewsWithIds.put(R.id.clMonth2, 18);
        sViewsWithIds.put(R.id.tvSixMonth, 19);
        sViewsWithIds.put(R.id.tvTwelveMonth, 20);
        sViewsWithIds.put(R.id.tvGoSearch, 21);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;

    public FragmentVideoVipBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 22 slots cover indexes 0 to 21, the range read by the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 22, sIncludes, sViewsWithIds));
    }
    private FragmentVideoVipBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.support.constraint.ConstraintLayout) bindings[2]
            , (android.support.constraint.ConstraintLayout) bindings[12]
            , (android.support.constraint.ConstraintLayout) bindings[15]
            , (android.support.constraint.ConstraintLayout) bindings[18]
            , (android.support.constraint.ConstraintLayout) bindings[14]
            , (android.support.constraint.ConstraintLayout) bindings[9]
            , (android.support.constraint.ConstraintLayout) bindings[7]
            , (android.support.constraint.ConstraintLayout) bindings[1]
            , (android.support.constraint.ConstraintLayout) bindings[6]
            , (android.support.constraint.ConstraintLayout) bindings[11]
            , (android.support.constraint.ConstraintLayout) bindings[4]
            , (android.widget.TextView) bindings[21]
            , (android.widget.TextView) bindings[3]
            , (android.widget.TextView) bindings[13]
            , (android.widget.TextView) bindings[16]
            , (android.widget.TextView) bindings[19]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[17]
            , (android.widget.TextView) bindings[20]
            , (android.widget.TextView) bindings[5]
            );
        // The root is kept only in this private field. Its lookup tag is cleared first, and
        // setRootTag then marks root with this binding.
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x1 is the only flag used here. hasPendingBindings reports true until the next
                // executeBindings clears it.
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Clearing the flags is the whole pass: hasPendingBindings turns false, and no view
        // changes because nothing is bound to a value.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
