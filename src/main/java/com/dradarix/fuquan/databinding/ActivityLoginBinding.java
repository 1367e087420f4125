/*
 * Gives typed access to the activity_login layout: four views are exposed as final fields, and one
 * click listener variable is held for the layout. A subclass passes the views it looked up into
 * the constructor. It also implements setClickListener, which has to store into mClickListener,
 * because getClickListener reads that field back. The static inflate and bind overloads end in
 * DataBindingUtil.inflate or the base bind with R.layout.activity_login, and they fill in the
 * default DataBindingComponent where none is given.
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
 * Abstract, so view lookup and rebind logic live in a subclass. The view fields below are assigned
 * once in the constructor and never again.
 */
public abstract class ActivityLoginBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageButton btnBack;
    @NonNull
    public final android.widget.ImageView ivChangePassWordVisible;
    @NonNull
    public final android.widget.TextView tvGoRegister;
    @NonNull
    public final android.widget.TextView tvLogin;
    // variables
    @Bindable
    protected android.view.View.OnClickListener mClickListener;

    /**
     * Views are assigned by position. Swapping tvGoRegister and tvLogin in a caller would still
     * compile, since both are TextView, but the two text views would be exchanged.
     */
    protected ActivityLoginBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
        android.widget.ImageButton btnBack,
        android.widget.ImageView ivChangePassWordVisible,
        android.widget.TextView tvGoRegister,
        android.widget.TextView tvLogin
    ) {
        super(bindingComponent, root, localFieldCount);
        this.btnBack = btnBack;
        this.ivChangePassWordVisible = ivChangePassWordVisible;
        this.tvGoRegister = tvGoRegister;
        this.tvLogin = tvLogin;
    }
    //getters and abstract setters
    public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);
    @Nullable
    public android.view.View.OnClickListener getClickListener() {
        // Returns what setClickListener last stored, or null until a listener has been stored.
        return mClickListener;
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Supplies the default component and otherwise behaves like the four-argument overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // Uses LayoutInflater rules: with attachToRoot false the view is not added to root, and
        // with a null root it comes back detached.
        return DataBindingUtil.<ActivityLoginBinding>inflate(inflater, R.layout.activity_login, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityLoginBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Null parent and attachToRoot false, so the caller must attach the returned root itself.
        return DataBindingUtil.<ActivityLoginBinding>inflate(inflater, R.layout.activity_login, null, false, bindingComponent);
    }

    public static ActivityLoginBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityLoginBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The cast assumes view came from activity_login. The base bind looks the binding up by
        // that layout id.
        return (ActivityLoginBinding)bind(bindingComponent, view, R.layout.activity_login);
    }
}
