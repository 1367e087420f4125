/*
 * Offers typed inflate and bind methods for the activity_shop_web_view layout, returning
 * ActivityShopWebViewBinding. Overloads lacking a DataBindingComponent supply DataBindingUtil's
 * default one and forward to the overload that takes it. That overload passes
 * R.layout.activity_shop_web_view to DataBindingUtil or to the base bind. No views or bindable
 * variables are declared, so only the root is reachable, through ViewDataBinding.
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

public abstract class ActivityShopWebViewBinding extends ViewDataBinding {

    protected ActivityShopWebViewBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        // localFieldCount is handed to ViewDataBinding unchanged; the subclass passes 0.
        super(bindingComponent, root, localFieldCount);
    }

    @NonNull
    public static ActivityShopWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityShopWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // root may be null; attachToRoot says whether the inflated view is added to it
        // immediately.
        return DataBindingUtil.<ActivityShopWebViewBinding>inflate(inflater, R.layout.activity_shop_web_view, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityShopWebViewBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityShopWebViewBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates detached with no parent, leaving the caller to place the returned root view.
        return DataBindingUtil.<ActivityShopWebViewBinding>inflate(inflater, R.layout.activity_shop_web_view, null, false, bindingComponent);
    }

    public static ActivityShopWebViewBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityShopWebViewBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Wraps an existing view inflated from activity_shop_web_view; a view from any other
        // layout fails the cast.
        return (ActivityShopWebViewBinding)bind(bindingComponent, view, R.layout.activity_shop_web_view);
    }
}
