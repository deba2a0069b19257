import java.io.ByteArrayOutputStream;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.util.Enumeration;
import java.util.zip.CRC32;
import java.util.zip.ZipEntry;
import java.util.zip.ZipFile;
import java.util.zip.ZipOutputStream;

/**
 * Build tool: swaps two resource type ids of package 0x7f in a linked APK (resources.arsc and every
 * compiled XML). aapt v1 always gives attr the type id 0x01, while the app's R.java has anim there,
 * so the build links with anim at another id and swaps the two afterwards.
 * Usage: java SwapTypes.java in.ap_ out.ap_ 0x01 0x02
 */
public class SwapTypes {
  static int a, b;

  public static void main(String[] args) throws Exception {
    a = Integer.decode(args[2]);
    b = Integer.decode(args[3]);
    try (ZipFile in = new ZipFile(args[0]);
         ZipOutputStream out = new ZipOutputStream(new FileOutputStream(args[1]))) {
      for (Enumeration<? extends ZipEntry> e = in.entries(); e.hasMoreElements(); ) {
        ZipEntry entry = e.nextElement();
        byte[] data;
        try (InputStream s = in.getInputStream(entry)) {
          data = s.readAllBytes();
        }
        ByteBuffer buf = ByteBuffer.wrap(data).order(ByteOrder.LITTLE_ENDIAN);
        if (entry.getName().equals("resources.arsc")) {
          table(buf);
        } else if (data.length > 8 && buf.getShort(0) == 0x0003) {
          xml(buf);
        }
        ZipEntry copy = new ZipEntry(entry.getName());
        copy.setMethod(entry.getMethod());
        if (entry.getMethod() == ZipEntry.STORED) {
          CRC32 crc = new CRC32();
          crc.update(data);
          copy.setCrc(crc.getValue());
          copy.setSize(data.length);
          copy.setCompressedSize(data.length);
        }
        out.putNextEntry(copy);
        out.write(data);
        out.closeEntry();
      }
    }
  }

  /** A resource id of package 0x7f whose type is one of the two gets the other. */
  static int id(int res) {
    if ((res >>> 24) != 0x7f) return res;
    int type = (res >>> 16) & 0xff;
    if (type == a) return (res & 0xff00ffff) | (b << 16);
    if (type == b) return (res & 0xff00ffff) | (a << 16);
    return res;
  }

  static void fixId(ByteBuffer buf, int pos) {
    buf.putInt(pos, id(buf.getInt(pos)));
  }

  /** Res_value: size(2) res0(1) dataType(1) data(4); references and attributes carry an id. */
  static void value(ByteBuffer buf, int pos) {
    int dataType = buf.get(pos + 3) & 0xff;
    if (dataType == 0x01 || dataType == 0x02 || dataType == 0x07 || dataType == 0x08) fixId(buf, pos + 4);
  }

  static void table(ByteBuffer buf) {
    int pos = buf.getShort(2) & 0xffff;
    while (pos < buf.limit()) {
      int type = buf.getShort(pos) & 0xffff;
      int size = buf.getInt(pos + 4);
      if (type == 0x0200) pkg(buf, pos, size);
      pos += size;
    }
  }

  static void pkg(ByteBuffer buf, int start, int size) {
    int typeStrings = start + buf.getInt(start + 268);
    // Type n is named by string n-1 of the type string pool: swap the two offsets.
    int offsets = typeStrings + (buf.getShort(typeStrings + 2) & 0xffff);
    int oa = buf.getInt(offsets + 4 * (a - 1));
    buf.putInt(offsets + 4 * (a - 1), buf.getInt(offsets + 4 * (b - 1)));
    buf.putInt(offsets + 4 * (b - 1), oa);
    buf.putInt(typeStrings + 16, buf.getInt(typeStrings + 16) & ~1);
    int pos = start + (buf.getShort(start + 2) & 0xffff);
    while (pos < start + size) {
      int type = buf.getShort(pos) & 0xffff;
      int chunk = buf.getInt(pos + 4);
      if (type == 0x0201 || type == 0x0202) {
        int t = buf.get(pos + 8) & 0xff;
        buf.put(pos + 8, (byte) (t == a ? b : t == b ? a : t));
      }
      if (type == 0x0201) entries(buf, pos);
      pos += chunk;
    }
  }

  static void entries(ByteBuffer buf, int chunk) {
    int count = buf.getInt(chunk + 12);
    int entriesStart = chunk + buf.getInt(chunk + 16);
    int offsets = chunk + (buf.getShort(chunk + 2) & 0xffff);
    for (int i = 0; i < count; i++) {
      int off = buf.getInt(offsets + 4 * i);
      if (off == -1) continue;
      int entry = entriesStart + off;
      int entrySize = buf.getShort(entry) & 0xffff;
      int flags = buf.getShort(entry + 2) & 0xffff;
      if ((flags & 0x0001) != 0) {
        fixId(buf, entry + 8);
        int n = buf.getInt(entry + 12);
        int map = entry + entrySize;
        for (int j = 0; j < n; j++, map += 12) {
          fixId(buf, map);
          value(buf, map + 4);
        }
      } else {
        value(buf, entry + entrySize);
      }
    }
  }

  static void xml(ByteBuffer buf) {
    int pos = buf.getShort(2) & 0xffff;
    while (pos < buf.limit()) {
      int type = buf.getShort(pos) & 0xffff;
      int headerSize = buf.getShort(pos + 2) & 0xffff;
      int size = buf.getInt(pos + 4);
      if (type == 0x0180) {
        for (int p = pos + headerSize; p < pos + size; p += 4) fixId(buf, p);
      } else if (type == 0x0102) {
        int ext = pos + headerSize;
        int attrStart = buf.getShort(ext + 8) & 0xffff;
        int attrSize = buf.getShort(ext + 10) & 0xffff;
        int attrCount = buf.getShort(ext + 12) & 0xffff;
        for (int i = 0; i < attrCount; i++) value(buf, ext + attrStart + i * attrSize + 12);
      }
      pos += size;
    }
  }
}
