/*
 * Full-screen ad screen that plays ad videos one after another on a surface and shows ad images in
 * a banner. On each resume it asks the view model for ads. The LiveData result refills the video
 * and image lists, rebuilds the banner and restarts video playback from the first entry. Playback
 * moves on through setPlayUrl, which the player's completion callback calls again, so the videos
 * play in a cycle. The player follows the activity's pause, resume and destroy, and a tap on the
 * main layout closes the screen.
 */
package com.android.machine.smartbox.activity

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.widget.RelativeLayout

import androidx.lifecycle.ViewModelProvider

import com.android.machine.smartbox.R
import com.android.machine.smartbox.base.App
import com.android.machine.smartbox.base.BaseBindingActivity
import com.android.machine.smartbox.databinding.ActivityAdsPlayBinding
import com.android.machine.smartbox.net.entity.AdsInfoBean
import com.android.machine.smartbox.utils.ImageLoaderUtil
import com.android.machine.smartbox.utils.InjectorUtil
import com.android.machine.smartbox.viewmodel.AdsPlayViewModel
import com.android.machine.smartbox.widget.helper.IMPlayListener
import com.android.machine.smartbox.widget.helper.IMPlayer
import com.android.machine.smartbox.widget.helper.MySurfaceDisplay
import com.android.machine.smartbox.widget.helper.ProPlayer
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.CircleIndicator

class AdsPlayActivity : BaseBindingActivity<ActivityAdsPlayBinding>(R.layout.activity_ads_play) {

    companion object {
        fun startPage(context: Activity) {
            val intent = Intent()
            intent.setClass(context, AdsPlayActivity::class.java)
            context.startActivity(intent)
            context.overridePendingTransition(R.anim.screen_zoom_in, R.anim.screen_zoom_out)
        }
    }

    private val viewModel: AdsPlayViewModel by lazy {
        ViewModelProvider(this, InjectorUtil.getAdsPlayViewModelFactory())
            .get(AdsPlayViewModel::class.java)
    }

    /**
     * Created in initView. The lifecycle helpers below create it again if it is null.
     */
    private var player: ProPlayer? = null

    /**
     * Index of the next video to play, not the current one. setPlayUrl moves it past the URL it is
     * given and wraps it to 0 at the end of the list.
     */
    private var videoIndex = 0

    private val videoMediaList = mutableListOf<AdsInfoBean.MediaBean>()
    private val imageMediaList = mutableListOf<AdsInfoBean.MediaBean>()

    override fun initView() {
        super.initView()
        player = ProPlayer()
        player?.setDisplay(MySurfaceDisplay(binding.svMainSurface))
    }

    override fun initData() {
        super.initData()
        // Entries with mediaType 1 go to the video list and 2 to the image list. Other types are
        // ignored. Each emission replaces the contents of both lists.
        viewModel.adsInfoRespLiveData.observe(this, { result ->
            if (result != null && result.isSuccess()) {
                result.data?.let {
                    videoMediaList.clear()
                    imageMediaList.clear()
                    for (adsInfoBean in it) {
                        if (adsInfoBean.mediaType == 1) {
                            videoMediaList.addAll(adsInfoBean.mediaList)
                        } else if (adsInfoBean.mediaType == 2) {
                            imageMediaList.addAll(adsInfoBean.mediaList)
                        }
                    }

                    // The banner is set up again on every successful result, so its adapter is
                    // rebuilt over the refilled image list each time.
                    binding.banner.addBannerLifecycleObserver(this)
                        .setIndicator(CircleIndicator(this))
                        .setAdapter(object :
                            BannerImageAdapter<AdsInfoBean.MediaBean>(imageMediaList) {
                            override fun onBindView(
                                holder: BannerImageHolder,
                                data: AdsInfoBean.MediaBean,
                                position: Int,
                                size: Int
                            ) {
                                ImageLoaderUtil.getInstance()?.loadImageDefault(
                                    this@AdsPlayActivity,
                                    data.url,
                                    holder.imageView
                                )
                            }
                        })

                    // New data always restarts playback at the first video. setPlayUrl then moves
                    // videoIndex to 1, or back to 0 when there is only one video.
                    if (videoMediaList.isNotEmpty() && !TextUtils.isEmpty(videoMediaList[0].url)) {
                        videoIndex = 0
                        setPlayUrl(videoMediaList[0].url!!)
                    }
                }
            }
        })
    }

    override fun setListener() {
        super.setListener()
        binding.mainLayout.setOnClickListener { finish() }
    }

    /**
     * Ads are requested on every resume, and each result replaces the media lists.
     */
    override fun onResume() {
        super.onResume()
        onPlayerResume()
        viewModel.getAdsInfo()
    }

    override fun onPause() {
        super.onPause()
        onPlayerPause()
    }

    override fun onDestroy() {
        super.onDestroy()
        onPlayerDestroy()
    }

    /**
     * Each lifecycle helper creates a player if there is none before forwarding the call. It
     * catches and prints any exception, so a player error does not propagate out of the activity
     * callback.
     */
    fun onPlayerResume() {
        try {
            if (player == null) {
                player = ProPlayer()
            }

            player?.onResume()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun setPlayUrl(url: String) {
        // Counts every video start in App.adsTime.
        App.adsTime = App.adsTime.plus(1)
        // With three videos, starting video 0 sets the index to 1, and later starts set it to 2
        // and then 3, which wraps to 0. So completions play 1, 2, 0, 1 and so on.
        videoIndex++
        if (videoIndex == videoMediaList.size) {
            videoIndex = 0
        }

        // Each video start gives the surface full width and a fixed height of 770 pixels.
        // hideVideoView shrinks it to 0 by 0 instead.
        val layoutParams = RelativeLayout.LayoutParams(
            RelativeLayout.LayoutParams.MATCH_PARENT,
            770
        )
        binding.svMainSurface.layoutParams = layoutParams

        try {
            player?.setSource(this, url)
            player?.play()

            // A listener is set on every call. Its onComplete calls setPlayUrl with the next
            // entry, and this chaining is what keeps the videos looping.
            player?.setPlayListener(object : IMPlayListener {
                override fun onStart(player: IMPlayer) {
                }

                /**
                 * 播放结束
                 */
                override fun onComplete(player: IMPlayer) {
                    // If the list is now shorter than the index, or the next entry has no URL, no
                    // new video starts and the cycle stops until fresh data arrives.
                    if (videoMediaList.size > videoIndex && !TextUtils.isEmpty(videoMediaList[videoIndex].url)) {
                        setPlayUrl(videoMediaList[videoIndex].url!!)
                    }
                }

                override fun onPause(player: IMPlayer) {

                }
            })
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Collapses the video surface to zero size so it takes no space in the layout.
     */
    private fun hideVideoView() {
        val layoutParams = RelativeLayout.LayoutParams(
            0,
            0
        )
        binding.svMainSurface.layoutParams = layoutParams
    }

    fun onPlayerPause() {
        try {
            if (player == null) {
                player = ProPlayer()
            }

            player?.onPause()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun onPlayerStop() {
        try {
            if (player == null) {
                player = ProPlayer()
            }

            player?.onStop()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    fun onPlayerDestroy() {
        try {
            if (player == null) {
                player = ProPlayer()
            }

            player?.onDestroy()
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
