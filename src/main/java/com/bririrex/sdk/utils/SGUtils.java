/*
 * Static helpers shared by the SDK: Base64 and MD5 text encoding, debug-gated logging, building
 * "javascript:" call strings, bitmap conversion, reading manifest meta-data and package info, a
 * single progress spinner and device details. Game version, name and package name are cached in
 * static fields by initStaticInfo; until it runs, getGameVersion(Context) and getGameName(Context)
 * query the PackageManager on each call, and getGameName() and getGamePkgName() return "". The
 * spinner methods share spinnerDialog, so at most one dialog created here is tracked at a time.
 */
package com.bririrex.sdk.utils;

import android.app.ProgressDialog;
import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.Signature;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.PixelFormat;
import android.graphics.drawable.Drawable;
import android.os.Build;
import android.os.Bundle;
import android.util.Base64;
import android.util.Log;
import android.view.View;
import android.view.Window;
import android.widget.TextView;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.UnsupportedEncodingException;
import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.ArrayList;
import java.util.List;
import java.util.UUID;

public class SGUtils {
	private static String TAG = "QWUtils";
	/**
	 * Gates logd only; log and printHashKey write regardless of it.
	 */
	protected static boolean ENABLE_LOG = false;

	private static boolean jsInterfaceBroken = false;

	private static ProgressDialog spinnerDialog = null;
	/**
	 * Set by showSpinner to the context of the current dialog and not cleared by hideSpinner.
	 */
	static Context spinnerContext;

    /**
     * Caches filled by initStaticInfo; an empty value makes the matching getter fall back to a
     * PackageManager lookup.
     */
    private static String gameVersion = "";
    private static String gameName = "";
    private static String productCode = "";
    private static String gamePkgName = "";
	
	/**
	 * decode base64 string
	 * 
	 * @param str
	 * @return
	 */
	public static String base64Decode(String str){
		String decoded = "";
		
		try {
			// Malformed Base64 throws IllegalArgumentException, which is logged and leaves the
			// result "".
			decoded = new String(Base64.decode(str, Base64.DEFAULT), "UTF-8");
		} catch (IOException | IllegalArgumentException e) {
			e.printStackTrace();
			logd(TAG, "base64 decode error!");
		} 
		
		return decoded;
	}
	
	/**
	 * encode string to base64
	 * 
	 * @param str
	 * @return
	 */
	public static String base64Encode(String str){
		String encoded = "";
		
		try {
			// NO_WRAP keeps the output on one line with no trailing newline.
			encoded = Base64.encodeToString(str.getBytes("UTF-8"), Base64.NO_WRAP);
		} catch (UnsupportedEncodingException e) {
			e.printStackTrace();
			logd(TAG, "base64 encode error!");
		} 
		
		return encoded;
	}
	
	public static void enableDebug(boolean enable){
		ENABLE_LOG = enable;
	}
	
	public static boolean isEnableDebug(){
		return ENABLE_LOG;
	}
	
	/**
	 * use this method in dev env only, need to enable debug switch 
	 * 
	 * @param tag
	 * @param msg
	 */
	public static void logd(String tag, String msg){
		if (ENABLE_LOG){
			// Null or empty messages are dropped even when logging is enabled.
			if (msg != null && !msg.equals(""))
				Log.d(tag, msg);
		}
	}
	
	/**
	 * will use anyhow
	 * 
	 * @param tag
	 * @param msg
	 */
	public static void log(String tag, String msg){
		Log.d(tag, msg);
	}
	
	public static boolean isJSInterfaceBroken() {
		return jsInterfaceBroken;
	}
	
	/**
	 * current time in seconds
	 */
	public static String timestamp() {
		// Integer division truncates, so 1999 ms after a whole second still gives that second.
		Long tsLong = System.currentTimeMillis() / 1000;
		return tsLong.toString();
	}
	
