// Stand-in for the vendor's serial-port library (com.vi.*), which no registry serves: the locker port.
package com.vi.openapi;

import com.vi.openapi.impl.Data101SendImpl;
import com.vi.openapi.listener.OnLockerDataListener;
import com.vi.openapi.listener.OnSerialDataSend;
import com.vi.vioserial.SerialPort;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** Shares the open port of its path with NormalSerial (see SerialPort). */
public class LockerSerial extends SerialPort {

    private static final LockerSerial INSTANCE = new LockerSerial();
    private final List<OnLockerDataListener> listeners = new CopyOnWriteArrayList<>();
    private final OnSerialDataSend frames = new Data101SendImpl();

    public static LockerSerial instance() {
        return INSTANCE;
    }

    public void addDataListener(OnLockerDataListener listener) {
        listeners.add(listener);
    }

    public void removeDataListener(OnLockerDataListener listener) {
        listeners.remove(listener);
    }

    /** Writes Data101SendImpl's lock frame; that frame names the lock only, so box is not sent. */
    public void openDoor(int box, int lock) {
        sendHex(frames.OnOpenLock(lock));
    }

    @Override
    protected void onData(String hex) {
        for (OnLockerDataListener l : listeners) l.doorStatus(hex);
    }
}
