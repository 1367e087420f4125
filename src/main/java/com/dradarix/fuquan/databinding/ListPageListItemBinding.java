/*
 * Gives typed access to the progress bar, the tip text and the page-tip bean of the
 * list_page_list_item layout, and creates that binding. Every inflate overload ends in
 * DataBindingUtil.inflate with this layout's ID. Overloads without a component pass
 * DataBindingUtil.getDefaultComponent(), and those without a parent inflate with a null root and
 * attachToRoot false, so the view comes back detached. The bind overloads wrap a view already
 * inflated from the same layout. A subclass supplies the view references through the constructor
 * and implements setPageTipBean, whose value getPageTipBean reads back from mPageTipBean.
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

public abstract class ListPageListItemBinding extends ViewDataBinding {
    @NonNull
    public final android.widget.ProgressBar pbPageTip;
    @NonNull
    public final android.widget.TextView tvPageTip;
    // variables
    @Bindable
    protected com.dradarix.fuquan.data.bean.PageTipBean mPageTipBean;

    /**
     * The concrete subclass calls this with views it has already located in the inflated tree;
     * both fields are final, so they stay fixed for the binding's lifetime.
     */
    protected ListPageListItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
        android.widget.ProgressBar pbPageTip,
        android.widget.TextView tvPageTip
    ) {
        super(bindingComponent, root, localFieldCount);
        this.pbPageTip = pbPageTip;
        this.tvPageTip = tvPageTip;
    }
    //getters and abstract setters
    public abstract void setPageTipBean(@Nullable com.dradarix.fuquan.data.bean.PageTipBean pageTipBean);
    @Nullable
    public com.dradarix.fuquan.data.bean.PageTipBean getPageTipBean() {
        return mPageTipBean;
    }

    @NonNull
    public static ListPageListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ListPageListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<ListPageListItemBinding>inflate(inflater, R.layout.list_page_list_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ListPageListItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ListPageListItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // With no parent, the inflated root gets no layout params from a container until it is
        // added to one.
        return DataBindingUtil.<ListPageListItemBinding>inflate(inflater, R.layout.list_page_list_item, null, false, bindingComponent);
    }

    public static ListPageListItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ListPageListItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (ListPageListItemBinding)bind(bindingComponent, view, R.layout.list_page_list_item);
    }
}
