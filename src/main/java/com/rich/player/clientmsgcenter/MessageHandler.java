/*
 * Singleton Handler that turns player events into calls on registered IPlayEventListener objects.
 * Static send methods build a Message with one of the private codes, attach a String in obj or an
 * int in arg1, and enqueue it on the singleton. Listeners are therefore called later, in send
 * order, on the thread whose Looper the handler is bound to. handleMessage maps each code to a
 * callback, and five codes reach only listeners that also implement one of IPlayEventListener2 to
 * IPlayEventListener6. Listeners live in a copy-on-write list, so they can be added or removed
 * from any thread, even during a dispatch.
 */
package com.rich.player.clientmsgcenter;

import android.os.Handler;
import android.os.Message;

import com.rich.player.sdk.IPlayEventListener;
import com.rich.player.sdk.IPlayEventListener2;
import com.rich.player.sdk.IPlayEventListener3;
import com.rich.player.sdk.IPlayEventListener4;
import com.rich.player.sdk.IPlayEventListener5;
import com.rich.player.sdk.IPlayEventListener6;

import java.util.concurrent.CopyOnWriteArrayList;

public class MessageHandler extends Handler {
	
	/**
	 * Created by the first getInstance call. Handler's no-argument constructor binds it to that
	 * caller's Looper, so the first call must come from a thread that has one, such as the main
	 * thread, or construction throws.
	 */
	private static volatile MessageHandler messageHandler ;

	/**
	 * Message codes; each send method uses one, and handleMessage routes it to a single callback.
	 */
	private static final int MEDIAPLAYER_MSG_MUSICLIST_EMPTY = 0;
	private static final int MEDIAPLAYER_MSG_MUSIC_PLAY = 1;
	private static final int MEDIAPLAYER_MSG_MUSIC_PAUSE = 2;
	private static final int MEDIAPLAYER_MSG_MUSIC_CHANGE = 3;
	private static final int MEDIAPLAYER_MSG_MUSIC_ERROR = 4;
	private static final int MEDIAPLAYER_MSG_MUSIC_OTHER = 5;
	private static final int MEDIAPLAYER_MSG_MUSIC_BUFFER = 6;
	private static final int MEDIAPLAYER_MSG_MUSIC_STOPED = 7;
	private static final int MEDIAPLAYER_MSG_MUSIC_RESUME_PLAY = 8;
	private static final int MEDIAPLAYER_MSG_MODE_CUSTIOM = 9 ;
	private static final int MEDIAPLAYER_MSG_MUSICLIST_PLAY_END = 10 ;
	private static final int MEDIAPLAYER_MSG_MODE_RESET_PLAY_LIST = 11;
	private static final int MEDIAPLAYER_MSG_MUSIC_ON_SEEK_COMPLETE = 12 ;
	private static final int MEDIAPLAYER_MSG_MUSIC_PRE_CHANGE = 13 ;
	private static final int MEDIAPLAYER_MSG_MUSIC_STOPED_AND_CLEAR = 14 ;


	/**
	 * Iteration walks a snapshot, so a listener that unregisters itself inside a callback does not
	 * disturb the current dispatch and is skipped from the next message on.
	 */
	private CopyOnWriteArrayList<IPlayEventListener> iPlayEventLiteners = new CopyOnWriteArrayList<IPlayEventListener>();


	public void registerPlayEventListener(IPlayEventListener iPlayEventListener){
		// No duplicate check: a listener registered twice is called twice per event, and one
		// remove call drops only one of the copies.
		iPlayEventLiteners.add(iPlayEventListener);
	}

	public void unRegisterPlayEventListener(IPlayEventListener iPlayEventListener){
		iPlayEventLiteners.remove(iPlayEventListener);
	}

	public static MessageHandler getInstance(){
		if(messageHandler == null){
			synchronized (MessageHandler.class) {
				if (messageHandler == null) {
					messageHandler = new MessageHandler();
					return messageHandler;
				}
			}
		}

		return messageHandler;
	}