	/**
	 * form javascript with two params
	 * 
	 * @param funcName: js function name
	 * @param param1
	 * @param param2
	 * @return
	 */
	public static String jsFunc(String funcName, Object param1, Object param2) {
		// Each shorter overload pads with null up to the eight-argument form, which drops nulls; a
		// null in the middle therefore shifts later arguments left, e.g. jsFunc("f", null, 2)
		// gives "javascript:f(2)".
		return jsFunc(funcName, param1, param2, null);
	}

	public static String jsFunc(String funcName, Object param1) {
		return jsFunc(funcName, param1, null);
	}

	public static String jsFunc(String funcName) {
		return jsFunc(funcName, null, null);
	}
	
	public static String jsFunc(String funcName, Object param1, Object param2,
			Object param3) {
		return jsFunc(funcName, param1, param2, param3, null);
	}

	public static String jsFunc(String funcName, Object param1, Object param2,
			Object param3, Object param4) {
		return jsFunc(funcName, param1, param2, param3, param4, null);
	}

	/**
	 * form javascript with five params
	 * 
	 * @param funcName: js function name
	 * @return
	 */
	public static String jsFunc(String funcName, Object param1, Object param2,
			Object param3, Object param4, Object param5) {
		return jsFunc(funcName, param1, param2, param3, param4, param5, null);
	}

	public static String jsFunc(String funcName, Object param1, Object param2,
			Object param3, Object param4, Object param5, Object param6) {
		return jsFunc(funcName, param1, param2, param3, param4, param5, param6,
				null);
	}

	public static String jsFunc(String funcName, Object param1, Object param2,
			Object param3, Object param4, Object param5, Object param6,
			Object param7) {
		return jsFunc(funcName, param1, param2, param3, param4, param5, param6,
				param7, null);
	}

	public static String jsFunc(String funcName, Object param1, Object param2,
			Object param3, Object param4, Object param5, Object param6,
			Object param7, Object param8) {
		List params = new ArrayList();
		if (param1 != null)
			params.add(param1);

		if (param2 != null)
			params.add(param2);

		if (param3 != null)
			params.add(param3);
		
		if (param4 != null)
			params.add(param4);
		
		if (param5 != null)
			params.add(param5);

		if (param6 != null)
			params.add(param6);
		
		if (param7 != null)
			params.add(param7);
		
		if (param8 != null)
			params.add(param8);

		return jsFunc(funcName, params);
	}
	
	/**
	 * form javascript string
	 * 
	 * @param funcName: js function name
	 * @param params: list param
	 * @return
	 */
	public static String jsFunc(String funcName, List params) {
		String js = "javascript:";

		// A null or empty name yields "" rather than "javascript:()".
		if (isNullOrEmpty(funcName))
			return "";

		js += funcName;
		js += "(";
		if (params != null) {
			for (int i = 0; i < params.size(); i++) {
				Object o = params.get(i);
				// Strings are wrapped in single quotes, with backslashes, quotes and line breaks
				// escaped, and everything else uses toString(), so ["it's", 3] gives
				// "javascript:f('it\'s',3)". A null element here throws NullPointerException.
				if (o instanceof String) {
					js += "'";
					js += o.toString().replace("\\", "\\\\").replace("'", "\\'").replace("\n", "\\n")
							.replace("\r", "\\r").replace("\u2028", "\\u2028").replace("\u2029", "\\u2029");
					js += "'";
				} else {
					js += o.toString();
				}

				// Commas go only between elements, so an empty list gives "javascript:f()".
				if (i < params.size() - 1) {
					js += ",";
				}
			}
		}

		js += ")";

		return js;
	}
	
	/**
	 * Bitmap to byte
	 * 
	 * @param bm
	 *            : a Bitmap that need to get byte
	 * @return byte of the Bitmap
	 */
	public static byte[] Bitmap2Bytes(Bitmap bm) {
		ByteArrayOutputStream baos = new ByteArrayOutputStream();
		// PNG is lossless, so the quality argument 100 has no effect on the output.
		bm.compress(Bitmap.CompressFormat.PNG, 100, baos);
		
		return baos.toByteArray();
	}
	
