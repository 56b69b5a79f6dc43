/*
 * Invokes a method by name through reflection and never throws: any failure, whether a missing
 * method or an exception inside it, is handed to SGUtils.logd with the method's name.
 */
package com.bririrex.sdk.webview;

import com.bririrex.sdk.utils.SGUtils;

import java.lang.reflect.Method;

public class SGBridgeReflect
{
    public static final String CLASS_NAME = "MEBridgeReflect";

    public static void invokeMethod(Class srcClz, Object srcObj, String methodName, Class[] parameterTypes, Object[] args)
    {  
        try
        {  
            // Finds only methods declared on srcClz itself, not inherited ones; setAccessible lets
            // non-public ones be called.
            Method method = srcClz.getDeclaredMethod(methodName, parameterTypes);
            method.setAccessible(true);
            method.invoke(srcObj, args);
        }
        catch(Exception e)
        {  
           SGUtils.logd("BridgeRelect", "invoke method failed :" + methodName);  
        }
    }
}
