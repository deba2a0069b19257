/*
 * Holds the final reference to the banner of activity_short_ads, set once at construction, while
 * StaticBinding supplies the empty binding methods.
 */
package com.android.machine.smartbox.databinding;

import android.view.View;

import androidx.databinding.DataBindingComponent;

import com.youth.banner.Banner;

/**
 * The views of activity_short_ads that ShortAdsActivity reads; ActivityShortAdsBindingImpl finds them.
 */
public abstract class ActivityShortAdsBinding extends StaticBinding {
  public final Banner banner;

  /**
   * ActivityShortAdsBindingImpl passes slot 1 here.
   */
  protected ActivityShortAdsBinding(DataBindingComponent component, View root, int localFieldCount,
      Banner banner) {
    super(component, root, localFieldCount);
    this.banner = banner;
  }
}
