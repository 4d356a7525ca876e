/*
 * Wraps one BLE link and drives it through a fixed callback chain. connectToDevice opens GATT,
 * then the shared gattCallback discovers services, asks for a larger MTU, writes a prefixed JSON
 * config to the write characteristic, and two seconds later subscribes to the notify
 * characteristic. Incoming notifications are stitched into one buffer using brace framing. When a
 * complete reply lacks wifi_5g or has it false, notifications are switched off and the buffer goes
 * to the listener. The bluetoothGatt field is shared by the public methods and the callback;
 * disconnect() or a disconnected state clears it. A successful run reports progress steps 2, 4, 3,
 * 5 in that order.
 */
package com.ralvator.john.hummingbird.autoconnect;

import android.Manifest;
import android.annotation.SuppressLint;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothManager;
import android.bluetooth.BluetoothProfile;
import android.content.Context;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Handler;
import android.os.Looper;

import androidx.core.app.ActivityCompat;

import com.ralvator.library.utils.LogCook;

import java.nio.charset.StandardCharsets;
import java.util.Arrays;
import java.util.HashMap;
import java.util.Map;
import java.util.UUID;

import org.json.JSONObject;

/**
 * 封装蓝牙连接 处理蓝牙触发操作 连接 发送数据 断开连接
 */
public class BluetoothConnector {
    private static final String TAG = BluetoothConnector.class.getSimpleName();
    // 服务 UUID
    private static final UUID MY_UUID = UUID.fromString("0000fe01-0000-1000-8000-00805f9b34fb");
    // 写入特征 UUID
    private static final UUID MY_WRITE = UUID.fromString("0000fe02-0000-1000-8000-00805f9b34fb");
    // 通知特征 UUID
    private static final UUID MY_NOTIFY = UUID.fromString("0000fe04-0000-1000-8000-00805f9b34fb");
    /**
     * Standard Client Characteristic Configuration Descriptor: writing it tells the peripheral
     * itself whether to push notifications, while setCharacteristicNotification only changes local
     * delivery.
     */
    private static final UUID MY_NOTIFY_DESCRIPTOR = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
    /**
     * Prefix placed ahead of the UTF-8 JSON body in the config packet built in onMtuChanged.
     */
    private static final byte[] BK_START_CONF = new byte[]{0x66, 0x39, 0x01, 0x02};

    /**
     * onConnected fires after service discovery but before MTU negotiation, and onDataReceived
     * receives the whole 4100-byte reassembly buffer rather than just the bytes received.
     */
    public interface OnConnectListener {
        void onConnected(BluetoothGatt gatt);

        void onDisconnected();

        void onDataReceived(byte[] data);

        /**
         * Values seen in a run: 2 when the link is up, 4 when services are found, 3 after MTU
         * negotiation, 5 just before the config write.
         */
        void onConnectProgress(int percent);

        void onConnectFailed(String msg);
    }
    private Context context;
    private BluetoothManager bluetoothManager;
    private BluetoothAdapter bluetoothAdapter;
    private BluetoothGatt bluetoothGatt;
    private OnConnectListener connectListener;

    /**
     * The adapter is fetched once here; BluetoothManager.getAdapter returns null on hardware
     * without Bluetooth, and connectToDevice then fails inside its try and reports
     * onConnectFailed.
     */
    public BluetoothConnector(Context context, OnConnectListener listener) {
        this.context = context;
        this.connectListener = listener;
        this.bluetoothManager = (BluetoothManager) context.getSystemService(Context.BLUETOOTH_SERVICE);
        this.bluetoothAdapter = bluetoothManager.getAdapter();
    }

