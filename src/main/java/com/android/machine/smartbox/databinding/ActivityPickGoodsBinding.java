package com.android.machine.smartbox.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * The binding of activity_pick_goods that PickGoodsActivity reads: the keypad views of KeypadBinding.
 */
public abstract class ActivityPickGoodsBinding extends KeypadBinding {
  protected ActivityPickGoodsBinding(DataBindingComponent component, View root) {
    super(component, root);
  }
}
