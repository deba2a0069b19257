package com.nornezo.aifitness.utils.image

import android.content.Context
import android.view.View
import android.widget.ImageView

/**
 * <p>
 * 图片加载基类接口
 */

interface BaseImageLoader {

    /**
     * 加载图片
     *
     * @param url
     * @param imageView
     */
    fun loadImage(url: String, imageView: ImageView)


    /**
     * 加载图片
     * @param context
     * @param url
     * @param placeholder
     * @param imageView
     */
    fun loadImage(context: Context, url: String, placeholder: Int, imageView: ImageView)

    /**
     * 加载图片
     * @param url
     * @param imageView
     */
    fun loadImageWithAppCxt(url: String, imageView: ImageView)

    /**
     * 加载图片
     * @param url
     * @param placeholder
     * @param imageView
     */
    fun loadImage(url: String,placeholder:Int,  imageView: ImageView)

    /**
     * 加载背景图片
     * @param context
     * @param url
     * @param placeholder
     * @param view
     */
    fun loadBgImage(context: Context, url: String,placeholder:Int,  view: View)

    /**
     * 保存图片
     */
    fun saveImage(context: Context, url: String, savePath: String, saveFileName: String, listener: ImageSaveListener)

    /**
     * 清除内存缓存
     *
     * @param context
     */
    fun clearImageMemoryCache(context: Context)

    /**
     * 清除本地缓存
     *
     * @param context
     */
    fun clearImageDiskCache(context: Context)

    /**
     * 清除缓存
     *
     * @param context
     * @param level
     */
    fun trimMemory(context: Context, level: Int)

    /**
     * 获取缓存大小
     *
     * @param context
     */
    fun getCacheSize(context: Context): String
}
