/*
 * Fills a help list where each row's position, not its data, decides how it is drawn. Position 0
 * shows the text block with content, tips and info. Every other position shows the image block
 * with its tips. Position 1 loads bean.content as an image, and positions 2 to 5 use fixed mipmap
 * drawables. setData replaces the items and rebinds everything. onCreateViewHolder saves the
 * context used for image loading, and row clicks reach the listener with the row's position.
 */
package com.android.machine.smartbox.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.android.machine.smartbox.R
import com.android.machine.smartbox.entity.HelperBean
import com.android.machine.smartbox.utils.ImageLoaderUtil

class HelperRvAdapter : RecyclerView.Adapter<HelperRvAdapter.MyViewHolder>() {
    private lateinit var mContext: Context
    private var myItemClickListener: MyItemClickListener? = null
    /**
     * Order matters: onBindViewHolder gives each item its layout from its index here, so
     * reordering items changes how they are drawn.
     */
    private val mDataList: MutableList<HelperBean> = ArrayList()
    private val mUrlList: MutableList<String> = ArrayList()

    @SuppressLint("SetTextI18n", "StringFormatMatches")
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val bean: HelperBean = mDataList[position]
        // The name is set before the branch, so every position shows it.
        holder.tvName.text = bean.name

        // Each branch sets the visibility of both blocks, because a recycled holder may still show
        // the layout of the position it was last bound to.
        when(position){
            0->{
                // Only this row uses the text block. Here content is shown as the phone text,
                // while position 1 treats content as an image source.
                holder.llImage.visibility = View.GONE
                holder.llText.visibility = View.VISIBLE

                holder.tvPhone.text = bean.content
                holder.tvTips.text = bean.tips
                holder.tvTime.text = bean.info
            }

            1->{
                holder.llImage.visibility = View.VISIBLE
                holder.llText.visibility = View.GONE

                holder.tvTips02.text = bean.tips

                // mContext is set in onCreateViewHolder, which RecyclerView calls before binding
                // any holder it creates. The load is skipped if getInstance returns null.
                ImageLoaderUtil.getInstance()?.loadImageDefault(mContext, bean.content, holder.ivIcon)
            }

            2->{
                holder.llImage.visibility = View.VISIBLE
                holder.llText.visibility = View.GONE

                holder.tvTips02.text = bean.tips
                holder.ivIcon.setImageResource(R.mipmap.bg_iv_license)
            }

            // Positions 3 and 4 show the same drawable, differing only in their tips.
            3, 4 ->{
                holder.llImage.visibility = View.VISIBLE
                holder.llText.visibility = View.GONE

                holder.tvTips02.text = bean.tips
                holder.ivIcon.setImageResource(R.mipmap.bg_iv_desire)
            }

            5 ->{
                holder.llImage.visibility = View.VISIBLE
                holder.llText.visibility = View.GONE

                holder.tvTips02.text = bean.tips
                holder.ivIcon.setImageResource(R.mipmap.bg_iv_pickgoods)
            }

            else ->{
                holder.llImage.visibility = View.VISIBLE
                holder.llText.visibility = View.GONE

                holder.tvTips02.text = bean.tips
            }
        }


        // The listener field is read when the click happens, so a listener set after binding still
        // receives clicks. The position passed is the one captured at this bind.
        holder.itemLayout.setOnClickListener(View.OnClickListener { v ->
            if (myItemClickListener != null) {
                myItemClickListener!!.onItemClick(v, position)
            }
        })
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(dataList: MutableList<HelperBean>){
        // Copies the items rather than keeping the caller's list. An empty list leaves zero rows.
        mDataList.clear()
        mDataList.addAll(dataList)
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(dataList: MutableList<HelperBean>, urlList: MutableList<String>){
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
        val itemView = LayoutInflater.from(mContext).inflate(R.layout.item_helper_rv, parent, false)
        return MyViewHolder(itemView)
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val itemLayout: RelativeLayout = itemView.findViewById(R.id.item_layout)
        val llText: LinearLayout = itemView.findViewById(R.id.ll_text)
        val llImage: LinearLayout = itemView.findViewById(R.id.ll_image)
        val tvTime: TextView = itemView.findViewById(R.id.tv_time)
        val ivIcon: ImageView = itemView.findViewById(R.id.iv_icon)

        val tvName: TextView = itemView.findViewById(R.id.tv_name)
        val tvPhone: TextView = itemView.findViewById(R.id.tv_phone)
        val tvTips: TextView = itemView.findViewById(R.id.tv_tip)
        val tvTips02: TextView = itemView.findViewById(R.id.tv_tip02)
    }

    //设置回调借口
    interface MyItemClickListener {
        fun onItemClick(view: View, position: Int)
    }
}
