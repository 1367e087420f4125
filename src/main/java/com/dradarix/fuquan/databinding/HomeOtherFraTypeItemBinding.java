/*
 * Abstract binding for home_other_fra_type_item that exposes an image view and a text view as
 * public final fields and has no bindable variables. Static helpers inflate or attach it through
 * DataBindingUtil with this layout id, and a concrete subclass supplies both views through the
 * protected constructor.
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

public abstract class HomeOtherFraTypeItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivTypeItem;
    @NonNull
    public final android.widget.TextView tvTypeItem;

    /**
     * The image view comes first and the text view second; the subclass must pass them in this
     * order.
     */
    protected HomeOtherFraTypeItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
        android.widget.ImageView ivTypeItem,
        android.widget.TextView tvTypeItem
    ) {
        // localFieldCount passes to ViewDataBinding unchanged.
        super(bindingComponent, root, localFieldCount);
        this.ivTypeItem = ivTypeItem;
        this.tvTypeItem = tvTypeItem;
    }

    /**
     * Default DataBindingComponent; attachToRoot true also adds the inflated item to root.
     */
    @NonNull
    public static HomeOtherFraTypeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * DataBindingUtil inflates this layout and returns the binding registered for it, cast to this
     * type.
     */
    @NonNull
    public static HomeOtherFraTypeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<HomeOtherFraTypeItemBinding>inflate(inflater, R.layout.home_other_fra_type_item, root, attachToRoot, bindingComponent);
    }

    /**
     * No parent and no attaching, so the caller must place getRoot() into a container.
     */
    @NonNull
    public static HomeOtherFraTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Same as the four-argument form with a null parent and attachToRoot false.
     */
    @NonNull
    public static HomeOtherFraTypeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<HomeOtherFraTypeItemBinding>inflate(inflater, R.layout.home_other_fra_type_item, null, false, bindingComponent);
    }

    /**
     * The view should be this layout's root, since the layout id below decides which binding is
     * built.
     */
    public static HomeOtherFraTypeItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast narrows the ViewDataBinding returned by the inherited helper.
     */
    public static HomeOtherFraTypeItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (HomeOtherFraTypeItemBinding)bind(bindingComponent, view, R.layout.home_other_fra_type_item);
    }
}
