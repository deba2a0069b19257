/*
 * Resolves the views once per binding. mapBindings walks the inflated tree into a ten-slot array:
 * the root takes slot 0 through its layout tag, and the nine id-mapped views take slots 1 to 9.
 * The private constructor then casts each slot to its field type.
 */
package com.android.machine.smartbox.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.android.machine.smartbox.R;
import com.youth.banner.Banner;

/**
 * Binding 0 is the root, found by its tag layout/activity_main_0; the others are found by id.
 */
public class ActivityMainBindingImpl extends ActivityMainBinding {
  /**
   * Filled once when the class loads; each id's slot number is also the index the private
   * constructor reads.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.banner, 1);
    sViewsWithIds.put(R.id.btn_openDoor, 2);
    sViewsWithIds.put(R.id.iv_qrcode, 3);
    sViewsWithIds.put(R.id.ll_help, 4);
    sViewsWithIds.put(R.id.ll_pick, 5);
    sViewsWithIds.put(R.id.ll_tab, 6);
    sViewsWithIds.put(R.id.recyclerView, 7);
    sViewsWithIds.put(R.id.tv_qrcode, 8);
    sViewsWithIds.put(R.id.tv_title, 9);
  }

  public ActivityMainBindingImpl(DataBindingComponent component, View root) {
    // 10 is the root plus nine id slots; the null argument means no included layouts.
    this(component, root, mapBindings(component, root, 10, null, sViewsWithIds));
  }

  private ActivityMainBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 0,
        (Banner) bindings[1],
        (Button) bindings[2],
        (ImageView) bindings[3],
        (LinearLayout) bindings[4],
        (LinearLayout) bindings[5],
        (LinearLayout) bindings[6],
        (RecyclerView) bindings[7],
        (TextView) bindings[8],
        (TextView) bindings[9]);
    root.setTag(null);
    setRootTag(root);
  }
}
