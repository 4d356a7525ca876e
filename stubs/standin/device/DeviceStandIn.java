// Stand-in for the Wi-Fi camera device that com.tornelio.libbb.BebirdTube talks to: a UDP device on 127.0.0.1 with
// board info and commands on 58090, JPEG frames (drawn and encoded here, sent in chunks) on 58080, the gyro on 58098;
// it fetches firmware from the URL the phone sends, or takes it on TCP 5007 (Home 30S).
package standin.device;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONObject;
import com.alibaba.fastjson.parser.Feature;

import java.awt.Color;
import java.awt.Graphics2D;
import java.awt.RadialGradientPaint;
import java.awt.RenderingHints;
import java.awt.image.BufferedImage;
import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.IOException;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.net.ServerSocket;
import java.net.Socket;
import java.net.URI;
import java.net.SocketAddress;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import javax.imageio.ImageIO;

/**
 * Emulates the camera device on loopback: one listener thread each for the UDP command, video and
 * sensor sockets, plus a thread that accepts firmware uploads over TCP. A stream thread ticks
 * every 50 ms. On each tick it sends a 36-byte sensor packet if a sensor address has registered,
 * and on every second tick it sends a newly drawn JPEG, split into chunks of at most 4096 bytes
 * with 4-byte headers, if a video address has registered. Commands beginning 0x66 set or report
 * state that tests read back through the getters. stop closes the sockets so that blocked receives
 * and accepts fail, which lets the threads end.
 */
public class DeviceStandIn {
    public static final String HOST = "127.0.0.1";
    public static final int VIDEO_PORT = 58080, CMD_PORT = 58090, SENSOR_PORT = 58098;
    /** Battery status word (high 16 bits of the 0x66 0x3A reply): 0/1 discharging, 2/3 charging, 4 in use by another phone. */
    public static final int DISCHARGING = 1, CHARGING = 2, IN_USE = 4;
    private static final int CHUNK = 4096, HEAD = 4, FRAME_MS = 100, SENSOR_MS = 50, WIDTH = 640, HEIGHT = 480;
    /** The TCP port a Home 30S takes its firmware on (SocketClient). */
    public static final int UPGRADE_PORT = 5007;
    private ServerSocket upgrade;
    /** The firmware the device took: by HTTP after 0x66 0x38 + URL, or over the Home 30S socket. */
    private volatile byte[] firmware;
    private volatile boolean firmwareFails;

    private static final String BOARD_INFO = "{\"activation_date\":\"inactive\",\"bat_capacity\":\"300mAh\",\"bat_charge\":1,"
            + "\"bat_cycle\":12,\"bat_discharge\":11,\"bat_life\":[865,885,960],\"brand\":\"bebird\",\"cam_brightness\":70,"
            + "\"cam_chipid\":0,\"cam_devid\":0,\"conn_cnt\":1,\"country\":\"CN\",\"dbg_output\":0,"
            + "\"designed_by\":\"Example Devices Co., Ltd\",\"factory\":0,\"firmware\":\"4.0.24\",\"float_angle\":0,"
            + "\"fw_date\":\"Jan 10 2025 10:00:00\",\"hardware\":\"3.5.0\",\"has_ble\":1,\"has_http\":0,\"hidden_ssid\":0,"
            + "\"imu_axis\":3,\"imu_devid\":25,\"last_conn_date\":\"2024-12-01 09:00:00\",\"macid\":\"0200000000A1\","
            + "\"macrd\":\"0200000000a2\",\"manufacturer\":\"Example Manufacturing Group\",\"model\":\"R1\",\"mp_test_cnt\":1,"
            + "\"mp_test_date\":\"2024-11-20 10:00:00\",\"nickname\":\"R1\",\"ota_cnt\":0,\"ota_url\":\"n\",\"parent\":\"BC\","
            + "\"powerup_cnt\":3,\"production_date\":\"2024-11-20 10:00:00\",\"random_num\":4321,\"random_pwd\":0,"
            + "\"reliability\":0,\"rlb_time\":0,\"rotate_angle\":0,\"save_ap\":0,\"show_fname\":1,"
            + "\"sn\":\"STANDIN0000000000000000000000001\",\"soc\":\"xrc8m4\",\"soft_iron\":[1,0,0,0,1,0,0,0,1],"
            + "\"ssid_prefix\":\"bebird\",\"stream_type\":\"mjpeg\",\"uuid\":\"0123456789ABCDEF0123456789ABCDEF\","
            + "\"videot_hdq\":0,\"videot_on\":0,\"videotime\":0,\"web_home_size\":0,\"wifi_5g\":1,\"wifi_channel\":[255,255],"
            + "\"wifi_direct\":0,\"wifi_encrypt\":0,\"wifi_power\":[19,16,15,13]}";