    /**
     * A malformed MAC makes getRemoteDevice throw, which is caught and reported through
     * onConnectFailed. A missing BLUETOOTH_CONNECT permission on Android 12+ returns silently with
     * no callback at all.
     */
    public void connectToDevice(String macAddress) {
        try {
            BluetoothDevice device = bluetoothAdapter.getRemoteDevice(macAddress);
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ActivityCompat.checkSelfPermission(this.context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            LogCook.e(TAG, "蓝牙开始连接服务");
            // autoConnect false requests a direct connection attempt; everything after this is
            // driven by gattCallback, starting at onConnectionStateChange.
            bluetoothGatt = device.connectGatt(context, false, gattCallback); // 建立连接
        } catch (Exception e) {
            LogCook.e(TAG, "蓝牙连接异常：" + e.getMessage());
            if (connectListener != null) {
                connectListener.onConnectFailed("蓝牙连接异常");
            }
        }

    }

    // 发现服务后如何读写数据
    public boolean sendData(UUID serviceUUID, UUID charUUID, byte[] data) {
        // Returns false before writing when there is no link, when the service or characteristic
        // is missing, or when the permission is missing. A true result only means the stack
        // accepted the write request, not that the device received it.
        if (bluetoothGatt == null) {
            LogCook.e(TAG, "发送失败：未连接设备");
            return false;
        }

        BluetoothGattService service = bluetoothGatt.getService(serviceUUID);
        if (service == null) {
            LogCook.e(TAG, "未找到服务：" + serviceUUID);
            return false;
        }

        BluetoothGattCharacteristic characteristic = service.getCharacteristic(charUUID);
        if (characteristic == null) {
            LogCook.e(TAG, "未找到特征：" + charUUID);
            return false;
        }

        characteristic.setValue(data);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ActivityCompat.checkSelfPermission(this.context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
            return false;
        }
        LogCook.e(TAG, "蓝牙写入数据");
        if (connectListener != null) {
            // Progress 5 is reported before the write is issued, so the listener sees it even when
            // writeCharacteristic returns false.
            connectListener.onConnectProgress(5);
        }
        return bluetoothGatt.writeCharacteristic(characteristic); // 发送
    }

    /**
     * Subscribes in two steps: first local delivery, then the descriptor write that tells the
     * device to push. Each failure only logs and returns without a listener callback. Runs from a
     * main-looper post two seconds after the config write.
     */
    public void enableNotification(UUID serviceUUID, UUID charUUID) {
        if (bluetoothGatt == null) {
            LogCook.e(TAG, "GATT 连接为空");
            return;
        }

        // 获取服务和特征
        BluetoothGattService service = bluetoothGatt.getService(serviceUUID);
        if (service == null) {
            LogCook.e(TAG, "未找到服务: " + serviceUUID);
            return;
        }
        BluetoothGattCharacteristic characteristic = service.getCharacteristic(charUUID);

        if (characteristic == null) {
            LogCook.e(TAG, "未找到特征: " + charUUID);
            return;
        }

        // 检查特征属性是否支持通知
        int properties = characteristic.getProperties();
        // Only the NOTIFY bit is accepted, so a characteristic that offers only INDICATE is
        // rejected here.
        boolean supportsNotify = (properties & BluetoothGattCharacteristic.PROPERTY_NOTIFY) != 0;
        if (!supportsNotify) {
            LogCook.e(TAG, "特征不支持通知");
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ActivityCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
            return;
        }

        // 启用通知（告诉 Android 系统监听此特征）
        boolean result = bluetoothGatt.setCharacteristicNotification(characteristic, true);
        if (!result) {
            LogCook.e(TAG, "启用通知失败");
            return;
        }else{
            LogCook.e(TAG, "启用通知成功");
        }

        // 写入 描述符，告诉设备开始发通知
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(MY_NOTIFY_DESCRIPTOR);
        if (descriptor != null) {
            descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE); // 启用通知
            // The boolean result is ignored; the outcome of the write arrives later in
            // onDescriptorWrite.
            bluetoothGatt.writeDescriptor(descriptor); // 写入描述符
        }
    }

