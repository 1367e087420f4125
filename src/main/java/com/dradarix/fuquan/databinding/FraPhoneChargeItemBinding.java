/*
 * Binding base for the fra_phone_charge_item layout. It exposes one TextView, tvSelectTypeItem,
 * which the subclass constructor hands up from its mapped bindings array. The static inflate
 * overloads route to DataBindingUtil.inflate with this layout id, supplying the default
 * DataBindingComponent or a null, unattached parent when those arguments are left out. The bind
 * overloads wrap a view that was already inflated from this layout.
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

public abstract class FraPhoneChargeItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.TextView tvSelectTypeItem;

    /**
     * Assigns the passed view once; the field is final, so it cannot be swapped after
     * construction.
     */
    protected FraPhoneChargeItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
        android.widget.TextView tvSelectTypeItem
    ) {
        super(bindingComponent, root, localFieldCount);
        this.tvSelectTypeItem = tvSelectTypeItem;
    }

    @NonNull
    public static FraPhoneChargeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FraPhoneChargeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FraPhoneChargeItemBinding>inflate(inflater, R.layout.fra_phone_charge_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FraPhoneChargeItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FraPhoneChargeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Null parent and attachToRoot false mean layout params from a parent are not applied, and
        // the caller attaches the view.
        return DataBindingUtil.<FraPhoneChargeItemBinding>inflate(inflater, R.layout.fra_phone_charge_item, null, false, bindingComponent);
    }

    public static FraPhoneChargeItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The base bind result for this layout id is cast to this type.
     */
    public static FraPhoneChargeItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (FraPhoneChargeItemBinding)bind(bindingComponent, view, R.layout.fra_phone_charge_item);
    }
}
