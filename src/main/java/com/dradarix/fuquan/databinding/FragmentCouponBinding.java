/*
 * Binding base for the fragment_coupon layout. It exposes two views: a RecyclerView named
 * mRecyclerView and a TwinklingRefreshLayout named mRefreshLayout. A subclass constructor passes
 * both in, and they are stored in final fields. The static inflate overloads go through
 * DataBindingUtil.inflate with this layout id, filling in the default DataBindingComponent or a
 * null, unattached parent when they are not given. The bind overloads wrap an already inflated
 * view of this layout.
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

public abstract class FragmentCouponBinding extends ViewDataBinding {
    @NonNull
    public final android.support.v7.widget.RecyclerView mRecyclerView;
    @NonNull
    public final com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout mRefreshLayout;

    /**
     * The two views must be passed in this order, list first, then refresh layout; they have
     * different types, so a swap will not compile.
     */
    protected FragmentCouponBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
        android.support.v7.widget.RecyclerView mRecyclerView,
        com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout mRefreshLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.mRecyclerView = mRecyclerView;
        this.mRefreshLayout = mRefreshLayout;
    }

    @NonNull
    public static FragmentCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentCouponBinding>inflate(inflater, R.layout.fragment_coupon, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentCouponBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentCouponBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Null parent and no attach: the caller places the returned root view.
        return DataBindingUtil.<FragmentCouponBinding>inflate(inflater, R.layout.fragment_coupon, null, false, bindingComponent);
    }

    public static FragmentCouponBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The base bind result for R.layout.fragment_coupon is cast to this type.
     */
    public static FragmentCouponBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentCouponBinding)bind(bindingComponent, view, R.layout.fragment_coupon);
    }
}
