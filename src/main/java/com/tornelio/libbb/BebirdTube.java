package com.tornelio.libbb;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Matrix;
import android.graphics.Paint;
import android.graphics.PorterDuff;
import android.graphics.PorterDuffXfermode;
import android.graphics.Rect;
import android.graphics.RectF;
import android.net.ConnectivityManager;
import android.net.LinkAddress;
import android.net.LinkProperties;
import android.net.Network;
import android.net.NetworkCapabilities;
import android.net.NetworkRequest;
import android.text.TextUtils;
import android.util.Log;

import com.alibaba.fastjson.JSONObject;
import com.ralvator.library.http2.Httpbuild2;
import com.ralvator.library.utils.DateUtil;
import com.ralvator.library.utils.InternetUtils;
import com.ralvator.library.utils.LogCook;

import java.io.DataInputStream;
import java.io.IOException;
import java.io.InputStream;
import java.net.DatagramPacket;
import java.net.DatagramSocket;
import java.net.HttpURLConnection;
import java.net.InetAddress;
import java.net.InterfaceAddress;
import java.net.NetworkInterface;
import java.net.PortUnreachableException;
import java.net.Socket;
import java.net.SocketException;
import java.net.URL;
import java.net.UnknownHostException;
import java.nio.ByteBuffer;
import java.nio.IntBuffer;
import java.nio.ShortBuffer;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.BitSet;
import java.util.Date;
import java.util.Enumeration;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.Random;
import java.util.Vector;
import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Implementation of the bebird proprietary tunnel
 */
public class BebirdTube extends DataInputStream {
	private static final String TAG = "BebirdTube";
	private static final boolean DEBUG = false;

	/**
	 * Both addresses carry a leading slash, the form InetAddress.toString() gives for an address
	 * with no host name, so they match that form rather than getHostAddress().
	 */
	public static final String SOCKETIP_HF = "/192.168.5.1";
	public static final String SOCKETIP_XZX = "/192.168.10.1";

	// define the marker for identifying the start/end of a JPEG image(frame)
	private static final byte[] SOI_MARKER = { (byte) 0xFF, (byte) 0xD8 }, EOF_MARKER = { (byte) 0xFF, (byte) 0xD9 };

	// define the socket command
	private static final byte[]
			BK_START_VIDEO = { 0x20, 0x36},
			BK_STOP_VIDEO = { 0x20, 0x37},
			BK_START_OTA = {0x66, 0x38},
			BK_START_CONF = { 0x66, 0x39, 0x01, 0x01 },
			BK_GET_APLIST = { 0x66, 0x39, 0x02 },
			BK_CONNECT_AP = { 0x66, 0x39, 0x03, 0x01 },
			BK_FORGET_AP = { 0x66, 0x39, 0x04 },
					BK_GET_CONNECTED_AP = { 0x66, 0x39, 0x05 },
			BK_GET_SELF_AP = { 0x66, 0x39, 0x06 },
			BK_GET_BAT_VOLTAGE = { 0x66, 0x3A },
			BK_SET_CAM_EFFECT = { 0x66, 0x3B, 0x00 },
			BK_SET_CAM_BRIGHTNESS = { 0x66, 0x3C, 0x00 },
			BK_START_AP = { 0x66, 0x3D },
			BK_REBOOT = { 0x66, 0x3E },
			BK_TRIGGER_LED = { 0x66, 0x3F, 0x00, 0x00 },
			BK_TRIGGER_TWEEZERS = { 0x66, 0x40, 0x00 },
			BK_TRIGGER_RELIABILITY = { 0x66, 0x41, 0x00 },
			BK_TOGGLE_ANGLE = { (byte) 0x86, 0x06, 0x00 },
	BK_TRIGGER_RESET_DEFAULT = { 0x66, 0x42},
			BK_TRIGGER_EBRUSH_DATA = {0x66, 0x46},
	BK_DISINF = {0x66, 0x55, 0x01},
	MAGNETO_CHECK = {0x66, 0x56, 0x01};// 磁检测
	/**
	 * CHUNK_MAX_LENGTH sizes every UDP receive buffer, and FRAME_MAX_LENGTH is 524288 bytes. Each
	 * image datagram starts with a FRAME_HEAD_LENGTH header that Get1Frame reads as byte 0 frame
	 * number, byte 1 end flag or angle high part, byte 2 chunk index counted from 1, and byte 3
	 * angle low part.
	 */
	private static final int CHUNK_MAX_LENGTH = 4096,
			FRAME_MAX_LENGTH = 256 * 2048, // 512Kb should be big enough
			FRAME_HEAD_LENGTH = 4;
	/**
	 * The command socket uses the first port by default. The sensor socket always connects to the
	 * second.
	 */
	private static final int BEBIRD_CMD_PORT_OUT = 58090, BEBIRD_SNS_PORT_OUT = 58098;

	/**
	 * Replaced on every getInstance call.
	 */
	private static BebirdTube selfInstance = null;
	/**
	 * Maps a local interface address to a MAC string. getBroadcastIP fills it, and StartScan
	 * copies entries onto responding device addresses. StartScan clears it at the start of each
	 * scan.
	 */
	private static Map<InetAddress, String> mMacAddress = new HashMap<>();
	private static String mMac = null;
	/**
	 * Static, so setFloat_angle changes how every instance decodes the angle in Get1Frame.
	 */
	private static boolean floatAngle = false;

	public static synchronized BebirdTube getInstance(String path) {

		selfInstance = new BebirdTube(null);
		selfInstance.mURL = path;
		selfInstance.Init(BEBIRD_CMD_PORT_OUT);
		return selfInstance;
	}

	private HttpURLConnection mURLConnection = null;
	private Socket mSocketImgTCP = null;
	private DatagramSocket mSocketImgUDP = null, mSocketCmdUDP = null, mSocketSnsUDP = null;
	/**
	 * mPacketImgUDP writes into mChunkData and mPacketCmdUDP writes into mCmdData, so code reads
	 * datagram contents from those arrays after receive.
	 */
	private DatagramPacket mPacketImgUDP = null, mPacketSnsUDP = null, mPacketDummyUDP = null, mPacketCmdUDP;
	/**
	 * Gate for the Get1Frame receive loop. Cancel and StopVideo clear it so a blocked loop ends
	 * after its current receive.
	 */
	private AtomicBoolean mStreaming = new AtomicBoolean(false);
	private String mURL = null;
	/**
	 * mCmdTargetData gathers the multi-datagram reply of GetApList.
	 */
	private byte[] mChunkData = null, mFrameData = null, mCmdData = null, mCmdTargetData = null;
	/**
	 * Get1Frame sets this false while it assembles a frame, so an overlapping call drains
	 * datagrams instead of corrupting mFrameData.
	 */
	private volatile boolean mReady2Receive = true;
	private String[] host = null;
	private int portOut = BEBIRD_CMD_PORT_OUT;
	private BitmapFactory.Options mBitmapOptions = null;
	static boolean isLogStartScan = false;

	public BebirdTube(InputStream is) {
		super(is);
	}

