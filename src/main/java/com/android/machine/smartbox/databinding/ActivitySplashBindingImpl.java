/*
 * Finds tvWelcome with one mapBindings pass into a two-slot array; the root occupies slot 0 but no
 * field keeps it.
 */
package com.android.machine.smartbox.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.android.machine.smartbox.R;

/**
 * Binding 0 is the root, found by its tag layout/activity_splash_0; the others are found by id.
 */
public class ActivitySplashBindingImpl extends ActivitySplashBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.tv_welcome, 1);
  }

  public ActivitySplashBindingImpl(DataBindingComponent component, View root) {
    // There are 2 slots. If the layout has no tv_welcome view, slot 1, and so tvWelcome, stays
    // null.
    this(component, root, mapBindings(component, root, 2, null, sViewsWithIds));
  }

  private ActivitySplashBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 0,
        (TextView) bindings[1]);
    // Clears the root's lookup tag and ties this binding to the root.
    root.setTag(null);
    setRootTag(root);
  }
}
