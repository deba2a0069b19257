/*
 * Builds QR code bitmaps with ZXing and formats timestamps as compact digit strings. Both
 * createQRCodeBitmap overloads follow the same path. They check the text and size, collect
 * optional encoder hints, and encode to a BitMatrix. Each cell is then painted into an ARGB pixel
 * array with the caller's two colours and copied into a new Bitmap. The overload that takes a logo
 * passes that bitmap to addLogo, which draws a scaled logo over its centre on a fresh canvas. Only
 * WriterException is caught and turned into null, as are empty text and negative sizes.
 */
package com.android.machine.smartbox.utils

import android.graphics.Bitmap
import android.graphics.Canvas
import android.text.TextUtils
import android.util.Log
import com.google.zxing.BarcodeFormat
import com.google.zxing.EncodeHintType
import com.google.zxing.WriterException
import com.google.zxing.qrcode.QRCodeWriter
import java.text.SimpleDateFormat
import java.util.Date
import java.util.Hashtable

object ImageUtil {

    /**
     * Formats a millisecond value in the default time zone as fourteen digits, year through
     * second, with no separators.
     */
    fun stampToDate(timeStamp: Long): String {
        // 时间戳转换成时间
        val simpleDateFormat = SimpleDateFormat("yyyyMMddHHmmss")
        return simpleDateFormat.format(Date(timeStamp))
    }

    /**
     * 生成二维码图片
     *
     * @param text        内容
     * @param width        图片宽
     * @param height    图片高
     * @param character_set       编码
     * @param error_correction_level       容错率 L：7% M：15% Q：25% H：35%
     * @param margin      空白边距（二维码与边框的空白区域） （可以为0）
     * @param colorBlack  黑色色块（码）
     * @param colorWhite  白色色块（背景）
     * @return
     */
    fun createQRCodeBitmap(
        text: String?,
        width: Int,
        height: Int,
        character_set: String?,
        error_correction_level: String?,
        margin: String?,
        colorBlack: Int,
        colorWhite: Int
    ): Bitmap? {
        Log.d("MethodUtils", "createQRCodeBitmap")
        // 字符串内容判空
        if (TextUtils.isEmpty(text)) {
            // Null and empty text both stop here before any encoding work is done.
            return null
        }

        // 宽和高>=0
        if (width < 0 || height < 0) {
            return null
        }
        try {
            /** 1.设置二维码相关配置  */
            val hst: Hashtable<EncodeHintType, String?> = Hashtable<EncodeHintType, String?>()

            // 字符转码格式  支持格式【CHARACTER_SET】
            if (!TextUtils.isEmpty(character_set)) {
                // An empty charset string is skipped here, while the logo overload skips only null
                // and still passes an empty string on.
                hst.put(EncodeHintType.CHARACTER_SET, character_set)
            }

            // 容错率 L：7% M：15% Q：25% H：35% 【ERROR_CORRECTION】
            if (!TextUtils.isEmpty(error_correction_level)) {
                hst.put(EncodeHintType.ERROR_CORRECTION, error_correction_level)
            }

            // 空白边距  【MARGIN】
            if (!TextUtils.isEmpty(margin)) {
                hst.put(EncodeHintType.MARGIN, margin)
            }

            /** 2.将配置参数传入到QRCodeWriter的encode方法生成BitMatrix(位矩阵)对象  */
            val bitMatrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, height, hst)

            /** 3.创建像素数组,并根据BitMatrix(位矩阵)对象为数组元素赋颜色值  */
            val pixels = IntArray(width * height)
            //下面这里按照二维码的算法，逐个生成二维码的图片，
            //两个for循环是图片横列扫描的结果
            for (y in 0 until height) {
                for (x in 0 until width) {
                    if (bitMatrix.get(x, y)) {
                        // Pixels are stored row by row, so cell (x, y) lands at y * width + x;
                        // with width 200, cell (3, 2) goes to index 403.
                        pixels[y * width + x] = colorBlack // 黑色色块像素设置
                    } else {
                        pixels[y * width + x] = colorWhite // 白色色块像素设置
                    }
                }
            }

            /** 4.创建Bitmap对象,根据像素数组设置Bitmap每个像素点的颜色值,并返回Bitmap对象  */
            val bitmap =
                Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            // The stride equals width because the array holds one full row after another with no
            // padding between them.
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height)