	/**
	 * Removing "//" and splitting on ':' gives scheme, host and port at indexes 0, 1 and 2. Any
	 * exception during the image setup ends the call before the command and sensor sockets exist,
	 * and the command methods then do nothing.
	 */
	public void Init(int port_out) {
		try {
			// A null mURL throws here and leaves host null, so the early return below ends Init
			// with nothing opened.
			host = mURL.replace("//", "").split(":");
		} catch (Exception e) {
			Log.e(TAG, "Init有异常了 mURL:" + mURL);
		}

		if (host == null)
			return;

		portOut = port_out;

		// Makes the JVM prefer IPv4, which matches the IPv4 broadcast discovery in StartScan.
		System.setProperty("java.net.preferIPv4Stack", "true");

		// Buffers are allocated once per instance and kept across repeated Init calls.
		if (mFrameData == null)
			mFrameData = new byte[FRAME_MAX_LENGTH];

		if (mChunkData == null)
			mChunkData = new byte[CHUNK_MAX_LENGTH];

		if (mCmdData == null)
			mCmdData = new byte[CHUNK_MAX_LENGTH];

		if (mBitmapOptions == null) {
			mBitmapOptions = new BitmapFactory.Options();
			// RGB_565 uses 2 bytes per pixel instead of 4. inBitmap stays null until Get1Frame
			// decodes its first frame and then reuses that bitmap.
			mBitmapOptions.inPreferredConfig = Bitmap.Config.RGB_565;
			mBitmapOptions.inMutable = false;
			mBitmapOptions.inBitmap = null;
		}

		if (mCmdTargetData == null)
			mCmdTargetData = new byte[CHUNK_MAX_LENGTH];

		// Binds the whole process to the network StartScan recorded for this host, so sockets
		// created below use that network.
		if (BebirdTube.cm != null && BebirdTube.mConnectedNetworks != null && BebirdTube.mConnectedNetworks.size() > 0) {
			for (InetAddress key: BebirdTube.mConnectedNetworks.keySet()){
				LogCook.e(TAG, "init()中绑定:" +key.getHostAddress());
				if (key.getHostAddress().equals(this.host[1])) {
					Network network = BebirdTube.mConnectedNetworks.get(key);
					if (network != null) {
						BebirdTube.cm.bindProcessToNetwork(network);
						LogCook.e(TAG, "init()中绑定"+network.toString());
					} else {
						LogCook.e(TAG, "init()中绑定 network = null");
					}
				}
			}
		}

		if (Httpbuild2.isLogCook) LogCook.e(TAG, "init()，mConnectedNetworks数量:"+BebirdTube.mConnectedNetworks.size());
		try {
			// For http, the connection's input stream becomes the DataInputStream source, and
			// Get1Frame reads JPEG bytes from it.
			if (this.host[0].equalsIgnoreCase("http")) {
				this.mURLConnection = (HttpURLConnection) new URL(mURL).openConnection();
				this.mURLConnection.setDoInput(true);
				this.mURLConnection.connect();

				in = this.mURLConnection.getInputStream();
			}

			// For tcp, reads time out after 500 ms and Nagle buffering is off.
			if (this.host[0].equalsIgnoreCase("tcp")) {
				try {
					this.mSocketImgTCP = new Socket(this.host[1], Integer.valueOf(this.host[2]));
					this.mSocketImgTCP.setSoTimeout(500);
					this.mSocketImgTCP.setTcpNoDelay(true);

					in = this.mSocketImgTCP.getInputStream();
				} catch (IOException e) {
					Log.e(TAG, "Error: " + e.getMessage());
					return;
				}
			}

			// For udp, `in` stays null, and Get1Frame receives chunked datagrams from this socket
			// instead.
			if (this.host[0].equalsIgnoreCase("udp")) {
				try {
					this.mSocketImgUDP = new DatagramSocket();
					this.mSocketImgUDP.setSoTimeout(100);
					this.mSocketImgUDP.setTrafficClass(16); // force to low-delay
					// 5 * 256 * 4096 = 5,242,880 bytes requested.
					this.mSocketImgUDP.setReceiveBufferSize(5 * 256 * CHUNK_MAX_LENGTH); // 5MB
					// Connecting limits the socket to this peer and lets packets be sent without
					// an address.
					this.mSocketImgUDP.connect(InetAddress.getByName(this.host[1]), Integer.valueOf(this.host[2]));
				} catch (IOException e) {
					Log.e(TAG, "Error: " + e.getMessage());
					return;
				}
			}
		} catch (Exception ex) {
			return;
		}

		// Both sockets are connected, so command methods build DatagramPackets with no
		// destination. Their 500 ms timeouts bound every reply wait.
		try {
			this.mSocketCmdUDP = new DatagramSocket();
			this.mSocketCmdUDP.setSoTimeout(500);
			this.mSocketCmdUDP.connect(InetAddress.getByName(this.host[1]), port_out);

			this.mSocketSnsUDP = new DatagramSocket();
			this.mSocketSnsUDP.setSoTimeout(500);
			this.mSocketSnsUDP.connect(InetAddress.getByName(this.host[1]), BEBIRD_SNS_PORT_OUT);

			// The dummy packet takes datagrams that the busy path of Get1Frame drains. The sensor
			// packet holds 32 bytes plus the 4-byte header.
			this.mPacketDummyUDP = new DatagramPacket(new byte[CHUNK_MAX_LENGTH], CHUNK_MAX_LENGTH);
			this.mPacketImgUDP = new DatagramPacket(mChunkData, CHUNK_MAX_LENGTH);
			this.mPacketCmdUDP = new DatagramPacket(mCmdData, CHUNK_MAX_LENGTH);
			this.mPacketSnsUDP = new DatagramPacket(new byte[32 + FRAME_HEAD_LENGTH], 32 + FRAME_HEAD_LENGTH);
		} catch (IOException e) {
			Log.e(TAG, "Error: " + e.getMessage());
			return;
		}
	}

	/**
	 * Builds six random bytes and clears the lowest bit of the first one, which marks a unicast
	 * address in IEEE 802 MACs; 0x3B becomes 0x3A. The result is 12 uppercase hex digits with no
	 * separators.
	 */
	private static String randomMacAddress() {
		StringBuilder sb = new StringBuilder();
		Random rand = new Random();
		byte[] macAddr = new byte[6];
		rand.nextBytes(macAddr);
		macAddr[0] = (byte)(macAddr[0] & (byte)254);
		for (int a=0; a<6; a++) {
			sb.append(String.format("%02X", macAddr[a]));
		}
		return sb.toString();
	}

	/**
	 * Returns the MAC recorded for this address. If there is no exact entry, it returns the first
	 * value in HashMap order. With an empty map, each call returns a new random value, so two
	 * calls can disagree.
	 */
	public static String getMacAddress(String ip) {
		try {
			if (mMacAddress.isEmpty())
				return randomMacAddress();

			InetAddress addr = InetAddress.getByName(ip);
			if (mMacAddress.containsKey(addr))
				return mMacAddress.get(addr);
			else {
				Object[] macs = mMacAddress.values().toArray();
				return (String)macs[0];
			}
		} catch (UnknownHostException e) {
			if (mMacAddress.isEmpty())
				return randomMacAddress();

			Object[] macs = mMacAddress.values().toArray();
			return (String)macs[0];
		}
	}


	/**
	 * Clears mStreaming first so Get1Frame stops. The image socket sends the stop-video command
	 * before closing, and the sensor socket sends the angle template with byte 2 at 0. Only the
	 * command socket is set to null, so later command methods skip their sends.
	 */
	public void Cancel() {
		this.mStreaming.set(false);

		if (this.mURLConnection != null)
			try {
				if (this.in != null) this.in.close();
				this.mURLConnection.disconnect();
			} catch (IOException e) {
			}

		if (this.mSocketImgTCP != null)
			try {
				if (this.in != null) this.in.close();
				this.mSocketImgTCP.close();
			} catch (IOException e) {
			}

		if (this.mSocketImgUDP != null)
			try {
				this.mSocketImgUDP.send(new DatagramPacket(BK_STOP_VIDEO, BK_STOP_VIDEO.length));
				this.mSocketImgUDP.close();
			} catch (IOException e) {
			}

		if (this.mSocketSnsUDP != null)
			try {
				this.mSocketSnsUDP.send(new DatagramPacket(BK_TOGGLE_ANGLE, BK_TOGGLE_ANGLE.length));
				this.mSocketSnsUDP.close();
			} catch (IOException e) {
			}
		try {
			if (this.mSocketCmdUDP != null){
				this.mSocketCmdUDP.close();
				this.mSocketCmdUDP = null;
			}
		} catch (Exception e){

		}

	}

