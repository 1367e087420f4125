/*
 * Connects one click listener to four views of the activity_setting layout through the Android
 * data binding library. The public constructor has mapBindings gather the root and the four
 * id-mapped views. The private constructor passes those views to the base class, tags the root and
 * schedules a first pass. setClickListener and invalidateAll set bits in mDirtyFlags and call
 * requestRebind. executeBindings takes a snapshot of the bits, clears them under the lock, and
 * assigns the current listener to every view when either bit was set.
 */
package com.dradarix.fuquan.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.dradarix.fuquan.R;

public class ActivitySettingBindingImpl extends ActivitySettingBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slot 0 belongs to the root, so the four ids are mapped to slots 1 to 4, matching the
        // casts in the private constructor.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.clAppVersion, 1);
        sViewsWithIds.put(R.id.clSettingClearCache, 2);
        sViewsWithIds.put(R.id.clSettingImage, 3);
        sViewsWithIds.put(R.id.tvLogOut, 4);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;

    public ActivitySettingBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 5 is the array size: the root plus the four mapped views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private ActivitySettingBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.support.constraint.ConstraintLayout) bindings[1]
            , (android.support.constraint.ConstraintLayout) bindings[2]
            , (android.support.constraint.ConstraintLayout) bindings[3]
            , (android.widget.TextView) bindings[4]
            );
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        // Clearing the root's tag precedes setRootTag, which records this binding on the root
        // view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets the full-rebind bit, so the listener, even if still null, is applied on the first
        // pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assignment instead of OR drops a pending 0x1, which is harmless because 0x2
                // alone passes the 0x3 mask.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit means a pass is still due; only executeBindings resets the flags.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only variable id 2 maps to the listener; other ids return false to signal they were not
        // handled.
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
        // The field is updated before the bit is set, so the pass triggered below reads the new
        // listener.
        this.mClickListener = ClickListener;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // Notifies observers of id 2, the same id setVariable routes here, then schedules
        // executeBindings.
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // The snapshot and reset happen under one lock, so a listener set during this pass
            // raises a new bit and triggers another pass.
            mDirtyFlags = 0;
        }
        android.view.View.OnClickListener clickListener = mClickListener;

        // Mask 0x3 takes either bit: flags 0x2 after invalidateAll give 0x2 & 0x3 = 2, so the pass
        // runs. A null listener is also passed on, which removes the views' listeners.
        if ((dirtyFlags & 0x3L) != 0) {

            this.clAppVersion.setOnClickListener(clickListener);
            this.clSettingClearCache.setOnClickListener(clickListener);
            this.clSettingImage.setOnClickListener(clickListener);
            this.tvLogOut.setOnClickListener(clickListener);
        }
    }
    // dirty flag: 0x1 = clickListener changed, 0x2 = full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