    private final JSONObject boardInfo = ordered(BOARD_INFO);
    private DatagramSocket cmd, video, sensor;
    private final List<Thread> threads = new ArrayList<>();
    private volatile boolean running;
    private volatile SocketAddress videoTarget, sensorTarget;
    private volatile byte[] lastCommand;
    /** What 0x66 0x39 0x03 last asked the device to join: SSID, password, persist flag. */
    private volatile String apSsid, apPassword;
    private volatile boolean apPersist;
    /** The networks the device sees, answered to 0x66 0x39 0x02 as a JSON array of {name, security}. */
    private static final String AP_LIST = "[{\"name\":\"HomeNet\",\"security\":\"1\"},{\"name\":\"Guest\",\"security\":\"0\"}]";
    private volatile int batteryStatus = DISCHARGING, batteryLevel = 80, brightness = 70, tweezers, ledRed, ledBlue,
            angle, frameNo, framesSent, batteryReplyBytes = 4;

    private static JSONObject ordered(String text) {
        return JSONObject.parseObject(text, Feature.OrderedField);
    }

    public synchronized void start() throws IOException {
        if (running) return;
        InetAddress host = InetAddress.getByName(HOST);
        try {
            cmd = new DatagramSocket(new InetSocketAddress(host, CMD_PORT));
            video = new DatagramSocket(new InetSocketAddress(host, VIDEO_PORT));
            sensor = new DatagramSocket(new InetSocketAddress(host, SENSOR_PORT));
            upgrade = new ServerSocket(UPGRADE_PORT, 1, host);
        } catch (IOException e) {
            closeSockets();
            throw e;
        }
        running = true;
        thread("cmd", () -> listen(cmd, this::onCommand));
        thread("video", () -> listen(video, this::onVideo));
        thread("sensor", () -> listen(sensor, this::onSensor));
        thread("stream", this::stream);
        thread("upgrade", this::takeFirmwareBySocket);
    }

    public synchronized void stop() {
        running = false;
        videoTarget = null;
        sensorTarget = null;
        closeSockets();
        for (Thread t : threads) {
            try {
                t.join(1000);
            } catch (InterruptedException ignored) {
            }
        }
        threads.clear();
    }

    private void closeSockets() {
        for (DatagramSocket s : new DatagramSocket[]{cmd, video, sensor}) if (s != null) s.close();
        try {
            if (upgrade != null) upgrade.close();
        } catch (IOException ignored) {
        }
    }

    /** The live board info: what the scan and 0x66 0x39 0x01 0x01 answer, with every UpdateBoardInfo merged in. */
    public JSONObject getBoardInfo() {
        return boardInfo;
    }

    public byte[] getLastCommand() {
        return lastCommand;
    }

    public String getApSsid() {
        return apSsid;
    }

    public String getApPassword() {
        return apPassword;
    }

    public boolean isApPersist() {
        return apPersist;
    }

    public void setBattery(int status, int level) {
        batteryStatus = status;
        batteryLevel = level;
    }

    /** How many bytes of the 4-byte battery reply go out (a worn device may answer short). */
    public void setBatteryReplyBytes(int bytes) {
        batteryReplyBytes = bytes;
    }

    public byte[] getFirmware() {
        return firmware;
    }

    /** Makes the device break off every firmware download right after asking for it. */
    public void setFirmwareFails(boolean fails) {
        firmwareFails = fails;
    }

    public void setAngle(int degrees) {
        angle = degrees;
    }

    public int getBrightness() {
        return brightness;
    }

    /** {red, blue} of the last 0x66 0x3F. */
    public int[] getLed() {
        return new int[]{ledRed, ledBlue};
    }

    public int getTweezers() {
        return tweezers;
    }

    public boolean isStreaming() {
        return videoTarget != null;
    }

    public int getFramesSent() {
        return framesSent;
    }

    private interface Handler {
        void on(DatagramPacket p, byte[] data) throws IOException;
    }

    private void thread(String name, Runnable r) {
        Thread t = new Thread(r, "device-stand-in-" + name);
        t.setDaemon(true);
        threads.add(t);
        t.start();
    }

    private void listen(DatagramSocket s, Handler h) {
        byte[] buf = new byte[CHUNK];
        while (running) {
            try {
                DatagramPacket p = new DatagramPacket(buf, buf.length);
                s.receive(p);
                h.on(p, Arrays.copyOf(p.getData(), p.getLength()));
            } catch (IOException e) {
                if (!running) return;
            }
        }
    }

    private static int u(byte[] d, int i) {
        return i < d.length ? d[i] & 0xFF : 0;
    }

    private void reply(DatagramSocket s, DatagramPacket to, byte... data) throws IOException {
        s.send(new DatagramPacket(data, data.length, to.getSocketAddress()));
    }

