/*
 * Keypad screen for opening a door with a six-digit code, with a QR code image shown alongside.
 * Digit buttons add to codeStr, which tvEdit displays. Retry clears it and delete removes the last
 * digit. Confirm checks the code against App.doorOpenCode locally and, on a match, asks the view
 * model to verify it. On success it posts a MessageEvent with code 11 and closes the screen.
 */
package com.android.machine.smartbox.activity

import android.app.Activity
import android.content.Intent
import android.text.TextUtils

import androidx.lifecycle.ViewModelProvider

import com.android.machine.smartbox.R
import com.android.machine.smartbox.base.App
import com.android.machine.smartbox.base.BaseBindingActivity
import com.android.machine.smartbox.databinding.ActivityDoorOpenBinding
import com.android.machine.smartbox.entity.MessageEvent
import com.android.machine.smartbox.utils.ImageLoaderUtil
import com.android.machine.smartbox.utils.InjectorUtil
import com.android.machine.smartbox.viewmodel.DoorOpenViewModel

import org.greenrobot.eventbus.EventBus

class DoorOpenActivity :
    BaseBindingActivity<ActivityDoorOpenBinding>(R.layout.activity_door_open) {

    companion object {
        fun startPage(context: Activity) {
            val intent = Intent()
            intent.setClass(context, DoorOpenActivity::class.java)
            context.startActivity(intent)
            context.overridePendingTransition(R.anim.screen_zoom_in, R.anim.screen_zoom_out)
        }
    }

    private val viewModel: DoorOpenViewModel by lazy {
        ViewModelProvider(this, InjectorUtil.getDoorOpenViewModelFactory())
            .get(DoorOpenViewModel::class.java)
    }

    /**
     * Digits typed so far. Only exactly six characters pass the confirm check.
     */
    private var codeStr = ""
    /**
     * The list is ordered so that each index equals the digit on its button, which the click loop
     * relies on.
     */
    private val numbViewList by lazy {
        listOf(
            binding.tvNumb0,
            binding.tvNumb1,
            binding.tvNumb2,
            binding.tvNumb3,
            binding.tvNumb4,
            binding.tvNumb5,
            binding.tvNumb6,
            binding.tvNumb7,
            binding.tvNumb8,
            binding.tvNumb9
        )
    }

    override fun initView() {
        super.initView()
        binding.tvEdit.text = codeStr
        // The !! throws if getInstance returns null.
        ImageLoaderUtil.getInstance()!!.loadImageDefault(
            this@DoorOpenActivity,
            App.qrcodeUrl,
            binding.ivQrcode
        )
    }

    override fun initData() {
        super.initData()
        viewModel.respLiveData.observe(this, { result ->
            if (result != null && result.isSuccess()) {
                EventBus.getDefault().post(
                    MessageEvent(11, "开门")
                )
                showShortToast("开门中")
                finish()
            } else {
                // Shows the server message, or a fixed prompt when the result or its message is
                // null.
                showShortToast(result?.message ?: "密码错误，请稍后再试！")
            }
        })
    }

    override fun setListener() {
        super.setListener()
        // Tapping the outer layout, or the title below, closes the screen without sending
        // anything.
        binding.mainLayout.setOnClickListener { finish() }

        binding.tvRetry.setOnClickListener {
            codeStr = ""
            binding.tvEdit.text = codeStr
        }

        binding.tvDelete.setOnClickListener {
            if (codeStr.isNotEmpty()) {
                codeStr = codeStr.substring(0, codeStr.length - 1)
            }
            binding.tvEdit.text = codeStr
        }

        for (i in numbViewList.indices) {
            numbViewList[i].setOnClickListener {
                // Adding the Int index to the string appends its decimal digit, so pressing 4 then
                // 0 gives "40". Length is not limited here, so a seventh digit can be typed but
                // then fails the length check.
                codeStr += i
                binding.tvEdit.text = codeStr
            }
        }

        binding.tvPick.setOnClickListener {
            if (!TextUtils.isEmpty(codeStr) && codeStr.length == 6) {
                // A null stored code rejects every input, and no request is sent unless the local
                // match succeeds.
                if (null != App.doorOpenCode && (codeStr == App.doorOpenCode)) {
                    viewModel.pwd = codeStr
                    viewModel.checkOpenPwd()
                } else {
                    showShortToast("密码错误，请重新输入！")
                }
            } else {
                showShortToast("请核验密码")
            }
        }

        binding.tvTitle02.setOnClickListener { finish() }
    }

    override fun onDestroy() {
        super.onDestroy()
    }
}
