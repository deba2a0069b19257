/*
 * Resolves the views in one pass over the inflated tree: mapBindings fills an eight-slot array,
 * with slot 0 for the root and slots 1 to 7 from the id table, and the private constructor hands
 * them to the base class by position.
 */
package com.android.machine.smartbox.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import com.android.machine.smartbox.R;

/**
 * Binding 0 is the root, found by its tag layout/activity_goods_detail_0; the others are found by id.
 */
public class ActivityGoodsDetailBindingImpl extends ActivityGoodsDetailBinding {
  /**
   * Slot numbers must be unique and below the 8 passed to mapBindings.
   */
  private static final SparseIntArray sViewsWithIds = new SparseIntArray();

  static {
    sViewsWithIds.put(R.id.iv_goods, 1);
    sViewsWithIds.put(R.id.recyclerView, 2);
    sViewsWithIds.put(R.id.tv_cprice, 3);
    sViewsWithIds.put(R.id.tv_name, 4);
    sViewsWithIds.put(R.id.tv_price, 5);
    sViewsWithIds.put(R.id.tv_tips, 6);
    sViewsWithIds.put(R.id.tv_title02, 7);
  }

  public ActivityGoodsDetailBindingImpl(DataBindingComponent component, View root) {
    // An id absent from the inflated layout leaves its slot null, and so its field stays null; a
    // view of another type fails its cast.
    this(component, root, mapBindings(component, root, 8, null, sViewsWithIds));
  }

  private ActivityGoodsDetailBindingImpl(DataBindingComponent component, View root, Object[] bindings) {
    super(component, root, 0,
        (ImageView) bindings[1],
        (RelativeLayout) bindings[0],
        (RecyclerView) bindings[2],
        (TextView) bindings[3],
        (TextView) bindings[4],
        (TextView) bindings[5],
        (TextView) bindings[6],
        (TextView) bindings[7]);
    // Clears the root's lookup tag and links this binding to the root view.
    root.setTag(null);
    setRootTag(root);
  }
}
