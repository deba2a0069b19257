/*
 * Supplies banner pages for a list of recommended goods. onCreateHolder makes each page a
 * center-cropped ImageView that fills its parent and has rounded corners. onBindView then loads
 * the item's pic into that view with Glide.
 */
package com.android.machine.smartbox.adapter

import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.android.machine.smartbox.net.entity.RecomdGoodsInfoBean
import com.bumptech.glide.Glide
import com.youth.banner.adapter.BannerAdapter
import com.youth.banner.util.BannerUtils

class ImageAdapter(imageUrls: MutableList<RecomdGoodsInfoBean>) : BannerAdapter<RecomdGoodsInfoBean, ImageAdapter.ImageHolder>(imageUrls) {

    override fun onCreateHolder(parent: ViewGroup?, viewType: Int): ImageHolder {
        // The parent is asserted non-null, so a null parent throws here.
        val imageView = ImageView(parent!!.context)
        imageView.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
        imageView.scaleType = ImageView.ScaleType.CENTER_CROP

        // The corners are rounded with a radius of 20.
        BannerUtils.setBannerRound(imageView, 20f)
        return ImageHolder(imageView)
    }

    override fun onBindView(holder: ImageHolder, data: RecomdGoodsInfoBean, position: Int, size: Int) {
        Glide.with(holder.itemView).load(data.pic).into(holder.imageView)
    }

    class ImageHolder(view: View) : RecyclerView.ViewHolder(view) {
        /**
         * The cast holds because onCreateHolder creates only ImageViews as item views.
         */
        var imageView: ImageView = view as ImageView
    }
}