	@Override
	public void handleMessage(Message msg) {
		// Codes outside 0 to 14 match no case and are ignored.
		switch (msg.what) {
			case MEDIAPLAYER_MSG_MUSICLIST_EMPTY:
				for(IPlayEventListener iPlayEventListener:iPlayEventLiteners){
					// The empty-list event is reported through onOtherMessage with code "0" and a
					// fixed text, not through a callback of its own.
					iPlayEventListener.onOtherMessage("0", "播放列表为空！");
				}

				break;

			case MEDIAPLAYER_MSG_MUSIC_PLAY:

				for(IPlayEventListener iPlayEventListener:iPlayEventLiteners){
					iPlayEventListener.onPlaying();
				}
				break;
			case MEDIAPLAYER_MSG_MUSIC_PAUSE:

				for(IPlayEventListener iPlayEventListener:iPlayEventLiteners){
					iPlayEventListener.onPlayPause();
				}
				break;
			case MEDIAPLAYER_MSG_MUSIC_CHANGE:

				for(IPlayEventListener iPlayEventListener:iPlayEventLiteners){
					iPlayEventListener.onPlayChange();
				}

				break;

			case MEDIAPLAYER_MSG_MUSIC_ERROR:

				for(IPlayEventListener iPlayEventListener:iPlayEventLiteners){
					// msg.obj must be non-null here and in the other String cases. Each sender
					// sets it from its argument, so a null argument throws NullPointerException on
					// the handler thread when the message is handled.
					iPlayEventListener.onPlayError("4", msg.obj.toString());
				}
				break;
			case MEDIAPLAYER_MSG_MUSIC_STOPED:

				for(IPlayEventListener iPlayEventListener:iPlayEventLiteners){
					iPlayEventListener.onStopPlay();
				}
				break;
			case MEDIAPLAYER_MSG_MUSIC_OTHER:

				for(IPlayEventListener iPlayEventListener:iPlayEventLiteners){
					iPlayEventListener.onOtherMessage("5", msg.obj.toString());
				}
				break;

			case MEDIAPLAYER_MSG_MUSIC_BUFFER:

				for(IPlayEventListener iPlayEventListener:iPlayEventLiteners){
					iPlayEventListener.onBufferChange(msg.obj.toString());
				}
				break;

			case MEDIAPLAYER_MSG_MUSIC_RESUME_PLAY:
				for(IPlayEventListener iPlayEventListener:iPlayEventLiteners){
					iPlayEventListener.onResumePlay();
				}
				break;

			case MEDIAPLAYER_MSG_MODE_CUSTIOM:
				for(IPlayEventListener iPlayEventListener:iPlayEventLiteners){
					// Listeners that lack the extended interface are skipped for this event
					// without notice.
					if(iPlayEventListener instanceof IPlayEventListener2) {
						((IPlayEventListener2) iPlayEventListener).onPlayModeCustom(msg.arg1);
					}
				}
				break;

			case MEDIAPLAYER_MSG_MUSICLIST_PLAY_END:
				for(IPlayEventListener iPlayEventListener:iPlayEventLiteners){
					iPlayEventListener.onPlayListEnd();
				}

				break;
			case MEDIAPLAYER_MSG_MODE_RESET_PLAY_LIST:
				for(IPlayEventListener iPlayEventListener:iPlayEventLiteners){
					if(iPlayEventListener instanceof IPlayEventListener3){
						((IPlayEventListener3) iPlayEventListener).onPlayListReSet(msg.obj.toString());
					}
				}
				break;
			case MEDIAPLAYER_MSG_MUSIC_ON_SEEK_COMPLETE:
				for(IPlayEventListener iPlayEventListener:iPlayEventLiteners){
					if(iPlayEventListener instanceof IPlayEventListener4){
						((IPlayEventListener4) iPlayEventListener).onSeekComplete(msg.obj.toString());
					}
				}
				break;
			case MEDIAPLAYER_MSG_MUSIC_PRE_CHANGE:
				for(IPlayEventListener iPlayEventListener:iPlayEventLiteners){
					if(iPlayEventListener instanceof IPlayEventListener5){
						((IPlayEventListener5) iPlayEventListener).onPreChange();
					}
				}

				break;
			case MEDIAPLAYER_MSG_MUSIC_STOPED_AND_CLEAR:
				for(IPlayEventListener iPlayEventListener:iPlayEventLiteners){
					if(iPlayEventListener instanceof IPlayEventListener6){
						((IPlayEventListener6) iPlayEventListener).onStopAndClear();
					}
				}
				break;
		}
	}

	public static void sendMusicErrorMsg(String error) {
		MessageHandler muGaoMsgHandler = MessageHandler.getInstance();
		// obtainMessage takes a Message from the pool already targeted at this handler, so
		// sendToTarget only enqueues it. Even when called on the handler's own thread, listeners
		// run after the current message finishes.
		Message msg = muGaoMsgHandler.obtainMessage(MEDIAPLAYER_MSG_MUSIC_ERROR);
		msg.obj = error ;
		msg.sendToTarget();
	}

	public static void sendMusicOtherMsg(String other) {
		MessageHandler muGaoMsgHandler = MessageHandler.getInstance();
		Message msg = muGaoMsgHandler.obtainMessage(MEDIAPLAYER_MSG_MUSIC_OTHER);
		msg.obj = other ;
		msg.sendToTarget();
	}

