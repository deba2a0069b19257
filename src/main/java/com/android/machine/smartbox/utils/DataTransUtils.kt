package com.android.machine.smartbox.utils

object DataTransUtils {
    /**
     * CRC-16/MODBUS of the frame bytes: init 0xFFFF, reflected polynomial 0xA001.
     */
    fun getCRC(bytes: ByteArray): Int {
        var crc = 0xFFFF
        for (b in bytes) {
            crc = crc xor (b.toInt() and 0xFF)
            for (i in 0 until 8) {
                crc = if ((crc and 1) != 0) (crc ushr 1) xor 0xA001 else crc ushr 1
            }
        }
        return crc
    }
}