	/**
	 * byte to Bitmap
	 * 
	 * @param b
	 *            : a byte array that need to get Bitmap
	 * @return a Bitmap object
	 */
	public static Bitmap Bytes2Bimap(byte[] b) {
		// An empty array returns null without calling the decoder; undecodable bytes also yield
		// null from decodeByteArray.
		if (b.length != 0) {
			return BitmapFactory.decodeByteArray(b, 0, b.length);
		} else {
			return null;
		}
	}
	
	/**
	 * turn DrawBable to Bitmap
	 * 
	 * @param drawable
	 * @return
	 */
	public static Bitmap drawableToBitmap(Drawable drawable) {
		int width = drawable.getIntrinsicWidth();   
		int height = drawable.getIntrinsicHeight();   
		// Opaque drawables use RGB_565 (two bytes per pixel, no alpha), others ARGB_8888 to keep
		// transparency; createBitmap rejects a width or height of zero or less, which drawables
		// without an intrinsic size report.
		Bitmap bitmap = Bitmap.createBitmap(width, height, drawable.getOpacity() != PixelFormat.OPAQUE ?
				Bitmap.Config.ARGB_8888: Bitmap.Config.RGB_565);   
		Canvas canvas = new Canvas(bitmap);   
		drawable.setBounds(0, 0, width, height);   
		drawable.draw(canvas);   
		
		return bitmap;  
	}
	
	public static boolean floatEqual(float f1, float f2, double eps){
		// The comparison is strict, so a difference exactly equal to eps counts as unequal.
		return Math.abs(f1 - f2) < eps;
	}
	
	public static boolean floatEqual(float f1, float f2){
		double eps = 1e-6;
		
		return floatEqual(f1, f2, eps);
	}
	
	public static boolean isZero(float f1){
		return floatEqual(f1, 0.0f, 1e-6);
	}
	
	/**
	 * adapt screen resolution
	 * 
	 * @param context
	 * @param dpValue
	 * @return
	 */
	public static int dip2px(Context context, float dpValue) {
		final float scale = context.getResources().getDisplayMetrics().density;
		
		// Adding 0.5 before the int cast rounds to nearest for non-negative values, e.g. 11 dp at
		// density 1.5 is 16.5 + 0.5 = 17 px.
		return (int) (dpValue * scale + 0.5f);
	}
	
	/**
	 * expand touch area of a view
	 * 
	 * @param bigView
	 * @param top : expand length
	 * @param bottom
	 * @param left
	 * @param right
	 */
	public static void expandViewTouchDelegate(final View bigView, final int top, final int bottom, final int left, final int right) {
		((View) bigView.getParent()).post(new TouchAreaExpander(bigView, top, bottom, left, right));
	}
	
	public static String getManifestMeta(Context context, String key)
	{
		String metaValue = "";
		
		try {
			PackageManager pm = context.getPackageManager();
			
			ApplicationInfo appInfo = pm.getApplicationInfo(context.getPackageName(),
					PackageManager.GET_META_DATA);
			
			Bundle metaData = appInfo.metaData;
			
			// Concatenation turns any meta-data type into text, e.g. an integer value 100 becomes
			// "100". No meta-data, or no value under key, leaves "".
			if (metaData != null && metaData.get(key) != null) {
				metaValue += metaData.get(key);
			}
		} catch (PackageManager.NameNotFoundException e) {
			throw new IllegalStateException("read meta " + key + " error", e);
		}
		
		// An empty result, whether from a missing key or an empty value, becomes an exception, so
		// getChannel and getProductCode never return "".
		if (metaValue == null || metaValue.length() == 0){
			throw new IllegalStateException("no meta " + key + " found");
		}
		
		return metaValue;
	}
	
