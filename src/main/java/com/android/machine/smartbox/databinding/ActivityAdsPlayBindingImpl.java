/*
 * Finds the views once, at construction: mapBindings walks the inflated tree into a slot array,
 * and the private constructor casts each slot onto its field.
 */
package com.android.machine.smartbox.databinding;

import android.util.SparseIntArray;
import android.view.SurfaceView;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;

import com.android.machine.smartbox.R;
import com.youth.banner.Banner;

/**
 * Binding 0 is the root, found by its tag layout/activity_ads_play_0; the others are found by id.
 */
public class ActivityAdsPlayBindingImpl extends ActivityAdsPlayBinding {
  /**
   * Maps each view id to its slot index; it is filled once when the class loads and shared by all
   * instances.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.banner, 1);
    sViewsWithIds.put(R.id.sv_main_surface, 2);
  }

  public ActivityAdsPlayBindingImpl(DataBindingComponent component, View root) {
    // There are 3 slots: the root plus two id-mapped views. The null argument means no included
    // layouts.
    this(component, root, mapBindings(component, root, 3, null, sViewsWithIds));
  }

  private ActivityAdsPlayBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 0,
        (Banner) bindings[1],
        (RelativeLayout) bindings[0],
        (SurfaceView) bindings[2]);
    // Drops the layout tag that identified the root, then ties this binding to the root view.
    root.setTag(null);
    setRootTag(root);
  }
}
