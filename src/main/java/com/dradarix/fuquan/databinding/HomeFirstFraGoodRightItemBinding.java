/*
 * Declares the view fields and the single bindable good of the home_first_fra_good_right_item
 * layout, plus static helpers that create or attach a binding for it. A concrete subclass fills
 * the final view fields through the protected constructor and implements setGood; getGood returns
 * only what that setter last stored. Every helper resolves to DataBindingUtil with this layout id
 * and either the default or a supplied DataBindingComponent, after which callers use the public
 * fields rather than searching the view tree.
 */
package com.dradarix.fuquan.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dradarix.fuquan.R;

public abstract class HomeFirstFraGoodRightItemBinding extends ViewDataBinding {
    @NonNull
    public final android.support.constraint.ConstraintLayout clGoodCoupon;
    @NonNull
    public final android.support.constraint.ConstraintLayout clGoodImage;
    @NonNull
    public final android.support.constraint.ConstraintLayout clGoodName;
    @NonNull
    public final android.widget.ImageView ivGoodImage;
    @NonNull
    public final android.widget.ImageView ivGoodType;
    @NonNull
    public final android.widget.TextView tvGoodCoupon;
    @NonNull
    public final android.widget.TextView tvGoodCouponPrice;
    @NonNull
    public final android.widget.TextView tvGoodName;
    @NonNull
    public final android.widget.TextView tvGoodProfit;
    @NonNull
    public final android.widget.TextView tvGoodTaobaoPrice;
    @NonNull
    public final android.widget.TextView tvGoodVolume;
    // variables
    @Bindable
    protected com.dradarix.fuquan.data.bean.OptionalGoodBean.MapDataBean mGood;

    /**
     * Arguments are positional: the subclass passes eleven views in exactly this order, so adding
     * or removing a view means changing this list and the call that feeds it together.
     */
    protected HomeFirstFraGoodRightItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
        android.support.constraint.ConstraintLayout clGoodCoupon,
        android.support.constraint.ConstraintLayout clGoodImage,
        android.support.constraint.ConstraintLayout clGoodName,
        android.widget.ImageView ivGoodImage,
        android.widget.ImageView ivGoodType,
        android.widget.TextView tvGoodCoupon,
        android.widget.TextView tvGoodCouponPrice,
        android.widget.TextView tvGoodName,
        android.widget.TextView tvGoodProfit,
        android.widget.TextView tvGoodTaobaoPrice,
        android.widget.TextView tvGoodVolume
    ) {
        // localFieldCount is handed to ViewDataBinding unchanged and tells it how many observable
        // fields the subclass watches.
        super(bindingComponent, root, localFieldCount);
        this.clGoodCoupon = clGoodCoupon;
        this.clGoodImage = clGoodImage;
        this.clGoodName = clGoodName;
        this.ivGoodImage = ivGoodImage;
        this.ivGoodType = ivGoodType;
        this.tvGoodCoupon = tvGoodCoupon;
        this.tvGoodCouponPrice = tvGoodCouponPrice;
        this.tvGoodName = tvGoodName;
        this.tvGoodProfit = tvGoodProfit;
        this.tvGoodTaobaoPrice = tvGoodTaobaoPrice;
        this.tvGoodVolume = tvGoodVolume;
    }
    //getters and abstract setters
    public abstract void setGood(@Nullable com.dradarix.fuquan.data.bean.OptionalGoodBean.MapDataBean good);
    /**
     * Null until setGood has run, and null again if setGood was given null.
     */
    @Nullable
    public com.dradarix.fuquan.data.bean.OptionalGoodBean.MapDataBean getGood() {
        return mGood;
    }

    /**
     * Falls back to the default DataBindingComponent; with attachToRoot true the item is also
     * added to root, otherwise root only supplies layout params.
     */
    @NonNull
    public static HomeFirstFraGoodRightItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * DataBindingUtil inflates the layout and returns the binding class registered for it, cast
     * here to this abstract type.
     */
    @NonNull
    public static HomeFirstFraGoodRightItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<HomeFirstFraGoodRightItemBinding>inflate(inflater, R.layout.home_first_fra_good_right_item, root, attachToRoot, bindingComponent);
    }

    /**
     * No parent and no attaching: the caller must place getRoot() into a container, and the top
     * view gets no parent layout params.
     */
    @NonNull
    public static HomeFirstFraGoodRightItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Same as the four-argument form with a null parent and attachToRoot false.
     */
    @NonNull
    public static HomeFirstFraGoodRightItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<HomeFirstFraGoodRightItemBinding>inflate(inflater, R.layout.home_first_fra_good_right_item, null, false, bindingComponent);
    }

    /**
     * Uses the default component; the view should be the root of this item layout, because the
     * layout id passed below chooses the binding built for it.
     */
    public static HomeFirstFraGoodRightItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast turns the ViewDataBinding that the inherited helper returns into this type.
     */
    public static HomeFirstFraGoodRightItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (HomeFirstFraGoodRightItemBinding)bind(bindingComponent, view, R.layout.home_first_fra_good_right_item);
    }
}
