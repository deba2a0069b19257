package com.android.machine.smartbox.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;

import com.android.machine.smartbox.R;

/**
 * Binding 0 is the root, found by its tag layout/activity_door_open_0; the others are found by id.
 */
public class ActivityDoorOpenBindingImpl extends ActivityDoorOpenBinding {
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

  public ActivityDoorOpenBindingImpl(DataBindingComponent component, View root) {
    this(component, root, mapBindings(component, root, 17, null, sViewsWithIds));
  }

  private ActivityDoorOpenBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 0,
        (ImageView) bindings[1],
        (RelativeLayout) bindings[0],
        (TextView) bindings[2],
        (TextView) bindings[3],
        (TextView) bindings[4],
        (TextView) bindings[5],
        (TextView) bindings[6],
        (TextView) bindings[7],
        (TextView) bindings[8],
        (TextView) bindings[9],
        (TextView) bindings[10],
        (TextView) bindings[11],
        (TextView) bindings[12],
        (TextView) bindings[13],
        (TextView) bindings[14],
        (TextView) bindings[15],
        (TextView) bindings[16]);
    root.setTag(null);
    setRootTag(root);
  }
}
