/*
 * Binding base for the fragment_qq layout, with no child view fields. The inflate overloads pass
 * this layout id to DataBindingUtil.inflate, filling in the default DataBindingComponent or a
 * null, unattached parent when those are omitted. The bind overloads cover views that are already
 * inflated. The instance returned is a FragmentQqBindingImpl.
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

public abstract class FragmentQqBinding extends ViewDataBinding {

    /**
     * The subclass supplies 0 here, as it tracks no observable fields.
     */
    protected FragmentQqBinding(DataBindingComponent bindingComponent, View root, int localFieldCount) {
        super(bindingComponent, root, localFieldCount);
    }

    @NonNull
    public static FragmentQqBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentQqBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentQqBinding>inflate(inflater, R.layout.fragment_qq, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentQqBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentQqBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentQqBinding>inflate(inflater, R.layout.fragment_qq, null, false, bindingComponent);
    }

    public static FragmentQqBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Casts the base bind result for R.layout.fragment_qq.
     */
    public static FragmentQqBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentQqBinding)bind(bindingComponent, view, R.layout.fragment_qq);
    }
}
