/*
 * Typed view holder for the act_tb_good_detail_item layout, holding the shop info, the title rows
 * and a WebView as final fields. Callers get an instance either from one of the inflate overloads,
 * which all route to DataBindingUtil.inflate with this layout id, or from bind on an existing
 * view. The default binding component is filled in whenever none is passed. The concrete subclass
 * finds the nine views and passes them through the protected constructor.
 */
package com.dradarix.fuquan.databinding;

public abstract class ActTbGoodDetailItemBinding extends android.databinding.ViewDataBinding{
    @android.support.annotation.NonNull
    public final android.support.constraint.ConstraintLayout clGoodDetailTitle;
    @android.support.annotation.NonNull
    public final android.support.constraint.ConstraintLayout clGoodSTitle;
    @android.support.annotation.NonNull
    public final android.support.constraint.ConstraintLayout clShopInfo;
    @android.support.annotation.NonNull
    public final android.widget.ImageView ivGoodSTitleLeft;
    @android.support.annotation.NonNull
    public final android.widget.ImageView ivHomeFirstPart1TitleLeft;
    /**
     * The WebView is exposed directly, so page loading and settings are left to whoever holds the
     * binding.
     */
    @android.support.annotation.NonNull
    public final android.webkit.WebView mWebView;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvGoodSTitle;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvHomeFirstPart1Title;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvShopName;

    /**
     * The nine views arrive in declaration order together with localFieldCount, the count of
     * observable fields the base class sets up listeners for; the subclass passes 0.
     */
    protected ActTbGoodDetailItemBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root, int localFieldCount, android.support.constraint.ConstraintLayout clGoodDetailTitle, android.support.constraint.ConstraintLayout clGoodSTitle, android.support.constraint.ConstraintLayout clShopInfo, android.widget.ImageView ivGoodSTitleLeft, android.widget.ImageView ivHomeFirstPart1TitleLeft, android.webkit.WebView mWebView, android.widget.TextView tvGoodSTitle, android.widget.TextView tvHomeFirstPart1Title, android.widget.TextView tvShopName) {
        super(bindingComponent, root, localFieldCount);
        this.clGoodDetailTitle = clGoodDetailTitle;
        this.clGoodSTitle = clGoodSTitle;
        this.clShopInfo = clShopInfo;
        this.ivGoodSTitleLeft = ivGoodSTitleLeft;
        this.ivHomeFirstPart1TitleLeft = ivHomeFirstPart1TitleLeft;
        this.mWebView = mWebView;
        this.tvGoodSTitle = tvGoodSTitle;
        this.tvHomeFirstPart1Title = tvHomeFirstPart1Title;
        this.tvShopName = tvShopName;
    }

    @android.support.annotation.NonNull
    public static ActTbGoodDetailItemBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        // Delegates with DataBindingUtil.getDefaultComponent(), which may be null when no default
        // has been set.
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ActTbGoodDetailItemBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // With attachToRoot false, root only supplies layout parameters and the caller adds the
        // returned root view itself.
        return (ActTbGoodDetailItemBinding)android.databinding.DataBindingUtil.<ActTbGoodDetailItemBinding>inflate(inflater, com.dradarix.fuquan.R.layout.act_tb_good_detail_item, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ActTbGoodDetailItemBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    @android.support.annotation.NonNull
    public static ActTbGoodDetailItemBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // Passing a null parent means the WebView-holding tree is built without parent layout
        // parameters and stays detached.
        return (ActTbGoodDetailItemBinding)android.databinding.DataBindingUtil.<ActTbGoodDetailItemBinding>inflate(inflater, com.dradarix.fuquan.R.layout.act_tb_good_detail_item, null, false, bindingComponent);
    }
    public static ActTbGoodDetailItemBinding bind(@android.support.annotation.NonNull android.view.View view) {
        // For a view tree already inflated elsewhere, binds it using the default component.
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ActTbGoodDetailItemBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        // The layout id tells the base class which binding type to create for this view before the
        // cast.
        return (ActTbGoodDetailItemBinding)bind(bindingComponent, view, com.dradarix.fuquan.R.layout.act_tb_good_detail_item);
    }
}
