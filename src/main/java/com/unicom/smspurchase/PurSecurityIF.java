/*
 * Static wrappers around the unicompurcore native library, which is loaded when the class
 * initialises, for key creation, encryption, decryption, signing, signature checks and request
 * formatting. Most methods pass straight through to a native call. Some Base64-decode their input
 * or Base64-encode the result first, and a few guard against empty input before calling native
 * code. saveUserCertification writes a decoded certificate to a file in 1024-byte chunks, and
 * byte2HexString is plain Java.
 */
package com.unicom.smspurchase;

import android.content.Context;
import android.util.Base64;
import android.util.Log;

import java.io.File;
import java.io.FileOutputStream;
import java.io.UnsupportedEncodingException;

public class PurSecurityIF {

    static {
        // Runs once, on first use of the class; if the library can't be loaded, that use throws
        // and later uses of the class fail too.
        System.loadLibrary("unicompurcore");
    }

    //将创建RSA密钥对的方法进行封装
    public static boolean createNewKeys()
    {
        return createRSAKeys();
    }

    //将解密用户证书的方法进行封装
    public static byte[] getdecryptByUserCert(String cipherText)
    {
        // Base64.DEFAULT decoding of malformed text throws IllegalArgumentException before the
        // native call is made.
        return decryptByUserCert(Base64.decode(cipherText, Base64.DEFAULT));
    }

    public static String getKerVersion()
    {
        return getNDKVer();
    }


    public static String getRequestDataFormat(String reqData)
    {
        String retData = null;
        // An empty reqData returns a fixed message without calling native code; a null one throws
        // NullPointerException at equals.
        if(reqData.equals(""))
            retData = "SMSmessage is null";
        else
            retData = getDataFormat(reqData);

        return retData;
    }

    public static boolean checkHttpsServer(String serverUrl)
    {
        boolean retData = false;
        // A null or empty URL returns false without calling native code.
        if(serverUrl !=null && !serverUrl.equals(""))
            retData = checkServerCert(serverUrl);

        return retData;
    }


    //保存用户证书
    public static int saveUserCertification(Context context,String userCert)
    {
        // Decoded before the try, so malformed Base64 throws out of the method instead of
        // returning 1.
        byte[] userCertByte = Base64.decode(userCert, Base64.DEFAULT);
        //获取文件存放路径
        context.getFilesDir().getPath();
        int iRet = 0;
        try{
            String file = "/data/data/com.example.unicomonlinepaymenttest/files/uniuserfile.tmp";
            File fp = new File(file);

            // Any earlier file at this path is removed first, so each call replaces the stored
            // certificate.
            if(fp.exists())
            {
                //如果文件存在删除它
                fp.delete();
            }
            fp.createNewFile();
            FileOutputStream os = new FileOutputStream(fp);

            int left = 0;
            // Writes slices of at most 1024 bytes: for 2500 bytes it writes 1024 from 0, 1024 from
            // 1024, then the last 452 from 2048 and stops, while an empty array writes nothing.
            for(;left < userCertByte.length;) {
                if((left+1024) >= userCertByte.length) {
                    os.write(userCertByte,left,userCertByte.length-left);
                    break;
                }else {
                    os.write(userCertByte,left,1024);
                }
                left+= 1024;
            }
            os.close();
            fp.length();
            iRet = 0;
        }catch (Exception e)
        {
            e.printStackTrace();
            // Returns 0 when every write succeeds and 1 if any file step throws.
            iRet = 1;
        }
        return iRet;
    }

    public static byte[] getsignByUserCert(byte[] message)
    {
        return signByUserCert(message);
    }

    public static String getprintFinger()
    {
        return printFinger();
    }

    public static String byte2HexString(byte[] b)
    {
        // Each byte becomes two lowercase hex digits, high nibble first, so {0x0A, (byte)0xF3}
        // gives "0af3"; masking with 0x0F drops the sign bits that the shift carries for negative
        // bytes.
        StringBuilder hs = new StringBuilder(b.length << 1);
        for (int i = 0; i < b.length; i++) {
            hs.append(Character.forDigit((b[i] >> 0x4) & 0x0F, 16))
                    .append(Character.forDigit(b[i] & 0x0F, 16));
        }

        return hs.toString();
    }

