/*
 * Provides the entry point that configures the game framework from an SGGameConfig plus a
 * properties asset named after the product id. initWithConfig stores config values in the SGVar
 * globals and initialises SGCore. It then uses the channel name to load channel-specific stub,
 * charger, user-manager, exiter and analytics classes by reflection, installing them through the
 * SGGameProxyCommon setters. If those classes cannot be created, the defaults are used.
 */
package com.bririrex.game;

import android.content.Context;
import android.content.res.AssetManager;
import android.util.Log;

import com.bririrex.game.fake.SGAnalyticsImpl;
import com.bririrex.game.fake.SGChargerImpl;
import com.bririrex.game.fake.SGUserManagerImpl;
import com.bririrex.game.interf.SGActivityStubInf;
import com.bririrex.game.interf.SGAnalyticsInf;
import com.bririrex.game.interf.SGChargerInf;
import com.bririrex.game.interf.SGCommonResult;
import com.bririrex.game.interf.SGExiterInf;
import com.bririrex.game.interf.SGUserManagerInf;
import com.bririrex.game.model.SGGameConfig;
import com.bririrex.game.model.SGResult;
import com.bririrex.game.model.SGVar;
import com.bririrex.game.utils.SGLog;
import com.bririrex.sdk.utils.SGUtils;

import java.io.IOException;
import java.io.InputStream;
import java.util.Locale;
import java.util.Properties;

/**
 * This is the singleton form of SGGameProxyCommon; its constructor is private, so instance() is
 * the only way to obtain it.
 */
public class SGGameProxy extends SGGameProxyCommon {
	private static SGGameProxy sInstance = null;
	public Properties mProperties;//属性文件，常量
	public Properties mAssetProperties;  //assets属性文件，常量

	private SGGameProxy() {
		super();
	}

	/**
	 * The proxy is created lazily on the first call, and later calls return the same object.
	 */
	public static SGGameProxy instance() {
		if (sInstance == null) {
			sInstance = new SGGameProxy();
		}
		return sInstance;
	}

	public String getLasLogintUserName(Context context) {

		return SGCore.instance().getLastAccountUserEntity(context).getName();
	}

	/**
	 * 初始化游戏框架
	 * @param context
	 * @param config 游戏配置
	 * @param listener
	 */
	public void initWithConfig(Context context,
			SGGameConfig config,SGCommonResult listener) {
		SGLog.i("initWithConfig");
		String propPath = config.getProductId();
		mProperties = new Properties();
		try {
			AssetManager am = context.getAssets();
			// The asset name is the product id plus ".properties", so product id "p1" opens
			// assets/p1.properties.
			InputStream is = am.open(propPath+".properties");
			try {
				mProperties.load(is);
			} finally {
				is.close();
			}
		} catch (IOException e) {
			// When the file is missing, mProperties stays an empty Properties, and every later
			// getProperty call falls back to its default.
			e.printStackTrace();

		}
		// The listener is stored before any channel class is created, so a later
		// initCallBack(SGResult) can reach it.
		setInitCallBack(listener);

		// 存储游戏配置
		SGVar.gameConfig = config;
		SGVar.location=config.getLocation();
		//游戏信息
		SGVar.productId = config.getProductId();
		SGVar.signKey = config.getSignKey();
		//sdk广告扩展
		if(!SGUtils.isNullOrEmpty(mProperties.getProperty("adChannelId"))){
			// The properties file's adChannelId takes precedence over the config's advertise id.
			// If both are empty, SGVar.advertiseId is left unchanged.
			SGVar.advertiseId = mProperties.getProperty("adChannelId");
		}else if(!SGUtils.isNullOrEmpty(config.getAdvertiseId())){
			SGVar.advertiseId = config.getAdvertiseId();
		}
		if(mProperties!=null){
			// Missing keys default to an empty version and the "demo" channel, so an unreadable
			// properties file makes this a demo setup.
			SGVar.version = mProperties.getProperty("version","");//版本号
			SGVar.channel=mProperties.getProperty("channel","demo");//渠道名
		}else{
			SGVar.version = "1.0";
			SGVar.channel="demo";
		}
		
		// 游戏支持的配置
		SGVar.orientation = config.getorientation();
		SGVar.enableDebug = config.isDebugState();
		SGVar.dataAnaChannel = config.getChannelAnaDataKey();
		SGVar.snsChannelParameter = config.getChannelParameter();
		SGVar.engineType = config.getEngineType(); // 游戏引擎类型
		SGUtils.enableDebug(SGVar.enableDebug); // 调试模式
		// SGVar, including the debug flag, is filled in before SGCore is initialised with this
		// context.
		SGCore.instance().init(context, null);

		/***
		 * 根据渠道反射相关类
		 */
		Class<?> stubClass = null;
		Class<?> chargerClass = null;
		Class<?> userManagerClass = null;
		Class<?> analyticsClass = null;
		Class<?> exiterClass=null;
		Log.d("SGGameProxy", "channel:" + SGVar.channel);
		if (!SGUtils.isNullOrEmpty(SGVar.channel)) {
			// Locale.ENGLISH keeps the upper-casing independent of the device locale. For example,
			// channel "demo" looks up com.bririrex.game.DEMOCharger.
			String channelTag = SGVar.channel.toUpperCase(Locale.ENGLISH);
			// Each lookup builds a class name in this package from the upper-cased channel. A
			// lookup that yields null leaves that slot at its default implementation.
			stubClass = SGUtils.classFrom("com.bririrex.game."
					+ channelTag + "ActivityStubImpl");
			chargerClass = SGUtils.classFrom("com.bririrex.game."
					+ channelTag + "Charger");
			userManagerClass = SGUtils.classFrom("com.bririrex.game."
					+ channelTag + "UserManagerImpl");
			analyticsClass = SGUtils.classFrom("com.bririrex.game."
					+ channelTag + "Analytics");
			exiterClass=SGUtils.classFrom("com.bririrex.game."
					+ channelTag + "Exiter");
		}
		// These creations run in order, and the first exception skips the rest. The catch then
		// resets only the charger and user manager, so a stub or exiter already set stays in
		// place.
		try {
			if (stubClass != null) {
				setActivityStub((SGActivityStubInf) stubClass.newInstance());
			}
			if (chargerClass != null) {
				setCharger((SGChargerInf) chargerClass.newInstance());
			}
			if (userManagerClass != null) {
				setUserManager((SGUserManagerInf) userManagerClass.newInstance());
			}
			if (exiterClass != null) {
				setExiter((SGExiterInf)exiterClass.newInstance());
			}
		} catch (Exception e) {
			setCharger(SGChargerImpl.instance());
			setUserManager(SGUserManagerImpl.instance());
		}
		
		// Analytics is resolved separately, so a failure here falls back to SGAnalyticsImpl
		// without touching the other slots.
		if (analyticsClass == null) {
			setDataAnalytics(new SGAnalyticsImpl());
		} else {
			try {
				setDataAnalytics((SGAnalyticsInf) analyticsClass.newInstance());
			} catch (Exception e) {
				setDataAnalytics(new SGAnalyticsImpl());
			}
		}
		// Only the demo channel reports success immediately. For other channels, the stored
		// listener is reached through initCallBack.
		if("demo".equals(SGVar.channel)&&listener!=null)
		{
			listener.onComplete(SGResult.succ);
		}
	}

}
