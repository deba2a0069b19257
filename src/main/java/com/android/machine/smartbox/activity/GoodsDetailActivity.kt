/*
 * Shows one product's details and runs its QR-code payment session. startPage packs the product
 * fields into Intent extras, and initView reads them back into the view model and the views.
 * initData observes three view-model results and then asks the view model to create the order.
 * When the order arrives, a one-second Timer counts down from 60, polls the order status every
 * third tick and closes the order at zero; a paid status finishes the screen, and a tap on the
 * background or title also closes the order. The hasFinish and doClose flags, written on the main
 * thread, stop the timer's polling once payment is done or the user leaves.
 */
package com.android.machine.smartbox.activity

import android.app.Activity
import android.content.Intent
import android.graphics.Paint
import android.os.Handler
import android.text.TextUtils
import android.util.Log
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.android.machine.smartbox.R
import com.android.machine.smartbox.adapter.ChannelRvAdapter
import com.android.machine.smartbox.base.App
import com.android.machine.smartbox.base.BaseBindingActivity
import com.android.machine.smartbox.databinding.ActivityGoodsDetailBinding
import com.android.machine.smartbox.utils.ImageLoaderUtil
import com.android.machine.smartbox.utils.InjectorUtil
import com.android.machine.smartbox.viewmodel.GoodsDetailViewModel
import com.android.machine.smartbox.widget.SpaceDecoration
import java.util.Timer
import java.util.TimerTask

