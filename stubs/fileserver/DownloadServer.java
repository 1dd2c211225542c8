// Stand-in for the app's download server (not to be had): a small HTTP file server on this machine
// that serves a folder, and the placeholder files that the listings (assets call_button.json,
// ringtone.json, wallpaper.json) name. Point the app at it with the system property
// listing.base.url.
package fileserver;

import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.ByteBuffer;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.util.zip.CRC32;
import java.util.zip.Deflater;
import java.util.zip.ZipEntry;
import java.util.zip.ZipOutputStream;

/**
 * Serves the files under a folder at http://127.0.0.1:PORT/PATH; a missing file or a path that
 * leaves the folder answers 404. Run it by hand with {@code main(folder [port])}.
 */
public final class DownloadServer {
    private final HttpServer server;

    private DownloadServer(HttpServer server) {
        this.server = server;
    }

    /** Starts serving root on 127.0.0.1; port 0 takes a free one. */
    public static DownloadServer start(File root, int port) throws IOException {
        File base = root.getCanonicalFile();
        HttpServer server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), port), 0);
        server.createContext("/", exchange -> {
            File file = new File(base, exchange.getRequestURI().getPath()).getCanonicalFile();
            if (!file.toPath().startsWith(base.toPath()) || !file.isFile()) {
                exchange.sendResponseHeaders(404, -1);
            } else {
                exchange.sendResponseHeaders(200, file.length());
                try (OutputStream out = exchange.getResponseBody()) {
                    Files.copy(file.toPath(), out);
                }
            }
            exchange.close();
        });
        server.start();
        return new DownloadServer(server);
    }

    /** The value for listing.base.url. */
    public String baseUrl() {
        return "http://127.0.0.1:" + server.getAddress().getPort();
    }

    public void stop() {
        server.stop(0);
    }

    /**
     * Writes the files the listings name under root: call_btn/styleN.zip (incoming_answer.json and
     * incoming_decline.json, each a Lottie animation of one solid square, and the same two as
     * .webp images) with styleN_answer.png / styleN_decline.png previews, N = 1..6, and
     * ringtone/tone_0N.mp3 (a second of silent MP3 frames), N = 1..5, and the wallpapers:
     * wallpaper/photo/ph0N.png with wallpaper/thumb/ph0N.png, N = 1..4, and
     * wallpaper/video/video0N.mp4 (a second of one plain 16 x 16 H.264 picture) with
     * wallpaper/thumb/video0N.png, N = 1..3.
     */
    public static void writePlaceholders(File root) throws IOException {
        File buttons = new File(root, "call_btn");
        File ringtones = new File(root, "ringtone");
        buttons.mkdirs();
        ringtones.mkdirs();
        for (String folder : new String[]{"photo", "video", "thumb"}) {
            new File(root, "wallpaper/" + folder).mkdirs();
        }
        int[] colours = {0x1ABC9C, 0xF39C12, 0x9B59B6, 0x34495E};
        for (int i = 1; i <= 4; i++) {
            write(new File(root, "wallpaper/photo/ph0" + i + ".png"), png(colours[i - 1]));
            write(new File(root, "wallpaper/thumb/ph0" + i + ".png"), png(colours[i - 1]));
        }
        for (int i = 1; i <= 3; i++) {
            write(new File(root, "wallpaper/video/video0" + i + ".mp4"), mp4(colours[i - 1]));
            write(new File(root, "wallpaper/thumb/video0" + i + ".png"), png(colours[i - 1]));
        }
        byte[] answerPng = png(0x2ECC71);
        byte[] declinePng = png(0xE74C3C);
        for (int i = 1; i <= 6; i++) {
            write(new File(buttons, "style" + i + "_answer.png"), answerPng);
            write(new File(buttons, "style" + i + "_decline.png"), declinePng);
            try (ZipOutputStream zip = new ZipOutputStream(new FileOutputStream(new File(buttons, "style" + i + ".zip")))) {
                entry(zip, "incoming_answer.json", lottie("answer", "#2ECC71").getBytes(StandardCharsets.UTF_8));
                entry(zip, "incoming_decline.json", lottie("decline", "#E74C3C").getBytes(StandardCharsets.UTF_8));
                entry(zip, "incoming_answer.webp", answerPng);
                entry(zip, "incoming_decline.webp", declinePng);
            }
        }
        // MPEG-1 Layer III, 128 kbit/s, 44.1 kHz: 417-byte frames, all-zero side info is silence.
        byte[] mp3 = new byte[417 * 38];
        for (int f = 0; f < 38; f++) {
            ByteBuffer.wrap(mp3, f * 417, 4).putInt(0xFFFB9004);
        }
        for (int i = 1; i <= 5; i++) {
            write(new File(ringtones, "tone_0" + i + ".mp3"), mp3);
        }
    }

    /** A Lottie animation: one solid layer of the colour, 100 x 100, one second. */
    static String lottie(String name, String color) {
        return "{\"v\":\"5.7.4\",\"fr\":30,\"ip\":0,\"op\":30,\"w\":100,\"h\":100,\"nm\":\"" + name + "\",\"ddd\":0,"
                + "\"assets\":[],\"layers\":[{\"ddd\":0,\"ind\":1,\"ty\":1,\"nm\":\"solid\",\"sr\":1,\"ks\":{"
                + "\"o\":{\"a\":0,\"k\":100},\"r\":{\"a\":0,\"k\":0},\"p\":{\"a\":0,\"k\":[50,50,0]},"
                + "\"a\":{\"a\":0,\"k\":[50,50,0]},\"s\":{\"a\":0,\"k\":[100,100,100]}},\"ao\":0,"
                + "\"sw\":100,\"sh\":100,\"sc\":\"" + color + "\",\"ip\":0,\"op\":30,\"st\":0,\"bm\":0}]}";
    }

    /**
     * An MP4 of one second: two 16 x 16 H.264 (baseline) pictures of one RGB colour, each one
     * uncompressed (I_PCM) macroblock, at 2 frames a second.
     */
    static byte[] mp4(int rgb) {
        int r = (rgb >> 16) & 0xFF, g = (rgb >> 8) & 0xFF, b = rgb & 0xFF;
        byte[] yuv = new byte[384];
        java.util.Arrays.fill(yuv, 0, 256, (byte) (((66 * r + 129 * g + 25 * b + 128) >> 8) + 16));
        java.util.Arrays.fill(yuv, 256, 320, (byte) (((-38 * r - 74 * g + 112 * b + 128) >> 8) + 128));
        java.util.Arrays.fill(yuv, 320, 384, (byte) (((112 * r - 94 * g - 18 * b + 128) >> 8) + 128));
        // Syntax elements in order. SPS: profile 66, constraints, level 10, ids, POC type 2, one
        // reference, a 1 x 1 macroblock frame, no cropping or VUI. PPS: CAVLC, defaults. Slice: an
        // IDR I slice (idr_pic_id 0 or 1), QP 26, one macroblock of type I_PCM (25).
        byte[] sps = nal(0x67, "01000010" + "11000000" + "00001010" + "1" + "1" + "011" + "010" + "0" + "1" + "1" + "1" + "1" + "0" + "0", null);
        byte[] pps = nal(0x68, "1" + "1" + "0" + "0" + "1" + "1" + "1" + "0" + "00" + "1" + "1" + "1" + "0" + "0" + "0", null);
        byte[][] frames = new byte[2][];
        for (int f = 0; f < 2; f++) {
            byte[] slice = nal(0x65, "1" + "0001000" + "1" + "0000" + (f == 0 ? "1" : "010") + "0" + "0" + "1" + "000011010", yuv);
            frames[f] = cat(u32(slice.length), slice);
        }
        byte[] avcC = cat(new byte[]{1, 66, (byte) 0xC0, 10, (byte) 0xFF, (byte) 0xE1}, u16(sps.length), sps, new byte[]{1}, u16(pps.length), pps);
        byte[] matrix = cat(u32(0x10000), new byte[12], u32(0x10000), new byte[12], u32(0x40000000));
        byte[] avc1 = box("avc1", new byte[6], u16(1), new byte[16], u16(16), u16(16), u32(0x480000), u32(0x480000), u32(0), u16(1),
                new byte[32], u16(24), u16(-1), box("avcC", avcC));
        byte[] stbl = box("stbl", full("stsd", 0, u32(1), avc1), full("stts", 0, u32(1), u32(2), u32(500)),
                full("stsc", 0, u32(1), u32(1), u32(2), u32(1)), full("stsz", 0, u32(0), u32(2), u32(frames[0].length), u32(frames[1].length)),
                full("stco", 0, u32(1), u32(0)));
        byte[] minf = box("minf", full("vmhd", 1, new byte[8]), box("dinf", full("dref", 0, u32(1), full("url ", 1))), stbl);
        byte[] mdia = box("mdia", full("mdhd", 0, new byte[8], u32(1000), u32(1000), u16(0x55C4), u16(0)),
                full("hdlr", 0, u32(0), ascii("vide"), new byte[12], ascii("VideoHandler\0")), minf);
        byte[] trak = box("trak", full("tkhd", 3, new byte[8], u32(1), u32(0), u32(1000), new byte[16], matrix, u32(16 << 16), u32(16 << 16)), mdia);
        byte[] moov = box("moov", full("mvhd", 0, new byte[8], u32(1000), u32(1000), u32(0x10000), u16(0x100), new byte[10], matrix,
                new byte[24], u32(2)), trak);
        byte[] ftyp = box("ftyp", ascii("isom"), u32(512), ascii("isomiso2avc1mp41"));
        // stco ends moov: its one chunk offset is moov's last 4 bytes, the start of mdat's data.
        ByteBuffer.wrap(moov).putInt(moov.length - 4, ftyp.length + moov.length + 8);
        return cat(ftyp, moov, box("mdat", frames[0], frames[1]));
    }

    /** A NAL unit: its header byte, the bits, any raw bytes (byte-aligned), then the stop bit. */
    private static byte[] nal(int header, String bits, byte[] raw) {
        StringBuilder all = new StringBuilder(bits);
        if (raw != null) {
            while (all.length() % 8 != 0) {
                all.append('0');
            }
            for (byte value : raw) {
                all.append(String.format("%8s", Integer.toBinaryString(value & 0xFF)).replace(' ', '0'));
            }
        }
        all.append('1');
        while (all.length() % 8 != 0) {
            all.append('0');
        }
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        out.write(header);
        int zeros = 0;
        for (int i = 0; i < all.length(); i += 8) {
            int value = Integer.parseInt(all.substring(i, i + 8), 2);
            // Emulation prevention: 00 00 is never followed by 00..03 inside a unit.
            if (zeros == 2 && value <= 3) {
                out.write(3);
                zeros = 0;
            }
            out.write(value);
            zeros = value == 0 ? zeros + 1 : 0;
        }
        return out.toByteArray();
    }

    private static byte[] box(String type, byte[]... parts) {
        byte[] body = cat(parts);
        return cat(u32(8 + body.length), ascii(type), body);
    }

    /** A full box: version 0 and the flags, then the fields. */
    private static byte[] full(String type, int flags, byte[]... parts) {
        return box(type, u32(flags), cat(parts));
    }

    private static byte[] u32(int value) {
        return ByteBuffer.allocate(4).putInt(value).array();
    }

    private static byte[] u16(int value) {
        return ByteBuffer.allocate(2).putShort((short) value).array();
    }

    private static byte[] ascii(String text) {
        return text.getBytes(StandardCharsets.US_ASCII);
    }

    private static byte[] cat(byte[]... parts) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        for (byte[] part : parts) {
            out.write(part, 0, part.length);
        }
        return out.toByteArray();
    }

    /** A 16 x 16 PNG of one RGB colour. */
    static byte[] png(int rgb) throws IOException {
        int size = 16;
        byte[] raw = new byte[size * (1 + size * 3)];
        for (int y = 0; y < size; y++) {
            for (int x = 0; x < size; x++) {
                int at = y * (1 + size * 3) + 1 + x * 3;
                raw[at] = (byte) (rgb >> 16);
                raw[at + 1] = (byte) (rgb >> 8);
                raw[at + 2] = (byte) rgb;
            }
        }
        Deflater deflater = new Deflater();
        deflater.setInput(raw);
        deflater.finish();
        byte[] buffer = new byte[raw.length + 64];
        byte[] idat = java.util.Arrays.copyOf(buffer, deflater.deflate(buffer));
        java.io.ByteArrayOutputStream out = new java.io.ByteArrayOutputStream();
        out.write(new byte[]{(byte) 0x89, 'P', 'N', 'G', '\r', '\n', 0x1A, '\n'});
        chunk(out, "IHDR", ByteBuffer.allocate(13).putInt(size).putInt(size).put((byte) 8).put((byte) 2).put((byte) 0).put((byte) 0).put((byte) 0).array());
        chunk(out, "IDAT", idat);
        chunk(out, "IEND", new byte[0]);
        return out.toByteArray();
    }

    private static void chunk(java.io.ByteArrayOutputStream out, String type, byte[] data) throws IOException {
        byte[] typeBytes = type.getBytes(StandardCharsets.US_ASCII);
        CRC32 crc = new CRC32();
        crc.update(typeBytes);
        crc.update(data);
        out.write(ByteBuffer.allocate(4).putInt(data.length).array());
        out.write(typeBytes);
        out.write(data);
        out.write(ByteBuffer.allocate(4).putInt((int) crc.getValue()).array());
    }

    private static void entry(ZipOutputStream zip, String name, byte[] data) throws IOException {
        zip.putNextEntry(new ZipEntry(name));
        zip.write(data);
        zip.closeEntry();
    }

    private static void write(File file, byte[] data) throws IOException {
        try (OutputStream out = new FileOutputStream(file)) {
            out.write(data);
        }
    }

    public static void main(String[] args) throws IOException {
        File root = new File(args.length > 0 ? args[0] : "target/download-server");
        writePlaceholders(root);
        DownloadServer server = start(root, args.length > 1 ? Integer.parseInt(args[1]) : 8080);
        System.out.println("Serving " + root + " at " + server.baseUrl());
    }
}
