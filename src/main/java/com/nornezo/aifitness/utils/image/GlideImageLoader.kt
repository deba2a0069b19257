/*
 * Implements BaseImageLoader with Glide: it loads urls into ImageViews or view backgrounds,
 * downloads an image to a file, and clears or measures Glide's caches. Each load is bound to the
 * lifecycle of the view, context or application context passed in. The download and the disk
 * clearing run on new threads because their Glide calls block.
 */
package com.nornezo.aifitness.utils.image

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomViewTarget
import com.bumptech.glide.request.transition.Transition

import java.io.File

/**
 * <p>
 * Glide图片加载器
 */
class GlideImageLoader : BaseImageLoader {

    override fun loadImage(url: String, imageView: ImageView) {
        Glide.with(imageView).load(url).into(imageView)
    }

    override fun loadImage(context: Context, url: String, placeholder: Int, imageView: ImageView) {
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder).into(imageView)
    }

    override fun loadImageWithAppCxt(url: String, imageView: ImageView) {
        // The application context keeps the request independent of the hosting screen's lifecycle.
        Glide.with(imageView.context.applicationContext).load(url).into(imageView)
    }

    override fun loadImage(url: String, placeholder: Int, imageView: ImageView) {
        loadImage(imageView.context, url, placeholder, imageView)
    }

    override fun loadBgImage(context: Context, url: String, placeholder: Int, view: View) {
        // The placeholder doubles as the error image. The custom target puts each drawable on the
        // view's background instead of an image source, and onResourceCleared puts the placeholder
        // back when Glide clears the target.
        Glide.with(context).load(url).placeholder(placeholder).error(placeholder)
            .into(object : CustomViewTarget<View, Drawable>(view) {
                override fun onResourceReady(resource: Drawable, transition: Transition<in Drawable>?) {
                    view.background = resource
                }

                override fun onLoadFailed(errorDrawable: Drawable?) {
                    view.background = errorDrawable
                }

                override fun onResourceCleared(placeholder: Drawable?) {
                    view.background = placeholder
                }
            })
    }

    /**
     * 下载在后台线程，结果经listener返回
     */
    override fun saveImage(context: Context, url: String, savePath: String, saveFileName: String, listener: ImageSaveListener) {
        Thread {
            try {
                // get blocks until the download finishes, copyTo with overwrite true replaces an
                // existing file, and any exception ends in onSaveFail; both callbacks run on this
                // worker thread, not the main one.
                Glide.with(context).downloadOnly().load(url).submit().get()
                    .copyTo(File(savePath, saveFileName), true)
                listener.onSaveSuccess()
            } catch (e: Exception) {
                listener.onSaveFail()
            }
        }.start()
    }

    override fun clearImageMemoryCache(context: Context) {
        Glide.get(context).clearMemory()
    }

    /**
     * Glide只允许在后台线程清理磁盘缓存
     */
    override fun clearImageDiskCache(context: Context) {
        Thread { Glide.get(context).clearDiskCache() }.start()
    }

    override fun trimMemory(context: Context, level: Int) {
        Glide.get(context).trimMemory(level)
    }

    override fun getCacheSize(context: Context): String {
        // Sums the byte lengths of everything under Glide's photo cache directory, or 0 if there
        // is none; integer division truncates, so 2047 bytes reads 1KB.
        val size = Glide.getPhotoCacheDir(context)?.walk()?.sumOf { it.length() } ?: 0L
        return "${size / 1024}KB"
    }
}
