/*
 * Binding type for activity_good_share. It holds the two containers that have ids and one bindable
 * click listener, which the subclass applies to both containers. Subclasses implement
 * setClickListener. Every factory method passes R.layout.activity_good_share to DataBindingUtil
 * and fills in the default component when none is given.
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

public abstract class ActivityGoodShareBinding extends ViewDataBinding {
    @NonNull
    public final android.support.constraint.ConstraintLayout clCopyText;
    @NonNull
    public final android.support.constraint.ConstraintLayout clSavePic;
    // variables
    @Bindable
    protected android.view.View.OnClickListener mClickListener;

    /**
     * The two containers come from slots 1 and 2 of the subclass's mapped array, in this order.
     */
    protected ActivityGoodShareBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
        android.support.constraint.ConstraintLayout clCopyText,
        android.support.constraint.ConstraintLayout clSavePic
    ) {
        super(bindingComponent, root, localFieldCount);
        this.clCopyText = clCopyText;
        this.clSavePic = clSavePic;
    }
    //getters and abstract setters
    public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);
    @Nullable
    public android.view.View.OnClickListener getClickListener() {
        return mClickListener;
    }

    @NonNull
    public static ActivityGoodShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityGoodShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // root gives layout params and, with attachToRoot true, receives the inflated view.
        return DataBindingUtil.<ActivityGoodShareBinding>inflate(inflater, R.layout.activity_good_share, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivityGoodShareBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivityGoodShareBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with a null parent and no attaching, so the root stands alone until a caller
        // adds it.
        return DataBindingUtil.<ActivityGoodShareBinding>inflate(inflater, R.layout.activity_good_share, null, false, bindingComponent);
    }

    public static ActivityGoodShareBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivityGoodShareBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Wraps a view already inflated from activity_good_share; DataBinderMapper resolves the
        // binding from the layout id, and the cast narrows it.
        return (ActivityGoodShareBinding)bind(bindingComponent, view, R.layout.activity_good_share);
    }
}
