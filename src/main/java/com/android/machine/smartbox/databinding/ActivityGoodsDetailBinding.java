/*
 * Holds final references to the eight views of activity_goods_detail (an image, the root layout, a
 * list and five text views), fixed at construction. StaticBinding supplies the empty binding
 * methods, so nothing here ever refreshes them.
 */
package com.android.machine.smartbox.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

/**
 * The views of activity_goods_detail that GoodsDetailActivity reads; ActivityGoodsDetailBindingImpl finds them.
 */
public abstract class ActivityGoodsDetailBinding extends StaticBinding {
  public final ImageView ivGoods;

  public final RelativeLayout mainLayout;

  public final RecyclerView recyclerView;

  public final TextView tvCprice;

  public final TextView tvName;

  public final TextView tvPrice;

  public final TextView tvTips;

  public final TextView tvTitle02;

  /**
   * Parameters are passed by position from ActivityGoodsDetailBindingImpl. Reordering the five
   * TextView parameters on one side alone still compiles but silently swaps text views between
   * fields.
   */
  protected ActivityGoodsDetailBinding(DataBindingComponent component, View root, int localFieldCount,
      ImageView ivGoods,
      RelativeLayout mainLayout,
      RecyclerView recyclerView,
      TextView tvCprice,
      TextView tvName,
      TextView tvPrice,
      TextView tvTips,
      TextView tvTitle02) {
    super(component, root, localFieldCount);
    this.ivGoods = ivGoods;
    this.mainLayout = mainLayout;
    this.recyclerView = recyclerView;
    this.tvCprice = tvCprice;
    this.tvName = tvName;
    this.tvPrice = tvPrice;
    this.tvTips = tvTips;
    this.tvTitle02 = tvTitle02;
  }
}
