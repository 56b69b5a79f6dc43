/*
 * Gathers file helpers: fixed folder paths under external storage, a copy of a raw resource to
 * disk, and two string-to-int conversions that never throw. The folder strings are built once when
 * the class loads, and each ends with a slash so a file name can be appended directly.
 */
package com.dorridex.playgame.coin.util;

import android.content.Context;
import android.os.Environment;
import android.text.TextUtils;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;

public final class FileUtils {

    /**
     * Computed at class load from the external storage root; changing it later does not update the
     * derived folders below, which were built from its first value.
     */
    public static String playGameDir = Environment.getExternalStorageDirectory().getPath()
            + "/playGame/";
    public static String zipsDir = playGameDir + "zips/";
    public static String unzipDir = playGameDir + "unzip/";
    public static String jarDir = unzipDir + "jar/";
    public static String resDir = unzipDir + "res/";

    /**
     * 拷贝指定资源文件
     */
    public static boolean copyRawResource(Context ctx, int rawID, String path, String fileName) {

        boolean rtn = false;
        try {
            File destDir = new File(path);
            if (!destDir.exists()) {
                Log.i("tag", "创建文件路径:" + path);
                destDir.mkdirs();
            }
            // path is joined to fileName by plain concatenation, so path must already end with a
            // separator.
            File file = new File(path + fileName);
            if (file.exists()) {
                Log.i("tag", "删除旧文件:" + path + fileName);
                new File(path + fileName).delete();
            }

            FileOutputStream fos = new FileOutputStream(new File(path + fileName));
            InputStream inputStream = ctx.getResources().openRawResource(rawID);
            byte[] buff = new byte[1024];
            int bytesRead = 0;
            // Copies in 1024-byte chunks until read reports no more data.
            while ((bytesRead = inputStream.read(buff)) > 0) {
                fos.write(buff, 0, bytesRead);
            }

            inputStream.close();
            fos.close();
            // Set only after both streams close, so any failure above, including an unknown raw
            // id, leaves the result false.
            rtn = true;
        } catch (Exception e) {
            e.printStackTrace();
        }

        return rtn;
    }

    /**
     * 将对应的字符串转换为int，空串返回-2，无法解析返回-1
     */
    public static int parseInt(String str) {
        int rtn = -2;
        if (TextUtils.isEmpty(str)) {
            rtn = -2;
        } else {
            // Preset to -1 so an unparsable string like "abc" falls through with it; a literal
            // "-1" also yields -1.
            rtn = -1;
            try {
                rtn = Integer.parseInt(str);
            } catch (Exception e) {
            }
        }
        return rtn;
    }

    /**
     * 将字符串安全的转换为int类型，失败后返回1
     */
    public static int parseIntOrDefault(String str) {
        int rtn = 1;
        if (!TextUtils.isEmpty(str)) {
            try {
                // "42" gives 42, while "4x2" throws inside and keeps the preset 1.
                rtn = Integer.parseInt(str);
            } catch (Exception e) {
            }
        }
        return rtn;
    }
}
