/*
 * Shares one view lookup between the keypad layouts. A subclass constructor runs mapBindings over
 * the inflated tree into a seventeen-slot array, with the root in slot 0 and sixteen id-mapped
 * views in slots 1 to 16, and the private constructor casts each slot onto a final field. Because
 * every such layout uses this one id table, any listed id that a layout lacks leaves that field
 * null in its binding.
 */
package com.android.machine.smartbox.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.android.machine.smartbox.R;

/**
 * The views of the two keypad layouts, activity_door_open and activity_pick_goods, which hold the
 * same views: binding 0 is the root, found by its layout tag; the others are found by id.
 */
public abstract class KeypadBinding extends StaticBinding {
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

  /**
   * Keys are view ids and values are slot indexes. Slots must stay unique and below the 17 given
   * to mapBindings, and each index must match the cast that reads it below.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.iv_qrcode, 1);
    sViewsWithIds.put(R.id.tv_delete, 2);
    sViewsWithIds.put(R.id.tv_edit, 3);
    sViewsWithIds.put(R.id.tv_numb0, 4);
    sViewsWithIds.put(R.id.tv_numb1, 5);
    sViewsWithIds.put(R.id.tv_numb2, 6);
    sViewsWithIds.put(R.id.tv_numb3, 7);
    sViewsWithIds.put(R.id.tv_numb4, 8);
    sViewsWithIds.put(R.id.tv_numb5, 9);
    sViewsWithIds.put(R.id.tv_numb6, 10);
    sViewsWithIds.put(R.id.tv_numb7, 11);
    sViewsWithIds.put(R.id.tv_numb8, 12);
    sViewsWithIds.put(R.id.tv_numb9, 13);
    sViewsWithIds.put(R.id.tv_pick, 14);
    sViewsWithIds.put(R.id.tv_retry, 15);
    sViewsWithIds.put(R.id.tv_title02, 16);
  }

  protected KeypadBinding(DataBindingComponent component, View root) {
    // 17 is the root plus sixteen id slots; the null argument means the layouts include no other
    // layouts.
    this(component, root, mapBindings(component, root, 17, null, sViewsWithIds));
  }

  /**
   * Fields are assigned here rather than through constructor parameters, so subclasses pass only
   * the component and root.
   */
  private KeypadBinding(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 0);
    this.ivQrcode = (ImageView) bindings[1];
    this.mainLayout = (RelativeLayout) bindings[0];
    this.tvDelete = (TextView) bindings[2];
    this.tvEdit = (TextView) bindings[3];
    this.tvNumb0 = (TextView) bindings[4];
    this.tvNumb1 = (TextView) bindings[5];
    this.tvNumb2 = (TextView) bindings[6];
    this.tvNumb3 = (TextView) bindings[7];
    this.tvNumb4 = (TextView) bindings[8];
    this.tvNumb5 = (TextView) bindings[9];
    this.tvNumb6 = (TextView) bindings[10];
    this.tvNumb7 = (TextView) bindings[11];
    this.tvNumb8 = (TextView) bindings[12];
    this.tvNumb9 = (TextView) bindings[13];
    this.tvPick = (TextView) bindings[14];
    this.tvRetry = (TextView) bindings[15];
    this.tvTitle02 = (TextView) bindings[16];
    // Runs after every field is set: it clears the tag that identified the root and stores this
    // binding on it.
    root.setTag(null);
    setRootTag(root);
  }
}
