/*
 * Abstract binding for home_first_fra_pic_type_item that exposes no view fields and no variables,
 * only static helpers that build or attach the binding through DataBindingUtil with this layout
 * id.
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

public abstract class HomeFirstFraPicTypeItemBinding extends ViewDataBinding {

    /**
     * With no view fields kept, callers reach this layout only through getRoot(); localFieldCount
     * passes to ViewDataBinding unchanged.
     */
    protected HomeFirstFraPicTypeItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    /**
     * Uses the default DataBindingComponent; attachToRoot true also adds the item to root.
     */
    @NonNull
    public static HomeFirstFraPicTypeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * DataBindingUtil inflates this layout and returns its registered binding, cast to this type.
     */
    @NonNull
    public static HomeFirstFraPicTypeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<HomeFirstFraPicTypeItemBinding>inflate(inflater, R.layout.home_first_fra_pic_type_item, root, attachToRoot, bindingComponent);
    }

    /**
     * No parent, no attaching: the caller adds getRoot() to a container itself.
     */
    @NonNull
    public static HomeFirstFraPicTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Same as the four-argument form with a null parent and attachToRoot false.
     */
    @NonNull
    public static HomeFirstFraPicTypeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<HomeFirstFraPicTypeItemBinding>inflate(inflater, R.layout.home_first_fra_pic_type_item, null, false, bindingComponent);
    }

    /**
     * The view should be the root of this layout, since the layout id below picks the binding to
     * create.
     */
    public static HomeFirstFraPicTypeItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast narrows the ViewDataBinding the inherited helper returns.
     */
    public static HomeFirstFraPicTypeItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (HomeFirstFraPicTypeItemBinding)bind(bindingComponent, view, R.layout.home_first_fra_pic_type_item);
    }
}