	public static void sendMusicListPlayEnd() {
		MessageHandler muGaoMsgHandler = MessageHandler.getInstance();
		Message msg = muGaoMsgHandler.obtainMessage(MEDIAPLAYER_MSG_MUSICLIST_PLAY_END);
		msg.sendToTarget();
	}

	public static void sendMusicBufferMsg( String msg) {
		MessageHandler muGaoMsgHandler = MessageHandler.getInstance();
		Message msgObj = muGaoMsgHandler.obtainMessage(MEDIAPLAYER_MSG_MUSIC_BUFFER);
		msgObj.obj = msg ;
		msgObj.sendToTarget();
	}

	public static void sendMusicEmptyMsg() {
		MessageHandler muGaoMsgHandler = MessageHandler.getInstance();
		Message msg = muGaoMsgHandler.obtainMessage(MEDIAPLAYER_MSG_MUSICLIST_EMPTY);
		msg.sendToTarget();
	}
	
	public static void sendMusicPauseMsg() {
		MessageHandler muGaoMsgHandler = MessageHandler.getInstance();
		Message msg = muGaoMsgHandler.obtainMessage(MEDIAPLAYER_MSG_MUSIC_PAUSE);
		msg.sendToTarget();
	}

	public static void sendMusicPlayMsg() {
		MessageHandler muGaoMsgHandler = MessageHandler.getInstance();
		Message msg = muGaoMsgHandler.obtainMessage(MEDIAPLAYER_MSG_MUSIC_PLAY);
		msg.sendToTarget();
	}

	public static void sendMusicChangeMsg() {
		MessageHandler muGaoMsgHandler = MessageHandler.getInstance();
		Message msg = muGaoMsgHandler.obtainMessage(MEDIAPLAYER_MSG_MUSIC_CHANGE);
		msg.sendToTarget();
	}

	public static void sendMusicPreChangeMsg() {
		MessageHandler muGaoMsgHandler = MessageHandler.getInstance();
		Message msg = muGaoMsgHandler.obtainMessage(MEDIAPLAYER_MSG_MUSIC_PRE_CHANGE);
		msg.sendToTarget();
	}

	public static void sendMusicStopMsg() {
		MessageHandler muGaoMsgHandler = MessageHandler.getInstance();
		Message msg = muGaoMsgHandler.obtainMessage(MEDIAPLAYER_MSG_MUSIC_STOPED);
		msg.sendToTarget();
	}

	/**
	 * Reaches only IPlayEventListener6 listeners through onStopAndClear; plain listeners get
	 * nothing, unlike sendMusicStopMsg, which reaches all of them.
	 */
	public static void sendMusicStopAndClearMsg() {
		MessageHandler muGaoMsgHandler = MessageHandler.getInstance();
		Message msg = muGaoMsgHandler.obtainMessage(MEDIAPLAYER_MSG_MUSIC_STOPED_AND_CLEAR);
		msg.sendToTarget();
	}

	public static void sendMusicResumePlayMsg() {
		MessageHandler muGaoMsgHandler = MessageHandler.getInstance();
		Message msg = muGaoMsgHandler.obtainMessage(MEDIAPLAYER_MSG_MUSIC_RESUME_PLAY);
		msg.sendToTarget();
	}

	public static void sendPlayModeCustom(int customValue){
		MessageHandler muGaoMsgHandler = MessageHandler.getInstance();
		Message msg = muGaoMsgHandler.obtainMessage(MEDIAPLAYER_MSG_MODE_CUSTIOM);
		// The int travels in arg1, and handleMessage passes it straight to onPlayModeCustom.
		msg.arg1 = customValue ;
		msg.sendToTarget();
	}

	public static void sendResetPlayListMsg(String msgValue){
		MessageHandler muGaoMsgHandler = MessageHandler.getInstance();
		Message msg = muGaoMsgHandler.obtainMessage(MEDIAPLAYER_MSG_MODE_RESET_PLAY_LIST);
		msg.obj = msgValue ;
		msg.sendToTarget();
	}

	/**
	 * The argument is the String that onSeekComplete receives.
	 */
	public static void sendMusicSeekCompleteMsg(String error) {
		MessageHandler muGaoMsgHandler = MessageHandler.getInstance();
		Message msg = muGaoMsgHandler.obtainMessage(MEDIAPLAYER_MSG_MUSIC_ON_SEEK_COMPLETE);
		msg.obj = error ;
		msg.sendToTarget();
	}

	public void clearAllRegisterPlayEventListener(){
		// Removes every listener, including ones registered elsewhere in the process, because the
		// list belongs to the single instance.
		iPlayEventLiteners.clear();
	}




}
