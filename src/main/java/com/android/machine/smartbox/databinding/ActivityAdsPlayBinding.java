/*
 * Holds final references to the banner, root layout and surface view of activity_ads_play, set
 * once in the constructor; all binding work is inherited as no-ops from StaticBinding.
 */
package com.android.machine.smartbox.databinding;

import android.view.SurfaceView;
import android.view.View;
import android.widget.RelativeLayout;

import androidx.databinding.DataBindingComponent;

import com.youth.banner.Banner;

/**
 * The views of activity_ads_play that AdsPlayActivity reads; ActivityAdsPlayBindingImpl finds them.
 */
public abstract class ActivityAdsPlayBinding extends StaticBinding {
  public final Banner banner;

  public final RelativeLayout mainLayout;

  public final SurfaceView svMainSurface;

  /**
   * Views arrive by position, so this parameter order must match the casts in
   * ActivityAdsPlayBindingImpl.
   */
  protected ActivityAdsPlayBinding(DataBindingComponent component, View root, int localFieldCount,
      Banner banner,
      RelativeLayout mainLayout,
      SurfaceView svMainSurface) {
    super(component, root, localFieldCount);
    this.banner = banner;
    this.mainLayout = mainLayout;
    this.svMainSurface = svMainSurface;
  }
}
