/*
 * Declares the view references for the video VIP fragment layout and the static entry points that
 * create a binding for it. Callers either inflate R.layout.fragment_video_vip through an inflate
 * overload, or attach to an already inflated view through bind. DataBindingUtil then builds
 * FragmentVideoVipBindingImpl, which passes the views it found up to this constructor. No variable
 * is declared, so these final fields are the whole public surface: eleven ConstraintLayout
 * containers and ten TextViews, each set once in the constructor.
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

public abstract class FragmentVideoVipBinding extends ViewDataBinding {
    @NonNull
    public final android.support.constraint.ConstraintLayout clIqiyi;
    @NonNull
    public final android.support.constraint.ConstraintLayout clManguo;
    @NonNull
    public final android.support.constraint.ConstraintLayout clMonth1;
    @NonNull
    public final android.support.constraint.ConstraintLayout clMonth2;
    @NonNull
    public final android.support.constraint.ConstraintLayout clNone;
    @NonNull
    public final android.support.constraint.ConstraintLayout clSouhu;
    @NonNull
    public final android.support.constraint.ConstraintLayout clTencent;
    @NonNull
    public final android.support.constraint.ConstraintLayout clVideoVip1;
    @NonNull
    public final android.support.constraint.ConstraintLayout clVideoVip2;
    @NonNull
    public final android.support.constraint.ConstraintLayout clVideoVip3;
    @NonNull
    public final android.support.constraint.ConstraintLayout clYouku;
    @NonNull
    public final android.widget.TextView tvGoSearch;
    @NonNull
    public final android.widget.TextView tvIqiyi;
    @NonNull
    public final android.widget.TextView tvManguo;
    @NonNull
    public final android.widget.TextView tvOneMonth;
    @NonNull
    public final android.widget.TextView tvSixMonth;
    @NonNull
    public final android.widget.TextView tvSouhu;
    @NonNull
    public final android.widget.TextView tvTencent;
    @NonNull
    public final android.widget.TextView tvThreeMonth;
    @NonNull
    public final android.widget.TextView tvTwelveMonth;
    @NonNull
    public final android.widget.TextView tvYouku;

    /**
     * Parameters are matched by position, not by name. FragmentVideoVipBindingImpl casts bindings
     * slots and passes them in exactly this order, so adding, removing or reordering a parameter
     * needs the same change there. localFieldCount goes straight to ViewDataBinding, and the
     * subclass passes 0.
     */
    protected FragmentVideoVipBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
        android.support.constraint.ConstraintLayout clIqiyi,
        android.support.constraint.ConstraintLayout clManguo,
        android.support.constraint.ConstraintLayout clMonth1,
        android.support.constraint.ConstraintLayout clMonth2,
        android.support.constraint.ConstraintLayout clNone,
        android.support.constraint.ConstraintLayout clSouhu,
        android.support.constraint.ConstraintLayout clTencent,
        android.support.constraint.ConstraintLayout clVideoVip1,
        android.support.constraint.ConstraintLayout clVideoVip2,
        android.support.constraint.ConstraintLayout clVideoVip3,
        android.support.constraint.ConstraintLayout clYouku,
        android.widget.TextView tvGoSearch,
        android.widget.TextView tvIqiyi,
        android.widget.TextView tvManguo,
        android.widget.TextView tvOneMonth,
        android.widget.TextView tvSixMonth,
        android.widget.TextView tvSouhu,
        android.widget.TextView tvTencent,
        android.widget.TextView tvThreeMonth,
        android.widget.TextView tvTwelveMonth,
        android.widget.TextView tvYouku
    ) {
        super(bindingComponent, root, localFieldCount);
        this.clIqiyi = clIqiyi;
        this.clManguo = clManguo;
        this.clMonth1 = clMonth1;
        this.clMonth2 = clMonth2;
        this.clNone = clNone;
        this.clSouhu = clSouhu;
        this.clTencent = clTencent;
        this.clVideoVip1 = clVideoVip1;
        this.clVideoVip2 = clVideoVip2;
        this.clVideoVip3 = clVideoVip3;
        this.clYouku = clYouku;
        this.tvGoSearch = tvGoSearch;
        this.tvIqiyi = tvIqiyi;
        this.tvManguo = tvManguo;
        this.tvOneMonth = tvOneMonth;
        this.tvSixMonth = tvSixMonth;
        this.tvSouhu = tvSouhu;
        this.tvTencent = tvTencent;
        this.tvThreeMonth = tvThreeMonth;
        this.tvTwelveMonth = tvTwelveMonth;
        this.tvYouku = tvYouku;
    }


    @NonNull
    public static FragmentVideoVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentVideoVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // The type argument holds because this layout id is inflated into
        // FragmentVideoVipBindingImpl.
        return DataBindingUtil.<FragmentVideoVipBindingImpl>inflate(inflater, R.layout.fragment_video_vip, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static FragmentVideoVipBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentVideoVipBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        return DataBindingUtil.<FragmentVideoVipBindingImpl>inflate(inflater, R.layout.fragment_video_vip, null, false, bindingComponent);
    }

    /**
     * For a view already inflated from fragment_video_vip by other means; uses the default
     * component.
     */
    public static FragmentVideoVipBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static FragmentVideoVipBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // ViewDataBinding.bind returns the binding made for the given layout id, so the cast holds
        // only for a view of this layout.
        return (FragmentVideoVipBinding)bind(bindingComponent, view, R.layout.fragment_video_vip);
    }

}
