#!/usr/bin/env python3
"""Stand-in for the vending board on the serial port (a device): answers the app's frames on a pty.

Usage: python3 board.py [path [result]]   path defaults to /dev/ttyS1 and becomes a symlink to
the pty's slave side (removed on exit); result is the hex shipment result byte the next status
query reports after a motor start (00 done, 01 over-current, 02 under-current, 03 timeout).

Frames both ways: 18 bytes (address/direction byte, command byte, 16 data bytes) + CRC-16/MODBUS
of those 18 bytes, low byte first. The CRC of incoming frames is not checked.
  in  01 01 00..           device id    -> 00 01 + 12 id bytes + zeros
  in  01 03 ch 00..        status query -> 00 03 02 ch 00 00 <result> 00.. once after a motor
                                           start (shipment finished), then 00 03 00.. (idle)
  in  01 05 ch 03 00..     motor start  -> 00 05 00 ch 00..
  in  01 08 05 lock 00..   lock open    -> 00 08 00 lock 00..
"""
import os
import pty
import signal
import sys
import tty

PATH = sys.argv[1] if len(sys.argv) > 1 else "/dev/ttyS1"
RESULT = int(sys.argv[2], 16) if len(sys.argv) > 2 else 0
BOARD_ID = b"SMARTBOX0001"  # shown by the app as hex: 534D415254424F5830303031


def crc16(data):
    crc = 0xFFFF
    for b in data:
        crc ^= b
        for _ in range(8):
            crc = (crc >> 1) ^ 0xA001 if crc & 1 else crc >> 1
    return bytes([crc & 0xFF, crc >> 8])


def reply(cmd, payload):
    body = bytes([0x00, cmd]) + payload
    body = body + bytes(18 - len(body))
    return body + crc16(body)


def main():
    if os.path.exists(PATH) and not os.path.islink(PATH):
        sys.exit(PATH + " exists and is not a symlink: not replacing it")
    master, slave = pty.openpty()
    tty.setraw(slave)  # bytes pass unchanged, no echo; the slave fd stays open for the pty's life
    if os.path.islink(PATH):
        os.remove(PATH)
    os.symlink(os.ttyname(slave), PATH)
    signal.signal(signal.SIGTERM, lambda *a: sys.exit(0))
    print("board on", PATH, "->", os.ttyname(slave), flush=True)
    shipped = None  # channel of the last motor start whose result is not yet reported
    buf = b""
    try:
        while True:
            buf += os.read(master, 1024)
            while len(buf) >= 20:
                frame, buf = buf[:20], buf[20:]
                print("in ", frame.hex(), flush=True)
                cmd, ch = frame[1], frame[2]
                if cmd == 0x01:
                    out = reply(0x01, BOARD_ID)
                elif cmd == 0x03 and shipped is not None:
                    out = reply(0x03, bytes([0x02, shipped, 0, 0, RESULT]))
                    shipped = None
                elif cmd == 0x03:
                    out = reply(0x03, b"")
                elif cmd == 0x05:
                    shipped = ch
                    out = reply(0x05, bytes([0x00, ch]))
                elif cmd == 0x08:
                    out = reply(0x08, bytes([0x00, frame[3]]))
                else:
                    continue
                os.write(master, out)
                print("out", out.hex(), flush=True)
    except KeyboardInterrupt:
        pass
    finally:
        if os.path.islink(PATH):
            os.remove(PATH)


if __name__ == "__main__":
    main()
