/*
 * Typed view holder for the act_message_notice_item layout, exposing its four text views as final
 * fields. The static inflate overloads all funnel into DataBindingUtil.inflate with that layout,
 * filling in the default binding component when none is given. The bind overloads attach to a view
 * that is already inflated. The concrete subclass supplies the views through the protected
 * constructor.
 */
package com.dradarix.fuquan.databinding;

public abstract class ActMessageNoticeItemBinding extends android.databinding.ViewDataBinding{
    @android.support.annotation.NonNull
    public final android.widget.TextView tvItemDate;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvItemMessage;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvItemMessageDetail;
    @android.support.annotation.NonNull
    public final android.widget.TextView tvItemTitle;

    /**
     * Subclasses pass the views already located in the inflated tree, plus localFieldCount, the
     * number of observable fields the base class should track; the views are stored once and never
     * reassigned.
     */
    protected ActMessageNoticeItemBinding(android.databinding.DataBindingComponent bindingComponent, android.view.View root, int localFieldCount, android.widget.TextView tvItemDate, android.widget.TextView tvItemMessage, android.widget.TextView tvItemMessageDetail, android.widget.TextView tvItemTitle) {
        super(bindingComponent, root, localFieldCount);
        this.tvItemDate = tvItemDate;
        this.tvItemMessage = tvItemMessage;
        this.tvItemMessageDetail = tvItemMessageDetail;
        this.tvItemTitle = tvItemTitle;
    }

    @android.support.annotation.NonNull
    public static ActMessageNoticeItemBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * root serves as the parent for layout params; with attachToRoot true the inflated tree is
     * also added to it.
     */
    @android.support.annotation.NonNull
    public static ActMessageNoticeItemBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.view.ViewGroup root, boolean attachToRoot, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ActMessageNoticeItemBinding)android.databinding.DataBindingUtil.<ActMessageNoticeItemBinding>inflate(inflater, com.dradarix.fuquan.R.layout.act_message_notice_item, root, attachToRoot, bindingComponent);
    }
    @android.support.annotation.NonNull
    public static ActMessageNoticeItemBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater) {
        return inflate(inflater, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates with no parent and never attaches, so the caller must add binding.getRoot() to a
     * container itself.
     */
    @android.support.annotation.NonNull
    public static ActMessageNoticeItemBinding inflate(@android.support.annotation.NonNull android.view.LayoutInflater inflater, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ActMessageNoticeItemBinding)android.databinding.DataBindingUtil.<ActMessageNoticeItemBinding>inflate(inflater, com.dradarix.fuquan.R.layout.act_message_notice_item, null, false, bindingComponent);
    }
    public static ActMessageNoticeItemBinding bind(@android.support.annotation.NonNull android.view.View view) {
        return bind(view, android.databinding.DataBindingUtil.getDefaultComponent());
    }
    /**
     * Binds an existing view as act_message_notice_item, passing that layout id so the matching
     * binding class is chosen before the cast.
     */
    public static ActMessageNoticeItemBinding bind(@android.support.annotation.NonNull android.view.View view, @android.support.annotation.Nullable android.databinding.DataBindingComponent bindingComponent) {
        return (ActMessageNoticeItemBinding)bind(bindingComponent, view, com.dradarix.fuquan.R.layout.act_message_notice_item);
    }
}
