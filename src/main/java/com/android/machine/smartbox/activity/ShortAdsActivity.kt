/*
 * Shows a banner of advertising images fetched by AdsPlayViewModel. initData registers an observer
 * and then calls getAdsInfo(). On a successful response, image media are gathered into
 * imageMediaList, and the banner is set up with an adapter that loads each item's URL through
 * ImageLoaderUtil. The companion exposes the current instance through adsActivity.
 */
package com.android.machine.smartbox.activity

import android.app.Activity
import android.content.Intent

import androidx.lifecycle.ViewModelProvider

import com.android.machine.smartbox.R
import com.android.machine.smartbox.base.BaseBindingActivity
import com.android.machine.smartbox.databinding.ActivityShortAdsBinding
import com.android.machine.smartbox.net.entity.AdsInfoBean
import com.android.machine.smartbox.utils.ImageLoaderUtil
import com.android.machine.smartbox.utils.InjectorUtil
import com.android.machine.smartbox.viewmodel.AdsPlayViewModel
import com.youth.banner.adapter.BannerImageAdapter
import com.youth.banner.holder.BannerImageHolder
import com.youth.banner.indicator.CircleIndicator

class ShortAdsActivity : BaseBindingActivity<ActivityShortAdsBinding>(R.layout.activity_short_ads) {

    companion object {

        /**
         * Holds the most recently created instance; set in initView and cleared when it is destroyed.
         */
        var adsActivity: ShortAdsActivity? = null

        fun startPage(context: Activity) {
            context.let {
                val intent = Intent()
                intent.setClass(context, ShortAdsActivity::class.java)
                context.startActivity(intent)
                context.overridePendingTransition(R.anim.screen_zoom_in, R.anim.screen_zoom_out)
            }
        }

    }

    private val viewModel: AdsPlayViewModel by lazy {
        ViewModelProvider(this, InjectorUtil.getAdsPlayViewModelFactory()).get(AdsPlayViewModel::class.java)
    }

    /**
     * Backing list passed to the banner adapter. It is filled only from entries whose mediaType is
     * 2.
     */
    private val imageMediaList = mutableListOf<AdsInfoBean.MediaBean>()

    override fun initView() {
        super.initView()
        adsActivity = this
    }

    override fun initData() {
        super.initData()
        viewModel.adsInfoRespLiveData.observe(this, androidx.lifecycle.Observer { resp ->
            if (resp != null && resp.isSuccess()) {
                val listAdsInfo = resp.data
                listAdsInfo?.let {
                    listAdsInfo.forEach {
                        // Only mediaType 2 entries add media and mediaType 1 entries are passed
                        // over, so a response holding only type 1 entries gives an empty banner.
                        if (it.mediaType == 1) {
                            // video
                        } else if (it.mediaType == 2) {
                            // image
                            imageMediaList.addAll(it.mediaList)
                        }
                    }

                    // Registers the banner as an observer of this activity's lifecycle. The
                    // indicator and adapter are set only when the response data is non-null.
                    binding.banner.addBannerLifecycleObserver(this)
                        .setIndicator(CircleIndicator(this@ShortAdsActivity))
                        .setAdapter(object : BannerImageAdapter<AdsInfoBean.MediaBean>(imageMediaList) {
                            // Called for each banner position, with data taken from imageMediaList
                            // at that position.
                            override fun onBindView(holder: BannerImageHolder, data: AdsInfoBean.MediaBean, position: Int, size: Int) {
                                ImageLoaderUtil.getInstance()?.loadImageDefault(this@ShortAdsActivity, data.url, holder.imageView)
                            }
                        })
                }
            }
        })
        // The request starts only after the observer above is registered.
        viewModel.getAdsInfo()
    }

    override fun setListener() {
        super.setListener()

    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears the reference only if it still points here, so destroying an older instance
        // cannot null out a newer one that its own initView set.
        if (adsActivity == this) adsActivity = null
    }

}