class GoodsDetailActivity : BaseBindingActivity<ActivityGoodsDetailBinding>(
    R.layout.activity_goods_detail
) {
    private var hasCreate = false
    private var mAdapter: ChannelRvAdapter? = null
    /**
     * Set once the order reports paid; the timer checks it before each status query.
     */
    var hasFinish = false
    var timer: Timer? = null
    /**
     * Remaining payment seconds; the timer task reads and decrements it on the Timer's own thread,
     * once per tick.
     */
    var seconds = 60
    /**
     * Set when the user taps to leave, so later ticks skip the status query while the close
     * request is pending.
     */
    var doClose = false

    private val viewModel: GoodsDetailViewModel by lazy {
        ViewModelProvider(
            this,
            InjectorUtil.getGoodsDetailViewModelFactory()
        )[GoodsDetailViewModel::class.java]
    }

    override fun initView() {
        super.initView()
        try {
            // Every extra is read with !!, so a launch without extras throws here and the catch
            // below leaves the views unfilled.
            val goodsId = intent.extras!!.getLong(GOODS_ID)
            val cprice = intent.extras!!.getInt(CPRICE)
            val price = intent.extras!!.getInt(PRICE)
            val name = intent.extras!!.getString(NAME)
            val pic = intent.extras!!.getString(PIC)
            val num = intent.extras!!.getInt(NUM)
            val brief = intent.extras!!.getString(BRIEF)
            viewModel.goodsId = goodsId
            viewModel.name = name
            viewModel.describe = brief
            viewModel.amount = cprice
            binding.tvName.text = name
            // Prices arrive in cents: a cprice of 1250 shows as "12.5".
            binding.tvCprice.text = (cprice / 100.0).toString()
            binding.tvPrice.text = "市场价" + price / 100.0
            // Adds strike-through to the market price while keeping the paint's existing flags.
            binding.tvPrice.paint.flags = binding.tvPrice.paint.flags or Paint.STRIKE_THRU_TEXT_FLAG
            ImageLoaderUtil.getInstance()?.loadImageDefault(this, pic, binding.ivGoods)
            binding.recyclerView.layoutManager = GridLayoutManager(this, 2)
            mAdapter = ChannelRvAdapter()
            binding.recyclerView.adapter = mAdapter
            binding.recyclerView.addItemDecoration(SpaceDecoration(20, 20, 20, 20, false))
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    override fun initData() {
        super.initData()
        // Fires with the created order's payment codes; the first entry supplies the out_trade_no
        // that later status queries and the close request use.
        viewModel.orderAndPayCodeRespLiveData.observe(this) {
            if (it == null || !it.isSuccess()) {
                showShortToast("订单创建失败，错误码" + (it?.code ?: -1))
            } else {
                hasCreate = true
                val list = it.data
                // A single payment code gets a one-column grid, otherwise two columns.
                if (list != null && list.size == 1) {
                    binding.recyclerView.layoutManager = GridLayoutManager(this, 1)
                } else {
                    binding.recyclerView.layoutManager = GridLayoutManager(this, 2)
                }
                if (mAdapter != null) {
                    mAdapter!!.setData(list ?: arrayListOf())
                }
                // The countdown only starts when at least one code came back, so an empty list
                // leaves the screen open with no timeout.
                if (!list.isNullOrEmpty()) {
                    timer = Timer()
                    viewModel.outTradeNo = list[0]?.out_trade_no
                    // Tick trace: the first run is immediate with seconds at 60, a multiple of 3,
                    // so a status query goes out at once. Queries repeat at 57, 54 and so on down
                    // to 0. At 0 the timer is cancelled and the order is closed, seconds drops to
                    // -1, and no further tick runs.
                    timer?.schedule(object : TimerTask() {
                        override fun run() {
                            if (seconds >= 0) {
                                val tips = "请扫码付款，剩余支付时间" + seconds + "秒"
                                // The TimerTask runs off the main thread, so the label is updated
                                // through runOnUiThread.
                                runOnUiThread { binding.tvTips.text = tips }
                            }
                            if (seconds == 0) {
                                timer?.cancel()
                                // Without a trade number there is nothing to close remotely, so
                                // the screen just finishes.
                                if (!TextUtils.isEmpty(viewModel.outTradeNo)) {
                                    viewModel.payClose()
                                } else {
                                    finish()
                                }
                            }
                            if (seconds % 3 == 0) {
                                if (!doClose && !hasFinish) {
                                    viewModel.queryOrderStatus()
                                }
                            }
                            seconds--
                        }
                    }, 0, 1000)
                }
            }
        }

        viewModel.orderStatusRespLiveData?.observe(this) {
            if (it != null && it.isSuccess()) {
                val data = it.data
                val no = data?.tradeNo
                val state = data?.trade_state
                // trade_state: 0 unpaid, 1 scanned but unpaid, 2 paid
                if (state == 2) {
                    hasFinish = true
                    showShortToast("$no 支付完成")
                    // Records the paid trade number in the app-wide order list.
                    App.orderList.add(no!!)
                    // The delayed finish keeps the toast on screen for half a second before the
                    // activity closes.
                    Handler().postDelayed({
                        finish()
                    }, 500)
                    if (App.isOpenSerial) {
                        App.processStatus
                    }
                } else if (state == 0) {
                    Log.d("SmartMachine", "$no 未支付")
                } else if (state == 1) {
                    Log.d("SmartMachine", "$no 扫码未支付")
                } else {
                    Log.d("SmartMachine", "$no 其他情况")
                }
            }
        }
        // Either outcome of closing the order ends the screen; only the toast text differs.
        viewModel.payCloseRespLiveData.observe(this) {
            if (it == null || !it.isSuccess()) {
                showShortToast("错误码：${it?.code ?: -1} 错误：${it?.message ?: "其他"}")
                finish()
            } else {
                showShortToast(it.message ?: "订单已关闭")
                finish()
            }
        }
        // Called last so that every observer is registered before the first result can arrive.
        viewModel.createOrderAndGetPayCode()
    }

    override fun setListener() {
        super.setListener()
        // Both tap targets take the same path: mark doClose, then close the order if one exists or
        // otherwise just finish.
        binding.mainLayout.setOnClickListener {
            doClose = true
            if (!TextUtils.isEmpty(viewModel.outTradeNo)) {
                viewModel.payClose()
            } else {
                finish()
            }
        }

        binding.tvTitle02.setOnClickListener {
            doClose = true
            if (!TextUtils.isEmpty(viewModel.outTradeNo)) {
                viewModel.payClose()
            } else {
                finish()
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Stops the countdown so its task cannot keep polling or closing the order after the
        // activity is gone.
        if (timer != null) {
            timer?.cancel()
            timer = null
        }
    }

    companion object {
        const val GOODS_ID = "goodsId"
        const val CPRICE = "cprice"
        const val PRICE = "price"
        const val NAME = "name"
        const val PIC = "pic"
        const val NUM = "num"
        const val BRIEF = "brief"

        /**
         * Callers pass prices in cents, and the keys used here must match those read in initView.
         */
        fun startPage(
            context: Activity,
            goodsId: Long,
            cprice: Int,
            price: Int,
            name: String?,
            pic: String?,
            num: Int,
            brief: String?
        ) {
            val intent = Intent()
            intent.setClass(context, GoodsDetailActivity::class.java)
            intent.putExtra(GOODS_ID, goodsId)
            intent.putExtra(CPRICE, cprice)
            intent.putExtra(PRICE, price)
            intent.putExtra(NAME, name)
            intent.putExtra(PIC, pic)
            intent.putExtra(NUM, num)
            intent.putExtra(BRIEF, brief)
            context.startActivity(intent)
            context.overridePendingTransition(R.anim.screen_zoom_in, R.anim.screen_zoom_out)
        }
    }
}
