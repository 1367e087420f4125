/*
 * Abstract binding type for R.layout.fragment_home that exposes six views (a search bar, a message
 * icon, an app bar, a tab layout, a view pager and a collapsing toolbar) as public final fields.
 * The inflate overloads and bind pass that layout id to DataBindingUtil or ViewDataBinding.bind
 * and cast the result to this type. FragmentHomeBindingImpl passes in the views it has looked up
 * through the protected constructor. Overloads without a DataBindingComponent fill in
 * DataBindingUtil.getDefaultComponent().
 */
package com.dradarix.fuquan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.CollapsingToolbarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import com.dradarix.fuquan.R;

public abstract class FragmentHomeBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout clSearchBar;
    @NonNull
    public final ImageView ivMessage;
    @NonNull
    public final AppBarLayout mAppBar;
    @NonNull
    public final TabLayout mTabLayout;
    @NonNull
    public final ViewPager mViewPager;
    @NonNull
    public final CollapsingToolbarLayout toolbarLayout;
    /**
     * The views arrive already cast from the subclass's bindings array, and _localFieldCount is
     * the number of observable fields the subclass tracks; FragmentHomeBindingImpl passes 0.
     */
    protected FragmentHomeBinding(DataBindingComponent _bindingComponent, View _root, int _localFieldCount
        , ConstraintLayout clSearchBar, ImageView ivMessage, AppBarLayout mAppBar
        , TabLayout mTabLayout, ViewPager mViewPager, CollapsingToolbarLayout toolbarLayout      ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.clSearchBar = clSearchBar;
        this.ivMessage = ivMessage;
        this.mAppBar = mAppBar;
        this.mTabLayout = mTabLayout;
        this.mViewPager = mViewPager;
        this.toolbarLayout = toolbarLayout;
    }
    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Same as the four-argument form, for example inflate(inflater, container, false) becomes
        // inflate(inflater, container, false, DataBindingUtil.getDefaultComponent()).
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // With attachToRoot false, root only supplies layout parameters, and the returned
        // binding's root view is not added to it.
        return (FragmentHomeBinding)DataBindingUtil.<FragmentHomeBinding>inflate(inflater, R.layout.fragment_home, root, attachToRoot, bindingComponent);
    }
    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static FragmentHomeBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // No parent is given, so the view is inflated without layout parameters from a container
        // and is left detached.
        return (FragmentHomeBinding)DataBindingUtil.<FragmentHomeBinding>inflate(inflater, R.layout.fragment_home, null, false, bindingComponent);
    }
    /**
     * For a view already inflated from fragment_home; the default component is used.
     */
    public static FragmentHomeBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
    public static FragmentHomeBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // The layout id tells bind which binding to build for view, and the cast only holds when
        // view really came from R.layout.fragment_home.
        return (FragmentHomeBinding)bind(bindingComponent, view, R.layout.fragment_home);
    }
}
