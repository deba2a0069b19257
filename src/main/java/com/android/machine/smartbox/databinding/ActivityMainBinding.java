/*
 * Holds final references to nine views of activity_main (a banner, a button, an image, three
 * linear layouts, a list and two text views), set once at construction. StaticBinding's no-op
 * binding methods mean nothing here is ever refreshed.
 */
package com.android.machine.smartbox.databinding;

import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.youth.banner.Banner;

/**
 * The views of activity_main that MainActivity reads; ActivityMainBindingImpl finds them.
 */
public abstract class ActivityMainBinding extends StaticBinding {
  public final Banner banner;

  public final Button btnOpenDoor;

  public final ImageView ivQrcode;

  public final LinearLayout llHelp;

  public final LinearLayout llPick;

  public final LinearLayout llTab;

  public final RecyclerView recyclerView;

  public final TextView tvQrcode;

  public final TextView tvTitle;

  /**
   * Views arrive by position from ActivityMainBindingImpl. The three LinearLayout and two TextView
   * parameters share types, so swapping them on one side alone compiles but mixes up the fields.
   */
  protected ActivityMainBinding(DataBindingComponent component, View root, int localFieldCount,
      Banner banner,
      Button btnOpenDoor,
      ImageView ivQrcode,
      LinearLayout llHelp,
      LinearLayout llPick,
      LinearLayout llTab,
      RecyclerView recyclerView,
      TextView tvQrcode,
      TextView tvTitle) {
    super(component, root, localFieldCount);
    this.banner = banner;
    this.btnOpenDoor = btnOpenDoor;
    this.ivQrcode = ivQrcode;
    this.llHelp = llHelp;
    this.llPick = llPick;
    this.llTab = llTab;
    this.recyclerView = recyclerView;
    this.tvQrcode = tvQrcode;
    this.tvTitle = tvTitle;
  }
}
