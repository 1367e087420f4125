/*
 * Abstract binding for the fra_coupon_item layout. It exposes five TextViews and provides static
 * factories to inflate the layout or bind an existing view of it. The overloads that take no
 * component delegate with DataBindingUtil's default component, and the inflate form without a
 * parent inflates detached. FraCouponItemBindingImpl supplies the five views through the
 * constructor in parameter order, which differs from their slot order.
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
import android.widget.TextView;

import com.dradarix.fuquan.R;

public abstract class FraCouponItemBinding extends ViewDataBinding {
  @NonNull public final TextView tvCouponCondition;

  @NonNull public final TextView tvCouponDate;

  @NonNull public final TextView tvCouponNum;

  @NonNull public final TextView tvCouponTitle;

  @NonNull public final TextView tvUseCoupon;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks.
   * FraCouponItemBindingImpl passes 0. The views are assigned in alphabetical parameter order.
   */
  protected FraCouponItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView tvCouponCondition, TextView tvCouponDate, TextView tvCouponNum,
      TextView tvCouponTitle, TextView tvUseCoupon) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvCouponCondition = tvCouponCondition;
    this.tvCouponDate = tvCouponDate;
    this.tvCouponNum = tvCouponNum;
    this.tvCouponTitle = tvCouponTitle;
    this.tvUseCoupon = tvUseCoupon;
  }

  @NonNull
  public static FraCouponItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FraCouponItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast relies on DataBindingUtil returning the binding registered for this layout id. With
    // attachToRoot true, the root is added to root.
    return (FraCouponItemBinding) DataBindingUtil.inflate(inflater, R.layout.fra_coupon_item, root, attachToRoot, component);
  }

  @NonNull
  public static FraCouponItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FraCouponItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With a null parent the root is not attached, and layout parameters that depend on a parent
    // are ignored.
    return (FraCouponItemBinding) DataBindingUtil.inflate(inflater, R.layout.fra_coupon_item, null, false, component);
  }

  public static FraCouponItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FraCouponItemBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Wraps a view already inflated from fra_coupon_item. The layout id tells the library which
    // binding class to create.
    return (FraCouponItemBinding)bind(component, view, com.dradarix.fuquan.R.layout.fra_coupon_item);
  }
}
