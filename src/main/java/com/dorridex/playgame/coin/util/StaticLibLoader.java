/*
 * Loads a separate library package at run time and forwards SDK calls into it by reflection.
 * loadLib must succeed first: it builds a class loader and a Resources object for the package and
 * stores them in loadedLibs under the manager class name. Every other method looks up that holder
 * and finds a named method on the manager class with a fixed parameter list. It then makes a new
 * manager with the no-argument constructor and invokes the method with the stored Context, the
 * library's Resources and the caller's Handler. Results of the work come back through the Handler;
 * the boolean returns only say whether the reflective call ran without throwing.
 */
package com.dorridex.playgame.coin.util;

import android.app.Activity;
import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.view.View;

import com.dorridex.playgame.coin.ui.PlayGCActivity;

import dalvik.system.DexClassLoader;

import java.lang.reflect.Constructor;
import java.lang.reflect.Method;
import java.util.ArrayList;
import java.util.HashMap;

public final class StaticLibLoader {
    // The real static lib loader, it is a singleton.
    public static StaticLibLoader instance = null;
    /**
     * Prefix for the folder passed to loadLib; it is public and static, so a change affects every
     * later load.
     */
    public static String dataRoot = "/data/data/";

    // Loaded libs holder.
    public static HashMap loadedLibs = new HashMap();
    /**
     * Every library call receives this Context rather than one supplied by the caller.
     */
    private Context context = null;

    // Constructor, private.
    private StaticLibLoader(Context ctx) {
        this.context = ctx;
    }

    // Get the singleton instance.
    public static StaticLibLoader getInstance(Context ctx) {
        // Only the first call creates the loader, so the Context passed then is the one kept;
        // later calls ignore theirs.
        if (instance == null) {
            instance = new StaticLibLoader(ctx);
        }
        return instance;
    }

    // Create the specified component view.
    public final View createComponentView(PlayGCActivity activity, int state, Handler handler,
            ArrayList values) {
        View rstView = null;
        try {
            // If loadLib has not succeeded, this lookup gives null and the next line throws, which
            // the catch turns into the fallback view.
            LibHolder lib = (LibHolder) loadedLibs
                    .get("com.dorridex.playgame.coin.lib.manager.PlayGCStaticLibManager");
            Class clsManager = lib.libClass;
            
            // The parameter list must match the library's method exactly, including Integer rather
            // than int for state, or getMethod throws NoSuchMethodException.
            Method methodGetComponentView = clsManager.getMethod("getComponentView",
                    new Class[] {
                            Context.class, Activity.class, Integer.class, Resources.class,
                            Handler.class, ArrayList.class
                    });
            Object mgr = clsManager.newInstance();
            // state is boxed to Integer here to fit that signature.
            rstView = (View) methodGetComponentView.invoke(mgr, this.context,activity, state,
                    lib.libResources, handler, values);
        } catch (Exception e) {
            e.printStackTrace();
            // A blank View stands in on any failure, so callers always get a non-null view.
            rstView = new View(context);
        }
        return rstView;
    }

    // Ask the loaded lib to check the login state.
    public final boolean checkLogin(Handler handler) {
        boolean rstValue = false;
        try {
            LibHolder lib = (LibHolder) loadedLibs
                    .get("com.dorridex.playgame.coin.lib.manager.PlayGCStaticLibManager");
            Class clsManager = lib.libClass;
           
            Method methodCheckLogin = clsManager.getMethod("checkLoginManager", new Class[] {
                    Context.class, Handler.class
            });
            // A fresh manager object is made for every call, so nothing is kept on it between
            // calls.
            Object mgr = clsManager.newInstance();
            methodCheckLogin.invoke(mgr, this.context, handler);
            // True only means the call returned; the login outcome is delivered through handler.
            rstValue = true;
        } catch (Exception e) {
            e.printStackTrace();
            rstValue = false;
        }
        return rstValue;
    }

    // Direct pay.
    public final boolean directPay(Handler handler, ArrayList values) {
        boolean rstValue = false;
        try {
            LibHolder lib = (LibHolder) loadedLibs
                    .get("com.dorridex.playgame.coin.lib.manager.PlayGCStaticLibManager");
            Class clsManager = lib.libClass;
            
            Method methodDirectPay = clsManager.getMethod("directPayManager", new Class[] {
                    Context.class, Resources.class, Handler.class, ArrayList.class
            });
            Object mgr = clsManager.newInstance();
            methodDirectPay.invoke(mgr, this.context, lib.libResources, handler, values);
            rstValue = true;
        } catch (Exception e) {
            e.printStackTrace();
            rstValue = false;
        }
        return rstValue;
    }

