/*
 * Shared constants: a log tag and integer codes for a chat item's side and its send state.
 */
package com.torvedor.util;

public class Constants {
	public final static String TAG = "rance";
	
	//聊天Item
	public static final int CHAT_ITEM_TYPE_LEFT = 1;
	public static final int CHAT_ITEM_TYPE_RIGHT = 2;
	public static final int CHAT_ITEM_SENDING = 3;
	public static final int CHAT_ITEM_SEND_ERROR = 4;
	public static final int CHAT_ITEM_SEND_SUCCESS = 5;
}
