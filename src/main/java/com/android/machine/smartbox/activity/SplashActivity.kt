/*
 * Logs the device in at start-up. On success it stores the returned session and messaging settings
 * in App and moves on to MainActivity. initData shows a welcome label, observes
 * machineInitRespLiveData and then calls deviceLogin(). The observer either copies the response
 * data and finishes this screen, or shows the error code and message in a toast. setAnimation
 * defines a fade-and-zoom on the welcome label that also ends by opening MainActivity.
 */
package com.android.machine.smartbox.activity

import android.content.Intent
import android.util.Log
import android.view.animation.AlphaAnimation
import android.view.animation.Animation
import android.view.animation.AnimationSet
import android.view.animation.ScaleAnimation

import androidx.lifecycle.ViewModelProvider

import com.android.machine.smartbox.MainActivity
import com.android.machine.smartbox.R
import com.android.machine.smartbox.base.App
import com.android.machine.smartbox.base.BaseBindingActivity
import com.android.machine.smartbox.databinding.ActivitySplashBinding
import com.android.machine.smartbox.net.entity.MachineInitResp
import com.android.machine.smartbox.utils.DeviceUtil
import com.android.machine.smartbox.utils.InjectorUtil
import com.android.machine.smartbox.utils.Md5Util
import com.android.machine.smartbox.viewmodel.SplashViewModel

class SplashActivity : BaseBindingActivity<ActivitySplashBinding>(R.layout.activity_splash) {

    private val viewModel: SplashViewModel by lazy {
        ViewModelProvider(this, InjectorUtil.getSplashViewModelFactory()).get(SplashViewModel::class.java)
    }

    override fun initView() {
        super.initView()
    }

    override fun initData() {
        super.initData()
        // The label begins with the MD5 of the MAC address. When no MAC is returned, the string
        // "0" is hashed instead.
        binding.tvWelcome.text = "${Md5Util.getEncode(DeviceUtil.getDeviceMacAddress() ?: "0")}正在登录"

        viewModel.machineInitRespLiveData.observe(this, androidx.lifecycle.Observer { resp: MachineInitResp? ->
            Log.d("SmartMachine", "resp --->   code=${resp?.code} message=${resp?.message}")
            // Navigation happens only on this branch. On any failure the screen stays and only a
            // toast is shown.
            if (resp != null && resp.isSuccess()) {
                // Each field is copied with safe calls, so a success with null data leaves all
                // eight App values null.
                App.token = resp.data?.token
                App.deviceId = resp.data?.deviceId
                App.user = resp.data?.user
                App.passwd = resp.data?.passwd
                App.rcvtopic = resp.data?.rcvtopic
                App.sndtopic = resp.data?.sndtopic
                App.server = resp.data?.server
                App.socketio = resp.data?.socketio

                binding.tvWelcome.text = "登录成功"
                // MainActivity is started only after the App values are set. finish() then removes
                // this screen from the back stack.
                Intent().also { intent ->
                    intent.setClass(this, MainActivity::class.java)
                    startActivity(intent)
                    overridePendingTransition(R.anim.screen_zoom_in, R.anim.screen_zoom_out)
                    finish()
                }
            } else {
                // With a null response, both the code and the message read "null".
                showShortToast("错误码：${resp?.code}" + "   提示：${resp?.message}")
            }
        })
        viewModel.deviceLogin()
    }

    override fun setListener() {
        super.setListener()
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    /**
     * 设置动画
     */
    private fun setAnimation() {
        //开始透明度动画
        val alphaAnimation = AlphaAnimation(0.1f, 1.0f)
        alphaAnimation.duration = 1000

        //开始比例缩放动画
        val scaleAnimation = ScaleAnimation(
            0.1f,
            1.0f,
            0.1f,
            1.0f,
            Animation.RELATIVE_TO_SELF,
            0.5f,
            Animation.RELATIVE_TO_SELF,
            0.5f
        )
        scaleAnimation.duration = 1000

        //将以上动画放入动画集合
        val animationSet = AnimationSet(true)
        // Both animations run for 1000 ms together: alpha goes from 0.1 to 1 and scale from 0.1 to
        // 1 around the view's centre. The true argument makes them share the set's interpolator.
        animationSet.addAnimation(alphaAnimation)
        animationSet.addAnimation(scaleAnimation)
        animationSet.duration = 1000
        binding.tvWelcome.startAnimation(animationSet)

        //对集合设置监听
        animationSet.setAnimationListener(object : Animation.AnimationListener {
            override fun onAnimationStart(p0: Animation?) {
            }

            // When the set ends, MainActivity is opened with the same zoom transition and this
            // screen finishes, as on the login success path.
            override fun onAnimationEnd(p0: Animation?) {
                val intent = Intent()
                intent.setClass(this@SplashActivity, MainActivity::class.java)
                startActivity(intent)
                overridePendingTransition(R.anim.screen_zoom_in, R.anim.screen_zoom_out)
                finish()
            }

            override fun onAnimationRepeat(p0: Animation?) {
            }
        })
    }

}
