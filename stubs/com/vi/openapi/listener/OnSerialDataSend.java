// Stand-in for the vendor's serial-port library (com.vi.*), which no registry serves: the frame builder Data101SendImpl implements.
package com.vi.openapi.listener;

/** Each method returns a hex frame to send (see S101Command), or "" for none. */
public interface OnSerialDataSend {
    String OnReadVersion();

    String OnOpenChanel(String price, String rice, int boxNo, int channelNo);

    String OnChangeCoin(int enable);

    String OnChangeBill(int enable);

    String OnChangeTempBill(int val);

    String OnClearMoney();

    String OnReadMoney();

    String OnAppStart();

    String OnRestartSerial();

    String OnReturnBill(int no);

    String OnReturnCoin(int no);

    String OnReadBill();

    String OnReadCoin();

    String OnReadSpring(int mdbNo);

    String OnOpenLock(int lock);

    String OnLightOpen();

    String OnLightRead();

    String OnLightClose();
}
