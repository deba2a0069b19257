/*
 * Shows goods as rows with name, picture, current price, struck-through market price, discount and
 * the iv_out image. setData replaces the goods and rebinds all rows. onCreateViewHolder saves the
 * context the image loader needs during binding, and row clicks go to the registered listener with
 * the bound position.
 */
package com.android.machine.smartbox.adapter

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Paint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.android.machine.smartbox.R
import com.android.machine.smartbox.net.entity.GoodsCategoryResp.GoodsBean
import com.android.machine.smartbox.utils.ImageLoaderUtil

import java.text.DecimalFormat

class RvAdapter : RecyclerView.Adapter<RvAdapter.MyViewHolder>() {
    private lateinit var mContext: Context
    private var myItemClickListener: MyItemClickListener? = null
    /**
     * Rows are indexed by this list, so getItemCount and onBindViewHolder read the same data.
     */
    private val mDataList: MutableList<GoodsBean> = ArrayList()
    private val mUrlList: MutableList<String> = ArrayList()

    @SuppressLint("SetTextI18n", "StringFormatMatches")
    override fun onBindViewHolder(holder: MyViewHolder, position: Int) {
        val bean = mDataList[position]
        holder.tvName.text = bean.name

        // The price is divided by 100 and appended as a Double. For example, 1990 shows as
        // "市场价19.9", 2000 as "市场价20.0", and a null price as "市场价0.0".
        holder.tvPrice.text = "市场价"+ (bean.price?:0) / 100.0
        // cprice is scaled the same way without a label: 1590 shows as "15.9" and null as "0.0".
        holder.tvCprice.text = "${(bean.cprice?:0) / 100.0}"

        // "#.##" keeps at most two decimals and drops trailing zeros, so a ratio of exactly 8.0
        // prints as "8折".
        val df = DecimalFormat("#.##")
        // This is the ratio times ten: cprice 1590 over price 1990 gives 7.989…, shown as "7.99折".
        // A null or zero price skips the division and clears the text a recycled holder may hold.
        if (bean.price != null && bean.price != 0) holder.tvDiscount.text = "${df.format(10.0*(bean.cprice?:0)/(bean.price!!))}折"
        else holder.tvDiscount.text = ""

        // This relies on mContext being set in onCreateViewHolder before any holder is bound. The
        // load is skipped if getInstance returns null.
        ImageLoaderUtil.getInstance()?.loadImageDefault(mContext, bean.pic, holder.ivGoods)

        // The strike-through is added to the paint's other flags.
        holder.tvPrice.paint.flags = holder.tvPrice.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG //中划线样式

        // The listener field is read at click time, and the position passed is the one captured
        // when this row was bound.
        holder.itemLayout.setOnClickListener(View.OnClickListener { v ->
            if (myItemClickListener != null) {
                myItemClickListener!!.onItemClick(v, position)
            }
        })

        // A num of zero or below shows iv_out, and any positive num hides it. Both branches set
        // visibility, so a recycled row never keeps its previous state.
        if (bean.num > 0) holder.ivOut.visibility = View.GONE
        else holder.ivOut.visibility = View.VISIBLE
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(dataList: List<GoodsBean>){
        // The goods are copied into the adapter's own list, so changes to the caller's list show
        // only after another setData call.
        mDataList.clear()
        mDataList.addAll(dataList)
        notifyDataSetChanged()
    }

    @SuppressLint("NotifyDataSetChanged")
    fun setData(dataList: MutableList<GoodsBean>, urlList: MutableList<String>){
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
        val itemView = LayoutInflater.from(mContext).inflate(R.layout.item_goods_rv, parent, false)
        return MyViewHolder(itemView)
    }

    inner class MyViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        val itemLayout: RelativeLayout = itemView.findViewById(R.id.item_layout)
        val ivGoods: ImageView = itemView.findViewById(R.id.iv_goods)
        val tvName: TextView = itemView.findViewById(R.id.tv_name)
        val tvCprice: TextView = itemView.findViewById(R.id.tv_cprice)
        val tvPrice: TextView = itemView.findViewById(R.id.tv_price)
        val tvDiscount: TextView = itemView.findViewById(R.id.tv_discount)
        val ivOut: ImageView = itemView.findViewById(R.id.iv_out)
    }

    //设置回调借口
    interface MyItemClickListener {
        fun onItemClick(view: View, position: Int)
    }
}
