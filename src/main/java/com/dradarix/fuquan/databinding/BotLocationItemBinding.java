/*
 * Abstract binding for the bot_location_item layout. It exposes its single TextView and provides
 * static factories to inflate the layout or bind an existing view. Each overload without a
 * component delegates to the matching variant with DataBindingUtil's default component. The
 * inflate form without a parent inflates detached, and BotLocationItemBindingImpl supplies
 * tvLocation through the constructor.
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

public abstract class BotLocationItemBinding extends ViewDataBinding {
  @NonNull public final TextView tvLocation;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks.
   * BotLocationItemBindingImpl passes 0.
   */
  protected BotLocationItemBinding(DataBindingComponent _bindingComponent, View _root,
      int _localFieldCount, TextView tvLocation) {
    super(_bindingComponent, _root, _localFieldCount);
    this.tvLocation = tvLocation;
  }

  @NonNull
  public static BotLocationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BotLocationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable DataBindingComponent component) {
    // The cast relies on DataBindingUtil returning the binding registered for this layout id. With
    // attachToRoot true, the root is added to root.
    return (BotLocationItemBinding) DataBindingUtil.inflate(inflater, R.layout.bot_location_item, root, attachToRoot, component);
  }

  @NonNull
  public static BotLocationItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static BotLocationItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable DataBindingComponent component) {
    // With a null parent the root stays detached, and layout parameters that depend on a parent
    // are not applied.
    return (BotLocationItemBinding) DataBindingUtil.inflate(inflater, R.layout.bot_location_item, null, false, component);
  }

  public static BotLocationItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  public static BotLocationItemBinding bind(@NonNull View view,
      @Nullable DataBindingComponent component) {
    // Wraps a view already inflated from bot_location_item, and passes the layout id so the
    // library picks the binding class for it.
    return (BotLocationItemBinding)bind(component, view, com.dradarix.fuquan.R.layout.bot_location_item);
  }
}
