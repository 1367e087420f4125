/*
 * Gives typed access to the activity_register layout: three views are exposed as final fields, and
 * one click listener variable is held for the layout. A subclass supplies the looked-up views to
 * the constructor. It implements setClickListener, which has to write mClickListener because
 * getClickListener returns that field. The static inflate and bind overloads end in
 * DataBindingUtil.inflate or the base bind with R.layout.activity_register, using the default
 * DataBindingComponent when none is passed.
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

/**
 * Abstract, so view lookup and rebinding belong to a subclass. The view fields are set once in the
 * constructor and never reassigned.
 */
public abstract class ActivityRegisterBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageButton ibBack;
    @NonNull
    public final android.widget.ImageView ivChangePassWordVisible;
    @NonNull
    public final android.widget.TextView tvRegister;
    // variables
    @Bindable
    protected android.view.View.OnClickListener mClickListener;

    /**
     * Views are assigned by position. ibBack must be the ImageButton, ivChangePassWordVisible the
     * ImageView and tvRegister the TextView, as the parameter types enforce.
     */
    protected ActivityRegisterBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
        android.widget.ImageButton ibBack,
        android.widget.ImageView ivChangePassWordVisible,
        android.widget.TextView tvRegister
    ) {
        super(bindingComponent, root, localFieldCount);
        this.ibBack = ibBack;
        this.ivChangePassWordVisible = ivChangePassWordVisible;
        this.tvRegister = tvRegister;
    }
    //getters and abstract setters
    public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);
    @Nullable
    public android.view.View.OnClickListener getClickListener() {
        // Returns what setClickListener last stored, or null until a listener has been stored.
        return mClickListener;
    }

    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Fills in the default component and otherwise matches the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Uses LayoutInflater rules: with attachToRoot false the view is not added, and with a
        // null root it is returned detached.
        return DataBindingUtil.<ActivityRegisterBinding>inflate(inflater, R.layout.activity_register, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityRegisterBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Null parent and attachToRoot false, so the caller attaches the returned root itself.
        return DataBindingUtil.<ActivityRegisterBinding>inflate(inflater, R.layout.activity_register, null, false, bindingComponent);
    }

    public static ActivityRegisterBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityRegisterBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The cast assumes view came from activity_register. The base bind looks up the binding by
        // that layout id.
        return (ActivityRegisterBinding)bind(bindingComponent, view, R.layout.activity_register);
    }
}
