package com.bririrex.sdk.webview;

import com.bririrex.sdk.utils.SGUtils;

import java.lang.reflect.Method;

public class SGBridgeReflect
{
    public static final String CLASS_NAME = "MEBridgeReflect";

    public static void invokeMethod(Class srcClz, Object srcObj, String methodName, Class[] argc, Object[] argv)
    {  
        try
        {  
            Method mtd = srcClz.getDeclaredMethod(methodName, argc);
            mtd.setAccessible(true);
            mtd.invoke(srcObj, argv);
        }
        catch(Exception e)
        {  
           SGUtils.logd("BridgeRelect", "invoke method failed :" + methodName);  
        }
    }
}
