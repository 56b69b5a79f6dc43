/*
 * One method carries every report the SDK makes, and the type of data depends on the code.
 */
package com.gardatro.sdk.interfaces;

/**
 * Receives every result the SDK reports: 1/-1 init, 2 login (data: the GardaTroUser), 3/-3
 * logout, 4/-4 pay (data: the message on failure).
 */
public interface IGardaTroCallBack {
	void callBack(int code, Object data);
}
