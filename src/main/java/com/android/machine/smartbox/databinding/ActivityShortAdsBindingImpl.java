/*
 * Finds the banner with one mapBindings pass into a two-slot array; the root fills slot 0 but no
 * field keeps it.
 */
package com.android.machine.smartbox.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.android.machine.smartbox.R;
import com.youth.banner.Banner;

/**
 * Binding 0 is the root, found by its tag layout/activity_short_ads_0; the others are found by id.
 */
public class ActivityShortAdsBindingImpl extends ActivityShortAdsBinding {
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.banner, 1);
  }

  public ActivityShortAdsBindingImpl(DataBindingComponent component, View root) {
    // There are 2 slots: the root at 0 and the banner at 1.
    this(component, root, mapBindings(component, root, 2, null, sViewsWithIds));
  }

  private ActivityShortAdsBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 0,
        (Banner) bindings[1]);
    // Clears the root lookup tag, then ties this binding to the root view.
    root.setTag(null);
    setRootTag(root);
  }
}
