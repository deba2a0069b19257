// Stand-in for the vendor's serial-port library (com.vi.*), which no registry serves: LockerSerial's listener.
package com.vi.openapi.listener;

public interface OnLockerDataListener {
    /** One chunk read from the port, as upper-case hex. */
    void doorStatus(String dataStr);
}
