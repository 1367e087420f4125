/*
 * Exposes the banner item layout, whose only referenced view is a BannerView, and the static
 * factories that inflate R.layout.home_first_fra_banner_item or bind an existing view of it. Each
 * inflate and bind overload without a component argument falls back to
 * DataBindingUtil.getDefaultComponent().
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
import com.dradarix.fuquan.ui.view.BannerView;

public abstract class HomeFirstFraBannerItemBinding extends ViewDataBinding {
    @NonNull
    public final BannerView mBanner;

    /**
     * mBanner is the layout root: HomeFirstFraBannerItemBindingImpl passes bindings[0], the root
     * slot, here.
     */
    protected HomeFirstFraBannerItemBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
        BannerView mBanner
    ) {
        super(bindingComponent, root, localFieldCount);
        this.mBanner = mBanner;
    }


    @NonNull
    public static HomeFirstFraBannerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HomeFirstFraBannerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The type argument holds because this layout id is inflated into
        // HomeFirstFraBannerItemBindingImpl.
        return DataBindingUtil.<HomeFirstFraBannerItemBindingImpl>inflate(inflater, R.layout.home_first_fra_banner_item, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static HomeFirstFraBannerItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static HomeFirstFraBannerItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<HomeFirstFraBannerItemBindingImpl>inflate(inflater, R.layout.home_first_fra_banner_item, null, false, bindingComponent);
    }

    public static HomeFirstFraBannerItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast holds only when view was inflated from home_first_fra_banner_item.
     */
    public static HomeFirstFraBannerItemBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (HomeFirstFraBannerItemBinding)bind(bindingComponent, view, R.layout.home_first_fra_banner_item);
    }

}
