/*
 * Holds final references to the root layout and list of activity_helper, fixed at construction;
 * the binding logic comes from StaticBinding and does nothing.
 */
package com.android.machine.smartbox.databinding;

import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The views of activity_helper that HelperActivity reads; ActivityHelperBindingImpl finds them.
 */
public abstract class ActivityHelperBinding extends StaticBinding {
  public final RelativeLayout mainLayout;

  public final RecyclerView recyclerView;

  /**
   * ActivityHelperBindingImpl passes slot 0, then slot 1, in this order.
   */
  protected ActivityHelperBinding(DataBindingComponent component, View root, int localFieldCount,
      RelativeLayout mainLayout,
      RecyclerView recyclerView) {
    super(component, root, localFieldCount);
    this.mainLayout = mainLayout;
    this.recyclerView = recyclerView;
  }
}