	/**
	 * Closes only the command socket. The image stream and sensor socket stay open.
	 */
	public void cancelForNoBattery() {
		try {
			if (this.mSocketCmdUDP != null) {
				this.mSocketCmdUDP.close();
				this.mSocketCmdUDP = null;
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Sets mStreaming even when there is no UDP image socket or the send fails, so HTTP and TCP
	 * streams are enabled the same way.
	 */
	public void StartVideo() {
		if (this.mSocketImgUDP != null)
			try {
				Log.e(TAG, "BK_START_VIDEO 发送开始图传指令");
				this.mSocketImgUDP.send(new DatagramPacket(BK_START_VIDEO, BK_START_VIDEO.length));
			} catch (IOException e) {
			}

		this.mStreaming.set(true);
	}

	/**
	 * Returns early when not streaming, so repeated calls send the stop command at most once per
	 * StartVideo.
	 */
	public void StopVideo() {
		if (!this.mStreaming.get()) return;
		this.mStreaming.set(false);

		if (this.mSocketImgUDP != null)
			try {
				LogCook.e(TAG, "BK_STOP_VIDEO 发送结束图传指令");
				this.mSocketImgUDP.send(new DatagramPacket(BK_STOP_VIDEO, BK_STOP_VIDEO.length));
			} catch (IOException e) {
			}
	}

	public void StartOTA(String ota_url) {
		if (this.mSocketCmdUDP != null) {
			byte[] temp = new byte[ota_url.getBytes().length + BK_START_OTA.length + 1];
			System.arraycopy(BK_START_OTA, 0, temp, 0, BK_START_OTA.length);
			System.arraycopy(ota_url.getBytes(), 0, temp, BK_START_OTA.length, ota_url.getBytes().length);

			try {
				this.mSocketCmdUDP.send(new DatagramPacket(temp, temp.length));
			} catch (IOException e) {
				Log.e(TAG, "固件升级异常：" + e.getMessage());
			}
		}
	}

	/**
	 * Shared ConnectivityManager, obtained lazily by setBindNull or StartScan. Several methods
	 * skip binding while it is null.
	 */
	public static ConnectivityManager cm = null;
	static NetworkRequest request = null;
	/**
	 * Removes any process-wide network binding, so new sockets follow the default route.
	 */
	public static void setBindNull(Context context) {
		try {
			if (BebirdTube.cm == null && context != null) {
				BebirdTube.cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
			}
			if (BebirdTube.cm != null) {
				BebirdTube.cm.bindProcessToNetwork(null);
			}
		} catch (Exception e) {
		}
	}
	/**
	 * Does nothing until cm has been obtained elsewhere. It also records in InternetUtils that no
	 * binding is active.
	 */
	public static void bindNoneNetwork(){
		if (BebirdTube.cm != null) {
			BebirdTube.cm.bindProcessToNetwork(null);
			InternetUtils.setHaveBindToInternet(false);
		}
	}

	/**
	 * Networks reported as available by the callback registered in StartScan. A Vector is used
	 * because that callback runs on another thread. mConnectedNetworks maps a responding device
	 * address to the network that was bound when it answered.
	 */
	static Vector<Network> networks = new Vector<Network>();
	private static Map<InetAddress, Network> mConnectedNetworks = new HashMap<>();
	public static boolean canGetAddress = true;
	public static Map<InetAddress, String> StartScan(final int port_out, boolean reconfigure) {
		return StartScan(port_out, reconfigure, null, false);
	}

	/**
	 * For each local address from getBroadcastIP, picks a socket, broadcasts BK_START_CONF to
	 * port_out and gathers up to five reply datagrams. A reply is kept when it is at least 300
	 * bytes long and ends with '}' (0x7d). Returns responder address to reply text, an empty map
	 * when sends worked but nothing qualified, or null when no send succeeded.
	 */
	public static Map<InetAddress, String> StartScan(final int port_out, boolean reconfigure, Context context, boolean bindNetwork) {

		byte[] tmp_rcv_buf = new byte[CHUNK_MAX_LENGTH];
		byte[] combined_rcv_buf = new byte[CHUNK_MAX_LENGTH];
		Map<InetAddress, String> recv_data = null;
		if (networks == null) {
			networks = new Vector<>();
		}
		// Each scan rebuilds the device-to-network and MAC maps from nothing.
		if (mConnectedNetworks != null) {
			mConnectedNetworks.clear();
		}
		if (mMacAddress != null) {
			mMacAddress.clear();
		}

		// The callback is registered only by the call that first obtains cm. If setBindNull
		// obtained cm earlier, the callback is never registered here.
		if (BebirdTube.cm == null && context != null) {
			try {
				BebirdTube.cm = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
				request = new NetworkRequest.Builder()
						.addCapability(NetworkCapabilities.NET_CAPABILITY_TRUSTED)
						.addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_RESTRICTED)
						.addCapability(NetworkCapabilities.NET_CAPABILITY_NOT_VPN)
						.build();

				if (BebirdTube.cm != null) {

					// remember every network that becomes available
					BebirdTube.cm.registerNetworkCallback(request, new ConnectivityManager.NetworkCallback() {
						@Override
						public void onAvailable(Network network) {
							super.onAvailable(network);
							if (!networks.contains(network)) {
								networks.add(network);
								Log.e(TAG, "添加了网络" + network.toString());
								if (isLogStartScan) Log.e(TAG, "添加通信网络" + network.toString());
							}
						}
					});

				}
			} catch (Exception ex) {
				if (isLogStartScan) {
					Log.e(TAG, "ConnnectManager异常"+ex.getMessage());
				}
			}
		}

		if (isLogStartScan) Log.e(TAG, "networks大小:" + networks.size());
		DatagramSocket socket = null;
		try {
			Map<InetAddress, InetAddress> mapScanAddress = getBroadcastIP(context);
			if (mapScanAddress != null) {
				if (isLogStartScan) Log.e(TAG, "获取的广播地址得数量：" + mapScanAddress.size());
			}
			DatagramPacket packet;

			// One packet over tmp_rcv_buf is reused for every receive. Each accepted payload is
			// copied out before the next receive overwrites it.
			packet = new DatagramPacket(tmp_rcv_buf, CHUNK_MAX_LENGTH);
			for (InetAddress address : mapScanAddress.keySet()) {
				if (isLogStartScan) Log.e(TAG, "遍历BroadCastIp:" + address.getHostAddress());
				int recv_len = 0, try_cnt = 0;

				try {
					for (int i = 0; i < networks.size(); i++) {
						if (isLogStartScan) Log.e(TAG, "networks:" + networks.get(i).toString());
					}
					// Iterates over a copy so the callback thread can add networks during the
					// scan.
					for (Network network : new ArrayList<>(networks)) {
						if (isLogStartScan) Log.e(TAG, "遍历networks" + network.toString());
						if (BebirdTube.cm != null) {
							LinkProperties linkProperties = BebirdTube.cm.getLinkProperties(network);
							if (linkProperties != null) {
								for (LinkAddress netIpAddress : linkProperties.getLinkAddresses()) {
									if (isLogStartScan) Log.e(TAG, "遍历LinkAddress");
									// A network owning this local address optionally becomes the
									// process binding, and the socket binds to that address on an
									// ephemeral port.
									if (netIpAddress.getAddress().equals(address)) {
										if (bindNetwork)
											BebirdTube.cm.bindProcessToNetwork(network);
										if (socket != null) { socket.close(); socket = null; }
										socket = new DatagramSocket(0, address);
										if (isLogStartScan) Log.e(TAG, "创建Socket 1");
									} else if (address.getHostAddress().equals("255.255.255.255")) {
										if (canGetAddress) {
											byte[] netAddress = netIpAddress.getAddress().getAddress();
											if (netAddress.length == 4 && (netAddress[0] == (byte) 192 && netAddress[1] == (byte) 168)) {
												if (netAddress[2] == (byte) 5 || netAddress[2] == (byte) 188) {
													if (bindNetwork) BebirdTube.cm.bindProcessToNetwork(network);
													if (socket != null) { socket.close(); socket = null; }
													socket = new DatagramSocket(0, netIpAddress.getAddress());
												}
											}
										}
									}
								}
							}
						}
					}
				} catch (Exception ex) {
					Log.e(TAG, "绑定异常");
				}

				// A socket left open by the previous address is reused here. If creating a new one
				// fails, the process binding is dropped and creation is tried once more, and a
				// second failure ends the scan.
				if (socket == null) {
					try {
						socket = new DatagramSocket();
						if (isLogStartScan) Log.e(TAG, "创建Socket 3");
					} catch (Exception ex) {
						if (BebirdTube.cm != null && bindNetwork) BebirdTube.cm.bindProcessToNetwork(null);
						if (Httpbuild2.isLogCook) LogCook.e(TAG, "清空绑定");
						socket = new DatagramSocket();
						if (isLogStartScan) Log.e(TAG, "创建Socket 4");
					}
				}

				// Five receives at 500 ms each cap one phase at about 2.5 seconds.
				socket.setSoTimeout(500);
				try {
					InetAddress broadCastIp = mapScanAddress.get(address);
					socket.setBroadcast(true);
					socket.send(new DatagramPacket(BK_START_CONF, BK_START_CONF.length, broadCastIp, port_out));

					try_cnt = 0;
					recv_len = 0;

					// try_cnt is post-incremented, so it ends at 6 when all five receives pass
					// without a terminator. A '}' found on the second receive leaves it at 2, so
					// try_cnt <= 5 means the reply finished in time.
					while ((try_cnt++) < 5) {
						try {
							socket.receive(packet);

							int packet_len = packet.getLength();
							// Datagrams shorter than 5 bytes, or too large for the space left in
							// the combined buffer, are ignored but still use up an attempt.
							if (packet_len >= BK_START_CONF.length + 1 && packet_len <= combined_rcv_buf.length - recv_len) {
								// append to combined buffer
								System.arraycopy(tmp_rcv_buf, 0, combined_rcv_buf, recv_len, packet_len);
								recv_len += packet_len;

								if ((recv_len > 0) && (combined_rcv_buf[recv_len - 1] == 0x7d))
									break;
							}
						} catch (IOException e) {
							// do nothing
						}
					}

					if (recv_data == null) recv_data = new HashMap<InetAddress, String>();
					if (isLogStartScan)
						Log.e(TAG, "recv_len:" + recv_len + " , try_cnt:" + try_cnt);

					InetAddress key = null;
					if (recv_len >= 300 && try_cnt <= 5) {
						// The sender of the last datagram received becomes the device key.
						key = packet.getAddress();
						recv_data.put(key, new String(combined_rcv_buf, 0, recv_len, "UTF-8"));
					}

					// The new device inherits the MAC recorded for the local address. It is linked
					// to whatever network the process is bound to now, which is null unless a bind
					// happened, and in that case nothing is stored.
					if (key != null) {
						if (BebirdTube.mConnectedNetworks.isEmpty() ||
								!BebirdTube.mConnectedNetworks.containsKey(key)) {
							if (BebirdTube.mMacAddress.isEmpty() == false &&
									BebirdTube.mMacAddress.containsKey(address)) {
								BebirdTube.mMacAddress.put(key, BebirdTube.mMacAddress.get(address));
								if (Httpbuild2.isLogCook)
									LogCook.e(TAG, "添加绑定netWorkId mMacAddress");
							}
							String hostAddress = key.getHostAddress();
							LogCook.e(TAG, "添加绑定netWorkId hostAddress：" + hostAddress);
							Network boundNetwork = BebirdTube.cm != null ? BebirdTube.cm.getBoundNetworkForProcess() : null;
							if (boundNetwork == null) {
								if (Httpbuild2.isLogCook) LogCook.e(TAG, "添加绑定netWorkId = null");
							} else {
								BebirdTube.mConnectedNetworks.put(key, boundNetwork);
								if (Httpbuild2.isLogCook) LogCook.e(TAG, "添加绑定netWorkId");
							}
						}
					}
				} catch (IOException e) {
				}

				// no result map yet: retry by unicast to the x.x.x.1 host of this address
				if (recv_data == null && socket != null) {
					try {
						byte[] tmp_ip = address.getAddress();
						tmp_ip[3] = 1;
						socket.setBroadcast(false);
						socket.send(new DatagramPacket(BK_START_CONF, BK_START_CONF.length, InetAddress.getByAddress(tmp_ip), port_out));

						try_cnt = 0;
						recv_len = 0;

						while ((try_cnt++) < 5) {
							try {
								socket.receive(packet);

								int packet_len = packet.getLength();
								if (packet_len >= BK_START_CONF.length + 1 && packet_len <= combined_rcv_buf.length - recv_len) {
									// append to combined buffer
									System.arraycopy(tmp_rcv_buf, 0, combined_rcv_buf, recv_len, packet_len);
									recv_len += packet_len;

									if ((recv_len > 0) && (combined_rcv_buf[recv_len - 1] == 0x7d))
										break;
								}
							} catch (IOException e) {
								// do nothing
							}
						}

						if (recv_data == null) recv_data = new HashMap<InetAddress, String>();
						if (isLogStartScan)
							Log.e(TAG, "recv_len:" + recv_len + " , try_cnt:" + try_cnt);

						InetAddress key = null;
						// The unicast retry needs a longer reply than the broadcast phase: at
						// least 500 bytes.
						if (recv_len >= 500 && try_cnt <= 5) {
							key = packet.getAddress();
							recv_data.put(key, new String(combined_rcv_buf, 0, recv_len, "UTF-8"));
						}

						if (key != null) {
							if (BebirdTube.mConnectedNetworks.isEmpty() ||
									!BebirdTube.mConnectedNetworks.containsKey(key)) {
								if (BebirdTube.mMacAddress.isEmpty() == false &&
										BebirdTube.mMacAddress.containsKey(address)) {
									BebirdTube.mMacAddress.put(key, BebirdTube.mMacAddress.get(address));
								}
								LogCook.e(TAG, "添加绑定netWorkId hostAddress：" + key.getHostAddress());
								Network boundNetwork = BebirdTube.cm != null ? BebirdTube.cm.getBoundNetworkForProcess() : null;
								if (boundNetwork == null) {
									if (Httpbuild2.isLogCook) LogCook.e(TAG, "添加绑定netWorkId = null");
								} else {
									BebirdTube.mConnectedNetworks.put(key, boundNetwork);
									if (Httpbuild2.isLogCook) LogCook.e(TAG, "添加绑定netWorkId");
								}
							}
						}
					} catch (IOException e) {
					}
				}

				// No map exists yet, so this address's socket is closed and the scan moves to the
				// next address.
				if (recv_data == null && socket != null) {
					socket.close();
					if (isLogStartScan) Log.e(TAG, "关闭skt 1");
					socket = null;
					continue;
				}

				// Sends BK_START_CONF with byte 3 cleared to every device collected so far,
				// including those from earlier addresses. The bytes are staged in tmp_rcv_buf,
				// which the next receive overwrites.
				if (reconfigure && socket != null && recv_data != null) {
					if (recv_data.isEmpty()) continue;
					System.arraycopy(BK_START_CONF, 0, tmp_rcv_buf, 0, BK_START_CONF.length);
					tmp_rcv_buf[3] = 0;
					for (InetAddress key : recv_data.keySet()) {
						try {
							socket.setBroadcast(false);
							socket.send(new DatagramPacket(tmp_rcv_buf, BK_START_CONF.length, key, port_out));
						} catch (IOException e) {
						}
					}
				}
			}
		} catch (SocketException se) {
			Log.e(TAG, "SocketException:" + se.getMessage());
		} catch (Exception ex) {
			Log.e(TAG, "扫描异常：" + ex.getMessage());
		} finally {
			if (socket != null) {
				socket.close();
			}
		}

		if (isLogStartScan) Log.e(TAG, "Scan结束----------");
		// Once four or more networks have built up, the list is emptied, and later callbacks
		// refill it.
		if (networks != null && networks.size() >= 4) networks.clear();

		return recv_data;
	}

	/**
	 * Binds the process to the network StartScan recorded for the device with this address text.
	 * It does nothing before a scan has filled mConnectedNetworks.
	 */
	public void bindNetWorkByIp(String ip) {
		try {
			if (BebirdTube.cm != null && BebirdTube.mConnectedNetworks != null && BebirdTube.mConnectedNetworks.size() > 0) {
				String networkId = "";
				for (InetAddress key : BebirdTube.mConnectedNetworks.keySet()) {
					if (key.getHostAddress().equals(ip)) {
						Network network = BebirdTube.mConnectedNetworks.get(key);
						if (network != null) {
							BebirdTube.cm.bindProcessToNetwork(network);
							networkId = network.toString();
							if (Httpbuild2.isLogCook)
								LogCook.e(TAG, "无法获取电量时绑定Network" + networkId);
						} else {
							if (Httpbuild2.isLogCook)
								LogCook.e(TAG, "无法获取电量时绑定Network" + network.toString());
						}
					}
				}
				if (Httpbuild2.isLogCook)
					LogCook.e(TAG, "2无法获取电量时绑定Network" + networkId);
			}
		} catch (Exception ex) {
			LogCook.e(TAG, "绑定network异常：" + ex.getMessage());
		}
	}

	/**
	 * Sends BK_START_CONF on the connected command socket and joins up to five reply datagrams
	 * until one ends with '}'. A timeout uses up an attempt through continue. Returns the joined
	 * text, which is an empty string when nothing arrived or there is no command socket.
	 */
	public String GetBoardInfo() {
		int recv_len = 0;
		byte[] tmp_rcv_buf = new byte[CHUNK_MAX_LENGTH];
		byte[] combined_rcv_buf = new byte[CHUNK_MAX_LENGTH];
		try {
			if (this.mSocketCmdUDP != null) {
				byte[] temp = new byte[BK_START_CONF.length];
				System.arraycopy(BK_START_CONF, 0, temp, 0, BK_START_CONF.length);

				try {
					this.mSocketCmdUDP.send(new DatagramPacket(temp, temp.length));

					int try_cnt = 0;
					recv_len = 0;

					while ((try_cnt++) < 5) {
						try {
							this.mSocketCmdUDP.receive(this.mPacketCmdUDP);
						} catch (IOException e) {
							// do nothing
							continue;
						}
						int packet_len = this.mPacketCmdUDP.getLength();
						Log.e(TAG, "获取板子信息长度：" + packet_len);
						// Datagrams under 5 bytes, or larger than the remaining space, are skipped
						// but still count as attempts.
						if (packet_len < BK_START_CONF.length + 1 || packet_len > combined_rcv_buf.length - recv_len) continue;

						// append to combined buffer
						System.arraycopy(mCmdData, 0, combined_rcv_buf, recv_len, packet_len);
						recv_len += packet_len;
						Log.e(TAG, "recv_len:" + recv_len + ",try_cnt:" + try_cnt + ",dss:" + new String(combined_rcv_buf, 0, recv_len, "UTF-8"));
						Log.e(TAG, "-----");
						// append to tmp buffer
						System.arraycopy(mCmdData, 0, tmp_rcv_buf, 0, packet_len);
						Log.e(TAG, "分段数据:" + new String(tmp_rcv_buf, 0, packet_len, "UTF-8"));
						if ((recv_len > 0) && (combined_rcv_buf[recv_len - 1] == 0x7d))
							break;
					}
				} catch (IOException e) {
					Log.e(TAG, "GetBoardInfo：" + e.getMessage());
					// do nothing
				}
			}
			return new String(combined_rcv_buf, 0, recv_len, "UTF-8");
		} catch (IOException e) {
		} catch (Exception ex) {
			Log.e(TAG, "获取板子信息异常：" + ex.getMessage());
			return null;
		}
		return null;
	}

	/**
	 * 获取板子信息
	 */
	public static String GetBoardInfo2(String IP) {
		int recv_len = 0;
		byte[] tmp_rcv_buf = new byte[CHUNK_MAX_LENGTH];
		byte[] combined_rcv_buf = new byte[CHUNK_MAX_LENGTH];
		DatagramPacket mPacketCmdUDP = null;
		byte[] mCmdData = new byte[CHUNK_MAX_LENGTH];
		DatagramSocket mSocketCmdUDP = null;
		int try_cnt = 0;
		try {
			mSocketCmdUDP = new DatagramSocket();
			mSocketCmdUDP.setSoTimeout(500);
			mSocketCmdUDP.connect(InetAddress.getByName(IP), BEBIRD_CMD_PORT_OUT);
			mPacketCmdUDP = new DatagramPacket(mCmdData, CHUNK_MAX_LENGTH);

			byte[] temp = new byte[BK_START_CONF.length + 1];
			System.arraycopy(BK_START_CONF, 0, temp, 0, BK_START_CONF.length);

			try {
				mSocketCmdUDP.send(new DatagramPacket(temp, temp.length));
				recv_len = 0;
				while ((try_cnt++) < 5) {
					try {
						mSocketCmdUDP.receive(mPacketCmdUDP);
					} catch (IOException e) {
						// do nothing
						continue;
					}
					int packet_len = mPacketCmdUDP.getLength();
					Log.e(TAG, "获取板子信息长度：" + packet_len);
					if (packet_len < BK_START_CONF.length + 1 || packet_len > combined_rcv_buf.length - recv_len) continue;

					// append to combined buffer
					System.arraycopy(mCmdData, 0, combined_rcv_buf, recv_len, packet_len);
					recv_len += packet_len;
					Log.e(TAG, "recv_len:" + recv_len + ",try_cnt:" + try_cnt + ",dss:" + new String(combined_rcv_buf, 0, recv_len, "UTF-8"));
					Log.e(TAG, "-----");
					// append to tmp buffer
					System.arraycopy(mCmdData, 0, tmp_rcv_buf, 0, packet_len);
					Log.e(TAG, "分段数据:" + new String(tmp_rcv_buf, 0, packet_len, "UTF-8"));
					if ((recv_len > 0) && (combined_rcv_buf[recv_len - 1] == 0x7d))
						break;
				}

			} catch (IOException e) {
				Log.e(TAG, "GetBoardInfo：" + e.getMessage());
				// do nothing
			}
			try {
				return new String(combined_rcv_buf, 0, recv_len, "UTF-8");
			} catch (IOException e) {
			}
		} catch (Exception ex) {
			Log.e(TAG, "获取板子信息异常：" + ex.getMessage());
			return null;
		} finally {
			if (mSocketCmdUDP != null) {
				mSocketCmdUDP.close();
			}
		}
		return null;
	}

	/**
	 * Reads datagrams until a receive throws, normally the 500 ms timeout after the last one, and
	 * decodes what was joined inside the catch. Data is capped at 4096 bytes; replies of 3000 and
	 * 2000 bytes keep 3000 + 1096.
	 */
	public String GetApList() {
		if (this.mSocketCmdUDP == null) return null;

		int recv_len = 0;
		// send BK_GET_APLIST command
		try {
			this.mSocketCmdUDP.send(new DatagramPacket(BK_GET_APLIST, BK_GET_APLIST.length));
			while (true) {
				this.mSocketCmdUDP.receive(this.mPacketCmdUDP);
				int packet_len = Math.min(this.mPacketCmdUDP.getLength(), mCmdTargetData.length - recv_len);
				System.arraycopy(mCmdData, 0, mCmdTargetData, recv_len, packet_len);
				recv_len += packet_len;
			}
		} catch (IOException e) {
			Log.e(TAG, "GetApList:" + e.getMessage());
			try {
				return new String(mCmdTargetData, 0, recv_len, "UTF-8");
			} catch (IOException ee) {
				return null;
			}

		}
	}

	/**
	 * Layout is the four template bytes, then the ssid_pwd bytes, then a zero byte. Byte 3 is 0
	 * for a temporary connection and stays 0x01 when persist is true. Returns true once the send
	 * succeeds, without waiting for a reply.
	 */
	public boolean ConnectAP(String ssid_pwd, boolean persist) {
		if (this.mSocketCmdUDP == null) return false;

		byte[] temp = new byte[BK_CONNECT_AP.length + ssid_pwd.getBytes().length + 1];
		System.arraycopy(BK_CONNECT_AP, 0, temp, 0, BK_CONNECT_AP.length);
		if (!persist)
			temp[3] = 0; // 0 means temporary, otherwise means persistant

		System.arraycopy(ssid_pwd.getBytes(), 0, temp, BK_CONNECT_AP.length, ssid_pwd.getBytes().length);

		try {
			this.mSocketCmdUDP.send(new DatagramPacket(temp, temp.length));
		} catch (IOException e) {
			return false;
		}

		return true;
	}

	/**
	 * Sends the three template bytes, the SSID bytes and a trailing zero. No reply is read.
	 */
	public void ForgetAP(String ssid) {
		if (this.mSocketCmdUDP == null) return;

		byte[] temp = new byte[BK_FORGET_AP.length + ssid.getBytes().length + 1];
		System.arraycopy(BK_FORGET_AP, 0, temp, 0, BK_FORGET_AP.length);
		System.arraycopy(ssid.getBytes(), 0, temp, BK_FORGET_AP.length, ssid.getBytes().length);

		try {
			this.mSocketCmdUDP.send(new DatagramPacket(temp, temp.length));
		} catch (IOException e) {
			;
		}
	}


	/**
	 * Byte 3 of the copied BK_START_CONF becomes 2. The payload starts at index 4, so that write
	 * does not touch it. Returns 1 on send, and also when there is no socket, and -1 when the send
	 * fails.
	 */
	public int UpdateBoardInfo(String localId) {
		if (this.mSocketCmdUDP == null) return 1;

		byte[] temp = new byte[BK_START_CONF.length + localId.getBytes().length + 1];
		System.arraycopy(BK_START_CONF, 0, temp, 0, BK_START_CONF.length);
		System.arraycopy(localId.getBytes(), 0, temp, BK_START_CONF.length, localId.getBytes().length);

		try {
			temp[3] = 2;
			this.mSocketCmdUDP.send(new DatagramPacket(temp, temp.length));
		} catch (IOException e) {
			return -1;
		}

		return 1;
	}

	/**
	 * One request and one reply. Returns null on timeout or when there is no command socket.
	 */
	public String GetConnectedAP() {
		if (this.mSocketCmdUDP != null)
			try {
				this.mSocketCmdUDP.send(new DatagramPacket(BK_GET_CONNECTED_AP, BK_GET_CONNECTED_AP.length));
				this.mSocketCmdUDP.receive(this.mPacketCmdUDP);

				return new String(mCmdData, 0, this.mPacketCmdUDP.getLength(), "UTF-8");
			} catch (IOException e) {
			}

		return null;
	}

	public String GetSelfAP() {
		if (this.mSocketCmdUDP != null)
			try {
				this.mSocketCmdUDP.send(new DatagramPacket(BK_GET_SELF_AP, BK_GET_SELF_AP.length));
				this.mSocketCmdUDP.receive(this.mPacketCmdUDP);

				return new String(mCmdData, 0, this.mPacketCmdUDP.getLength(), "UTF-8");
			} catch (IOException e) {
			}

		return null;
	}

	/**
	 * Only 0x01 sets byte 2 to 1. Any other value sends the template with byte 2 at 0.
	 */
	public void ToggleAngle(byte enabled) {
		if (this.mSocketSnsUDP != null)
			try {
				if (enabled == 0x01) {
					byte[] temp = new byte[BK_TOGGLE_ANGLE.length];
					System.arraycopy(BK_TOGGLE_ANGLE, 0, temp, 0, BK_TOGGLE_ANGLE.length);
					temp[2] = 0x01;
					this.mSocketSnsUDP.send(new DatagramPacket(temp, temp.length));
				} else
					this.mSocketSnsUDP.send(new DatagramPacket(BK_TOGGLE_ANGLE, BK_TOGGLE_ANGLE.length));
			} catch (IOException e) {
			}
	}

	/**
	 * Waits for one sensor datagram. getData returns the 36-byte backing array, so the length
	 * check passes once a receive succeeds, and all 36 bytes become 18 big-endian shorts whatever
	 * the received length.
	 */
	public short[] GetAngle() {
		if (this.mSocketSnsUDP != null) {
			try {
				this.mSocketSnsUDP.receive(this.mPacketSnsUDP);
				this.mSocketSnsUDP.getReceiveBufferSize();
			} catch (IOException e) {
				return null;
			}

			byte[] data = this.mPacketSnsUDP.getData();
			if (data == null || data.length < (32)) // need to verify exception
				return null;
			else
				return ByteArray2ShortArray(data, data.length);
		} else
			return null;
	}

	/**
	 * Returns the first big-endian int of a reply longer than 3 bytes; bytes 00 00 0F A0 give
	 * 4000. Error codes: -500 port unreachable, caught before its parent IOException; -100 other
	 * I/O such as a timeout; -200 short reply or other exception; -1 no socket.
	 */
	public int GetBatteryVoltage() {
		if (this.mSocketCmdUDP != null) {
			try {
				this.mSocketCmdUDP.send(new DatagramPacket(BK_GET_BAT_VOLTAGE, BK_GET_BAT_VOLTAGE.length));
				this.mSocketCmdUDP.receive(this.mPacketCmdUDP);

				if (this.mPacketCmdUDP.getLength() > BK_GET_BAT_VOLTAGE.length + 1) // need to verify exception
					return ByteArray2IntArray(this.mPacketCmdUDP.getData(), this.mPacketCmdUDP.getLength())[0];
			} catch (PortUnreachableException ee) {
				return -500;
			} catch (IOException e) {
				return -100;
			} catch (Exception ee) {
			}

			return -200;
		}

		return -1;
	}

	/**
	 * Effect 0 sends the template as is. Other values are written into byte 2 of a copy.
	 */
	public void SetCameraEffect(byte effect) {
		if (this.mSocketCmdUDP != null)
			try {
				if (effect == 0)
					this.mSocketCmdUDP.send(new DatagramPacket(BK_SET_CAM_EFFECT, BK_SET_CAM_EFFECT.length));
				else {
					byte[] temp = new byte[BK_SET_CAM_EFFECT.length];
					System.arraycopy(BK_SET_CAM_EFFECT, 0, temp, 0, BK_SET_CAM_EFFECT.length);

					temp[2] = effect;
					this.mSocketCmdUDP.send(new DatagramPacket(temp, temp.length));
				}
			} catch (IOException e) {
			}
	}

	/**
	 * Accepts -2, -1 and 0 to 100; anything else, such as 101, returns -1 without sending. For -2
	 * it also reads one reply and returns its first byte. Otherwise it returns the value sent, so
	 * -1 can mean both a valid request and an error.
	 */
	public byte SetCameraBrightness(byte degree) {
		byte resultDegree = -1;
		if (this.mSocketCmdUDP == null)
			return resultDegree;

		if ((!(degree <= -1 && degree >= -2) && !(degree >= 0 && degree <= 100))) {
			return resultDegree;
		}

		try {
			byte[] temp = new byte[BK_SET_CAM_BRIGHTNESS.length];
			System.arraycopy(BK_SET_CAM_BRIGHTNESS, 0, temp, 0, BK_SET_CAM_BRIGHTNESS.length);

			temp[2] = degree;
			this.mSocketCmdUDP.send(new DatagramPacket(temp, temp.length));
			resultDegree = degree;

			if (degree == -2) {
				byte[] data = null;
				this.mSocketCmdUDP.receive(this.mPacketCmdUDP);
				if (this.mPacketCmdUDP.getLength() > 0) {
					data = this.mPacketCmdUDP.getData();
					if (Httpbuild2.isLogCook) {

					}
					resultDegree = data[0];
				}
			}

			if (Httpbuild2.isLogCook) LogCook.e(TAG, "最终亮度:" + resultDegree);
		} catch (IOException e) {
			return -1;
		}
		return resultDegree;
	}

	/**
	 * Returns 1 when sent and also when there is no command socket. Returns 0 when the send fails.
	 */
	public int StartAP() {
		if (this.mSocketCmdUDP != null)
			try {
				this.mSocketCmdUDP.send(new DatagramPacket(BK_START_AP, BK_START_AP.length));
			} catch (IOException e) {
				return 0;
			}

		return 1;
	}

	public void Reboot() {
		if (this.mSocketCmdUDP != null)
			try {
				this.mSocketCmdUDP.send(new DatagramPacket(BK_REBOOT, BK_REBOOT.length));
			} catch (IOException e) {
			}
	}

	/**
	 * Bytes 2 and 3 of a copy carry red and blue. A zero argument keeps the template's zero.
	 */
	public void TriggerLed(byte red, byte blue) {
		if (this.mSocketCmdUDP != null)
			try {
				byte[] temp = new byte[BK_TRIGGER_LED.length];
				System.arraycopy(BK_TRIGGER_LED, 0, temp, 0, BK_TRIGGER_LED.length);

				if (red != 0)
					temp[2] = red;

				if (blue != 0)
					temp[3] = blue;

				this.mSocketCmdUDP.send(new DatagramPacket(temp, temp.length));
			} catch (IOException e) {
			}
	}

	/**
	 * Clip -2 also waits for one reply and returns its first byte. Other values are echoed back.
	 * -1 means no socket, a failed send or a reply timeout.
	 */
	public byte TriggerTweezers(byte clip) {
		if (this.mSocketCmdUDP == null)
			return -1;

		try {
			byte[] temp = new byte[BK_TRIGGER_TWEEZERS.length];
			System.arraycopy(BK_TRIGGER_TWEEZERS, 0, temp, 0, BK_TRIGGER_TWEEZERS.length);

			if (clip != 0)
				temp[2] = clip;

			this.mSocketCmdUDP.send(new DatagramPacket(temp, temp.length));

			if (clip == -2) {
				this.mSocketCmdUDP.receive(this.mPacketCmdUDP);

				byte[] data = null;
				if (this.mPacketCmdUDP.getLength() > 0) {
					data = this.mPacketCmdUDP.getData();
					clip = data[0];
				}
			}
		} catch (IOException e) {
			return -1;
		}

		return clip;
	}

	/**
	 * Echoes level back after a successful send. No reply is read.
	 */
	public byte TriggerReliability(byte level) {
		if (this.mSocketCmdUDP == null)
			return -1;

		try {
			byte[] temp = new byte[BK_TRIGGER_RELIABILITY.length];
			System.arraycopy(BK_TRIGGER_RELIABILITY, 0, temp, 0, BK_TRIGGER_RELIABILITY.length);

			if (level != 0)
				temp[2] = level;

			this.mSocketCmdUDP.send(new DatagramPacket(temp, temp.length));
		} catch (IOException e) {
			return -1;
		}

		return level;
	}

	/**
	 * Big-endian, the ByteBuffer default, with items / 2 values. A trailing odd byte is dropped.
	 */
	private short[] ByteArray2ShortArray(byte[] data, int items) {
		ByteBuffer byteBuffer = ByteBuffer.wrap(data, 0, items);

		ShortBuffer shortBuffer = byteBuffer.asShortBuffer();
		short[] retVal = new short[shortBuffer.capacity()];
		shortBuffer.get(retVal);

		return retVal;
	}

	/**
	 * Big-endian, with items / 4 values, so a 6-byte reply gives one int and 2 unused bytes.
	 */
	private int[] ByteArray2IntArray(byte[] data, int items) {
		ByteBuffer byteBuffer = ByteBuffer.wrap(data, 0, items);

		IntBuffer intBuffer = byteBuffer.asIntBuffer();
		int[] retVal = new int[intBuffer.capacity()];
		intBuffer.get(retVal);

		return retVal;
	}

	/**
	 * Gates that getBroadcastIP checks before it enumerates network interfaces.
	 */
	private static boolean isAgreenPrivacy = true;
	private static boolean isClickToConnect = false;
	private static boolean isAppFrant = true;
	private static boolean isRestrictIp = false;

	public static void setIsAgreenPrivacy(boolean isAgreenPrivacy1) {
		isAgreenPrivacy = isAgreenPrivacy1;
	}

	public static void setIsClickConnect(boolean isClick) {
		isClickToConnect = isClick;
	}

	public static void setIsAppFrant(boolean isFrant) {
		isAppFrant = isFrant;
	}

	public static void setIsRestrictIp(boolean isRestrict) {
		isRestrictIp = isRestrict;
	}


	/**
	 * A hummingbird.device.host system property maps that host to itself and skips enumeration.
	 * Otherwise, with isAgreenPrivacy true and either no IP restriction or a click while in the
	 * foreground, every IPv4 address on up, multicast-capable interfaces maps to its broadcast
	 * address. Exceptions are swallowed, so a partial map can come back.
	 */
	private static Map<InetAddress, InetAddress> getBroadcastIP(Context context) throws SocketException {
		Map<InetAddress, InetAddress> map = new HashMap<>();
		try {
			String deviceHost = System.getProperty("hummingbird.device.host");
			if (deviceHost != null) map.put(InetAddress.getByName(deviceHost), InetAddress.getByName(deviceHost));
			// With the restriction on, both a click and the foreground flag are needed.
			// Restricted, clicked but in the background gives false.
			boolean isAllows = !isRestrictIp || (isClickToConnect && isAppFrant);
			if (deviceHost == null && isAgreenPrivacy && isAllows) {
				if (isLogStartScan) Log.e(TAG, "调用了获取Ip的方法");
				Enumeration<NetworkInterface> interfaces = NetworkInterface.getNetworkInterfaces();
				if (interfaces != null) {
					while (interfaces.hasMoreElements()) {
						NetworkInterface mNI = interfaces.nextElement();
						if (mNI.isUp() && mNI.supportsMulticast()) {
							for (InterfaceAddress iA : mNI.getInterfaceAddresses()) {
								InetAddress broadcast = iA.getBroadcast();
								if (broadcast != null) {
									StringBuilder sb = new StringBuilder();
									InetAddress ip = iA.getAddress();
									map.put(ip, broadcast);

									// After StartScan clears mMacAddress, the first address gets a
									// random MAC. Each later address without an entry gets the
									// first stored value, so every interface in one scan shares
									// that value.
									sb.append(getMacAddress(ip.getHostAddress()));
									if (sb.length() > 0) {
										String mac = sb.toString();
										// That exact string is never stored.
										if (!mac.equals("020000000000")) {
											if (mMacAddress.isEmpty() || mMacAddress.containsKey(ip) == false) {
												mMacAddress.put(ip, mac);
											}
										}
									}
								}
							}
						}
					}
				}
			}
		}catch (Exception ex){}
		try {
			if (map.size() == 0) {
				InetAddress broadCastAddress = InetAddress.getByName("255.255.255.255");
				map.put(broadCastAddress, broadCastAddress);

			}
		}catch (Exception ex){}
		return map;
	}

	/**
	 * Searches backward from offset + len - seq.length down to offset and returns the index just
	 * past the last match, or -1. With FF D9 at positions 10 and 11, offset 0 and len 12, the
	 * result is 12.
	 */
	private int getEndOfSeqeunce(byte[] buffer, int offset, int len, byte[] seq) {
		if (len < seq.length) return -1;

		// backward search to find the end of the JPEG image
		byte first = seq[0];
		int pos = offset + len - seq.length;
		outer:
		while (pos >= offset) {
			if (buffer[pos] != first) {
				pos--;
				continue;
			}

			for (int i = 0; i < seq.length; i++) {
				if (buffer[pos + i] != seq[i]) {
					pos--;
					continue outer;
				}
			}

			return pos + seq.length;
		}

		return -1;
	}

	/**
	 * Searches forward and returns the index of the first match, or -1 when len is shorter than
	 * the marker or there is no match.
	 */
	private int getStartOfSequence(byte[] buffer, int offset, int len, byte[] seq) {
		if (len < seq.length) return -1;

		// forward search to find the start of the JPEG image
		byte first = seq[0];
		int pos = offset;
		outer:
		while (pos < offset + len - seq.length + 1) {
			if (buffer[pos] != first) {
				pos++;
				continue;
			}

			for (int i = 0; i < seq.length; i++) {
				if (buffer[pos + i] != seq[i]) {
					pos++;
					continue outer;
				}
			}

			return pos;
		}

		return -1;
	}

	boolean isLogBitmap = false;

	/**
	 * Returns one decoded frame, or null. It writes the JPEG length into size[0] and, for UDP, the
	 * angle into dir[0]. The loop runs only while mStreaming is true, so StartVideo must come
	 * first, and every exit except the busy path sets mReady2Receive back to true.
	 */
	public Bitmap Get1Frame(float[] dir, int[] size) throws IOException {

		int recv_len = 0;
		size[0] = 0;
		// mReady2Receive is false while a call is inside the receive loop. A call made in that
		// state does not assemble a frame. It drains pending image datagrams into the dummy packet
		// until streaming stops or an empty datagram arrives (at once without a UDP image socket), then returns null.
		boolean busy;
		synchronized (this) {
			busy = !this.mReady2Receive;
			this.mReady2Receive = false;
		}
		if (busy) {
			while (this.mStreaming.get() && this.mSocketImgUDP != null) {
				this.mSocketImgUDP.receive(mPacketDummyUDP);
				if (this.mPacketDummyUDP.getLength() <= 0) break;
			}
			return null;
		}
		if (this.host[0].equalsIgnoreCase("http") && in == null) {
			in = this.mURLConnection.getInputStream();
		}
		if (this.host[0].equalsIgnoreCase("tcp") && in == null) {
			in = this.mSocketImgTCP.getInputStream();
		}

		// chk records which 0-based chunk slots have arrived, for the completeness check.
		BitSet chk = new BitSet();
		// Zeroing stops bytes from an earlier frame from passing the marker checks at the end.
		Arrays.fill(this.mFrameData, (byte) 0);
		int start_index = -1, end_index = -1, start_id = -1, eof_pos = 0, packet_len = 0,
				recv_id = -1;

		boolean isStartFound = false, isCompleted = false;

		while (this.mStreaming.get() && (isStartFound == false || isCompleted == false)) {
			int availableLen = 0;
			try {
				if (in != null) {
					availableLen = in.read(this.mFrameData, eof_pos, this.mFrameData.length - eof_pos);
					// Empty or end-of-stream reads are retried while streaming stays on.
					if (availableLen <= 0) {
						if (isLogBitmap) LogCook.e(TAG, "availableLen <= 0");
						continue;
					}
				} else {
					if (this.mSocketImgUDP != null) {
						this.mSocketImgUDP.receive(getMPacketImgUDP());

						// Payload length is the datagram length minus the 4-byte header. A
						// header-only datagram is skipped.
						availableLen = this.mPacketImgUDP.getLength() - FRAME_HEAD_LENGTH;
						if (availableLen <= 0) {
							if (isLogBitmap) LogCook.e(TAG, "availableLen - FRAME_HEAD_LENGTH < 0");
							continue;
						}

						// The payload size of chunk 1 becomes the stride for placing later chunks.
						// With packet_len 1400, chunk 3 lands at offset 2800.
						recv_id = this.mChunkData[2] & 0xFF;
						if (0 == packet_len && 1 == recv_id)
							packet_len = availableLen;
					} else {
						// No stream and no UDP socket means no frame can be read.
						this.mReady2Receive = true;
						return null;
					}
				}
			} catch (IOException e) {
				if (isLogBitmap) LogCook.e(TAG, "解析异常1:" + e.getMessage());
				this.mReady2Receive = true;
				return null;
			} catch (Exception ex) {
				if (isLogBitmap) LogCook.e(TAG, "解析异常2:" + ex.getMessage());
				this.mReady2Receive = true;
				return null;
			}
			// recv_len counts datagrams and wraps as a short, so 32767 + 1 becomes -32768.
			recv_len++;
			recv_len = (short) recv_len;
			// A chunk with index 0 is rejected, and the count goes back down.
			if (in == null && recv_id < 1) {
				if (isLogBitmap)
					LogCook.e(TAG, "Invalid frame header, idx: " + recv_id + " frame_count: " + recv_len);
				if (recv_len > 0)
					recv_len--;
				recv_len = (short) recv_len;
				continue;
			}

			// A stream frame starts at the first SOI among the bytes just read. A UDP frame starts
			// only at chunk 1, whose frame number is kept. eof_pos is reset so the next read fills
			// mFrameData from the start.
			if (isStartFound == false) // set the starting position of JPEG frame
			{
				if (in != null)
					start_index = getStartOfSequence(this.mFrameData, 0, availableLen, SOI_MARKER);
				else if (recv_id == 1)
				{
					start_id = this.mChunkData[0] & 0xFF;
					start_index = 0;
				}

				isStartFound = start_index >= 0;
				eof_pos = 0;
			}

			if (isStartFound == false || isCompleted == true)
				continue;

			if (in != null)
				end_index = getEndOfSeqeunce(this.mFrameData, eof_pos, availableLen, EOF_MARKER);
			else {
				// A nonzero byte 1 marks the end chunk, which carries the angle. A frame number
				// that differs from chunk 1 drops the whole frame.
				if ((this.mChunkData[1] & 0xFF) > 0) {
					int cur_no = this.mChunkData[0] & 0xFF;
					int end_of_seq = -1;

					if (start_id != cur_no) {
						if (isLogBitmap)
							LogCook.e(TAG, "lost Packet Loss: " + start_id + ",本片段id" + cur_no + "," + recv_len + "," + recv_id);
						this.mReady2Receive = true;
						return null;
					}

					dir[0] = this.mChunkData[3] & 0xFF;
					// Float mode adds byte 1 shifted by 8 unless it is 0x0F, then divides by 10:
					// byte1 0x01 with byte3 0x2C gives (44 + 256) / 10 = 30.0, and byte1 0x0F
					// gives 4.4. Otherwise byte1 0x02 adds 256.
					if (this.floatAngle) {
						dir[0] += ((this.mChunkData[1] & 0xFF) != 0x0F ? ((this.mChunkData[1] & 0xFF) << 8) : 0);
						dir[0] /= 10;
					} else {
						if ((this.mChunkData[1] & 0xFF) == 0x02)
							dir[0] += 0x0100;
					}

					// When the end chunk is as long as the first, 0xD9 is written after its
					// payload so that a payload ending in a lone 0xFF still yields an FF D9 end
					// marker. A payload already ending in FF D9 finds the earlier pair, so the
					// added byte falls outside the frame.
					if (availableLen == packet_len && availableLen + FRAME_HEAD_LENGTH < this.mChunkData.length) {
						this.mChunkData[availableLen + FRAME_HEAD_LENGTH] = EOF_MARKER[1];
						availableLen++;
					}

					// The chunk-relative match becomes a frame position by subtracting the 4-byte
					// header and adding eof_pos, the total payload bytes before this chunk. Two
					// earlier chunks of 1400 with the marker ending at chunk index 504 give 2800 +
					// 500 = 3300.
					end_of_seq = getEndOfSeqeunce(this.mChunkData, FRAME_HEAD_LENGTH, availableLen, EOF_MARKER);
					if (end_of_seq < 0)
						end_index = eof_pos + availableLen;
					else
						end_index = end_of_seq + (eof_pos - FRAME_HEAD_LENGTH);
				}

				int frame_offset = (recv_id - 1) * packet_len;
				// A chunk that would be placed before the buffer or run past its end drops the
				// frame.
				if (frame_offset < 0 || availableLen > this.mFrameData.length - frame_offset) {
					this.mReady2Receive = true;
					return null;
				}
				System.arraycopy(this.mChunkData, FRAME_HEAD_LENGTH, this.mFrameData, frame_offset, availableLen);
			}

			if (recv_id > 0) chk.set(recv_id - 1);

			// Every slot below the current index must be set. A gap leaves the loop without
			// marking completion, and the marker checks below then decide.
			if (end_index > start_index) {
				boolean seq_valid = true;
				for (short i = 0; i < recv_id; i++) {
					if (chk.get(i)) continue;
					seq_valid = false;
					Log.w(TAG, "Warning: frame incomplete, lost pkt_idx " + i);
					break;
				}

				if (seq_valid == true) isCompleted = true;
				else break;
			}

			eof_pos += availableLen;
		}

		// The frame must still be streaming, lie inside the buffer, and start with FF D8 and end
		// with D9.
		if (this.mStreaming.get() && start_index >= 0 && end_index > start_index + 1 && end_index <= this.mFrameData.length
				&& this.mFrameData[1 + start_index] == SOI_MARKER[1] && this.mFrameData[end_index - 1] == EOF_MARKER[1]) {
			size[0] = end_index - start_index;
			if (this.mBitmapOptions.inBitmap == null) {
				// The first decode creates the bitmap. Setting inMutable lets later decodes reuse
				// it through inBitmap, so the object returned can be the same one returned
				// earlier, with new pixels. A failed first decode is tried once more.
				this.mBitmapOptions.inBitmap = BitmapFactory.decodeByteArray(this.mFrameData, start_index, size[0], this.mBitmapOptions);
				if (this.mBitmapOptions.inBitmap != null)
					this.mBitmapOptions.inMutable = true;
				else
					this.mBitmapOptions.inBitmap = BitmapFactory.decodeByteArray(this.mFrameData, start_index, size[0], this.mBitmapOptions);
			} else
				this.mBitmapOptions.inBitmap = BitmapFactory.decodeByteArray(this.mFrameData, start_index, size[0], this.mBitmapOptions);

			this.mReady2Receive = true;
			return this.mBitmapOptions.inBitmap;
		} else {
			this.mReady2Receive = true;
			return null;
		}
	}

	private DatagramPacket getMPacketImgUDP() {
		return mPacketImgUDP;
	}

	/**
	 * 还原至出厂设置
	 */
	public int TriggerResetDefault() {
		if (this.mSocketCmdUDP != null) {
			try {
				this.mSocketCmdUDP.send(new DatagramPacket(BK_TRIGGER_RESET_DEFAULT, BK_TRIGGER_RESET_DEFAULT.length));
			} catch (IOException e) {
				e.printStackTrace();
				return 0;
			}
			return 1;
		}

		return 0;
	}

	/**
	 * Returns "1" only when factory is present and false, activation_date is "inactive" or
	 * "inactiove", production_date parses, and JSONHelper.getTimeDistance gives more than 1. In
	 * that case it sends the current time as activation_date through UpdateBoardInfo. An absent
	 * factory key defaults to true and gives "0", as does any exception.
	 */
	public String activateProduct(JSONObject params) {
		String result = "0";
		try {
			boolean restore_factory = true;
			if (params.containsKey("factory")) {
				restore_factory = params.getBoolean("factory");
			}

			if ((params.containsKey("activation_date")))
				if (!restore_factory) {
					String activeDate = params.getString("activation_date");
					if (!TextUtils.isEmpty(activeDate) && ("inactive".equals(activeDate) || "inactiove".equals(activeDate))) {
						String data_str = "";
						if (params.containsKey("production_date")) {
							data_str = params.getString("production_date");
						}

						if (!TextUtils.isEmpty(data_str)) {
							Date date = JSONHelper.parsetIimeStrDate(data_str);
							if (date != null) {
								Date curDate = new Date();

								long day = JSONHelper.getTimeDistance(date, curDate);
								if (day > 1) {
									String curDateStr = DateUtil.getCurrentDateYMDHMS();
									if (Httpbuild2.isLogCook) LogCook.e(TAG, "更新板子日期：" + curDateStr);
									String strValue = JSONHelper.setKeyValueJson("activation_date", curDateStr);
									if (!TextUtils.isEmpty(strValue)) {
										UpdateBoardInfo(strValue);
										result = "1";
									}
								}
							}
						}
					}
				}
		} catch (Exception ex) {

		}
		return result;
	}

	/**
	 * 发送数据同时获取数据
	 */
	public List<String> TriggerEBrushData(String data) {
		List<String> resultList = null;
		if (this.mSocketCmdUDP != null) {
			byte[] temp = new byte[BK_TRIGGER_EBRUSH_DATA.length + data.getBytes().length + 1];
			System.arraycopy(BK_TRIGGER_EBRUSH_DATA, 0, temp, 0, BK_TRIGGER_EBRUSH_DATA.length);
			System.arraycopy(data.getBytes(), 0, temp, BK_TRIGGER_EBRUSH_DATA.length, data.getBytes().length);
			try {
				this.mSocketCmdUDP.send(new DatagramPacket(temp, temp.length));
				while (true) {
					try {
						this.mSocketCmdUDP.receive(this.mPacketCmdUDP);
					} catch (IOException e) {
						break;
					}
					if (this.mPacketCmdUDP.getLength() > 0) {
						if (resultList == null) resultList = new ArrayList<>();
						resultList.add(new String(mCmdData, 0, this.mPacketCmdUDP.getLength(), "UTF-8"));
					}
				}
			} catch (IOException e) {
			}
		}
		return resultList;
	}


	//TX_SET_MOTOR_SPEED
	private static final byte[] TX_SET_MOTOR_SPEED = {0x66, (byte) 0x45, 0x00};

	/**
	 * Values outside 0 to 100 return -1 without sending. Otherwise it returns the speed once the
	 * send succeeds.
	 */
	public int SetMcuMotorSpeed(int speed) {
		if (this.mSocketCmdUDP != null && (speed >= 0 && speed <= 100)) {
			try {
				byte[] temp = new byte[TX_SET_MOTOR_SPEED.length];
				System.arraycopy(TX_SET_MOTOR_SPEED, 0, temp, 0, TX_SET_MOTOR_SPEED.length);
				temp[2] = (byte) speed;
				this.mSocketCmdUDP.send(new DatagramPacket(temp, temp.length));
			} catch (IOException e) {
				return -1;
			}
			return speed;
		}

		return -1;
	}

	/**
	 * W20等开启紫外杀菌
	 */
	public int openDisinf(byte states) {
		if (this.mSocketCmdUDP != null) {
			try {
				boolean isOpen = states == 0x00;
				if (isOpen) {
					byte[] temp = new byte[BK_DISINF.length];
					System.arraycopy(BK_DISINF, 0, temp, 0, BK_DISINF.length);
					temp[2] = 0x00;
					this.mSocketCmdUDP.send(new DatagramPacket(temp, temp.length));
				} else {
					this.mSocketCmdUDP.send(new DatagramPacket(BK_DISINF, BK_DISINF.length));
				}
			} catch (Exception ex) {
				Log.e(TAG, ex.getMessage());
				return -1;
			}

		} else {
			return -1;
		}
		return 1;
	}

	//获取电量与速度得命令
	private static final byte[] BK_ELECTRICAL_MACH_W30 = {0x66, 0x72, (byte) 0xab, (byte) 0x00};
	private static final byte[] BK_MACH_INFO_W30 = {0x66, 0x73, (byte) 0x00};
	private static final byte[] BK_CHANGE_MODE_W30 = {0x66, 0x72, (byte) 0xAA, (byte) 0x00};
	private static final byte[] BK_CHANGE_POWER_W30 = {0x66, 0x72, (byte) 0xA3, (byte) 0x00};

	/**
	 * 获取电量与速度信息
	 */
	public void changeMachW30(byte states, byte spped) {
		if (this.mSocketCmdUDP != null) {
			try {
				byte[] temp = new byte[BK_ELECTRICAL_MACH_W30.length];
				System.arraycopy(BK_ELECTRICAL_MACH_W30, 0, temp, 0, BK_ELECTRICAL_MACH_W30.length);
				temp[2] = states;
				if ((byte) 0xAB == states) {

				} else if ((byte) 0xAA == states) {
					temp[3] = spped;
				}
				this.mSocketCmdUDP.send(new DatagramPacket(temp, temp.length));

			} catch (Exception ex) {
			}

		}
	}

	/**
	 * 获取W30电量与速度信息
	 */
	public byte[] getW30DeviceInfo() {
		byte[] data = null;
		if (this.mSocketCmdUDP != null) {
			try {

				this.mSocketCmdUDP.send(new DatagramPacket(BK_MACH_INFO_W30, BK_MACH_INFO_W30.length));
				this.mSocketCmdUDP.receive(this.mPacketCmdUDP);
				if (this.mPacketCmdUDP.getLength() > 0) {
					data = this.mPacketCmdUDP.getData();
					return data;
				}

				return data;
			} catch (Exception ex) {
				return data;
			}

		}
		return data;
	}


	/**
	 * 切换工作模式
	 */
	public void changeModeW30(int currentModel) {
		if (this.mSocketCmdUDP != null) {
			try {
				byte[] temp = new byte[BK_CHANGE_MODE_W30.length];
				System.arraycopy(BK_CHANGE_MODE_W30, 0, temp, 0, BK_CHANGE_MODE_W30.length);
				temp[3] = (byte) currentModel;

				this.mSocketCmdUDP.send(new DatagramPacket(temp, temp.length));

			} catch (Exception ex) {
			}

		}
	}

	/**
	 * Same layout as changeModeW30 with the power template, and failures are only logged.
	 */
	public void changePowerW30(int currentModel) {
		if (this.mSocketCmdUDP != null) {
			try {
				byte[] temp = new byte[BK_CHANGE_POWER_W30.length];
				System.arraycopy(BK_CHANGE_POWER_W30, 0, temp, 0, BK_CHANGE_POWER_W30.length);
				temp[3] = (byte) currentModel;

				this.mSocketCmdUDP.send(new DatagramPacket(temp, temp.length));
			} catch (Exception ex) {
				LogCook.e(TAG, ex.getMessage());
			}

		}
	}

	/**
	 * 阀值检测
	 */
	public int checkMagneto(byte states) {
		if (this.mSocketCmdUDP != null) {
			try {
				boolean isOpen = states == 0x00;
				if (isOpen) {
					byte[] temp = new byte[MAGNETO_CHECK.length];
					System.arraycopy(MAGNETO_CHECK, 0, temp, 0, MAGNETO_CHECK.length);
					temp[2] = 0x00;
					this.mSocketCmdUDP.send(new DatagramPacket(temp, temp.length));
				} else {
					this.mSocketCmdUDP.send(new DatagramPacket(MAGNETO_CHECK, MAGNETO_CHECK.length));
				}
			} catch (Exception ex) {
				Log.e(TAG, ex.getMessage());
				return -1;
			}

		} else {
			return -1;
		}
		return 1;
	}

	/**
	 * Tries Get1Frame up to 10 times, takes the first frame, crops it to a circle, scales it to
	 * width by height, then crops and rotates by the frame's angle. Streaming must already be on,
	 * because otherwise every attempt returns null at once. Any exception returns null.
	 */
	public Bitmap getPhotoImg(int width, int height) {
		if (width <= 0 || height <= 0) return null;
		try {
			Bitmap bmp = null;
			float[] temp = new float[1];
			int[] temp2 = new int[1];
			int idx = 10;
			while (idx > 0) {
				bmp = Get1Frame(temp, temp2);
				idx--;
				if (bmp != null)
					break;
			}
			Log.e(TAG, "time:" + idx);
			if (bmp == null) {
				return null;
			}
			Bitmap bitmapTmp = cropBitmap(bmp, temp[0]);
			int bitmapWidth = bitmapTmp.getWidth();
			int bitmapHeight = bitmapTmp.getHeight();
			float scaleWidth = (float) width / bitmapWidth;
			float scaleHeight = (float) height / bitmapHeight;
			Matrix matrix = new Matrix();
			matrix.postScale(scaleWidth, scaleHeight);

			bitmapTmp = Bitmap.createBitmap(bitmapTmp, 0, 0, bitmapWidth, bitmapHeight, matrix, true);
			bmp = rotateBitmap(bitmapTmp, temp[0]);
			return bmp;
		} catch (Exception ex) {
			return null;
		}
	}

	/*
	 * 裁剪成圆形 drawRoundRect 画圆角矩形
	 */
	private Bitmap cropBitmap(Bitmap bitmap, Float angle) {
		if (bitmap == null) return null;
		int diameter = 0;
		Bitmap resizeBitmap = null;
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		if (width >= height) {
			int x = (width - height) / 2;
			resizeBitmap = Bitmap.createBitmap(bitmap, x, 0, height, height);
			diameter = height;
		} else {
			int y = (height - width) / 2;
			resizeBitmap = Bitmap.createBitmap(bitmap, 0, y, width, width);
			diameter = width;
		}
		Bitmap bmpTarget = Bitmap.createBitmap(diameter, diameter, Bitmap.Config.ARGB_8888);
		Canvas canvasTarget = new Canvas(bmpTarget);
		Paint paint = new Paint();
		Rect srcRect = new Rect(0, 0, diameter, diameter);
		Rect dstRect = new Rect(0, 0, diameter, diameter);
		RectF dstRectF = new RectF(dstRect);
		paint.setAntiAlias(true);
		paint.setFilterBitmap(true);
		canvasTarget.drawARGB(0, 0, 0, 0);
		paint.setColor(Color.BLACK);
		float roundPx = diameter / 2;
		canvasTarget.drawRoundRect(dstRectF, roundPx, roundPx, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		if (resizeBitmap != null) {
			canvasTarget.drawBitmap(resizeBitmap, srcRect, dstRect, paint);
		}
		return bmpTarget;
	}

	//  画圆角矩形
	private Bitmap rotateBitmap(Bitmap bitmap, Float angle) {
		if (bitmap == null)
			return null;

		int diameter = 0;
		Bitmap resizeBitmap = null;
		int width = bitmap.getWidth();
		int height = bitmap.getHeight();
		if (width >= height) {
			int x = (width - height) / 2;
			resizeBitmap = Bitmap.createBitmap(bitmap, x, 0, height, height);
			diameter = height;
		} else {
			int y = (height - width) / 2;
			resizeBitmap = Bitmap.createBitmap(bitmap, 0, y, width, width);
			diameter = width;
		}
		Bitmap bmpTarget = Bitmap.createBitmap(diameter, diameter, Bitmap.Config.ARGB_8888);
		Canvas canvasTarget = new Canvas(bmpTarget);
		Paint paint = new Paint();
		Rect srcRect = new Rect(0, 0, diameter, diameter);
		Rect dstRect = new Rect(0, 0, diameter, diameter);
		RectF dstRectF = new RectF(dstRect);
		paint.setAntiAlias(true);
		paint.setFilterBitmap(true);
		canvasTarget.drawARGB(0, 0, 0, 0);
		paint.setColor(Color.BLACK);
		canvasTarget.rotate(angle, diameter / 2, diameter / 2);
		float radius = diameter / 2;
		canvasTarget.drawRoundRect(dstRectF, radius, radius, paint);
		paint.setXfermode(new PorterDuffXfermode(PorterDuff.Mode.SRC_IN));
		if (resizeBitmap != null) {
			canvasTarget.drawBitmap(resizeBitmap, srcRect, dstRect, paint);
		}
		return bmpTarget;
	}

	/**
	 * Static, so it applies to every instance's next angle decode in Get1Frame.
	 */
	public static void setFloat_angle(boolean floatAngle) {
		BebirdTube.floatAngle = floatAngle;
	}
}