	public static String getUUID(){
	    String str = UUID.randomUUID().toString();
	    
	    // A random UUID string is 36 characters with hyphens at indexes 8, 13, 18 and 23; these
	    // substrings skip them to give 32 hex characters.
	    StringBuilder sb = new StringBuilder(str.substring(0, 8)); 
	    sb.append(str.substring(9, 13));
	    sb.append(str.substring(14, 18));
	    sb.append(str.substring(19, 23));
	    sb.append(str.substring(24));
	    
		return sb.toString();
	}
	
	public static String getGameVersion(Context context)
	{
		String versionName = "";
		
		// Uses the cached value when initStaticInfo has set it; otherwise any lookup failure is
		// swallowed and "" is returned.
		if(SGUtils.isNullOrEmpty(gameVersion)){
			try {
				String packageName = context.getPackageName();
				versionName =context.getPackageManager().getPackageInfo(packageName, 0).versionName;
			}
			catch (Exception e) { }
		}
		else{
			versionName = gameVersion;
		}

		return versionName;

	}
	
	public static String getGameName()
	{
		return gameName;
	}
	
	public static String getGameName(Context context)
	{
		String name = "";
		// Same cache-then-lookup rule as getGameVersion; the cast assumes the label is a String.
		if(SGUtils.isNullOrEmpty(gameName)){
			try {
				PackageManager pm = context.getPackageManager();
				name = (String) pm.getApplicationLabel(pm.getApplicationInfo(context.getPackageName(), 0));
			}
			catch (Exception e) { }
		}
		else{
			name = gameName;
		}
		
		return name;
	}
	
	public static String getGamePkgName(){
		return gamePkgName;
	}
	
	public static String getChannel(Context context)
	{		
		return getManifestMeta(context, "ME_GAME_CHANNEL_CODE");
	}
	
	public static String getProductCode(Context context)
	{
		return getManifestMeta(context, "ME_GAME_PRODUCT_CODE");
	}
	
	public static String md5(String input, boolean bits32){
		StringBuffer result =new StringBuffer(32);
		String md5 = null;
		try {
			byte[] bytes = MessageDigest.getInstance("MD5").digest(input.getBytes("utf-8"));
			for (int i = 0; i < bytes.length; i++) {
				if (bits32)
					result.append(Integer.toHexString(0xFF & bytes[i] | 0x100).toUpperCase().substring(1, 3));
				else
					result.append(Integer.toHexString(0xFF & bytes[i] | 0x100).toLowerCase().substring(1, 3));
			}
			md5 = result.toString().toLowerCase();
		} catch (Exception exception) {}
		// Null when hashing or encoding throws.
		return md5;
	}
	
	public static String md5(String input)
	{
		return md5(input, true);
	}
	
	public static void addVerisonInfo(Bundle data)
	{
		data.putString("sdkVersion", "1.2.1");
		data.putString("sdk_platform", "Android");
	}
	
	public static String getDeviceModel() {
		return Build.MODEL;
	}
	
	public static String getOSVersion() {
		return System.getProperty("os.version");
	}
	
	/**
	 * check string is null or empty
	 * 
	 * @param string
	 * @return
	 */
	public static boolean isNullOrEmpty(String string) {
		// Only null and "" count; whitespace such as " " does not.
		if (string == null || string.equalsIgnoreCase(""))
			return true;
		else
			return false;
	}
	
	/**
	 * Must run before getGameName() and getGamePkgName() return anything but ""; gameVersion is
	 * still empty when getGameVersion is called here, so the PackageManager value is what gets
	 * cached.
	 */
	public static void initStaticInfo(Context context){
		gameVersion = getGameVersion(context);
		gameName = getGameName(context);
		gamePkgName = context.getPackageName();
		
		SGDeviceUtils.getOpenUDID(context);
	}
	
