// Stand-in for the vendor's serial-port library (com.vi.*), which no registry serves: the plain hex port.
package com.vi.vioserial;

import com.vi.vioserial.listener.OnNormalDataListener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/** open, close and sendHex come from SerialPort; every chunk read reaches each listener as hex. */
public class NormalSerial extends SerialPort {

    private static final NormalSerial INSTANCE = new NormalSerial();
    private final List<OnNormalDataListener> listeners = new CopyOnWriteArrayList<>();

    public static NormalSerial instance() {
        return INSTANCE;
    }

    public void addDataListener(OnNormalDataListener listener) {
        listeners.add(listener);
    }

    public void removeDataListener(OnNormalDataListener listener) {
        listeners.remove(listener);
    }

    @Override
    protected void onData(String hex) {
        for (OnNormalDataListener l : listeners) l.normalDataBack(hex);
    }
}
