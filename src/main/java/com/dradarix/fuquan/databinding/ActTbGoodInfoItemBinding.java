/*
 * Gives typed access to the views of the act_tb_good_info_item layout, plus factory methods that
 * either inflate the layout or wrap a hierarchy that has already been inflated. Every entry point
 * ends in DataBindingUtil with the fixed layout id, and the concrete binding is looked up through
 * DataBinderMapper. The shorter overloads only fill in DataBindingUtil.getDefaultComponent(). For
 * inflation without a parent, they also pass a null root that is not attached.
 */
package com.dradarix.fuquan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.dradarix.fuquan.R;

/**
 * The layout declares no variables, so this type only exposes views; each field is filled from the
 * view found under its id when the tree is mapped.
 */
public abstract class ActTbGoodInfoItemBinding extends ViewDataBinding {
    @NonNull
    public final android.support.constraint.ConstraintLayout clBanner;
    @NonNull
    public final android.support.constraint.ConstraintLayout clGoodCoupon;
    @NonNull
    public final android.widget.ImageView ivBack;
    @NonNull
    public final android.widget.ImageView ivGoodType;
    @NonNull
    public final android.widget.ImageView ivShare;
    @NonNull
    public final com.dradarix.fuquan.ui.view.BannerView mBanner;
    @NonNull
    public final android.widget.TextView tvCouponSchedule;
    @NonNull
    public final android.widget.TextView tvGoodCoupon;
    @NonNull
    public final android.widget.TextView tvGoodCouponPrice;
    @NonNull
    public final android.widget.TextView tvGoodJifen;
    @NonNull
    public final android.widget.TextView tvGoodName;
    @NonNull
    public final android.widget.TextView tvGoodTaobaoPrice;
    @NonNull
    public final android.widget.TextView tvGoodVolume;

    /**
     * The views arrive in field order, and the subclass passes them from fixed slots 1 to 13 of
     * its mapped array. Reordering the parameters here must be matched by the casts there.
     */
    protected ActTbGoodInfoItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
        android.support.constraint.ConstraintLayout clBanner,
        android.support.constraint.ConstraintLayout clGoodCoupon,
        android.widget.ImageView ivBack,
        android.widget.ImageView ivGoodType,
        android.widget.ImageView ivShare,
        com.dradarix.fuquan.ui.view.BannerView mBanner,
        android.widget.TextView tvCouponSchedule,
        android.widget.TextView tvGoodCoupon,
        android.widget.TextView tvGoodCouponPrice,
        android.widget.TextView tvGoodJifen,
        android.widget.TextView tvGoodName,
        android.widget.TextView tvGoodTaobaoPrice,
        android.widget.TextView tvGoodVolume
    ) {
        super(bindingComponent, root, localFieldCount);
        this.clBanner = clBanner;
        this.clGoodCoupon = clGoodCoupon;
        this.ivBack = ivBack;
        this.ivGoodType = ivGoodType;
        this.ivShare = ivShare;
        this.mBanner = mBanner;
        this.tvCouponSchedule = tvCouponSchedule;
        this.tvGoodCoupon = tvGoodCoupon;
        this.tvGoodCouponPrice = tvGoodCouponPrice;
        this.tvGoodJifen = tvGoodJifen;
        this.tvGoodName = tvGoodName;
        this.tvGoodTaobaoPrice = tvGoodTaobaoPrice;
        this.tvGoodVolume = tvGoodVolume;
    }

    @NonNull
    public static ActTbGoodInfoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form, using the default binding component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActTbGoodInfoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // root supplies layout params and, when attachToRoot is true, receives the inflated view;
        // the layout id is fixed to act_tb_good_info_item.
        return DataBindingUtil.<ActTbGoodInfoItemBinding>inflate(inflater, R.layout.act_tb_good_info_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActTbGoodInfoItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActTbGoodInfoItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached, with a null parent and no attaching, so the root has no parent layout
        // params until a caller adds it.
        return DataBindingUtil.<ActTbGoodInfoItemBinding>inflate(inflater, R.layout.act_tb_good_info_item, null, false, bindingComponent);
    }

    public static ActTbGoodInfoItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActTbGoodInfoItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Wraps a view that was already inflated from this layout; the lookup goes by layout id
        // through DataBinderMapper, and the cast narrows the result to this type.
        return (ActTbGoodInfoItemBinding)bind(bindingComponent, view, R.layout.act_tb_good_info_item);
    }
}
