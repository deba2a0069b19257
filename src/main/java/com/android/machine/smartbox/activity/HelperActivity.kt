/*
 * Shows a help screen as a two-column grid of six fixed tiles, built from the device info that the
 * view model fetches. initData observes the device-info result and then requests it. A successful
 * response with data rebuilds the tile list and hands it to the adapter. Only the sixth tile,
 * pickup, reacts to taps: it opens the pickup screen and closes this one. Tapping the background
 * also closes the screen.
 */
package com.android.machine.smartbox.activity

import android.app.Activity
import android.content.Intent
import android.view.View
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.GridLayoutManager
import com.android.machine.smartbox.R
import com.android.machine.smartbox.adapter.HelperRvAdapter
import com.android.machine.smartbox.base.BaseBindingActivity
import com.android.machine.smartbox.databinding.ActivityHelperBinding
import com.android.machine.smartbox.entity.HelperBean
import com.android.machine.smartbox.net.entity.DeviceInfoRespData
import com.android.machine.smartbox.utils.InjectorUtil
import com.android.machine.smartbox.viewmodel.HelperViewModel
import com.android.machine.smartbox.widget.SpaceDecoration

class HelperActivity: BaseBindingActivity<ActivityHelperBinding>(R.layout.activity_helper) {
    private var mAdapter: HelperRvAdapter?= null

    private val viewModel: HelperViewModel by lazy {
        ViewModelProvider(this,
            InjectorUtil.getHelperViewModelFactory())[HelperViewModel::class.java]
    }

    /**
     * Reused across responses and cleared before each rebuild, so repeated device-info results do
     * not add duplicate tiles.
     */
    private val dataList = mutableListOf<HelperBean>()

    override fun initView() {
        super.initView()
        binding.recyclerView.layoutManager = GridLayoutManager(this, 2)
        mAdapter = HelperRvAdapter()
        binding.recyclerView.adapter = mAdapter
        binding.recyclerView.addItemDecoration(SpaceDecoration(20, 20, 20, 20, false))
    }

    override fun initData() {
        super.initData()
        viewModel.deviceInfoRespLiveData.observe(this) {
            // Failed or empty responses leave the grid empty and show no message.
            if (it!= null && it.isSuccess()) {
                val bean = it.data
                if (bean!=null) {
                    initHelperList(bean)
                }
            }
        }
        viewModel.getDeviceInfo()
    }

    override fun setListener() {
        super.setListener()
        binding.mainLayout.setOnClickListener {
            finish()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    private fun initHelperList(info: DeviceInfoRespData) {
        dataList.clear()
        // The hotline tile shows the response's message text, or an empty string when it is null;
        // the WeChat tile below uses the response's logo.
        val b1 = HelperBean("客服热线", 0, info.message?: "","08:00-20:00","占线时可扫描右侧二维码\n添加客服微信")
        val b2 = HelperBean("客服微信", 1, info.logo,"","使用微信扫码添加客服")
        val b3 = HelperBean("营业执照", 2, "","","敬请期待~")
        val b4 = HelperBean("商务合作", 2, "","","敬请期待~")
        val b5 = HelperBean("点位合作", 2, "","","敬请期待~")
        val b6 = HelperBean("取货", 2, "","","取货")
        dataList.add(b1)
        dataList.add(b2)
        dataList.add(b3)
        dataList.add(b4)
        dataList.add(b5)
        dataList.add(b6)
        mAdapter?.setData(dataList)
        // Position 5 is the "取货" tile, the last one added above, so reordering the tiles changes
        // which one opens the pickup screen.
        mAdapter?.setOnItemClickListener(object : HelperRvAdapter.MyItemClickListener {
            override fun onItemClick(view: View, position: Int) {
                if (position == 5) {
                    PickGoodsActivity.startPage(this@HelperActivity)
                    finish()
                }
            }
        })
    }

    companion object {
        fun startPage(
            context: Activity) {
            val intent = Intent()
            intent.setClass(context, HelperActivity::class.java)
            context.startActivity(intent)
            context.overridePendingTransition(R.anim.screen_zoom_in, R.anim.screen_zoom_out)
        }
    }
}