    // Make a http request.
    public final boolean httpRequest(int mode, int infoType, Object params, Handler handler) {
        boolean rstValue = false;
        try {
            LibHolder lib = (LibHolder) loadedLibs
                    .get("com.dorridex.playgame.coin.lib.manager.PlayGCStaticLibManager");
            Class clsManager = lib.libClass;
            
            Method methodHttpRequest = clsManager.getMethod("httpRequestManager", new Class[] {
                    Context.class, Integer.class, Integer.class, Resources.class, Object.class,
                    Handler.class
            });
            Object mgr = clsManager.newInstance();
            // Arguments follow the library's order, with the library Resources placed between
            // infoType and params.
            methodHttpRequest.invoke(mgr, this.context, mode, infoType, lib.libResources,
                    params, handler);
            rstValue = true;
        } catch (Exception e) {
            e.printStackTrace();
            rstValue = false;
        }
        return rstValue;
    }

    // Load libs from the specified folder.
    public final boolean loadLib(String path) {
        boolean rstResult = false;
        // For path "app/files" this gives "/data/data/app/files/playgclib.apk".
        String fullDexFilePath = StaticLibLoader.dataRoot + path + "/playgclib.apk";
        try {
            LibHolder lib = new LibHolder(this);
            // Optimized dex output goes to the app-private "dexcache" directory, which getDir
            // creates if missing.
            String strDexCacheDir = context.getDir("dexcache", 0).getPath();
            // The host app's class loader is the parent, so classes that both sides share resolve
            // to the same types; no native library path is given.
            DexClassLoader clsLoader = new DexClassLoader(fullDexFilePath, strDexCacheDir, null,
                    context.getClassLoader());
            lib.libClass = clsLoader
                    .loadClass("com.dorridex.playgame.coin.lib.manager.PlayGCStaticLibManager");

            // AssetManager is built by reflection and pointed at the package file with
            // addAssetPath, so the resources inside the package can be read.
            Class assetManagerClass = Class.forName("android.content.res.AssetManager");
            Object assetManager = assetManagerClass.newInstance();
            Method addAssetPath = assetManagerClass.getDeclaredMethod("addAssetPath",
                    new Class[] {
                        String.class
                    });
            addAssetPath.invoke(assetManager, fullDexFilePath);

            Resources resObj = this.context.getResources();
            // Picks the Resources constructor that takes an AssetManager, DisplayMetrics and
            // Configuration; reusing the host's metrics and configuration makes library resources
            // resolve for the same screen and locale.
            Constructor resConst = Resources.class.getConstructor(new Class[] {
                    assetManagerClass, resObj.getDisplayMetrics().getClass(),
                    resObj.getConfiguration().getClass()
            });
            lib.libResources = (Resources) resConst.newInstance(assetManager,
                    resObj.getDisplayMetrics(), resObj.getConfiguration());

            // Stored only after every step has succeeded, so a failed load leaves any earlier
            // holder in place, while a successful one replaces it.
            StaticLibLoader.loadedLibs.put(
                    "com.dorridex.playgame.coin.lib.manager.PlayGCStaticLibManager", lib);
            rstResult = true;
        } catch (Exception e) {
            e.printStackTrace();
            rstResult = false;
        }
        return rstResult;
    }

    // Manage the float view.
    public final boolean manageFloatView(int mode, Handler handler) {
        boolean rstValue = false;
        try {
            LibHolder lib = (LibHolder) loadedLibs
                    .get("com.dorridex.playgame.coin.lib.manager.PlayGCStaticLibManager");
            Class clsManager = lib.libClass;
            
            Method methodManageFloatView = clsManager.getMethod("managerFloatView", new Class[] {
                    Context.class, Integer.class, Resources.class, Handler.class
            });
            Object mgr = clsManager.newInstance();
            // mode is boxed to Integer to match the library signature.
            methodManageFloatView.invoke(mgr, this.context, mode, lib.libResources, handler);
            rstValue = true;
        } catch (Exception e) {
            e.printStackTrace();
            rstValue = false;
        }
        return rstValue;
    }
}
