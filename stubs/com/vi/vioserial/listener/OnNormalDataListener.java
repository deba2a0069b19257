// Stand-in for the vendor's serial-port library (com.vi.*), which no registry serves: NormalSerial's listener.
package com.vi.vioserial.listener;

public interface OnNormalDataListener {
    /** One chunk read from the port, as upper-case hex. */
    void normalDataBack(String hexData);
}
