/*
 * Declares the typed handle for the activity_setting layout: four views reached by id, one
 * bindable click listener, and static inflate and bind overloads. The inflate and bind overloads
 * hand R.layout.activity_setting to DataBindingUtil. The constructor stores the views that a
 * subclass has already located into final fields. setClickListener is abstract, so the subclass
 * decides how a new listener reaches the views. getClickListener returns whatever mClickListener
 * last held, which is null before any call.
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

public abstract class ActivitySettingBinding extends ViewDataBinding {
    /**
     * The four view fields are filled once by the constructor, from views a subclass found by id.
     */
    @NonNull
    public final android.support.constraint.ConstraintLayout clAppVersion;
    @NonNull
    public final android.support.constraint.ConstraintLayout clSettingClearCache;
    @NonNull
    public final android.support.constraint.ConstraintLayout clSettingImage;
    @NonNull
    public final android.widget.TextView tvLogOut;
    // variables
    @Bindable
    protected android.view.View.OnClickListener mClickListener;

    /**
     * localFieldCount goes to ViewDataBinding; the subclass passes 0 and then the four views in
     * the order of the fields.
     */
    protected ActivitySettingBinding(DataBindingComponent bindingComponent, View root, int localFieldCount,
        android.support.constraint.ConstraintLayout clAppVersion,
        android.support.constraint.ConstraintLayout clSettingClearCache,
        android.support.constraint.ConstraintLayout clSettingImage,
        android.widget.TextView tvLogOut
    ) {
        super(bindingComponent, root, localFieldCount);
        this.clAppVersion = clAppVersion;
        this.clSettingClearCache = clSettingClearCache;
        this.clSettingImage = clSettingImage;
        this.tvLogOut = tvLogOut;
    }
    //getters and abstract setters
    public abstract void setClickListener(@Nullable android.view.View.OnClickListener clickListener);
    /**
     * Reads the field directly, so it reflects a setClickListener call even before executeBindings
     * has applied it to the views.
     */
    @Nullable
    public android.view.View.OnClickListener getClickListener() {
        return mClickListener;
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // Overloads without a component use DataBindingUtil's default one and forward to the
        // fuller overload.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent bindingComponent) {
        // root may be null, and attachToRoot decides whether the inflated view is added to it.
        return DataBindingUtil.<ActivitySettingBinding>inflate(inflater, R.layout.activity_setting, root, attachToRoot, bindingComponent);
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ActivitySettingBinding inflate(@NonNull LayoutInflater inflater, @Nullable DataBindingComponent bindingComponent) {
        // Inflates with no parent and unattached, so the caller must place the returned root.
        return DataBindingUtil.<ActivitySettingBinding>inflate(inflater, R.layout.activity_setting, null, false, bindingComponent);
    }

    public static ActivitySettingBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    public static ActivitySettingBinding bind(@NonNull View view, @Nullable DataBindingComponent bindingComponent) {
        // Wraps a view already inflated from activity_setting; the cast depends on that.
        return (ActivitySettingBinding)bind(bindingComponent, view, R.layout.activity_setting);
    }
}