	/**
	 * print hash key for certification and signature use
	 * @param context
	 */
	public static void printHashKey(Context context){
		String originalPack = context.getPackageName();
		try {
			PackageInfo info = context.getPackageManager().getPackageInfo(
					originalPack,
			PackageManager.GET_SIGNATURES);
			for (Signature signature : info.signatures) {
				// "SHA" selects SHA-1; each signing certificate is logged separately, and DEFAULT
				// Base64 ends the text with a newline.
				MessageDigest md = MessageDigest.getInstance("SHA");
				md.update(signature.toByteArray());
				String sign = Base64.encodeToString(md.digest(), Base64.DEFAULT);
				Log.d("HashKey-" + originalPack + ":", sign);
			}
		} catch (PackageManager.NameNotFoundException e) {
			Log.d("HashKey-" + originalPack + ":", e.getLocalizedMessage());
		} catch (NoSuchAlgorithmException e) {
			Log.d("HashKey-" + originalPack + ":", e.getLocalizedMessage());
		}
	}
	
	/**
	 * Use this method to get class by classname
	 * 
	 * @param classname
	 * 
	 * @return a Class
	 */
	public static Class classFrom(String classname) {
		Class clazz = null;
		
		try {
			// Returns null when the class is not found; a class that is found is also initialized
			// by forName.
			clazz = Class.forName(classname);
		} catch (ClassNotFoundException e) {
			e.printStackTrace();
		}
		
		return clazz;
	}
	
	/**
	 * A null context does nothing and leaves any current spinner showing.
	 */
	public static void showSpinner(final Context context) {
		if(context == null)
			return;
			
		// Dismisses the previous dialog first so only the newest one stays referenced.
		hideSpinner();
		spinnerContext = context;
		spinnerDialog = new ProgressDialog(context);
		spinnerDialog.setCanceledOnTouchOutside(false);
		// The title feature has to be requested before show().
		spinnerDialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
		spinnerDialog.show();
	}
	
	/**
	 * hide Spinner
	 */
	public static void hideSpinner() {
		if (null != spinnerDialog) {
			spinnerDialog.dismiss();
			spinnerDialog = null;
		}
	}
	
	/**
	 * 获取某个文本控件实际的高度
	 * @param textView
	 * @return
	 */
	public static int getRealTextViewHeight(TextView textView) {
		// getLayout() is null until the view is laid out, so call this afterwards; the top of line
		// lineCount is the bottom of the last line.
		int textHeight = textView.getLayout().getLineTop(textView.getLineCount());
		int padding = textView.getCompoundPaddingTop() + textView.getCompoundPaddingBottom();
		return textHeight + padding;
	}
	
	public static void getProductInfo(Context context, Bundle bundle){        
        // device info
        bundle.putString("deviceId", SGDeviceUtils.getOpenUDID(context));
        // package info
        bundle.putString("bundleId", context.getPackageName());
        
        String versionName = "";
        try {
            String packageName = context.getPackageName();
            versionName = context.getPackageManager().getPackageInfo(
                    packageName, 0).versionName;
            
            bundle.putString("versionName", versionName);
            // The int versionCode is turned into text by concatenating "".
            bundle.putString("versionCode", context.getPackageManager().getPackageInfo(
                    packageName, 0).versionCode + "");
        } catch (Exception e) {
            // Any lookup failure records both version fields as "0".
            versionName = "0";
            bundle.putString("versionName", versionName);
            
            bundle.putString("versionCode", "0");
        }
        
        // os info
        String osVersion = System.getProperty("os.version") + "(" + Build.VERSION.INCREMENTAL + ")";
        bundle.putString("osVersion", osVersion);
        bundle.putString("apiLevel", Build.VERSION.SDK);
        
        bundle.putString("device", Build.DEVICE);
        bundle.putString("product", Build.PRODUCT);
        bundle.putString("model", Build.MODEL);
	}
	
}
