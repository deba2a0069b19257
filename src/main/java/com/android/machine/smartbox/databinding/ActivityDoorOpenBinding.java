package com.android.machine.smartbox.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * The binding of activity_door_open that DoorOpenActivity reads: the keypad views of KeypadBinding.
 */
public abstract class ActivityDoorOpenBinding extends KeypadBinding {
  protected ActivityDoorOpenBinding(DataBindingComponent component, View root) {
    super(component, root);
  }
}