    public static boolean getveriSignServer(String message,String signText)
    {
        boolean b = false;
        try {
            // The message goes in as UTF-8 bytes and the signature is Base64-decoded; UTF-8 is
            // always supported, so false otherwise comes from the native check.
            b = veriSignServer(message.getBytes("utf-8"), Base64.decode(signText, Base64.DEFAULT));
        } catch (UnsupportedEncodingException e) {
            e.printStackTrace();
        }
        return b;
    }


    public static byte[] RSAPublicKey()
    {
        return getRSAPublicKey();
    }

    public static String firstTimeRSAdecrypt(byte[] message)
    {
        byte[] decryptByte = decryptByRSAPrivateKey(message);
        System.out.println("publickey encrypt: "+decryptByte);
        // The native result is turned into a String with the platform default charset, which is
        // UTF-8 on Android.
        return new String(decryptByte);
    }

    public static String getEncryptDataByServerKey(byte[] userCa)
    {
        String encryptData = null;
        // Null input returns null without calling native code; the result is Base64 without line
        // breaks.
        if(userCa !=null && !userCa.equals("")) {
            byte[] encryptByte = encryptByServerPubKey(userCa);
            System.out.println("返回来byte了么"+encryptByte);
            encryptData = Base64.encodeToString(encryptByte, Base64.NO_WRAP);
            System.out.println("publickey encrypt: "+encryptData);
        }
        return encryptData;
    }

    public static  String getSMSSignByChannel(String message,String uuid)
    {
        return  signBySMSChannel(message,uuid);
    }

    //短信验证码的返回
    public static String SmsVerCode(String CPID,String smsCode,String timeStamp,String Did){
        String smsVerCode = getSmsVerCode(CPID,smsCode,timeStamp,Did);
        // Logs the result's length at error level; a null result from native code throws
        // NullPointerException here.
        Log.e("result", String.valueOf(smsVerCode.length()));
        return smsVerCode;
    }

    public static  String getParameterSignByChannel(String message,String uuid)
    {
        return  signByParameterChannel(message,uuid);
    }

    public static  String getSignByChannel(String message)
    {
        return  signByChannel(message);
    }

    public static  String  getHttpSignByChannel(String message)
    {
        return  signByHttpChannel(message);
    }

    public static boolean getSignMd5Check(String message,String signText)
    {
        return  SignMd5Check(message,signText);
    }



    /*
    * ---------------以下为类中所有用到的native函数接口
    * */


    private static native  byte[] decryptByUserCert(byte[] cipherText);

    //创建rsa密钥对
    private static native boolean createRSAKeys();

    private static native String getDataFormat(String reqData);

    private static native  byte[] signByUserCert(byte[] message);

    private static native String getNDKVer();//获取so库的版本信息

    private static native String printFinger();

    private static native boolean checkServerCert(String serverUrl);

    //最终数据加密,采用服务器公钥加密//
    private static native  byte[] encryptByServerPubKey(byte[] message);//加密

    //解密服务器签名的摘要
    private static native  boolean veriSignServer(byte[] message,byte[] base64en_plainText);

    private static native  byte[] decryptByRSAPrivateKey(byte[] base64en_cipherText);

    //该函数的主要功能就是获取本地的rsa公钥
    private static native  byte[] getRSAPublicKey();

    private static native  String signBySMSChannel(String message,String CPID);

    //获取短信验证码的数据包//
    private static native String getSmsVerCode(String CPID,String smsCode,String timeStamp,String appid);

    private static native String signByParameterChannel(String message,String CPID);

    private static native  String signByChannel(String message);

    private static native  String signByHttpChannel(String message);

    private static native  boolean SignMd5Check(String plianTxt,String jsonSign);

}
