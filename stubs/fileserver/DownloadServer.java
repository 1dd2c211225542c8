// Stand-in for the app's download server (not to be had): a small HTTP file server on this machine
// that serves a folder, and the placeholder files that the listings (assets call_button.json,
// ringtone.json) name. Point the app at it with the system property listing.base.url.
package fileserver;

import com.sun.net.httpserver.HttpServer;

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
     * ringtone/tone_0N.mp3 (a second of silent MP3 frames), N = 1..5.
     */
    public static void writePlaceholders(File root) throws IOException {
        File buttons = new File(root, "call_btn");
        File ringtones = new File(root, "ringtone");
        buttons.mkdirs();
        ringtones.mkdirs();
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
