/*
 * Holds typed references to the views of the fragment_search layout and one bindable PageTipBean,
 * and offers static inflate and bind entry points that all route through DataBindingUtil with
 * R.layout.fragment_search. A concrete subclass hands the views to the protected constructor and
 * implements setPageTipBean, and getPageTipBean only reads the field that setter fills. Callers
 * code against this abstract type, reach views through the public final fields instead of looking
 * them up, and get the concrete class from DataBindingUtil.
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

public abstract class FragmentSearchBinding extends ViewDataBinding {
    @NonNull
    public final android.support.constraint.ConstraintLayout TopSearch;
    @NonNull
    public final android.support.constraint.ConstraintLayout clPart1;
    @NonNull
    public final android.support.constraint.ConstraintLayout clPart1Title;
    @NonNull
    public final android.support.constraint.ConstraintLayout clPart2Title;
    @NonNull
    public final android.widget.ImageView ivPart1TitleLeft;
    @NonNull
    public final android.widget.ImageView ivPart2TitleLeft;
    @NonNull
    public final android.support.v7.widget.RecyclerView mRecyclerViewPart1;
    @NonNull
    public final android.support.v7.widget.RecyclerView mRecyclerViewPart2;
    @NonNull
    public final com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout mRefreshLayout;
    @NonNull
    public final android.widget.ScrollView mScrollView;
    @NonNull
    public final android.widget.TextView tvPart1Title;
    @NonNull
    public final android.widget.TextView tvPart2Title;
    // variables
    @Bindable
    protected com.dradarix.fuquan.data.bean.PageTipBean mPageTipBean;

    /**
     * Each view argument lands in a final field, so the references stay fixed for the life of the
     * binding; the subclass must pass the views in exactly this positional order, since every
     * parameter of the same type would accept a swapped view silently.
     */
    protected FragmentSearchBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
        android.support.constraint.ConstraintLayout TopSearch,
        android.support.constraint.ConstraintLayout clPart1,
        android.support.constraint.ConstraintLayout clPart1Title,
        android.support.constraint.ConstraintLayout clPart2Title,
        android.widget.ImageView ivPart1TitleLeft,
        android.widget.ImageView ivPart2TitleLeft,
        android.support.v7.widget.RecyclerView mRecyclerViewPart1,
        android.support.v7.widget.RecyclerView mRecyclerViewPart2,
        com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout mRefreshLayout,
        android.widget.ScrollView mScrollView,
        android.widget.TextView tvPart1Title,
        android.widget.TextView tvPart2Title
    ) {
        // localFieldCount goes straight to ViewDataBinding, which uses it to size its table of
        // watched observable fields.
        super(bindingComponent, root, localFieldCount);
        this.TopSearch = TopSearch;
        this.clPart1 = clPart1;
        this.clPart1Title = clPart1Title;
        this.clPart2Title = clPart2Title;
        this.ivPart1TitleLeft = ivPart1TitleLeft;
        this.ivPart2TitleLeft = ivPart2TitleLeft;
        this.mRecyclerViewPart1 = mRecyclerViewPart1;
        this.mRecyclerViewPart2 = mRecyclerViewPart2;
        this.mRefreshLayout = mRefreshLayout;
        this.mScrollView = mScrollView;
        this.tvPart1Title = tvPart1Title;
        this.tvPart2Title = tvPart2Title;
    }
    //getters and abstract setters
    public abstract void setPageTipBean(@Nullable com.dradarix.fuquan.data.bean.PageTipBean pageTipBean);
    /**
     * Returns whatever the last setPageTipBean call stored, or null before any call; nothing here
     * reads back from the views.
     */
    @Nullable
    public com.dradarix.fuquan.data.bean.PageTipBean getPageTipBean() {
        return mPageTipBean;
    }

    /**
     * Uses the app-wide default DataBindingComponent; root supplies layout params for the top
     * view, and with attachToRoot true the inflated tree is also added to root.
     */
    @NonNull
    public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Every inflate overload ends here or in its twin below: DataBindingUtil.inflate inflates
     * fragment_search and returns the binding registered for that layout, typed as this class.
     */
    @NonNull
    public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentSearchBinding>inflate(inflater, R.layout.fragment_search, root, attachToRoot, bindingComponent);
    }

    /**
     * Inflates with no parent and without attaching, so the caller must add getRoot() to a
     * container itself.
     */
    @NonNull
    public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentSearchBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentSearchBinding>inflate(inflater, R.layout.fragment_search, null, false, bindingComponent);
    }

    /**
     * The layout id passed on by the overload below selects which binding is built, so the view
     * should be the root of a fragment_search layout.
     */
    public static FragmentSearchBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * The cast is needed because the inherited bind helper returns a plain ViewDataBinding.
     */
    public static FragmentSearchBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        return (FragmentSearchBinding)bind(bindingComponent, view, R.layout.fragment_search);
    }
}
