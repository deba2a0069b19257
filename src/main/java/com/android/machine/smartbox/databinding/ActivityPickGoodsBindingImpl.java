package com.android.machine.smartbox.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * The binding of activity_pick_goods; KeypadBinding finds its views.
 */
public class ActivityPickGoodsBindingImpl extends ActivityPickGoodsBinding {
  public ActivityPickGoodsBindingImpl(DataBindingComponent component, View root) {
    super(component, root);
  }
}
