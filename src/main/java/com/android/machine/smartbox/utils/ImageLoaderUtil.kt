/*
 * Routes image loading and cache upkeep through one shared ImageLoaderUtil that forwards each call
 * to a replaceable BaseImageLoader strategy, which is GlideImageLoader by default. Callers get the
 * instance from getInstance and may swap the strategy with setLoadImgStrategy. Every later call
 * then uses whichever strategy was set last. Nullable URLs are turned into an empty string before
 * forwarding, so the strategy is never handed a null URL.
 */
package com.android.machine.smartbox.utils

import android.content.Context
import android.view.View
import android.widget.ImageView
import com.android.machine.smartbox.R
import com.nornezo.aifitness.utils.image.BaseImageLoader
import com.nornezo.aifitness.utils.image.GlideImageLoader
import com.nornezo.aifitness.utils.image.ImageSaveListener

/*
* 图片加载统一通过ImageLoaderUtil类，
* 业务层减轻内存处理的负担，并减少三方框架对业务层的影响
* */
class ImageLoaderUtil {
    companion object {
        //图片加载的策略 1 谷歌Glide 2 ...
        const val LOAD_STRATEGY_DEFAULT = 0

        //帧动画图片加载失败显示的默认图片类型
        const val PIC_DEFAULT_TYPE = 0
        private var mInstance: ImageLoaderUtil? = null

        /**
         * The inner null check runs while holding the class lock, so a thread that passed the
         * outer check does not replace an instance another thread just created.
         */
        fun getInstance(): ImageLoaderUtil {
            if (mInstance == null) {
                synchronized(ImageLoaderUtil::class.java) {
                    if (mInstance == null) {
                        mInstance = ImageLoaderUtil()
                    }
                }
            }
            return mInstance!!
        }
    }

    //默认是glide加载器
    private var mStrategy: BaseImageLoader =
        GlideImageLoader()

    fun loadImage(imgUrl: String, imageView: ImageView) {
        mStrategy.loadImage(imgUrl, imageView)
    }

    fun loadImage(imgUrl: String?, defImgId: Int, imageView: ImageView) {
        // Takes the context from the ImageView itself, so callers need not pass one; defImgId goes
        // to the strategy alongside the URL.
        mStrategy.loadImage(imageView.context, imgUrl?:"", defImgId, imageView)
    }

    fun loadImage(context: Context, imgUrl: String?, defImgId: Int, imageView: ImageView) {
        mStrategy.loadImage(context, imgUrl?:"", defImgId, imageView)
    }

    fun loadBgImage(context: Context, imgUrl: String?, defImgId: Int, view: View) {
        mStrategy.loadBgImage(context, imgUrl?:"", defImgId, view)
    }

    //默认加载一张图，xml写死
    fun loadImageDefault(context: Context, imgUrl: String?, imageView: ImageView) {
        // The placeholder is fixed to R.mipmap.bg_iv_round instead of being supplied by the
        // caller.
        mStrategy.loadImage(context, imgUrl?:"", R.mipmap.bg_iv_round, imageView)
    }

    fun loadImageWithAppCxt(imgUrl: String, imageView: ImageView) {
        mStrategy.loadImageWithAppCxt(imgUrl, imageView)
    }

    fun loadImageStudentSpecial(context: Context, imgUrl: String?, imageView: ImageView) {
        // Forwards exactly the same arguments as loadImageDefault.
        mStrategy.loadImage(context, imgUrl?:"", R.mipmap.bg_iv_round, imageView)
    }

    fun setLoadImgStrategy(baseImageLoader: BaseImageLoader) {
        // Replaces the strategy for every later call on the shared instance, including cache
        // clearing, size queries and saving.
        mStrategy = baseImageLoader
    }

    fun clearImageDiskCache(context: Context) {
        mStrategy.clearImageDiskCache(context)
    }

    fun clearImageMemoryCache(context: Context) {
        mStrategy.clearImageMemoryCache(context)
    }

    fun trimMemory(context: Context, level: Int) {
        mStrategy.trimMemory(context, level)
    }

    fun clearImageAllCache(context: Context) {
        // Both caches are cleared through the application context, so passing an Activity does not
        // hand that Activity to the strategy.
        clearImageDiskCache(context.applicationContext)
        clearImageMemoryCache(context.applicationContext)
    }

    fun getCacheSize(context: Context): String? {
        return mStrategy.getCacheSize(context)
    }

    fun saveImage(
        context: Context,
        url: String,
        savePath: String,
        saveFileName: String,
        listener: ImageSaveListener
    ) {
        mStrategy.saveImage(context, url, savePath, saveFileName, listener)
    }

}
