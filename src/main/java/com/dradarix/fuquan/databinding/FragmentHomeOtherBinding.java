/*
 * Abstract view binding for the fragment_home_other layout. It exposes six final, non-null view
 * references and one bindable PageTipBean variable, whose setter the concrete subclass supplies.
 * Every inflate and bind overload ends in DataBindingUtil or ViewDataBinding with
 * R.layout.fragment_home_other. Overloads without a component argument use
 * DataBindingUtil.getDefaultComponent().
 */
package com.dradarix.fuquan.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.dradarix.fuquan.R;
import com.dradarix.fuquan.data.bean.PageTipBean;

public abstract class FragmentHomeOtherBinding extends ViewDataBinding {
  @NonNull
  public final AppBarLayout mAppBar1;

  @NonNull
  public final RecyclerView mRecyclerView;

  @NonNull
  public final RecyclerView mRecyclerViewType;

  @NonNull
  public final TwinklingRefreshLayout mRefreshLayout;

  @NonNull
  public final TabLayout mTabLayout;

  @NonNull
  public final TabLayout mTabLayoutTop;

  @Bindable
  protected PageTipBean mPageTipBean;

  /**
   * The view arguments must arrive in this declared order, because each one goes straight into the
   * final field of the same name. Swapping the two RecyclerView or two TabLayout arguments would
   * compile but wire the wrong view. _localFieldCount is forwarded to ViewDataBinding unchanged.
   */
  protected FragmentHomeOtherBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, AppBarLayout mAppBar1, RecyclerView mRecyclerView,
      RecyclerView mRecyclerViewType, TwinklingRefreshLayout mRefreshLayout, TabLayout mTabLayout,
      TabLayout mTabLayoutTop) {
    super(_bindingComponent, _root, _localFieldCount);
    this.mAppBar1 = mAppBar1;
    this.mRecyclerView = mRecyclerView;
    this.mRecyclerViewType = mRecyclerViewType;
    this.mRefreshLayout = mRefreshLayout;
    this.mTabLayout = mTabLayout;
    this.mTabLayoutTop = mTabLayoutTop;
  }

  /**
   * The subclass must store the value and schedule a rebind; null is allowed.
   */
  public abstract void setPageTipBean(@Nullable PageTipBean pageTipBean);

  @Nullable
  public PageTipBean getPageTipBean() {
    return mPageTipBean;
  }

  @NonNull
  public static FragmentHomeOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentHomeOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // With attachToRoot false, the new view is returned unattached and root only supplies layout
    // parameters.
    return DataBindingUtil.<FragmentHomeOtherBinding>inflate(inflater, R.layout.fragment_home_other, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentHomeOtherBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentHomeOtherBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // Passes no parent and false, so the result is detached and gets no parent layout parameters.
    return DataBindingUtil.<FragmentHomeOtherBinding>inflate(inflater, R.layout.fragment_home_other, null, false, component);
  }

  public static FragmentHomeOtherBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentHomeOtherBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The view must be the root of a fragment_home_other hierarchy for the cast to hold.
    return (FragmentHomeOtherBinding)bind(component, view, R.layout.fragment_home_other);
  }
}
