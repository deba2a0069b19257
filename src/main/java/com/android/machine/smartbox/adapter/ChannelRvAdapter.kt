/*
 * Shows each payment channel of an order as a QR code image in a RecyclerView. setData replaces
 * the held channels and triggers a full rebind. onCreateViewHolder inflates the row and records
 * the parent's context. onBindViewHolder then encodes the bound channel's url into a bitmap each
 * time that row is bound.
 */
package com.android.machine.smartbox.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Color
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.recyclerview.widget.RecyclerView

import com.android.machine.smartbox.R
import com.android.machine.smartbox.net.entity.OrderAndPayCodeResp
import com.android.machine.smartbox.utils.ImageUtil

class ChannelRvAdapter : RecyclerView.Adapter<ChannelRvAdapter.MyViewHolder>() {
    private lateinit var mContext: Context
    private var myItemClickListener: MyItemClickListener? = null
    /**
     * getItemCount and onBindViewHolder both index this list, so the row count and the bound items
     * always match.
     */
    private val mDataList: MutableList<OrderAndPayCodeResp.PayChannelBean> = ArrayList()
    private val mUrlList: MutableList<String> = ArrayList()

    @SuppressLint("SetTextI18n", "StringFormatMatches")
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val bean: OrderAndPayCodeResp.PayChannelBean = mDataList[position]

        // A new 800 by 800 bitmap, black on white, is generated on every bind and is not cached,
        // so scrolling back to a row encodes its url again.
        val qrCodeImage = ImageUtil.createQRCodeBitmap(bean.url, 800, 800, "UTF-8", "H", "1", Color.BLACK, Color.WHITE)

        // Setting the bitmap on each bind replaces whatever QR code a recycled holder showed for
        // its previous row.
        holder.ivChannel.setImageBitmap(qrCodeImage)
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(dataList: List<OrderAndPayCodeResp.PayChannelBean>){
        // Clearing before adding makes this a replacement, not an append, and an empty list leaves
        // zero rows. The items are copied, so later edits to the caller's list appear only after
        // setData is called again.
        mDataList.clear()
        mDataList.addAll(dataList)
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(dataList: MutableList<OrderAndPayCodeResp.PayChannelBean>, urlList: MutableList<String>){
        mDataList.clear()
        mDataList.addAll(dataList)

        mUrlList.clear()
        mUrlList.addAll(urlList)

        notifyDataSetChanged()
    }

    fun setOnItemClickListener(listener: MyItemClickListener?) {
        this.myItemClickListener = listener
    }

    override fun getItemCount(): Int {
        return mDataList.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): MyViewHolder {
        mContext = parent.context
        val itemView = LayoutInflater.from(mContext).inflate(R.layout.item_channel_rv, parent, false)
        return MyViewHolder(itemView)
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val ivChannel: ImageView = itemView.findViewById(R.id.iv_channel)
    }

    //设置回调借口
    interface MyItemClickListener {
        fun onItemClick(view: View, position: Int)
    }
}
