/*
 * Binds an OptionalGoodBean.MapDataBean to the right good item layout, and its only bound effect
 * is a Glide load of the good's picture into ivGoodImage. Setting the good stores it, raises bit
 * 0x1 and asks for a rebind; invalidateAll raises bit 0x2; executeBindings swaps the bits out
 * under the lock and reloads the picture whenever either was set. A static table ties eleven view
 * ids to array slots 1 to 11 that mapBindings fills, slot 0 holding the root.
 */
package com.dradarix.fuquan.databinding;

import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.View;

import com.dradarix.fuquan.R;

public class HomeFirstFraGoodRightItemBindingImpl extends HomeFirstFraGoodRightItemBinding  {

    @Nullable
    private static final android.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Each number here is an index into bindings that the private constructor casts, so both
        // must change together.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.clGoodCoupon, 1);
        sViewsWithIds.put(R.id.clGoodImage, 2);
        sViewsWithIds.put(R.id.clGoodName, 3);
        sViewsWithIds.put(R.id.ivGoodImage, 4);
        sViewsWithIds.put(R.id.ivGoodType, 5);
        sViewsWithIds.put(R.id.tvGoodCoupon, 6);
        sViewsWithIds.put(R.id.tvGoodCouponPrice, 7);
        sViewsWithIds.put(R.id.tvGoodName, 8);
        sViewsWithIds.put(R.id.tvGoodProfit, 9);
        sViewsWithIds.put(R.id.tvGoodTaobaoPrice, 10);
        sViewsWithIds.put(R.id.tvGoodVolume, 11);
    }
    // views
    @NonNull
    private final android.support.constraint.ConstraintLayout mboundView0;

    public HomeFirstFraGoodRightItemBindingImpl(@Nullable android.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 12 slots: one for the root plus one for each of the eleven ids in the table.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 12, sIncludes, sViewsWithIds));
    }
    private HomeFirstFraGoodRightItemBindingImpl(android.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // localFieldCount 0: no observable fields are registered, so onFieldChange has nothing to
        // handle.
        super(bindingComponent, root, 0
            , (android.support.constraint.ConstraintLayout) bindings[1]
            , (android.support.constraint.ConstraintLayout) bindings[2]
            , (android.support.constraint.ConstraintLayout) bindings[3]
            , (android.widget.ImageView) bindings[4]
            , (android.widget.ImageView) bindings[5]
            , (android.widget.TextView) bindings[6]
            , (android.widget.TextView) bindings[7]
            , (android.widget.TextView) bindings[8]
            , (android.widget.TextView) bindings[9]
            , (android.widget.TextView) bindings[10]
            , (android.widget.TextView) bindings[11]
            );
        this.mboundView0 = (android.support.constraint.ConstraintLayout) bindings[0];
        // Drops the tag the root arrived with, and setRootTag then stores this binding on the root
        // for later lookup from that view.
        this.mboundView0.setTag(null);
        setRootTag(root);
        // The field initializer has already set every bit; this narrows them to 0x2 and schedules
        // the first pass, so the picture loads even if no good is ever set.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone is enough, since 0x2 & 0x3 is non-zero and executeBindings will reload
                // the picture.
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
        // Id 1 is the one this binding routes to setGood, the same id it passes to
        // notifyPropertyChanged; other ids return false as not handled.
        if (1 == variableId) {
            setGood((com.dradarix.fuquan.data.bean.OptionalGoodBean.MapDataBean) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setGood(@Nullable com.dradarix.fuquan.data.bean.OptionalGoodBean.MapDataBean Good) {
        // Writing mGood before raising the bit means a pass that sees bit 0x1 reads the new good,
        // because executeBindings reads mGood only after taking the bits.
        this.mGood = Good;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(1);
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
            // Taking and clearing in one locked step means a setGood that lands mid-pass sets a
            // new bit and leads to another pass rather than being wiped.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.dradarix.fuquan.data.bean.OptionalGoodBean.MapDataBean good = mGood;
        java.lang.Object goodPictUrl = null;

        // Example: setGood alone leaves 0x1, 0x1 & 0x3 = 0x1, so the picture reloads; with no bit
        // set the pass does nothing.
        if ((dirtyFlags & 0x3L) != 0) {

                // A null good leaves the model null, and Glide is asked to load null into the
                // view.
                if (good != null) {
                    // read good.pict_url
                    goodPictUrl = good.getPict_url();
                }
            // no binding adapter loads pictures, so the picture is loaded here
            com.bumptech.glide.Glide.with(this.ivGoodImage).load(goodPictUrl).into(this.ivGoodImage);
        }
    }
    // dirty flag: 0x1 = good changed, 0x2 = full rebind
    private  long mDirtyFlags = 0xffffffffffffffffL;
}
