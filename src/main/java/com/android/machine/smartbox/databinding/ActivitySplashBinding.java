/*
 * Holds the final reference to the tvWelcome text view of activity_splash, set once at
 * construction; StaticBinding supplies the empty binding methods.
 */
package com.android.machine.smartbox.databinding;

import android.view.View;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

/**
 * The views of activity_splash that SplashActivity reads; ActivitySplashBindingImpl finds them.
 */
public abstract class ActivitySplashBinding extends StaticBinding {
  public final TextView tvWelcome;

  /**
   * Receives slot 1 from ActivitySplashBindingImpl.
   */
  protected ActivitySplashBinding(DataBindingComponent component, View root, int localFieldCount,
      TextView tvWelcome) {
    super(component, root, localFieldCount);
    this.tvWelcome = tvWelcome;
  }
}
