// Stand-in for the file storage behind uploads (Qiniu): bytes kept in memory, served by BackendServer at
// http://127.0.0.1:18080/files/<key>. Keys "seed/RRGGBB.png" (the seed data's pictures) are plain
// one-colour PNG placeholders.
package standin.backend;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.zip.CRC32;
import java.util.zip.DeflaterOutputStream;

/**
 * Keeps uploads in a process-wide map instead of a storage service; serve() builds a 64x64
 * one-colour PNG the first time a missing seed/RRGGBB.png key is asked for, then caches it.
 */
public class FileStore {
    private static final Map<String, byte[]> FILES = new ConcurrentHashMap<>();

    public static void put(String key, byte[] data) {
        FILES.put(key, data);
    }

    public static byte[] get(String key) {
        return FILES.get(key);
    }

    /** 地址 .../files/<key>（可带 ?vframe 等参数）对应的内容 */
    static byte[] serve(String key) {
        byte[] b = FILES.get(key);
        if (b == null && key.matches("seed/[0-9a-fA-F]{6}\\.png")) {
            b = png(Integer.parseInt(key.substring(5, 11), 16));
            FILES.put(key, b);
        }
        return b;
    }

    static String contentType(String path) {
        String p = path.toLowerCase();
        if (p.endsWith(".png")) return "image/png";
        if (p.endsWith(".jpg") || p.endsWith(".jpeg")) return "image/jpeg";
        if (p.endsWith(".gif")) return "image/gif";
        if (p.endsWith(".mp4")) return "video/mp4";
        if (p.endsWith(".webp")) return "image/webp";
        return "application/octet-stream";
    }

    /** 64x64 单色 PNG */
    static byte[] png(int rgb) {
        try {
            int size = 64;
            ByteArrayOutputStream raw = new ByteArrayOutputStream();
            for (int y = 0; y < size; y++) {
                raw.write(0);
                for (int x = 0; x < size; x++) {
                    raw.write(rgb >> 16);
                    raw.write(rgb >> 8);
                    raw.write(rgb);
                }
            }
            ByteArrayOutputStream z = new ByteArrayOutputStream();
            DeflaterOutputStream d = new DeflaterOutputStream(z);
            d.write(raw.toByteArray());
            d.close();
            ByteArrayOutputStream out = new ByteArrayOutputStream();
            out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1a, '\n'});
            ByteArrayOutputStream ihdr = new ByteArrayOutputStream();
            DataOutputStream h = new DataOutputStream(ihdr);
            h.writeInt(size);
            h.writeInt(size);
            h.write(new byte[]{8, 2, 0, 0, 0});
            chunk(out, "IHDR", ihdr.toByteArray());
            chunk(out, "IDAT", z.toByteArray());
            chunk(out, "IEND", new byte[0]);
            return out.toByteArray();
        } catch (IOException e) {
            throw new IllegalStateException(e);
        }
    }

    private static void chunk(ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        DataOutputStream o = new DataOutputStream(out);
        o.writeInt(data.length);
        byte[] t = type.getBytes("US-ASCII");
        o.write(t);
        o.write(data);
        CRC32 crc = new CRC32();
        crc.update(t);
        crc.update(data);
        o.writeInt((int) crc.getValue());
    }
}
