/*
 * Binding base for the fra_taobao_order_item layout. It exposes six child views: one ImageView and
 * five TextViews, all passed once through the protected constructor and held in final fields. The
 * static inflate overloads end in DataBindingUtil.inflate with this layout id, adding the default
 * DataBindingComponent or a null, unattached parent when the caller omits them. The bind overloads
 * return a binding for a view that was already inflated. FraTaobaoOrderItemBindingImpl supplies
 * the views in a fixed order, taken from its mapped bindings array.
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

public abstract class FraTaobaoOrderItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivGoodImage;
    @NonNull
    public final android.widget.TextView tvGoodName;
    @NonNull
    public final android.widget.TextView tvOrderCreateTime;
    @NonNull
    public final android.widget.TextView tvOrderNum;
    @NonNull
    public final android.widget.TextView tvOrderPrice;
    @NonNull
    public final android.widget.TextView tvOrderProfit;

    /**
     * The parameter order must match the order in which FraTaobaoOrderItemBindingImpl passes slots
     * 1 to 6; swapping two TextView arguments would still compile but would bind the wrong views.
     */
    protected FraTaobaoOrderItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
        android.widget.ImageView ivGoodImage,
        android.widget.TextView tvGoodName,
        android.widget.TextView tvOrderCreateTime,
        android.widget.TextView tvOrderNum,
        android.widget.TextView tvOrderPrice,
        android.widget.TextView tvOrderProfit
    ) {
        super(bindingComponent, root, localFieldCount);
        this.ivGoodImage = ivGoodImage;
        this.tvGoodName = tvGoodName;
        this.tvOrderCreateTime = tvOrderCreateTime;
        this.tvOrderNum = tvOrderNum;
        this.tvOrderPrice = tvOrderPrice;
        this.tvOrderProfit = tvOrderProfit;
    }

    @NonNull
    public static FraTaobaoOrderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FraTaobaoOrderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FraTaobaoOrderItemBinding>inflate(inflater, R.layout.fra_taobao_order_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FraTaobaoOrderItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FraTaobaoOrderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is given and the view is not attached; the caller adds the root view.
        return DataBindingUtil.<FraTaobaoOrderItemBinding>inflate(inflater, R.layout.fra_taobao_order_item, null, false, bindingComponent);
    }

    public static FraTaobaoOrderItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The base bind result for this layout id is cast to this type.
     */
    public static FraTaobaoOrderItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (FraTaobaoOrderItemBinding)bind(bindingComponent, view, R.layout.fra_taobao_order_item);
    }
}
