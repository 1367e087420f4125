/*
 * Abstract view binding for the fragment_me layout. It exposes thirty-four final, non-null view
 * references and one bindable click listener, whose setter the concrete subclass supplies.
 * Instances come from the inflate overloads, which load R.layout.fragment_me through
 * DataBindingUtil, or from bind, which wraps a view already inflated from that layout. Overloads
 * without a component argument use DataBindingUtil.getDefaultComponent(). Screen code reads the
 * public view fields directly, while the listener goes through setClickListener so the subclass
 * can attach it when bindings run.
 */
package com.dradarix.fuquan.databinding;

import android.databinding.Bindable;
import android.databinding.DataBindingComponent;
import android.databinding.DataBindingUtil;
import android.databinding.ViewDataBinding;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.constraint.ConstraintLayout;
import android.support.v7.widget.CardView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.lcodecore.tkrefreshlayout.TwinklingRefreshLayout;
import com.dradarix.fuquan.R;

public abstract class FragmentMeBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout clBotMenu;

  @NonNull
  public final ConstraintLayout clExtraMoney;

  @NonNull
  public final ConstraintLayout clJifenContainer;

  @NonNull
  public final ConstraintLayout clMenu1;

  @NonNull
  public final ConstraintLayout clMenu2;

  @NonNull
  public final ConstraintLayout clMenu3;

  @NonNull
  public final ConstraintLayout clMenu4;

  @NonNull
  public final ConstraintLayout clMenu5;

  @NonNull
  public final ConstraintLayout clMenu6;

  @NonNull
  public final ConstraintLayout clMenu7;

  @NonNull
  public final ConstraintLayout clMenu8;

  @NonNull
  public final ConstraintLayout clProfitLeft;

  @NonNull
  public final ConstraintLayout clProfitRight;

  @NonNull
  public final ConstraintLayout clTitle;

  @NonNull
  public final ConstraintLayout clTitle2;

  @NonNull
  public final ConstraintLayout clTopContainer;

  @NonNull
  public final ConstraintLayout clTopMenu;

  @NonNull
  public final CardView crProfit;

  @NonNull
  public final ImageView ivTitle2Left;

  @NonNull
  public final ImageView ivTitleLeft;

  @NonNull
  public final ImageView ivUserImage;

  @NonNull
  public final TwinklingRefreshLayout mRefreshLayout;

  @NonNull
  public final View mView1;

  @NonNull
  public final View mView2;

  @NonNull
  public final TextView tvCopyInviteCode;

  @NonNull
  public final TextView tvEvaluateToday;

  @NonNull
  public final TextView tvEvaluateTotal;

  @NonNull
  public final TextView tvExtraMoney;

  @NonNull
  public final TextView tvInviteCode;

  @NonNull
  public final TextView tvMoneyCharge;

  @NonNull
  public final TextView tvTitle;

  @NonNull
  public final TextView tvTitle2;

  @NonNull
  public final TextView tvTrueToday;

  @NonNull
  public final TextView tvUserName;

  @Bindable
  protected View.OnClickListener mClickListener;

  /**
   * Thirty-four view arguments follow _localFieldCount, and each is stored into the field of the
   * same name. Callers must keep exactly this order: many arguments share the ConstraintLayout or
   * TextView type, so a swap would still compile but bind the wrong view.
   */
  protected FragmentMeBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout clBotMenu, ConstraintLayout clExtraMoney,
      ConstraintLayout clJifenContainer, ConstraintLayout clMenu1, ConstraintLayout clMenu2,
      ConstraintLayout clMenu3, ConstraintLayout clMenu4, ConstraintLayout clMenu5,
      ConstraintLayout clMenu6, ConstraintLayout clMenu7, ConstraintLayout clMenu8,
      ConstraintLayout clProfitLeft, ConstraintLayout clProfitRight, ConstraintLayout clTitle,
      ConstraintLayout clTitle2, ConstraintLayout clTopContainer, ConstraintLayout clTopMenu,
      CardView crProfit, ImageView ivTitle2Left, ImageView ivTitleLeft, ImageView ivUserImage,
      TwinklingRefreshLayout mRefreshLayout, View mView1, View mView2, TextView tvCopyInviteCode,
      TextView tvEvaluateToday, TextView tvEvaluateTotal, TextView tvExtraMoney,
      TextView tvInviteCode, TextView tvMoneyCharge, TextView tvTitle, TextView tvTitle2,
      TextView tvTrueToday, TextView tvUserName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.clBotMenu = clBotMenu;
    this.clExtraMoney = clExtraMoney;
    this.clJifenContainer = clJifenContainer;
    this.clMenu1 = clMenu1;
    this.clMenu2 = clMenu2;
    this.clMenu3 = clMenu3;
    this.clMenu4 = clMenu4;
    this.clMenu5 = clMenu5;
    this.clMenu6 = clMenu6;
    this.clMenu7 = clMenu7;
    this.clMenu8 = clMenu8;
    this.clProfitLeft = clProfitLeft;
    this.clProfitRight = clProfitRight;
    this.clTitle = clTitle;
    this.clTitle2 = clTitle2;
    this.clTopContainer = clTopContainer;
    this.clTopMenu = clTopMenu;
    this.crProfit = crProfit;
    this.ivTitle2Left = ivTitle2Left;
    this.ivTitleLeft = ivTitleLeft;
    this.ivUserImage = ivUserImage;
    this.mRefreshLayout = mRefreshLayout;
    this.mView1 = mView1;
    this.mView2 = mView2;
    this.tvCopyInviteCode = tvCopyInviteCode;
    this.tvEvaluateToday = tvEvaluateToday;
    this.tvEvaluateTotal = tvEvaluateTotal;
    this.tvExtraMoney = tvExtraMoney;
    this.tvInviteCode = tvInviteCode;
    this.tvMoneyCharge = tvMoneyCharge;
    this.tvTitle = tvTitle;
    this.tvTitle2 = tvTitle2;
    this.tvTrueToday = tvTrueToday;
    this.tvUserName = tvUserName;
  }

  /**
   * The subclass stores the listener and schedules a rebind; null is allowed.
   */
  public abstract void setClickListener(@Nullable View.OnClickListener clickListener);

  @Nullable
  public View.OnClickListener getClickListener() {
    return mClickListener;
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Substitutes the default component and continues through the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // Inflates fragment_me under the given parent. When attachToRoot is false, the view is
    // returned unattached and root only supplies layout parameters.
    return DataBindingUtil.<FragmentMeBinding>inflate(inflater, R.layout.fragment_me, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentMeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // No parent and no attachment, so the view is detached and receives no layout parameters from
    // a parent.
    return DataBindingUtil.<FragmentMeBinding>inflate(inflater, R.layout.fragment_me, null, false, component);
  }

  public static FragmentMeBinding bind(@NonNull View view) {
    // Substitutes the default component before binding.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentMeBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // The view must be the root of a fragment_me hierarchy for the cast to hold.
    return (FragmentMeBinding)bind(component, view, R.layout.fragment_me);
  }
}