    private void onCommand(DatagramPacket p, byte[] d) throws IOException {
        if (d.length < 2 || u(d, 0) != 0x66) return;
        lastCommand = d;
        switch (u(d, 1)) {
            case 0x39:
                if (u(d, 2) == 0x01 && u(d, 3) == 0x01) sendBoardInfo(p);
                else if (u(d, 2) == 0x01 && u(d, 3) == 0x02) updateBoardInfo(d);
                else if (u(d, 2) == 0x02) reply(cmd, p, AP_LIST.getBytes(StandardCharsets.UTF_8));
                else if (u(d, 2) == 0x03) connectAp(d);
                else if (u(d, 2) == 0x05 && apSsid != null) reply(cmd, p, apSsid.getBytes(StandardCharsets.UTF_8));
                break;
            case 0x3A:
                reply(cmd, p, Arrays.copyOf(ByteBuffer.allocate(4).putInt((batteryStatus << 16) | (batteryLevel & 0xFFFF)).array(),
                        batteryReplyBytes));
                break;
            case 0x3C:
                if (u(d, 2) == 0xFE) reply(cmd, p, (byte) brightness);
                else if (u(d, 2) <= 100) brightness = u(d, 2);
                break;
            case 0x3F:
                ledRed = u(d, 2);
                ledBlue = u(d, 3);
                break;
            case 0x40:
                if (u(d, 2) == 0xFE) reply(cmd, p, (byte) tweezers);
                else tweezers = u(d, 2);
                break;
            case 0x41:
                synchronized (boardInfo) {
                    boardInfo.put("reliability", u(d, 2));
                }
                break;
            case 0x38:
                String url = new String(d, 2, zeroAt(d, 2) - 2, StandardCharsets.UTF_8);
                new Thread(() -> takeFirmwareByHttp(url), "device-stand-in-ota").start();
                break;
            default:
        }
    }

    /** Up to five datagrams of equal size; the last byte of the last one is the closing '}'. */
    private void sendBoardInfo(DatagramPacket to) throws IOException {
        byte[] json;
        synchronized (boardInfo) {
            json = boardInfo.toJSONString().getBytes(StandardCharsets.UTF_8);
        }
        int parts = (json.length + 1023) / 1024, size = (json.length + parts - 1) / parts;
        for (int off = 0; off < json.length; off += size) {
            reply(cmd, to, Arrays.copyOfRange(json, off, Math.min(json.length, off + size)));
        }
    }

    private void updateBoardInfo(byte[] d) {
        int end = 4;
        while (end < d.length && d[end] != 0) end++;
        try {
            JSONObject update = ordered(new String(d, 4, end - 4, StandardCharsets.UTF_8));
            synchronized (boardInfo) {
                boardInfo.putAll(update);
            }
        } catch (RuntimeException ignored) {
        }
    }

    /** 0x66 0x39 0x03 persist, then the JSON array ["ssid","password"] ended by a zero byte. */
    private void connectAp(byte[] d) {
        int end = 4;
        while (end < d.length && d[end] != 0) end++;
        try {
            List<String> ap = JSON.parseArray(new String(d, 4, end - 4, StandardCharsets.UTF_8), String.class);
            apPersist = u(d, 3) != 0;
            apPassword = ap.size() > 1 ? ap.get(1) : "";
            apSsid = ap.get(0);
        } catch (RuntimeException ignored) {
        }
    }

    private static int zeroAt(byte[] d, int from) {
        while (from < d.length && d[from] != 0) from++;
        return from;
    }

    /** GET of the URL's path from the phone's server on this machine; the body is the firmware. */
    private void takeFirmwareByHttp(String url) {
        try (Socket s = new Socket(HOST, URI.create(url).getPort())) {
            s.getOutputStream().write(("GET " + URI.create(url).getRawPath() + " HTTP/1.1\r\nHost: " + HOST
                    + "\r\nConnection: close\r\n\r\n").getBytes(StandardCharsets.ISO_8859_1));
            if (firmwareFails) return;
            byte[] all = s.getInputStream().readAllBytes();
            String head = new String(all, 0, Math.min(all.length, 12), StandardCharsets.ISO_8859_1);
            for (int i = 0; head.endsWith(" 200") && i + 4 <= all.length; i++) {
                if (all[i] == '\r' && all[i + 1] == '\n' && all[i + 2] == '\r' && all[i + 3] == '\n') {
                    firmware = Arrays.copyOfRange(all, i + 4, all.length);
                    return;
                }
            }
        } catch (IOException | IllegalArgumentException ignored) {
        }
    }

    /** Home 30S: a 20-byte command (byte 0 the type), a 1-byte ack, 16 version bytes + the little-endian size, the file. */
    private void takeFirmwareBySocket() {
        while (running) {
            try (Socket s = upgrade.accept()) {
                DataInputStream in = new DataInputStream(s.getInputStream());
                in.readFully(new byte[20]);
                s.getOutputStream().write(1);
                byte[] info = new byte[20];
                in.readFully(info);
                byte[] image = new byte[ByteBuffer.wrap(info, 16, 4).order(ByteOrder.LITTLE_ENDIAN).getInt()];
                in.readFully(image);
                firmware = image;
            } catch (IOException e) {
                if (!running) return;
            }
        }
    }

