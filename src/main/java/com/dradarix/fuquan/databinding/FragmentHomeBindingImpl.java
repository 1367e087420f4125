/*
 * Concrete binding for the fragment_home layout, whose root is a ConstraintLayout and which has no
 * bindable variables. Its constructor maps the inflated tree into a seven-slot array, hands six
 * child views to FragmentHomeBinding by slot index and requests a first rebind. After that,
 * executeBindings clears the dirty flag and writes nothing.
 */
package com.dradarix.fuquan.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.dradarix.fuquan.R;

public class FragmentHomeBindingImpl extends FragmentHomeBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Slots 1 to 6 are filled by view id. The constructor reads each slot back by the same
        // index, so toolbar_layout lands in slot 2 and is passed up as the
        // CollapsingToolbarLayout.
        sViewsWithIds.put(2131230995, 1);
        sViewsWithIds.put(R.id.toolbar_layout, 2);
        sViewsWithIds.put(2131230841, 3);
        sViewsWithIds.put(2131230962, 4);
        sViewsWithIds.put(2131231010, 5);
        sViewsWithIds.put(2131231016, 6);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout rootLayout;

    public FragmentHomeBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Size 7 covers slot 0 for the root plus slots 1 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }
    private FragmentHomeBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Arguments follow the superclass parameter order rather than slot order: the search bar
        // comes from slot 3 and the app bar from slot 1.
        super(bindingComponent, root, 0
            , (android.support.constraint.ConstraintLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.support.design.widget.AppBarLayout) bindings[1]
            , (android.support.design.widget.TabLayout) bindings[5]
            , (android.support.v4.view.ViewPager) bindings[6]
            , (android.support.design.widget.CollapsingToolbarLayout) bindings[2]
            );
        this.rootLayout = (android.support.constraint.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        // The root layout's tag is cleared, then setRootTag records this binding on root so that a
        // later bind on the same view can find it.
        setRootTag(root);
        // Narrows mDirtyFlags from all ones to 0x1 and schedules the first rebind.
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

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // The result is true for every variableId, and nothing is kept.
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
        // Copying and zeroing mDirtyFlags under the lock clears the pending state that
        // hasPendingBindings reports.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
