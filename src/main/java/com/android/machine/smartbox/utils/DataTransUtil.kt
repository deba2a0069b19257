package com.android.machine.smartbox.utils

object DataTransUtil {
    /**
     * The CRC as 4 hex digits, low byte first (the MODBUS order on the wire): 0x1234 gives "3412".
     */
    fun getCrcData(crc: Int): String {
        return String.format("%02X%02X", crc and 0xFF, (crc shr 8) and 0xFF)
    }
}
