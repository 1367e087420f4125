/*
 * Binding base for the fra_my_order_item layout. It exposes no child view fields, only static
 * factories. The four inflate overloads all end in DataBindingUtil.inflate with this layout id,
 * and they fill in the default DataBindingComponent or a null parent when the caller leaves them
 * out. The two bind overloads wrap a view that is already inflated. The instance handed back is
 * the concrete FraMyOrderItemBindingImpl.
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

public abstract class FraMyOrderItemBinding extends ViewDataBinding {

    /**
     * localFieldCount is how many observable fields the subclass watches;
     * FraMyOrderItemBindingImpl passes 0.
     */
    protected FraMyOrderItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @NonNull
    public static FraMyOrderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FraMyOrderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FraMyOrderItemBinding>inflate(inflater, R.layout.fra_my_order_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FraMyOrderItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FraMyOrderItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FraMyOrderItemBinding>inflate(inflater, R.layout.fra_my_order_item, null, false, bindingComponent);
    }

    public static FraMyOrderItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Casts the binding that ViewDataBinding.bind returns for this layout id.
     */
    public static FraMyOrderItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (FraMyOrderItemBinding)bind(bindingComponent, view, R.layout.fra_my_order_item);
    }
}
