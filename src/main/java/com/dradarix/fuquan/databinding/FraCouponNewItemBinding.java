/*
 * Abstract binding for the fra_coupon_new_item layout. It exposes seven views as final fields and
 * provides static factories to inflate the layout or wrap a view already inflated from it. The
 * overloads that take no component pass DataBindingUtil's default component. The inflate form
 * without a parent always inflates detached. A subclass must supply all seven views through the
 * protected constructor and implement the remaining ViewDataBinding callbacks.
 */
package com.dradarix.fuquan.databinding;

import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.dradarix.fuquan.R;

public abstract class FraCouponNewItemBinding extends ViewDataBinding {
  @NonNull public final ConstraintLayout clCouponContainer;

  @NonNull public final ConstraintLayout clTopCouponTip;

  @NonNull public final ImageView ivCouponImage;

  /**
   * Typed as a plain View, so the left and right views are reachable only through View methods
   * unless callers cast them.
   */
  @NonNull public final View mViewLeft;

  @NonNull public final View mViewRight;

  @NonNull public final TextView tvCouponNum;

  @NonNull public final TextView tvTopCouponTip;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks. The views are
   * assigned in parameter order, and a subclass must pass them in that same order.
   */
  protected FraCouponNewItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clCouponContainer, ConstraintLayout clTopCouponTip,
      ImageView ivCouponImage, View mViewLeft, View mViewRight, TextView tvCouponNum,
      TextView tvTopCouponTip) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clCouponContainer = clCouponContainer;
    this.clTopCouponTip = clTopCouponTip;
    this.ivCouponImage = ivCouponImage;
    this.mViewLeft = mViewLeft;
    this.mViewRight = mViewRight;
    this.tvCouponNum = tvCouponNum;
    this.tvTopCouponTip = tvTopCouponTip;
  }

  @NonNull
  public static FraCouponNewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FraCouponNewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast relies on DataBindingUtil returning the binding registered for this layout id. With
    // attachToRoot true, the root is added to root.
    return (FraCouponNewItemBinding) DataBindingUtil.inflate(inflater, R.layout.fra_coupon_new_item, root, attachToRoot, component);
  }

  @NonNull
  public static FraCouponNewItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FraCouponNewItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With a null parent the root stays detached, and layout parameters that depend on a parent
    // are not applied.
    return (FraCouponNewItemBinding) DataBindingUtil.inflate(inflater, R.layout.fra_coupon_new_item, null, false, component);
  }

  public static FraCouponNewItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FraCouponNewItemBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Wraps an existing view from fra_coupon_new_item. The layout id lets the library create the
    // matching binding class.
    return (FraCouponNewItemBinding)bind(component, view, com.dradarix.fuquan.R.layout.fra_coupon_new_item);
  }
}
