// Stand-in for the vendor's serial-port library (com.vi.*), which no registry serves: the frame builder.
package com.vi.openapi.util;

/**
 * Frames match the ones MainActivity sends to the board on the same port: 18 bytes (address byte,
 * command byte, data zero-padded to 16 bytes), then a CRC-16/MODBUS (poly 0xA001, init 0xFFFF) of
 * those 18 bytes, low byte first: 40 upper-case hex chars. The lock frame of lock 1 is
 * "0108" + "0501" + 28 zeros + CRC.
 */
public class S101Command {

    public static String getSerialDataHEX(String addr, String cmd) {
        return getSerialDataHEX(addr, cmd, "");
    }

    /** addr is decimal ("1"), cmd and data are hex. */
    public static String getSerialDataHEX(String addr, String cmd, String data) {
        StringBuilder sb = new StringBuilder(String.format("%02X", Integer.parseInt(addr)))
                .append(cmd).append(data);
        while (sb.length() < 36) sb.append('0');
        int crc = 0xFFFF;
        for (int i = 0; i < sb.length(); i += 2) {
            crc ^= Integer.parseInt(sb.substring(i, i + 2), 16);
            for (int k = 0; k < 8; k++) crc = (crc & 1) != 0 ? (crc >> 1) ^ 0xA001 : crc >> 1;
        }
        return sb.append(String.format("%02X%02X", crc & 0xFF, crc >> 8)).toString().toUpperCase();
    }
}
