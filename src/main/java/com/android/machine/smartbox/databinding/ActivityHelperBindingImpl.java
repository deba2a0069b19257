/*
 * Finds the two views with one mapBindings pass into a two-slot array, then casts the slots onto
 * the base class fields.
 */
package com.android.machine.smartbox.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.android.machine.smartbox.R;

/**
 * Binding 0 is the root, found by its tag layout/activity_helper_0; the others are found by id.
 */
public class ActivityHelperBindingImpl extends ActivityHelperBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.recyclerView, 1);
  }

  public ActivityHelperBindingImpl(DataBindingComponent component, View root) {
    // There are 2 slots: the root at 0 and recyclerView at 1. A view that is not found stays null.
    this(component, root, mapBindings(component, root, 2, null, sViewsWithIds));
  }

  private ActivityHelperBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 0,
        (RelativeLayout) bindings[0],
        (RecyclerView) bindings[1]);
    // Clears the root tag used for lookup and ties this binding to the root.
    root.setTag(null);
    setRootTag(root);
  }
}
