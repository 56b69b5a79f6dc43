/*
 * Static lookups of device facts for requests: model, release, IP and MAC address, a
 * per-installation id and the Wi-Fi SSID. Lookups that can throw catch everything and return "",
 * so callers never get null. The installation id is cached in a static field after the first read.
 */
package com.bririrex.sdk.utils;

import android.content.Context;
import android.content.SharedPreferences;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.os.Build;

import java.net.Inet4Address;
import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.Collections;

/**
 * Device facts sent with the SDK's requests. Each lookup that fails gives "".
 */
public class SGDeviceUtils {
	/**
	 * Cached after the first read, so later calls need no context.
	 */
	private static String openUDID = null;

	public static String getDeviceModel() {
		return Build.MODEL;
	}

	public static String getDeviceVersion() {
		return Build.VERSION.RELEASE;
	}

	/**
	 * The first address of a network interface that is not the loopback one.
	 */
	public static String getIPAddress(boolean useIPv4) {
		try {
			// Interfaces and addresses are walked in the order the platform gives, so that order
			// decides which one wins.
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				for (InetAddress addr : Collections.list(ni.getInetAddresses())) {
					// The two booleans are compared, so useIPv4 true accepts only Inet4Address and
					// false accepts only the others, such as IPv6.
					if (!addr.isLoopbackAddress() && (addr instanceof Inet4Address) == useIPv4) {
						return addr.getHostAddress();
					}
				}
			}
		} catch (Exception e) {
		}
		// Reached when nothing matches or when a lookup throws, for example when Collections.list
		// gets a null interface list.
		return "";
	}

	/**
	 * The hardware address of the named interface, or of the first one that has one when the
	 * name is null, as in "02:00:00:00:00:00".
	 */
	public static String getMACAddress(String interfaceName) {
		try {
			for (NetworkInterface ni : Collections.list(NetworkInterface.getNetworkInterfaces())) {
				byte[] mac = ni.getHardwareAddress();
				// Interfaces with no hardware address are skipped, and the name match ignores
				// case.
				if (mac == null || mac.length == 0
						|| (interfaceName != null && !interfaceName.equalsIgnoreCase(ni.getName()))) {
					continue;
				}
				StringBuilder sb = new StringBuilder();
				for (byte b : mac) {
					// %02X prints a negative byte as its unsigned value, so -1 gives FF; the colon
					// is added before every byte but the first.
					sb.append(sb.length() == 0 ? "" : ":").append(String.format("%02X", b));
				}
				return sb.toString();
			}
		} catch (Exception e) {
		}
		return "";
	}

	/**
	 * An id made once per installation and kept in the app's preferences. Without a context it
	 * returns the id already read, or "".
	 */
	public static String getOpenUDID(Context context) {
		// Preferences are read only until an id is known, and after that the cached value is
		// returned for any context.
		if (openUDID == null && context != null) {
			SharedPreferences prefs = context.getSharedPreferences("sg_openudid", Context.MODE_PRIVATE);
			openUDID = prefs.getString("openudid", null);
			if (openUDID == null) {
				openUDID = SGUtils.getUUID();
				// commit writes synchronously, so the id is on disk before it is returned.
				prefs.edit().putString("openudid", openUDID).commit();
			}
		}
		return openUDID == null ? "" : openUDID;
	}

	public static String getWifiSSID(Context context) {
		try {
			// Uses the application context, so the service lookup is not tied to an activity.
			WifiManager wifi = (WifiManager) context.getApplicationContext()
					.getSystemService(Context.WIFI_SERVICE);
			WifiInfo info = wifi.getConnectionInfo();
			// Android reports a valid SSID with surrounding quotes and may give a placeholder
			// without location permission; both pass through unchanged.
			return info == null || info.getSSID() == null ? "" : info.getSSID();
		} catch (Exception e) {
			return "";
		}
	}
}
