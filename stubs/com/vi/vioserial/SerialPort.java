// Stand-in for the vendor's serial-port library (com.vi.*), which no registry serves: the port shared by NormalSerial and LockerSerial.
package com.vi.vioserial;

import android.os.Handler;
import android.os.Looper;

import java.io.File;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * One open device file per path, whichever class opened it: a single daemon reader thread hands
 * each chunk read, as upper-case hex, to every open client (on the main looper when there is one),
 * and every client writes to the same stream. The baud rate can't be set on a plain file and is
 * only checked to be positive.
 */
public abstract class SerialPort {

    private static final Map<String, Port> PORTS = new HashMap<>();
    private Port port;

    /** 0 ok, -1 no read/write permission, -2 unknown error (a missing file too), -3 bad parameter. */
    public int open(String path, int baud) {
        if (path == null || path.isEmpty() || baud <= 0) return -3;
        close();
        synchronized (PORTS) {
            Port p = PORTS.get(path);
            if (p == null) {
                File f = new File(path);
                if (!f.exists()) return -2;
                if (!f.canRead() || !f.canWrite()) return -1;
                try {
                    p = new Port(path);
                } catch (IOException e) {
                    return -2;
                }
                PORTS.put(path, p);
            }
            p.clients.add(this);
            port = p;
        }
        return 0;
    }

    /** Leaves the port; the last client to leave closes it and stops its reader. */
    public void close() {
        synchronized (PORTS) {
            if (port == null) return;
            port.clients.remove(this);
            if (port.clients.isEmpty()) {
                port.stop();
                PORTS.remove(port.path);
            }
            port = null;
        }
    }

    /** Writes the bytes of a hex string (either case) to the port; ignored while closed. */
    public void sendHex(String hex) {
        Port p = port;
        if (p == null || hex == null) return;
        byte[] b = new byte[hex.length() / 2];
        for (int i = 0; i < b.length; i++) {
            b[i] = (byte) Integer.parseInt(hex.substring(2 * i, 2 * i + 2), 16);
        }
        try {
            p.out.write(b);
            p.out.flush();
        } catch (IOException e) {
            e.printStackTrace();
        }
    }

    protected abstract void onData(String hex);

    private static final class Port implements Runnable {
        final String path;
        final FileInputStream in;
        final FileOutputStream out;
        final List<SerialPort> clients = new CopyOnWriteArrayList<>();
        volatile boolean running = true;

        Port(String path) throws IOException {
            this.path = path;
            in = new FileInputStream(path);
            out = new FileOutputStream(path);
            Thread t = new Thread(this, "serial " + path);
            t.setDaemon(true);
            t.start();
        }

        void stop() {
            running = false;
        }

        @Override
        public void run() {
            try {
                while (running) {
                    if (in.available() == 0) {
                        Thread.sleep(20);
                        continue;
                    }
                    Thread.sleep(20); // lets the rest of a frame arrive
                    byte[] b = new byte[in.available()];
                    int n = in.read(b);
                    // Every frame on this line is 18 bytes and a 2-byte CRC: each is handed on alone.
                    for (int start = 0; start < n; start += 20) {
                        StringBuilder sb = new StringBuilder();
                        for (int i = start; i < Math.min(n, start + 20); i++) sb.append(String.format("%02X", b[i]));
                        String hex = sb.toString();
                        Runnable hand = () -> {
                            for (SerialPort c : clients) c.onData(hex);
                        };
                        Looper main = Looper.getMainLooper();
                        if (main == null) hand.run();
                        else new Handler(main).post(hand);
                    }
                }
            } catch (IOException | InterruptedException e) {
                e.printStackTrace();
            } finally {
                try {
                    in.close();
                    out.close();
                } catch (IOException ignored) {
                }
            }
        }
    }
}
