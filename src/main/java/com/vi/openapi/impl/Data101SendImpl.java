/*
 * Builds hex command strings for the serial-send callbacks. Each one passes a command code, and
 * sometimes a hex payload, to S101Command.getSerialDataHEX, always with "1" as the first argument.
 * Callbacks that return an empty string build no command here. No state is kept, so calls can come
 * in any order.
 */
package com.vi.openapi.impl;

import com.vi.openapi.listener.OnSerialDataSend;
import com.vi.openapi.util.S101Command;

public class Data101SendImpl implements OnSerialDataSend {


    @Override
    public String OnReadVersion() {
        // Command "01" carries no payload.
        String HEXData = S101Command.getSerialDataHEX("1", "01");
        return HEXData;
    }

    @Override
    public String OnOpenChanel(String price, String rice, int boxNo, int channelNo) {
        // value is sent offset by 110, clamped at 0, as a zero-padded hex byte
        int prices =Integer.parseInt(rice)-110;
        // Integer.parseInt throws on non-numeric input. For example, "150" gives 40, which becomes
        // "28", and "100" gives -10, which is clamped to 0 and becomes "00".
        prices=prices<0?0:prices;
        String HexPrice = Integer.toHexString(prices);
        // Only a single digit is padded, so "115" gives 5 and then "05". Results above 255 keep
        // three or more digits.
        if (HexPrice.length()==1){
            HexPrice="0"+HexPrice;
        }
        // Box and channel go out as one hex byte each.
        String HexBoxNo=String.format("%02x",boxNo);
        // The format gives lowercase hex, so 10 becomes "0a" and 255 becomes "ff".
        String HexChannelNo=String.format("%02x",channelNo);
        String HEXData = S101Command.getSerialDataHEX("1", "05", HexPrice+HexBoxNo+HexChannelNo);
        return HEXData;
    }


    @Override
    public String OnChangeCoin(int enable) {
        // An empty return means no frame is built for this callback.
        return "";
    }

    @Override
    public String OnChangeBill(int enable) {
        return "";
    }

    @Override
    public String OnChangeTempBill(int val) {
        return "";
    }

    @Override
    public String OnClearMoney() {
        return "";
    }

    @Override
    public String OnReadMoney() {
        return "";
    }

    @Override
    public String OnAppStart() {
        return "";
    }

    @Override
    public String OnRestartSerial() {
        return "";
    }

    @Override
    public String OnReturnBill(int no) {
        return "";
    }

    @Override
    public String OnReturnCoin(int no) {
        return "";
    }

    @Override
    public String OnReadBill() {
        return "";
    }

    @Override
    public String OnReadCoin() {
        return "";
    }

    @Override
    public String OnReadSpring(int mdbNo) {
        // Command "03" with no payload.
        String HEXData = S101Command.getSerialDataHEX("1", "03");
        return HEXData;
    }

    @Override
    public String OnOpenLock(int lock) {
        // The payload is "05" followed by the lock as one hex byte, so lock 3 gives "0503".
        String HexData=String.format("%02x",lock);
        String HEXData = S101Command.getSerialDataHEX("1", "08","05"+HexData);
        return HEXData;
    }

    @Override
    public String OnLightOpen() {
        // The light commands differ only in code: "1A" to open, "1B" to read and "1C" to close.
        String HEXData = S101Command.getSerialDataHEX("1", "1A");
        return HEXData;
    }

    @Override
    public String OnLightRead() {
        String HEXData = S101Command.getSerialDataHEX("1", "1B");
        return HEXData;
    }

    @Override
    public String OnLightClose() {
        String HEXData = S101Command.getSerialDataHEX("1", "1C");
        return HEXData;
    }
}
