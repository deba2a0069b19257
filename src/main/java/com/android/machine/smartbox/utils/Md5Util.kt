/*
 * Hashes a string with MD5 and renders the 16-byte digest as 32 lowercase hex characters.
 */
package com.android.machine.smartbox.utils

import java.security.MessageDigest
import java.security.NoSuchAlgorithmException

object Md5Util {
     fun getEncode(txt: String): String? {
        return try {
            val instance = MessageDigest.getInstance("MD5")
            //通过使用 digest() 方法结束最终的计算得到密文
            val bytes = instance.digest(txt.toByteArray())
            //用于将byte类型的数据转化为16进制
            toMD5String(bytes)
        } catch (e: NoSuchAlgorithmException) {
            e.printStackTrace()
            null
        }
    }

    /**
     * 将字节数据转成16进制数据
     */
    private fun toMD5String(bytes: ByteArray): String {
        val sb = StringBuilder()
        for (i in bytes.indices) {
            // Masking gives a value in 0..255, so byte -1 becomes ff and 5 is padded to 05.
            val bt: Int = (0xff and bytes[i].toInt())

            if (bt < 0x10) {
                sb.append("0")
            }
            sb.append(Integer.toHexString(bt))
        }
        return sb.toString()
    }
}