    private void onVideo(DatagramPacket p, byte[] d) {
        if (d.length < 2 || u(d, 0) != 0x20) return;
        if (u(d, 1) == 0x36) videoTarget = p.getSocketAddress();
        else if (u(d, 1) == 0x37 && p.getSocketAddress().equals(videoTarget)) videoTarget = null;
    }

    private void onSensor(DatagramPacket p, byte[] d) {
        if (d.length < 3 || u(d, 0) != 0x86 || u(d, 1) != 0x06) return;
        if (u(d, 2) == 0x01) sensorTarget = p.getSocketAddress();
        else if (p.getSocketAddress().equals(sensorTarget)) sensorTarget = null;
    }

    private void stream() {
        long next = System.currentTimeMillis();
        int tick = 0;
        while (running) {
            try {
                SocketAddress s = sensorTarget, v = videoTarget;
                if (s != null) sendSensor(s);
                if (v != null && tick % (FRAME_MS / SENSOR_MS) == 0) sendFrame(v, jpeg(frameNo));
                tick++;
                next += SENSOR_MS;
                Thread.sleep(Math.max(1, next - System.currentTimeMillis()));
            } catch (IOException | InterruptedException e) {
                if (!running) return;
            }
        }
    }

    /** 18 big-endian shorts: [9] the heading 0..359, [13..16] the eye data (none seen: 0). */
    private void sendSensor(SocketAddress to) throws IOException {
        ByteBuffer b = ByteBuffer.allocate(36);
        b.putShort(9 * 2, (short) (((angle % 360) + 360) % 360));
        sensor.send(new DatagramPacket(b.array(), b.capacity(), to));
    }

    /**
     * Chunks of at most 4096 bytes: header [frame_no, last_flag|angle_hi, chunk_idx from 1, angle_lo], then the payload;
     * all payloads but the last have the size of the first. With float_angle the angle goes in tenths of a degree and
     * 0x0F stands for a zero high byte; without it byte 1 is 0x02 for angles of 256 and up.
     */
    private void sendFrame(SocketAddress to, byte[] jpeg) throws IOException {
        int a = ((angle % 360) + 360) % 360, hi, lo;
        boolean floatAngle;
        synchronized (boardInfo) {
            floatAngle = boardInfo.getBooleanValue("float_angle");
        }
        if (floatAngle) {
            hi = (a * 10) >> 8;
            lo = (a * 10) & 0xFF;
            if (hi == 0) hi = 0x0F;
        } else {
            hi = a >= 256 ? 0x02 : 0x01;
            lo = a & 0xFF;
        }
        int payload = CHUNK - HEAD;
        for (int off = 0, idx = 1; off < jpeg.length; off += payload, idx++) {
            int len = Math.min(payload, jpeg.length - off);
            boolean last = off + len == jpeg.length;
            byte[] chunk = new byte[HEAD + len];
            chunk[0] = (byte) frameNo;
            chunk[1] = (byte) (last ? hi : 0);
            chunk[2] = (byte) idx;
            chunk[3] = (byte) lo;
            System.arraycopy(jpeg, off, chunk, HEAD, len);
            video.send(new DatagramPacket(chunk, chunk.length, to));
        }
        frameNo = (frameNo + 1) & 0xFF;
        framesSent++;
    }

    /** The lens view: a lit round field whose light spot circles once every 64 frames. */
    private static byte[] jpeg(int n) throws IOException {
        BufferedImage img = new BufferedImage(WIDTH, HEIGHT, BufferedImage.TYPE_INT_RGB);
        Graphics2D g = img.createGraphics();
        g.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON);
        int cx = WIDTH / 2, cy = HEIGHT / 2, r = HEIGHT / 2 - 10;
        double t = 2 * Math.PI * (n % 64) / 64;
        float lx = (float) (cx + r / 2.0 * Math.cos(t)), ly = (float) (cy + r / 2.0 * Math.sin(t));
        g.setPaint(new RadialGradientPaint(lx, ly, r * 1.5f, new float[]{0f, 0.5f, 1f},
                new Color[]{new Color(255, 214, 180), new Color(196, 110, 80), new Color(60, 20, 15)}));
        g.fillOval(cx - r, cy - r, 2 * r, 2 * r);
        g.setColor(new Color(40, 12, 10));
        g.fillOval(cx - r / 4, cy - r / 4, r / 2, r / 2);
        g.dispose();
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        ImageIO.write(img, "jpg", out);
        return out.toByteArray();
    }
}
