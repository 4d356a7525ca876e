/*
 * Sends a firmware file to a device over a TCP connection on port 5007 and reports the outcome to
 * an Android Handler as the integer codes declared below. The socket and the handler sit in static
 * fields, so every instance shares them, and constructing a new instance closes the previous
 * connection. initClient builds the connection on a background thread. sendData then runs
 * sendFile, which writes a 20-byte command, waits for a reply, writes a 20-byte header of version
 * bytes and a little-endian file size, and streams the file. The streams are closed afterwards, so
 * each transfer needs a fresh connection.
 */
package com.ralvator.john.hummingbird.firmupserver;

import android.content.Context;
import android.os.Handler;
import android.os.Message;

import com.ralvator.library.http2.Httpbuild2;
import com.ralvator.library.utils.LogCook;
import com.ralvator.library.utils.TimeUtils;

import java.io.ByteArrayOutputStream;
import java.io.DataOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.Socket;
import java.nio.Buffer;
import java.nio.ByteBuffer;
import java.nio.CharBuffer;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public class SocketClient extends Socket {
    public static int PORT = 5007;
    private static Socket client;
    private static FileInputStream fis;
    private static DataOutputStream dos;
    private static Handler mHandler;
    public static final int HANDLE_FAIL = -1;
    public static final int HANDLE_NO_FILE = -2;
    public static final int HANDLE_UPDATEING = -3;
    public static final int HANDLE_FAIL_IOEXCEPTION = -4;

    public static final int HANDLE_SUCCESS = 200;
    public static final int HANDLE_START_UPDATE = 100;

    /**
     * Outcome of the last sendFile, which decides the handler message sent after the transfer; it
     * starts at HANDLE_FAIL and is not reset between calls.
     */
    int updateStatus = -1;
    public final String IP = "192.168.5.1";
    /**
     * Connects synchronously and throws on an unreachable address; Android refuses network access
     * on the main thread, so initClient runs this on a worker thread. The handler goes into the
     * static field and replaces one given to any earlier instance.
     */
    public SocketClient(Handler mHandler, String ServerIP) throws IOException {
        if (client != null) {
            client.close();
        }
        client = new Socket(ServerIP, PORT);
        this.mHandler = mHandler;
        System.out.println("连接服务端成功，ip地址为：" + ServerIP );
        if (Httpbuild2.isLogCook) {
            LogCook.e("testLog","连接服务端成功，ip地址为：" + ServerIP );
        }
    }
    /**
     * Runs sendFile on a new thread after a 200 ms pause. Anything thrown out of sendFile is
     * printed and reported to the handler as HANDLE_FAIL.
     */
    public void sendData(final byte optType, final Context context, final String firmFile) {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    Thread.sleep(200);
                    sendFile(optType,context,firmFile);
                } catch (Exception e) {
                    e.printStackTrace();
                    Message msg = Message.obtain();
                    msg.what = HANDLE_FAIL;
                    if (mHandler != null) {
                        mHandler.sendMessage(msg);
                    }
                }
            }
        }).start();
    }
    /**
     * Blocks until the device replies with at least one byte; end of stream throws, and sendFile
     * turns that into HANDLE_FAIL_IOEXCEPTION. Only the first reply byte is printed, and its value
     * is not checked.
     */
    public static void readStream(InputStream inStream) throws Exception {
        ByteArrayOutputStream outputStream = new ByteArrayOutputStream();
        byte[] buffer = new byte[1024];
        // 读取服务端的应答
        if (inStream.read(buffer) == -1) {
            throw new IOException("Connection closed by server");
        }
        outputStream.write(buffer, 0, 1000);
        System.out.println("buf=" + Integer.toHexString(buffer[0]) + "\r\n");
    }
    /**
     * ByteBuffer is big-endian by default, so 0x11223344 becomes the bytes 11 22 33 44.
     */
    public static byte[] toByteArray(int iSource) {
        ByteBuffer buffer = ByteBuffer.allocate(4);
        buffer.putInt(iSource);
        return buffer.array();
    }
    public void sendFile(byte optType,Context context,String firmFile) throws IOException {
        context.getExternalFilesDir("").getPath();
        File file = new File(firmFile);
        // A missing file is reported as HANDLE_NO_FILE and the method returns before the socket is
        // touched, so the connection stays open.
        if (!file.exists()) {
            Message msg = Message.obtain();
            msg.what = HANDLE_NO_FILE;
            if (mHandler != null) {
                mHandler.sendMessage(msg);
            }
            if (Httpbuild2.isTest) {
                LogCook.e("testLog","没有找到文件");
            }
            return;
        }
        try {
            dos = new DataOutputStream(client.getOutputStream());
            // The command frame is 20 bytes, with the operation type in byte 0 and zeros after it.
            byte[] optAllByte = new byte[20];
            optAllByte[0] =optType;
            dos.write(optAllByte);
            dos.flush();
            InputStream inputStream = client.getInputStream();
            // The device must answer the command before the header is sent.
            readStream(inputStream);

            NetUpgradelinfo.version = new char[16];
            long len = file.length();
            byte[] data = getBytes(NetUpgradelinfo.version);
            // swapInt followed by the big-endian toByteArray puts the size on the wire
            // little-endian: a length of 0x00012345 becomes 0x45230100 and then the bytes 45 23 01
            // 00. The cast keeps only the low 32 bits of the length.
            byte[] fileSize = toByteArray(swapInt((int) len));
            byte[] leninfo = new byte[20];
            // The header is the first 16 version bytes followed by the 4 size bytes.
            System.arraycopy(data, 0, leninfo, 0, 16);
            System.arraycopy(fileSize, 0, leninfo, 16, 4);
            dos.write(leninfo);
            dos.flush();
            System.out.println("开始传输文件-----");
            if (Httpbuild2.isTest) {
                LogCook.e("testLog","开始传输文件-----");
            }

            fis = new FileInputStream(file);

            byte[] bytes = new byte[1024];

            long dealPro = 0 ;// 已发送数据
            int progress = 0;// 进度
            int loggedProgress = 0;// 上次打印的进度
            Thread.sleep(10);
            // Chunks of up to 1024 bytes are written and flushed one at a time, with a 15 ms pause
            // between them.
            while (true) {
                int size = fis.read(bytes, 0, 1024);
                if (size != -1) {
                    dos.write(bytes, 0, size);

                    dos.flush();
                    dealPro+=size;
                    // This division only runs after a chunk was read, because an empty file
                    // reaches end of stream on its first read.
                    int progress2 = (int) (dealPro * 100L/len);
                    if (progress != progress2) {
                        progress = progress2;
                    }
                    if (Httpbuild2.isTest) {
                        if (progress != loggedProgress) {
                            // Logs only after a rise of at least 15 points or at 100. With len
                            // 10240, each chunk adds 10 points, so lines appear at 20, 40, 60, 80
                            // and 100.
                            if (progress - loggedProgress >= 15 || progress==100 || progress==0)
                            {
                                LogCook.e("testLog" ,dealPro + "," + "total=" + len + "," + "百分比:" + progress + " " +"\n");
                                loggedProgress=progress;
                            }
                        }
                    }
                    Thread.sleep(15);
                } else {
                    if (Httpbuild2.isTest) {
                        LogCook.e("testLog","文件传输结束-----" + System.currentTimeMillis());
                    }
                    // Success needs every byte of the length taken at the start; an empty file
                    // gives 0 == 0 and succeeds. Otherwise updateStatus keeps its earlier value.
                    if (dealPro == len) {
                        updateStatus = HANDLE_SUCCESS;//上传成功
                    }
                    break;
                }
            }
        } catch (IOException e) {
            e.printStackTrace();
            System.out.println("文件传输异常IOException"+ e.getMessage());
            if (Httpbuild2.isTest) {
                LogCook.e("testLog","文件传输异常IOException" + e.getMessage());
            }
            // Any failure during the exchange, including end of stream from readStream, is
            // recorded here and reported after the finally block.
            updateStatus = HANDLE_FAIL_IOEXCEPTION;
        } catch (Exception e) {
            e.printStackTrace();
            updateStatus = HANDLE_FAIL_IOEXCEPTION;

            if (Httpbuild2.isTest) {
                LogCook.e("testLog","文件传输异常Exception" + e.getMessage());
            }
        }   finally {
            System.out.println("文件完成关闭！");
            if (fis != null) {
                fis.close();
            }
            // Closing the socket's output stream also closes the shared socket, so a later
            // transfer needs a new SocketClient.
            if (dos != null) {
                dos.close();
            }
            if (Httpbuild2.isTest) {
                LogCook.e("testLog","finally-----close" + System.currentTimeMillis());
            }
        }
        // HANDLE_NO_FILE is not listed because that path returned earlier with its own message.
        if (updateStatus == HANDLE_SUCCESS || updateStatus == HANDLE_FAIL_IOEXCEPTION || updateStatus == HANDLE_FAIL) {//上传成功或者失败的情况需回调
            Message msg = Message.obtain();
            msg.what = updateStatus;
            if (mHandler != null) {
                mHandler.sendMessage(msg);
            }
        }

        if (Httpbuild2.isTest) {
            LogCook.e("testLog","回调-----"+ updateStatus + "," + TimeUtils.getDatehmm());
        }

    }

    /**      *  字符数组转Byte数组      */
    public static byte[] getBytes(char[] chars) {
        // Encodes the chars as UTF-8 and returns the encoded buffer's backing array; sendFile
        // copies its first 16 bytes into the header.
        Charset cs = StandardCharsets.UTF_8;   //注意编码格式
        System.out.println(chars.length);
        CharBuffer cb = CharBuffer.allocate(chars.length);
        cb.put(chars);
        ((Buffer) cb).flip();
        ByteBuffer bb = cs.encode(cb);
        return bb.array();
    }

    /**
     * Connects on a background thread and drops the new object; the connection lives on in the
     * static client field. Connection errors are only printed, so the handler hears nothing on
     * failure.
     */
    public  static void initClient(final  Handler handler, final String SERVER_IP)
    {
        new Thread(new Runnable() {
            @Override
            public void run() {
                try {
                    new SocketClient(handler, SERVER_IP);
                } catch (Exception e) {
                    e.printStackTrace();
                }
            }
        }).start();
    }

    //大小端转变

    public static int swapInt(int value) {

        // Reverses the byte order, so 0x11223344 becomes 0x44332211. The top byte uses >>> and the
        // middle bytes are masked so the sign bits of negative values do not leak into other
        // bytes.
        return (value) >>> 24 | (value) >> 8 & 0xff00 |
                (value) << 8 & 0xff0000 | (value) << 24;
    }

    //升级固件所需信息格式
   private static class NetUpgradelinfo {

        /**
         * Reset to 16 chars at the start of each sendFile, then encoded into the header.
         */
        static char version[];    // 升级固件版本号

        static int fileSize;    // 固件大小

    }
}