    /**
     * 断开蓝牙
     */
    public void disconnect() {
        // Does nothing when there is no link. Without the permission on Android 12+ it returns and
        // leaves the GATT open.
        if (bluetoothGatt != null) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ActivityCompat.checkSelfPermission(this.context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                return;
            }
            // Runs while bluetoothGatt is still set, because disableNotification returns early
            // once the field is null.
            disableNotification(MY_UUID, MY_NOTIFY); // 取消通知
            bluetoothGatt.disconnect(); // 断开连接
            bluetoothGatt.close();      // 关闭 GATT
            // After this, sendData, enableNotification and disableNotification all return early
            // until connectToDevice is called again.
            bluetoothGatt = null;       // 清理引用
        }
    }

    /**
     * 禁用指定特征的通知
     *
     * @param serviceUuid        要操作的服务的UUID
     * @param notifyCharacterUuid 要操作的特征的UUID
     */
    @SuppressLint("MissingPermission")
    public void disableNotification(UUID serviceUuid, UUID notifyCharacterUuid) {
        // 1. 基础检查
        if (bluetoothGatt == null) {
            // Unlike enableNotification, this method still goes on to reset the descriptor when
            // the local disable returns false, so the device is told to stop either way.
            LogCook.e(TAG, "取消通知失败：GATT 连接为空");
            return;
        }

        // 2. 获取目标服务
        BluetoothGattService service = bluetoothGatt.getService(serviceUuid);
        if (service == null) {
            LogCook.e(TAG, "取消通知失败：未找到服务 " + serviceUuid);
            return;
        }

        // 3. 获取目标特征值
        BluetoothGattCharacteristic characteristic = service.getCharacteristic(notifyCharacterUuid);
        if (characteristic == null) {
            LogCook.e(TAG, "取消通知失败：未找到特征 " + notifyCharacterUuid);
            return;
        }

        // 4. 校验蓝牙连接权限（Android 12+ 必要）
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ActivityCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
            LogCook.e(TAG, "取消通知失败：缺少 BLUETOOTH_CONNECT 权限");
            return;
        }

        // 5. 关闭Android系统层通知监听（停止本地接收通知）
        boolean notificationResult = bluetoothGatt.setCharacteristicNotification(characteristic, false);
        if (notificationResult) {
            LogCook.d(TAG, "系统通知监听已禁用");
        } else {
            LogCook.e(TAG, "系统通知监听禁用失败（可能已禁用）");
        }

        // 6. 重置客户端特征配置描述符（告诉设备停止推送通知）
        BluetoothGattDescriptor descriptor = characteristic.getDescriptor(MY_NOTIFY_DESCRIPTOR);
        if (descriptor != null) {
            descriptor.setValue(BluetoothGattDescriptor.DISABLE_NOTIFICATION_VALUE);
            bluetoothGatt.writeDescriptor(descriptor);  // 向设备写入禁用指令
            LogCook.e(TAG, "描述符重置请求已发送");
        } else {
            LogCook.e(TAG, "未找到标准描述符，可能无法完全停止设备推送");
        }
    }

    /**
     * Set by the first accepted reply so notifications are disabled only once. Nothing here resets
     * it, so on the same instance later accepted replies still reach onDataReceived but never
     * disable again.
     */
    boolean haveStopNotify = false;
    /**
     * One callback object serves every connectGatt call from this connector, so info and recv_len
     * carry over from one connection to the next.
     */
    private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {
        // Reassembly buffer of 4096 + 4 = 4100 bytes, and recv_len is the next write offset. A
        // message longer than the buffer makes arraycopy throw before recv_len grows; the
        // exception is caught in onCharacteristicChanged.
        byte[] info = new byte[1024 * 4 + 4];
        int recv_len = 0;

        @Override
        public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
            super.onConnectionStateChange(gatt, status, newState);
            try {
                // States other than connected and disconnected, such as connecting, fall through
                // without action.
                if (newState == BluetoothProfile.STATE_CONNECTED) {
                    LogCook.e(TAG, "蓝牙设备连接成功，开始发现服务...，线程：" + Thread.currentThread().getName());
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ActivityCompat.checkSelfPermission(BluetoothConnector.this.context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    connectListener.onConnectProgress(2);
                    gatt.discoverServices(); // 继续发现服务
                } else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
                    LogCook.e(TAG, "蓝牙设备断开连接");
                    connectListener.onDisconnected();
                    // Closing here releases the GATT handle when the link drops. Nulling the field
                    // makes the public methods return early afterwards.
                    gatt.close(); // 关闭连接，释放资源
                    bluetoothGatt = null;
                }
            }catch (Exception e){
                LogCook.e(TAG,"onConnectionStateChange:"+e.getMessage());
                if(connectListener !=null){
                    connectListener.onConnectFailed("蓝牙回调异常："+e.getMessage());
                }
            }
        }

        @Override
        public void onServicesDiscovered(BluetoothGatt gatt, int status) {
            super.onServicesDiscovered(gatt, status);
            try {
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    LogCook.e(TAG, "蓝牙服务连接成功");
                    // The listener gets the GATT here, before MTU negotiation and the config write
                    // have happened.
                    connectListener.onConnected(gatt);
                    connectListener.onConnectProgress(4);
                    // This loop only logs each characteristic's READ, WRITE and NOTIFY flags;
                    // nothing from it is stored or used later.
                    for (BluetoothGattService service : gatt.getServices()) {
                        LogCook.e(TAG, "Service UUID:" + service.getUuid().toString());
                        for (BluetoothGattCharacteristic characteristic : service.getCharacteristics()) {
                            LogCook.e("BLE", "  Characteristic UUID: " + characteristic.getUuid().toString());
                            int properties = characteristic.getProperties();
                            // 检查可读
                            if ((properties & BluetoothGattCharacteristic.PROPERTY_READ) > 0) {
                                LogCook.e("BLE", "    -> supports READ");
                            }
                            // 检查可写
                            if ((properties & BluetoothGattCharacteristic.PROPERTY_WRITE) > 0) {
                                LogCook.e("BLE", "    -> supports WRITE");
                            }
                            // 检查可通知
                            if ((properties & BluetoothGattCharacteristic.PROPERTY_NOTIFY) > 0) {
                                LogCook.e("BLE", "    -> supports NOTIFY");
                            }
                        }
                    }
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ActivityCompat.checkSelfPermission(BluetoothConnector.this.context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }

                    LogCook.e(TAG, "开始协商mtu");
                    // 512 is only a request and the peer may grant less. The chain continues in
                    // onMtuChanged.
                    gatt.requestMtu(512); // 设置 MTU 为 512 字节

                } else {
                    // On a failed discovery no MTU request is made, so the setup chain stops here.
                    connectListener.onConnectFailed("蓝牙服务发现失败，状态码：" + status);
                }
            }catch (Exception e){
                LogCook.e(TAG,"onServicesDiscovered："+e.getMessage());
            }
        }

        @Override
        public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
            super.onCharacteristicRead(gatt, characteristic, status);
            try {
                // Nothing in this class calls readCharacteristic, so this callback only logs.
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    LogCook.e(TAG, "蓝牙来数据了");
                    // characteristic.getValue() ← 这就是收到的数据！
                } else {
                    LogCook.e(TAG, "蓝牙读取失败，状态码：" + status);
                }
            }catch (Exception e){
                LogCook.e(TAG,"onCharacteristicRead:"+e.getMessage());
            }
        }

        @Override
        public void onMtuChanged(BluetoothGatt gatt, int mtu, int status) {
            super.onMtuChanged(gatt, mtu, status);
            try {
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    // The ATT header takes 3 bytes, so a granted MTU of 512 leaves 509 bytes of
                    // payload per packet.
                    int payloadSize = mtu - 3;
                    LogCook.e(TAG, "蓝牙MTU 协商成功，有效数据长度：" + payloadSize + " 字节");
                    if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.S && ActivityCompat.checkSelfPermission(context, Manifest.permission.BLUETOOTH_CONNECT) != PackageManager.PERMISSION_GRANTED) {
                        return;
                    }
                    LogCook.e(TAG, "蓝牙MTU协商成功，有效数据长度：" + payloadSize);
                } else {
                    LogCook.e(TAG, "蓝牙MTU协商失败，使用默认值");
                }
                // Progress 3 is reported for both outcomes, but the config is sent only on
                // success. A failed negotiation therefore ends the chain with no failure callback.
                connectListener.onConnectProgress(3);
                //通过蓝牙连接，修改wifi连接模式
                if (status == BluetoothGatt.GATT_SUCCESS) {
                    try {
                        // Serialises to {"wifi_5g":false}, which is 17 bytes in UTF-8.
                        Map<String, Object> dalStep = new HashMap<>();
                        dalStep.put("wifi_5g", false);
                        String json = new JSONObject(dalStep).toString();
                        byte[] data = json.getBytes(StandardCharsets.UTF_8);
                        // With the 4-byte prefix and the 17-byte JSON this is 4 + 1 + 17 = 22
                        // bytes. The JSON is copied at offset 4, so the last byte keeps its
                        // default zero.
                        byte[] fullData = new byte[BK_START_CONF.length + 1 + data.length];
                        // 拷贝前缀
                        System.arraycopy(BK_START_CONF, 0, fullData, 0, BK_START_CONF.length);
                        // 拷贝 JSON 内容
                        System.arraycopy(data, 0, fullData, BK_START_CONF.length, data.length);
                        // The return value is ignored, and progress 5 is reported from inside
                        // sendData.
                        sendData(MY_UUID, MY_WRITE, fullData);
                        // 停留几秒 后 启动notify 监听配置接收情况
                        new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                            @Override
                            public void run() {
                                enableNotification(MY_UUID, MY_NOTIFY);
                            }
                        }, 2000);
                    } catch (Exception e) {
                        LogCook.e(TAG, "蓝牙通过蓝牙写入数据异常:" + e.getMessage());
                        //请求异常
                    }
                }
            }catch (Exception e){
                LogCook.e(TAG,"蓝牙onMtuChanged："+e.getMessage());
            }
        }

        @Override
        public void onDescriptorWrite(BluetoothGatt gatt, BluetoothGattDescriptor descriptor, int status) {
            super.onDescriptorWrite(gatt, descriptor, status);
            // Both enable and disable descriptor writes end here, so the success message is logged
            // for the disable write as well.
            if (status == BluetoothGatt.GATT_SUCCESS) {
                LogCook.e(TAG, "蓝牙描述符写入成功，通知完全启用");
            } else {
                LogCook.e(TAG, "蓝牙描述符写入失败，状态码: " + status);
            }
        }

        @Override
        public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
            super.onCharacteristicChanged(gatt, characteristic);
            try {
                LogCook.e(TAG, "蓝牙蓝牙来数据了");
                byte[] value = characteristic.getValue();
                if (value == null) {
                    return;
                }
                int len = value.length;
                // Packets are framed by ASCII braces: the end is detected by '}' in the
                // second-to-last byte, and the start by '{' in byte 0. A packet carrying both
                // starts a new buffered message and ends it. A packet shorter
                // than 2 bytes throws and is caught below.
                if(value[len - 2] == 0x7D){
                    LogCook.e(TAG, "获取到数据结尾");
                    if(value[0] == 0x7B){
                        // A packet that both starts with '{' and ends with '}' clears the buffer
                        // first, so it is parsed as a complete message on its own.
                        Arrays.fill(info,(byte)0);
                        recv_len = 0;
                    }
                    // Example: a 20-byte packet starting with '{' sets recv_len to 20, and a
                    // 12-byte packet whose second-to-last byte is '}' is appended at offset 20,
                    // bringing it to 32 before parsing.
                    System.arraycopy(value, 0, info, recv_len, len);
                    recv_len += len;
                    if (info != null) {
                        // Decodes the whole 4100-byte buffer with the platform default charset, so
                        // the trailing zero bytes past recv_len are part of the string handed to
                        // the parser.
                        String str = new String(info);
                        LogCook.e(TAG, "读取到的数据:" + str);
                        com.alibaba.fastjson.JSONObject jsonObject = com.alibaba.fastjson.JSONObject.parseObject(str);
                        //判断配置结果如果wifi是5g 放弃配网 如果是2.4继续
                        //防止多次返回值
                        if( jsonObject != null && jsonObject.containsKey("wifi_5g") ? !jsonObject.getBoolean("wifi_5g") : true){
                            LogCook.e(TAG, "改成2.4g了");
                            if(!haveStopNotify){
                                haveStopNotify = true;
                                disableNotification(MY_UUID, MY_NOTIFY);
                            }
                            // Passes the full buffer, not a copy trimmed to recv_len.
                            connectListener.onDataReceived(info);
                        }
                    } else {
                        LogCook.e(TAG, "读取到的数据：null");
                    }
                }else if(value[0] == 0x7B){
                    //开始接收数据
                    Arrays.fill(info,(byte)0);
                    // A start packet without the end marker resets the buffer and waits for
                    // continuation packets.
                    recv_len = 0;
                    System.arraycopy(value, 0, info, recv_len, len);
                    recv_len += len;
                }else{
                    // Continuation packets append at recv_len. If no start packet arrived first,
                    // they land after whatever the previous message left in the buffer.
                    System.arraycopy(value, 0, info, recv_len, len);
                    recv_len += len;
                }
            }catch (Exception e){
                LogCook.e(TAG,"onCharacteristicRead:"+e.getMessage());
            }
        }
    };
}
