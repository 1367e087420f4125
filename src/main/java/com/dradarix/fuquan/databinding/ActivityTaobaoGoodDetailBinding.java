/*
 * Abstract binding for the activity_taobao_good_detail layout. It exposes nine views as final
 * fields and one bindable click listener, and offers static factories that either inflate the
 * layout or wrap a view that is already inflated. The overloads that take no component pass
 * DataBindingUtil's default component. The inflate form without a parent always inflates detached.
 * ActivityTaobaoGoodDetailBindingImpl supplies the views through the protected constructor, and
 * its setClickListener stores into mClickListener, which getClickListener reads back.
 */
package com.dradarix.fuquan.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.design.widget.TabLayout;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradarix.fuquan.R;

public abstract class ActivityTaobaoGoodDetailBinding extends ViewDataBinding {
  @NonNull public final ConstraintLayout clBotOp2;

  @NonNull public final ConstraintLayout clBotOp3;

  @NonNull public final FrameLayout flBotOp1;

  @NonNull public final ImageView ivBack;

  @NonNull public final RecyclerView mRecyclerView;

  @NonNull public final TabLayout mTabLayout;

  @NonNull public final ConstraintLayout mToolBar;

  @NonNull public final TextView tvGoodCouponPrice;

  @NonNull public final TextView tvShare;

  @Bindable protected View.OnClickListener mClickListener;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks. The Impl passes 0,
   * and the view arguments arrive in this parameter order.
   */
  protected ActivityTaobaoGoodDetailBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clBotOp2, ConstraintLayout clBotOp3,
      FrameLayout flBotOp1, ImageView ivBack, RecyclerView mRecyclerView, TabLayout mTabLayout,
      ConstraintLayout mToolBar, TextView tvGoodCouponPrice, TextView tvShare) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clBotOp2 = clBotOp2;
    this.clBotOp3 = clBotOp3;
    this.flBotOp1 = flBotOp1;
    this.ivBack = ivBack;
    this.mRecyclerView = mRecyclerView;
    this.mTabLayout = mTabLayout;
    this.mToolBar = mToolBar;
    this.tvGoodCouponPrice = tvGoodCouponPrice;
    this.tvShare = tvShare;
  }

  /**
   * The Impl stores the listener, marks it dirty and requests a rebind, so the listener reaches
   * its views on the next binding pass rather than at once.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    // Returns null until a listener is set, or after null is passed to setClickListener.
    return mClickListener;
  }

  @NonNull
  public static ActivityTaobaoGoodDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityTaobaoGoodDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // When attachToRoot is true, the inflated root is added to root. The cast relies on
    // DataBindingUtil returning the binding registered for this layout id.
    return (ActivityTaobaoGoodDetailBinding) DataBindingUtil.inflate(inflater, R.layout.activity_taobao_good_detail, root, attachToRoot, component);
  }

  @NonNull
  public static ActivityTaobaoGoodDetailBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ActivityTaobaoGoodDetailBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With a null parent the root is not attached, and any layout parameters that depend on a
    // parent are not applied.
    return (ActivityTaobaoGoodDetailBinding) DataBindingUtil.inflate(inflater, R.layout.activity_taobao_good_detail, null, false, component);
  }

  public static ActivityTaobaoGoodDetailBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static ActivityTaobaoGoodDetailBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Wraps a view already inflated from this layout. The layout id lets the library pick the
    // binding class for that layout.
    return (ActivityTaobaoGoodDetailBinding)bind(component, view, com.dradarix.fuquan.R.layout.activity_taobao_good_detail);
  }
}
