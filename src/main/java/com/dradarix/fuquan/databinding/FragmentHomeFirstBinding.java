/*
 * Abstract binding type for R.layout.fragment_home_first. It exposes the layout's banner, category
 * images, three titled sections, refresh layout and two RecyclerViews as public final fields, and
 * holds one bindable PageTipBean. The inflate and bind overloads pass the layout id to
 * DataBindingUtil or ViewDataBinding.bind, cast the result to this type and use the default
 * component when none is given. FragmentHomeFirstBindingImpl supplies the views through the
 * protected constructor and implements setPageTipBean; its executeBindings turns the bean's status
 * and tip into visibility for its own status views.
 */
package com.dradarix.fuquan.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.v7.widget.CardView;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.dradarix.fuquan.R;
import com.dradarix.fuquan.data.bean.PageTipBean;
import com.dradarix.fuquan.ui.view.BannerContainerView;
import com.dradarix.fuquan.ui.view.BannerView;

public abstract class FragmentHomeFirstBinding extends ViewDataBinding {
    /**
     * The ConstraintLayout fields frame the layout's sections; in FragmentHomeFirstBindingImpl
     * each comes from a slot found by its view id.
     */
    @NonNull
    public final ConstraintLayout clFraHomeNews;
    @NonNull
    public final ConstraintLayout clHomeFirstPart1;
    @NonNull
    public final ConstraintLayout clHomeFirstPart1Title;
    @NonNull
    public final ConstraintLayout clHomeFirstPart2;
    @NonNull
    public final ConstraintLayout clHomeFirstPart2Title;
    @NonNull
    public final ConstraintLayout clHomeFirstPart3Title;
    @NonNull
    public final ConstraintLayout clPart1Type23;
    @NonNull
    public final ConstraintLayout clPart1Type45;
    @NonNull
    public final ConstraintLayout clRecyclerView;
    /**
     * cvHomeFirstPart1 and cvHomeFirstPart2 come from slots 15 and 27 in the subclass, which sit
     * inside the ranges for part 1 (11 to 22) and part 2 (23 to 28).
     */
    @NonNull
    public final CardView cvHomeFirstPart1;
    @NonNull
    public final CardView cvHomeFirstPart2;
    @NonNull
    public final ImageView ivHomeFirstPart1TitleLeft;
    @NonNull
    public final ImageView ivHomeFirstPart2TitleLeft;
    @NonNull
    public final ImageView ivHomeFirstPart3TitleLeft;
    /**
     * ivPart1Type1 to ivPart1Type5 come from slots 16, 18, 19, 21 and 22. Types 2 and 3 sit under
     * clPart1Type23 (slot 17), and types 4 and 5 under clPart1Type45 (slot 20).
     */
    @NonNull
    public final ImageView ivPart1Type1;
    @NonNull
    public final ImageView ivPart1Type2;
    @NonNull
    public final ImageView ivPart1Type3;
    @NonNull
    public final ImageView ivPart1Type4;
    @NonNull
    public final ImageView ivPart1Type5;
    @NonNull
    public final ImageView ivPart2Type1;
    @NonNull
    public final AppBarLayout mAppBar1;
    @NonNull
    public final BannerView mBanner;
    @NonNull
    public final BannerContainerView mBannerContainer;
    /**
     * mRecyclerView comes from slot 33 and mRecyclerViewType from slot 8 in the subclass, so the
     * two lists are told apart only by which slot each reads.
     */
    @NonNull
    public final RecyclerView mRecyclerView;
    @NonNull
    public final RecyclerView mRecyclerViewType;
    /**
     * In FragmentHomeFirstBindingImpl this is slot 0, the same slot the other bindings in this
     * package read as their root layout.
     */
    @NonNull
    public final TwinklingRefreshLayout mRefreshLayout;
    @NonNull
    public final TextView tvFraHomeNews;
    @NonNull
    public final TextView tvHomeFirstPart1Title;
    @NonNull
    public final TextView tvHomeFirstPart2Title;
    @NonNull
    public final TextView tvHomeFirstPart3Title;
    /**
     * Written only by the subclass's setPageTipBean, and read once per pass by its
     * executeBindings; null is allowed and is treated there as status 0 with no tip.
     */
    @Bindable
    protected PageTipBean mPageTipBean;

