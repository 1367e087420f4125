/*
 * Gives typed access to the image view and the two text views of the search_type_item layout and
 * creates that binding; the layout declares no variables, so there are no setters. Every inflate
 * overload reaches DataBindingUtil.inflate with this layout's ID. It falls back to
 * DataBindingUtil.getDefaultComponent() when no component is given and inflates detached, with a
 * null root and attachToRoot false, when no parent is given. The bind overloads wrap a view
 * already inflated from the same layout, and the concrete subclass supplies the three view
 * references through the constructor.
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

public abstract class SearchTypeItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ImageView ivTypeItem;
    @NonNull
    public final android.widget.TextView tvTypeItem;
    @NonNull
    public final android.widget.TextView tvTypeItemTip;

    /**
     * Each view reference is final and is set once by the subclass from the views it located after
     * inflation.
     */
    protected SearchTypeItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
        android.widget.ImageView ivTypeItem,
        android.widget.TextView tvTypeItem,
        android.widget.TextView tvTypeItemTip
    ) {
        super(bindingComponent, root, localFieldCount);
        this.ivTypeItem = ivTypeItem;
        this.tvTypeItem = tvTypeItem;
        this.tvTypeItemTip = tvTypeItemTip;
    }

    @NonNull
    public static SearchTypeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SearchTypeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<SearchTypeItemBinding>inflate(inflater, R.layout.search_type_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static SearchTypeItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static SearchTypeItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<SearchTypeItemBinding>inflate(inflater, R.layout.search_type_item, null, false, bindingComponent);
    }

    public static SearchTypeItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static SearchTypeItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds because the layout ID passed makes ViewDataBinding pick this layout's
        // binding class.
        return (SearchTypeItemBinding)bind(bindingComponent, view, R.layout.search_type_item);
    }
}
