/*
 * Gives typed factory methods for a binding over the activity_order layout, either inflating it or
 * binding an already inflated view. Every inflate overload ends in DataBindingUtil.inflate with
 * R.layout.activity_order. Both bind overloads end in the base bind with that same id. Overloads
 * without a component pass DataBindingUtil.getDefaultComponent(). Only the ViewDataBinding surface
 * is available, since no views or variables are declared.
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

public abstract class ActivityOrderBinding extends ViewDataBinding {

    /**
     * For subclasses only. localFieldCount is passed straight through to ViewDataBinding.
     */
    protected ActivityOrderBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @NonNull
    public static ActivityOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Uses the default component and otherwise behaves as the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot false the view is not added to root. With a null root it is returned
        // detached.
        return DataBindingUtil.<ActivityOrderBinding>inflate(inflater, R.layout.activity_order, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityOrderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityOrderBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is given, so the caller must attach the returned root.
        return DataBindingUtil.<ActivityOrderBinding>inflate(inflater, R.layout.activity_order, null, false, bindingComponent);
    }

    public static ActivityOrderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityOrderBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The cast expects a view inflated from activity_order. The base bind resolves the binding
        // by that layout id.
        return (ActivityOrderBinding)bind(bindingComponent, view, R.layout.activity_order);
    }
}
