package com.android.machine.smartbox.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

/**
 * The views of activity_door_open that DoorOpenActivity reads; ActivityDoorOpenBindingImpl finds them.
 */
public abstract class ActivityDoorOpenBinding extends StaticBinding {
  public final ImageView ivQrcode;

  public final RelativeLayout mainLayout;

  public final TextView tvDelete;

  public final TextView tvEdit;

  public final TextView tvNumb0;

  public final TextView tvNumb1;

  public final TextView tvNumb2;

  public final TextView tvNumb3;

  public final TextView tvNumb4;

  public final TextView tvNumb5;

  public final TextView tvNumb6;

  public final TextView tvNumb7;

  public final TextView tvNumb8;

  public final TextView tvNumb9;

  public final TextView tvPick;

  public final TextView tvRetry;

  public final TextView tvTitle02;

  protected ActivityDoorOpenBinding(DataBindingComponent component, View root, int localFieldCount,
      ImageView ivQrcode,
      RelativeLayout mainLayout,
      TextView tvDelete,
      TextView tvEdit,
      TextView tvNumb0,
      TextView tvNumb1,
      TextView tvNumb2,
      TextView tvNumb3,
      TextView tvNumb4,
      TextView tvNumb5,
      TextView tvNumb6,
      TextView tvNumb7,
      TextView tvNumb8,
      TextView tvNumb9,
      TextView tvPick,
      TextView tvRetry,
      TextView tvTitle02) {
    super(component, root, localFieldCount);
    this.ivQrcode = ivQrcode;
    this.mainLayout = mainLayout;
    this.tvDelete = tvDelete;
    this.tvEdit = tvEdit;
    this.tvNumb0 = tvNumb0;
    this.tvNumb1 = tvNumb1;
    this.tvNumb2 = tvNumb2;
    this.tvNumb3 = tvNumb3;
    this.tvNumb4 = tvNumb4;
    this.tvNumb5 = tvNumb5;
    this.tvNumb6 = tvNumb6;
    this.tvNumb7 = tvNumb7;
    this.tvNumb8 = tvNumb8;
    this.tvNumb9 = tvNumb9;
    this.tvPick = tvPick;
    this.tvRetry = tvRetry;
    this.tvTitle02 = tvTitle02;
  }
}
