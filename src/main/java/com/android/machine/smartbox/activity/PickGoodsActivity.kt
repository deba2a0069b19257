/*
 * Collects a six-digit pickup code from an on-screen keypad and submits it through
 * PickGoodsViewModel. Digit, delete and retry clicks edit codeStr, and each one redraws tvEdit
 * from it, so that string is the only state the keypad touches. The pick button hands a
 * six-character code to the view model. The observer set up in initData reports the outcome as a
 * toast.
 */
package com.android.machine.smartbox.activity

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.widget.TextView

import androidx.lifecycle.ViewModelProvider

import com.android.machine.smartbox.R
import com.android.machine.smartbox.base.App
import com.android.machine.smartbox.base.BaseBindingActivity
import com.android.machine.smartbox.databinding.ActivityPickGoodsBinding
import com.android.machine.smartbox.utils.ImageLoaderUtil
import com.android.machine.smartbox.utils.InjectorUtil
import com.android.machine.smartbox.viewmodel.PickGoodsViewModel

class PickGoodsActivity : BaseBindingActivity<ActivityPickGoodsBinding>(R.layout.activity_pick_goods) {

    private val viewModel: PickGoodsViewModel by lazy {
        ViewModelProvider(this, InjectorUtil.getPickGoodsViewModelFactory()).get(PickGoodsViewModel::class.java)
    }

    /**
     * Holds the code typed so far. Digits are only ever appended, so its length can exceed six;
     * only the tvPick handler checks the length.
     */
    private var codeStr = ""

    /**
     * Lazy because binding exists only after the layout is inflated. The list position i is the
     * digit that view enters.
     */
    private val numbViewList: List<TextView> by lazy {
        listOf(binding.tvNumb0, binding.tvNumb1, binding.tvNumb2, binding.tvNumb3, binding.tvNumb4, binding.tvNumb5,
            binding.tvNumb6, binding.tvNumb7, binding.tvNumb8, binding.tvNumb9
        )
    }

    override fun initView() {
        super.initView()
        binding.tvEdit.text = codeStr
        ImageLoaderUtil.getInstance()!!.loadImageDefault(this, App.qrcodeUrl, binding.ivQrcode)
    }

    override fun initData() {
        super.initData()

        viewModel.pickingCodeRespLiveData.observe(this, androidx.lifecycle.Observer { resp ->
            if (resp != null && resp.isSuccess()) {
                showShortToast("提货成功")
            } else {
                // A null response shows the code -1.
                showShortToast("提货失败，错误码：${resp?.code ?: -1}")
            }
        })

    }

    override fun setListener() {
        super.setListener()

        binding.mainLayout.setOnClickListener {
            finish()
        }

        binding.tvRetry.setOnClickListener {
            codeStr = ""
            binding.tvEdit.text = codeStr
        }

        binding.tvDelete.setOnClickListener {
            if (codeStr.isNotEmpty()) {
                // Drops the last digit, so "1234" becomes "123". On an empty code nothing changes.
                codeStr = codeStr.substring(0, codeStr.length - 1)
            }
            binding.tvEdit.text = codeStr
        }

        // Pressing the view at index 7 appends "7", so "12" becomes "127".
        for (i in 0 until numbViewList.size) {
            numbViewList[i].setOnClickListener {
                codeStr += "$i"
                binding.tvEdit.text = codeStr
            }
        }

        binding.tvPick.setOnClickListener {
            // Any length other than exactly six shows a prompt toast instead of sending a request.
            if (!TextUtils.isEmpty(codeStr) && codeStr.length == 6) {
                // The code is passed in through pickCode before pickGoods() is called.
                viewModel.pickCode = codeStr
                viewModel.pickGoods()
            } else {
                showShortToast("请核验提货码")
            }
        }

        binding.tvTitle02.setOnClickListener { finish() }

    }

    override fun onDestroy() {
        super.onDestroy()
    }

    companion object {

        fun startPage(context: Activity) {
            context.let {
                val intent = Intent()
                intent.setClass(context, PickGoodsActivity::class.java)
                context.startActivity(intent)
                // The zoom transition replaces the default animation for the activity just
                // started.
                context.overridePendingTransition(R.anim.screen_zoom_in, R.anim.screen_zoom_out)
            }
        }

    }

}