            Log.d("MethodUtils", "createQRCodeBitmap2")
            return bitmap
        } catch (e: WriterException) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * 生成二维码图片
     *
     * @param text       内容
     * @param width        图片宽
     * @param height    图片高
     * @param character_set     编码
     * @param error_correction_level    容错率 L：7% M：15% Q：25% H：35%
     * @param margin      空白边距（二维码与边框的空白区域） （可以为0）
     * @param colorBlack  黑色色块（码）
     * @param colorWhite  白色色块（背景）
     * @param logoBitmap  logo图标,传null时，代表不需要
     * @param logoPercent logo所占二维码的比例 【0-1】之间，如 0.2
     * @return
     */
    fun createQRCodeBitmap(
        text: String?,
        width: Int,
        height: Int,
        character_set: String?,
        error_correction_level: String?,
        margin: String?,
        colorBlack: Int,
        colorWhite: Int,
        logoBitmap: Bitmap?,
        logoPercent: Float
    ): Bitmap? {
        // 字符串内容判空
        if (TextUtils.isEmpty(text)) {
            return null
        }

        // 宽和高>=0
        if (width < 0 || height < 0) {
            return null
        }
        try {
            /** 1.设置二维码相关配置  */
            val hst: Hashtable<EncodeHintType, String?> = Hashtable<EncodeHintType, String?>()

            // 字符转码格式  支持格式【CHARACTER_SET】
            if (character_set != null) {
                hst.put(EncodeHintType.CHARACTER_SET, character_set)
            }

            // 容错率 L：7% M：15% Q：25% H：35%  【ERROR_CORRECTION】
            if (!TextUtils.isEmpty(error_correction_level)) {
                hst.put(EncodeHintType.ERROR_CORRECTION, error_correction_level)
            }

            // 空白边距  【MARGIN】
            if (!TextUtils.isEmpty(margin)) {
                hst.put(EncodeHintType.MARGIN, margin)
            }

            /** 2.将配置参数传入到QRCodeWriter的encode方法生成BitMatrix(位矩阵)对象  */
            val bitMatrix = QRCodeWriter().encode(text, BarcodeFormat.QR_CODE, width, height, hst)

            /** 3.创建像素数组,并根据BitMatrix(位矩阵)对象为数组元素赋颜色值  */
            val pixels = IntArray(width * height)
            //下面这里按照二维码的算法，逐个生成二维码的图片，
            //两个for循环是图片横列扫描的结果
            for (y in 0 until height) {
                for (x in 0 until width) {
                    if (bitMatrix.get(x, y)) {
                        pixels[y * width + x] = colorBlack // 黑色色块像素设置
                    } else {
                        pixels[y * width + x] = colorWhite // 白色色块像素设置
                    }
                }
            }

            /** 4.创建Bitmap对象,根据像素数组设置Bitmap每个像素点的颜色值,并返回Bitmap对象  */
            var bitmap =
                Bitmap.createBitmap(width, height, Bitmap.Config.ARGB_8888)
            bitmap.setPixels(pixels, 0, width, 0, 0, width, height)

            /** 5.为二维码添加logo图标  */
            if (logoBitmap != null) {
                val tempBitmap =
                    addLogo(bitmap, logoBitmap, logoPercent)
                // If addLogo returns null, the plain code without a logo is returned instead of
                // failing.
                if (tempBitmap != null) {
                    bitmap = tempBitmap
                }
            }
            return bitmap
        } catch (e: WriterException) {
            e.printStackTrace()
        }
        return null
    }

    /**
     * 添加Logo图标
     *
     * @param srcBitmap         原图
     * @param logoBitmap     logo图
     * @param logoPercent 百分比【0-1】之间，如 0.2
     * @return 添加了logo的图
     */
    private fun addLogo(
        srcBitmap: Bitmap?,
        logoBitmap: Bitmap?,
        logoPercent: Float
    ): Bitmap? {
        // A missing source yields null and a missing logo returns the source as is; otherwise the
        // result is a new bitmap, and neither input is drawn on.
        if (null == srcBitmap) {
            return null
        }
        if (null == logoBitmap) {
            return srcBitmap
        }

        //传值不合法时，设置默认值 【0-1】
        var logoPercent = logoPercent
        if (logoPercent < 0 || logoPercent > 1) {
            // Out-of-range ratios fall back to 0.2, so the logo spans one fifth of each side.
            logoPercent = 0.2f //默认20%
        }

        //获取原图和Logo图的宽高
        val srcWidth = srcBitmap.width
        val srcHeight = srcBitmap.height
        val logoWidth = logoBitmap.width
        val logoHeight = logoBitmap.height

        //创建画布
        val bitmap = Bitmap.createBitmap(srcWidth, srcHeight, Bitmap.Config.ARGB_8888)
        val canvas = Canvas(bitmap)
        canvas.drawBitmap(srcBitmap, 0f, 0f, null) //画入原图

        //缩放Logo图到原图的指定比例
        val scaleWidth = srcWidth * logoPercent
        val scaleHeight = srcHeight * logoPercent

        //居中显示Logo图
        val centerW = srcWidth / 2
        val centerH = srcHeight / 2
        // Scaling is applied around the canvas centre and the logo is then drawn centred in
        // unscaled coordinates, so it stays centred after scaling. Example: a 400x400 code, ratio
        // 0.2 and a 160x160 logo give a factor of 0.5. The logo drawn at 120..280 maps to
        // 160..240, an 80-pixel square in the middle.
        canvas.scale(
            scaleWidth / logoWidth,
            scaleHeight / logoHeight,
            centerW.toFloat(),
            centerH.toFloat()
        )
        canvas.drawBitmap(
            logoBitmap,
            (centerW - logoWidth / 2).toFloat(),
            (centerH - logoHeight / 2).toFloat(),
            null
        ) //画入Logo
        return bitmap
    }

}
