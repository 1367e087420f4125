/*
 * Concrete binding for activity_good_share. It maps the root and the two containers. Whenever a
 * pass runs with the listener bit or the full-rebind bit set, it applies the click listener to
 * both containers. setVariable routes id 2 to setClickListener, so code that holds only a
 * ViewDataBinding can still set the listener.
 */
package com.dradarix.fuquan.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.dradarix.fuquan.R;

public class ActivityGoodShareBindingImpl extends ActivityGoodShareBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Slots 1 and 2 hold the containers and slot 0 the root, which is why the array size
        // passed to mapBindings is 3.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.clCopyText, 1);
        sViewsWithIds.put(R.id.clSavePic, 2);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;

    public ActivityGoodShareBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private ActivityGoodShareBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.support.constraint.ConstraintLayout) bindings[1]
            , (android.support.constraint.ConstraintLayout) bindings[2]
            );
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Sets bit 0x2 and schedules a pass, so the listener, null at first, is applied once even
        // if setClickListener is never called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Id 2 is the click listener; any other id leaves variableSet false, so the caller learns
        // this layout has no such variable.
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
            mDirtyFlags |= 0x1L;
        }
        // Tells property observers of this binding that id 2 changed, and then schedules the pass
        // that applies the new listener.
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
            mDirtyFlags = 0;
        }
        // Read after the flags are taken, so a listener set during a pass is applied either by
        // this pass or, through its new bit, by the next one.
        android.view.View.OnClickListener clickListener = mClickListener;

        // Either bit triggers the update: flags are 0x2 after construction and 0x1 after
        // setClickListener. In both cases the same listener goes to both containers, and a null
        // listener is passed through as is.
        if ((dirtyFlags & 0x3L) != 0) {

            this.clCopyText.setOnClickListener(clickListener);
            this.clSavePic.setOnClickListener(clickListener);
        }
    }
    // dirty flag: 0x1 = clickListener changed, 0x2 = full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
