/*
 * Declares the views of a goods item layout and one bindable value, an
 * OptionalGoodBean.MapDataBean. The static inflate and bind overloads create a
 * HomeFirstFraGoodLeftItemBindingImpl through DataBindingUtil for
 * R.layout.home_first_fra_good_left_item, falling back to the default component when none is
 * given. setGood is abstract, so storing the bean and any rebind it causes belong to the subclass,
 * while getGood only reads the protected field.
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
import com.dradarix.fuquan.data.bean.OptionalGoodBean;

public abstract class HomeFirstFraGoodLeftItemBinding extends ViewDataBinding {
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
    protected OptionalGoodBean.MapDataBean mGood;

    /**
     * The view parameters are positional, so the subclass must pass them in this order.
     * localFieldCount goes straight to ViewDataBinding as the number of observed local fields.
     */
    protected HomeFirstFraGoodLeftItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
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
     * Returns mGood as it stands, which is null until a subclass assigns it. Reading it never
     * triggers a rebind.
     */
    @Nullable
    public com.dradarix.fuquan.data.bean.OptionalGoodBean.MapDataBean getGood() {
        return mGood;
    }


    /**
     * Uses the default component. When root is given with attachToRoot false, root only supplies
     * layout parameters for the item.
     */
    @NonNull
    public static HomeFirstFraGoodLeftItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HomeFirstFraGoodLeftItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The type argument holds because this layout id is inflated into
        // HomeFirstFraGoodLeftItemBindingImpl.
        return DataBindingUtil.<HomeFirstFraGoodLeftItemBindingImpl>inflate(inflater, R.layout.home_first_fra_good_left_item, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates detached, with no parent. The caller must add binding.getRoot() to a view hierarchy
     * itself.
     */
    @NonNull
    public static HomeFirstFraGoodLeftItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HomeFirstFraGoodLeftItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<HomeFirstFraGoodLeftItemBindingImpl>inflate(inflater, R.layout.home_first_fra_good_left_item, null, false, bindingComponent);
    }

    public static HomeFirstFraGoodLeftItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast holds only when view was inflated from home_first_fra_good_left_item.
     */
    public static HomeFirstFraGoodLeftItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (HomeFirstFraGoodLeftItemBinding)bind(bindingComponent, view, R.layout.home_first_fra_good_left_item);
    }

}
