package com.android.machine.smartbox.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

/**
 * The binding of activity_door_open; KeypadBinding finds its views.
 */
public class ActivityDoorOpenBindingImpl extends ActivityDoorOpenBinding {
  public ActivityDoorOpenBindingImpl(DataBindingComponent component, View root) {
    super(component, root);
  }
}