    /**
     * _localFieldCount is the number of observable fields the subclass tracks;
     * FragmentHomeFirstBindingImpl passes 0, because the bean is held as a plain variable rather
     * than observed.
     */
    protected FragmentHomeFirstBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout clFraHomeNews, ConstraintLayout clHomeFirstPart1
        , ConstraintLayout clHomeFirstPart1Title, ConstraintLayout clHomeFirstPart2
        , ConstraintLayout clHomeFirstPart2Title, ConstraintLayout clHomeFirstPart3Title
        , ConstraintLayout clPart1Type23, ConstraintLayout clPart1Type45
        , ConstraintLayout clRecyclerView, CardView cvHomeFirstPart1, CardView cvHomeFirstPart2
        , ImageView ivHomeFirstPart1TitleLeft, ImageView ivHomeFirstPart2TitleLeft
        , ImageView ivHomeFirstPart3TitleLeft, ImageView ivPart1Type1, ImageView ivPart1Type2
        , ImageView ivPart1Type3, ImageView ivPart1Type4, ImageView ivPart1Type5
        , ImageView ivPart2Type1, AppBarLayout mAppBar1, BannerView mBanner
        , BannerContainerView mBannerContainer, RecyclerView mRecyclerView
        , RecyclerView mRecyclerViewType, TwinklingRefreshLayout mRefreshLayout
        , TextView tvFraHomeNews, TextView tvHomeFirstPart1Title, TextView tvHomeFirstPart2Title
        , TextView tvHomeFirstPart3Title      ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clFraHomeNews = clFraHomeNews;
        this.clHomeFirstPart1 = clHomeFirstPart1;
        this.clHomeFirstPart1Title = clHomeFirstPart1Title;
        this.clHomeFirstPart2 = clHomeFirstPart2;
        this.clHomeFirstPart2Title = clHomeFirstPart2Title;
        this.clHomeFirstPart3Title = clHomeFirstPart3Title;
        this.clPart1Type23 = clPart1Type23;
        this.clPart1Type45 = clPart1Type45;
        this.clRecyclerView = clRecyclerView;
        this.cvHomeFirstPart1 = cvHomeFirstPart1;
        this.cvHomeFirstPart2 = cvHomeFirstPart2;
        this.ivHomeFirstPart1TitleLeft = ivHomeFirstPart1TitleLeft;
        this.ivHomeFirstPart2TitleLeft = ivHomeFirstPart2TitleLeft;
        this.ivHomeFirstPart3TitleLeft = ivHomeFirstPart3TitleLeft;
        this.ivPart1Type1 = ivPart1Type1;
        this.ivPart1Type2 = ivPart1Type2;
        this.ivPart1Type3 = ivPart1Type3;
        this.ivPart1Type4 = ivPart1Type4;
        this.ivPart1Type5 = ivPart1Type5;
        this.ivPart2Type1 = ivPart2Type1;
        this.mAppBar1 = mAppBar1;
        this.mBanner = mBanner;
        this.mBannerContainer = mBannerContainer;
        this.mRecyclerView = mRecyclerView;
        this.mRecyclerViewType = mRecyclerViewType;
        this.mRefreshLayout = mRefreshLayout;
        this.tvFraHomeNews = tvFraHomeNews;
        this.tvHomeFirstPart1Title = tvHomeFirstPart1Title;
        this.tvHomeFirstPart2Title = tvHomeFirstPart2Title;
        this.tvHomeFirstPart3Title = tvHomeFirstPart3Title;
    }
    /**
     * The implementation stores the bean, sets dirty bit 0x1, notifies property id 3 and requests
     * a rebind. Views therefore update on the next binding pass, not during this call.
     */
    public abstract void setPageTipBean(@Nullable PageTipBean pageTipBean);
    
    @Nullable
    public PageTipBean getPageTipBean() {
        return mPageTipBean;
    }
    @NonNull
    public static FragmentHomeFirstBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil.getDefaultComponent() as the component.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentHomeFirstBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot false, root only lends layout parameters, and the inflated view is not
        // added to it.
        return (FragmentHomeFirstBinding)DataBindingUtil.<FragmentHomeFirstBinding>inflate(inflater, R.layout.fragment_home_first, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentHomeFirstBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentHomeFirstBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is supplied, so the view is inflated detached and without a container's layout
        // parameters.
        return (FragmentHomeFirstBinding)DataBindingUtil.<FragmentHomeFirstBinding>inflate(inflater, R.layout.fragment_home_first, null, false, bindingComponent);
    }
    public static FragmentHomeFirstBinding bind(@NonNull View view) {
        // For a view already inflated from fragment_home_first, using the default component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentHomeFirstBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The cast holds only if view was inflated from R.layout.fragment_home_first; the layout
        // id passed tells bind which binding to create.
        return (FragmentHomeFirstBinding)bind(bindingComponent, view, R.layout.fragment_home_first);
    }
}
