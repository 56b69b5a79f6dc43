/*
 * Bridges the game's user-plugin calls to the SDK proxy singleton and reports results back through
 * UserWrapper.onActionResult with numeric codes. State lives in static fields: the context saved
 * by init, the init and login flags, and the session ID taken from the login result. init must run
 * first. It posts SDK setup to the main thread, and only the SDK's init callback sets mInited,
 * which userLogin checks. The shared user listener turns login and logout callbacks into codes 2,
 * 3 and 4. Role, report and uid methods pass game data straight to the SDK using the saved
 * context.
 */
package org.cocos2dx.plugin;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.bririrex.game.SGGameProxy;
import com.bririrex.game.interf.SGCommonResult;
import com.bririrex.game.interf.SGReportDataBackInf;
import com.bririrex.game.interf.SGRoleOptCallBackInf;
import com.bririrex.game.interf.SGUpdateCallBackInf;
import com.bririrex.game.interf.SGUserListenerInf;
import com.bririrex.game.model.SGGameConfig;
import com.bririrex.game.model.SGResult;
import com.bririrex.game.model.UpdateInfo;

import java.util.HashMap;
import java.util.Hashtable;

import org.json.JSONException;
import org.json.JSONObject;

public class GardatroWrapper {

	private static boolean mInited = false;
	private static boolean mLogined = false;

	// sessionID
	private static String mSessionId = "";
	private static String sSdkUserId = "";
	/**
	 * Saved by init and cast to Activity by the callbacks and role methods, so init must have run
	 * with an Activity before any of them.
	 */
	private static Context ctxAll = null;
	
	//定义用户回调
	private static SGUserListenerInf userListener = new SGUserListenerInf() {
		@Override
		public void onLogin(SGResult ret) {
			// 在这个方法中解析登录回调的结果
			if(ret.isOK()){
				Log.i("SdkLog----->", "登录成功");
				// The float menu must be shown on the UI thread, so it is posted there through the
				// saved Activity.
				Activity aty = (Activity) ctxAll;
				aty.runOnUiThread(new Runnable() {
					@Override
					public void run() {
						SGGameProxy.instance().showFloatMenu((Activity) ctxAll);
						Log.i("SdkLog----->", "打开了麟游悬浮窗");
					}
				});
				
				// The message of a successful login result becomes the session ID.
				// UserGardatro.getParameters sends it as "token".
				mSessionId = ret.getMsg();
				mLogined = true;
				// Code 2 is the same code UserGardatro.login reports when the user is already logged
				// in.
				UserWrapper.onActionResult(UserGardatro.mAdapter, 2, "Already logined!");
			} else {
				// A cancelled or failed login is reported with code 3, so the game stops waiting.
				UserWrapper.onActionResult(UserGardatro.mAdapter, 3, "login failed!");
			}
		}

		@Override
		public void onLogout(SGResult ret) {
			// 在这个方法中解析注销回调的结果
			if (ret.isOK()) {
				// Only a successful logout is reported, with code 4. A failed one sends nothing
				// back and leaves mLogined unchanged.
				mLogined = false;
				UserWrapper.onActionResult(UserGardatro.mAdapter, 4, "logout succeed!");
			}
		}
	};

	public static void init(final Context ctx) {
		// mInited is set only when the SDK's init succeeds, so calls made before then each schedule
		// the setup.
		if (mInited) {
			return;
		}
		// Stored before the post so later calls and callbacks can use the context even while setup
		// is still pending.
		ctxAll = ctx;
		PluginWrapper.runOnMainThread(new Runnable() {
			

			@Override
			public void run() {
				
				// Landscape orientation, debug off and location "cn" are fixed here. The product
				// id and sign key come from UserGardatro's static fields.
				SGGameConfig config = new SGGameConfig();
		        // 对开发者配置接口为SGGameProxy传配置信息
				config.setDebugState(false);
				config.setLocation("cn");
				config.setorientation(Configuration.ORIENTATION_LANDSCAPE);
				config.setProductId(UserGardatro.Gardatro_APPID);
				config.setSignKey(UserGardatro.Gardatro_APPKey);
				SGCommonResult sgCommonResult = new SGCommonResult() {
					@Override
					public void onComplete(SGResult result, Bundle bundle) {
						// A null result sends no code at all, so the game gets neither 0 nor 1.
						if(null != result) {
							if(result.isOK()){
								Log.i("SdkLog----->", "麟游SDK初始化成功");
								// 在这个结果回调中判断SDK的初始化工作是否成功
								// Set only once the SDK's init has succeeded. Code 0 tells the game
								// init is done, and code 1 that it failed.
								mInited = true;
								UserWrapper.onActionResult(UserGardatro.mAdapter, 0, "Already inited!");
							} else {
								UserWrapper.onActionResult(UserGardatro.mAdapter, 1, "init failed!");
							}
						}
					}
				};
				// 在这里对SDK进行初始化工作
				SGGameProxy.instance().initWithConfig((Activity) ctx,
						config, sgCommonResult);
				// 设置登录、注销回调
				SGGameProxy.instance().setUserListener((Activity) ctx,
						userListener);
				//游戏初始化方法
				SGGameProxy.instance().applicationInit((Activity) ctx);
				// The listener is registered before applicationInit and onCreate, and all of these
				// run in the same main-thread task, so the listener is in place before any login
				// the game can start.
				SGGameProxy.instance().onCreate((Activity) ctx);
				// 检测SDK版本更新
				checkVersionUpdate();
				Log.i("SdkLog----->", "执行了检查版本更新");
				// 启动数据上报
				SGGameProxy
				.instance()
				.reportOptData(
						(Activity) ctxAll,
						"roleName", // 角色名称,类型为String
						"roleID", // 角色ID,类型为String
						"1", // 角色等级,类型为String
						"1", // 上报类型
						"desc", // 描述,类型为String
						"extenMessage", // 扩展信息,类型为String
						new SGReportDataBackInf() {
							// The startup report uses report type "1" with the literal role
							// strings shown. Only its success is logged, and a failure is not
							// passed on.
							@Override
							public void onCallBack(SGResult result) {
								if(result.isOK()){
									Log.i("SdkLog----->", "启动数据上报成功");
								}
							}
						});
			}
		});
	}

	// 获取SDK版本
	public static String getSDKVersion() {
		return "1.3.5";
	}

	public static void userLogin(final Context ctx) {
		// Before the SDK's init succeeds this returns silently, so the game gets no login callback
		// at all.
		if (!mInited) {
			return;
		}

		// If already logged in, nothing is sent. UserGardatro.login reports code 2 in that case.
		if(!mLogined){
			PluginWrapper.runOnMainThread(new Runnable() {
				@Override
				public void run() {
					Log.i("SdkLog----->", "执行了麟游登录");
					// The outcome arrives later through userListener.onLogin, not through this
					// call.
					SGGameProxy.instance().login((Activity) ctx, null);
				}
			});
		}
	}

	public static void userLogout(final Context ctx) {
		// Posted without checking mInited. UserGardatro.logout checks mLogined before calling
		// this.
		PluginWrapper.runOnMainThread(new Runnable() {
			@Override
			public void run() {
				Log.i("SdkLog----->", "执行了麟游注销");
				SGGameProxy.instance().logout((Activity) ctx, null);
			}
		});
	}

	public static void openCenter(final Context ctx) {
		PluginWrapper.runOnMainThread(new Runnable() {
			
			@Override
			public void run() {
				// 判断是否拥有用户中心
				if (SGGameProxy.instance().isHasUserCenter()) {
					SGGameProxy.instance().userCenter((Activity) ctx);
				}else{
					Log.i("SdkLog----->", "不支持用户中心");
				}
			}
		});
	}

	// 创建角色
	public static void onCreateRole(final Hashtable<String, String> cpInfo) {

		// Runs on the calling thread. The SDK role is created with the literal name "gardatro" and
		// empty strings, and the game's own role data is then sent as report type "4".
		SGGameProxy.instance().createRole((Activity) ctxAll, "gardatro", "", "", new SGRoleOptCallBackInf() {
			
			@Override
			public void onUpgrade(SGResult result) {
				
			}
			@Override
			public void onCreate(SGResult ret) {
				if(ret.isOK()){
					Log.i("SdkLog----->", "麟游角色创建成功");
				}
				
			}
		});
		
		SGGameProxy
		.instance()
		.reportOptData(
				(Activity) ctxAll,
				cpInfo.get("RoleName"), // 角色名称,类型为String
				cpInfo.get("RoleID"), // 角色ID,类型为String
				cpInfo.get("Level"), // 角色等级,类型为String
				"4", // 上报类型
				"desc", // 描述,类型为String
				"extenMessage", // 扩展信息,类型为String
				new SGReportDataBackInf() {
					@Override
					public void onCallBack(SGResult result) {
						if(result.isOK()){
							Log.i("SdkLog----->", "创建角色数据上报成功");
						}
					}
				});
		
	}

	// 登录
	public static void onLogin(Hashtable<String, String> cpInfo) {
		
	
	}
	

	// 提交角色信息
	public static void onSubmitRoleInfo(Hashtable<String, String> cpInfo) {
		Log.i("SdkLog----->", "执行了提交角色信息");
		HashMap<String, String> extendData = new HashMap<String, String>();
		// Maps the game's keys to the SDK's keys, for example "ServerId" to "zoneId". A missing
		// key puts a null value in the map.
		extendData.put("roleId", cpInfo.get("RoleID"));
		extendData.put("roleName", cpInfo.get("RoleName"));
		extendData.put("roleLevel", cpInfo.get("Level"));
		extendData.put("zoneId", cpInfo.get("ServerId"));
		extendData.put("zoneName", cpInfo.get("ServerName"));
		SGGameProxy
				.instance()
				.submitExtendData((Activity) ctxAll, extendData);
	}

	// 角色升级
	public static void onUpgrade(Hashtable<String, String> cpInfo) {
		Log.i("SdkLog----->", "调用了升级角色接口");
		String roleName = cpInfo.get("RoleName");
		Log.i("SdkLog----->", "角色名称： " + roleName);
		String rolelevel = cpInfo.get("Level"); 
		Log.i("SdkLog----->", "角色等级： " + rolelevel);
		
		
		// Report type "3" marks a level-up. The report is sent before upgradeRole is called, and
		// each has its own callback.
		SGGameProxy
		.instance()
		.reportOptData(
				(Activity) ctxAll,
				cpInfo.get("RoleName"), // 角色名称,类型为String
				cpInfo.get("RoleID"), // 角色ID,类型为String
				cpInfo.get("Level"), // 角色等级,类型为String
				"3", // 上报类型
				"desc", // 描述,类型为String
				"extenMessage", // 扩展信息,类型为String
				new SGReportDataBackInf() {
					@Override
					public void onCallBack(SGResult result) {
						if(result.isOK()){
							Log.i("SdkLog----->", "角色升级数据上报成功");
						}
					}
				});
		Log.i("SdkLog----->", "调用麟游角色升级方法");
		SGGameProxy.instance().upgradeRole((Activity) ctxAll, roleName, rolelevel, "desc", "extendinfo", new SGRoleOptCallBackInf() {
			
			@Override
			public void onUpgrade(SGResult result) {
				Log.i("SdkLog----->", "角色升级成功");
			}
			
			@Override
			public void onCreate(SGResult result) {
				
				
			}
		});
	}

	public static boolean isInited() {
		return mInited;
	}

	public static boolean isLogined() {
		return mLogined;
	}

	public static String getSessionID() {
		return mSessionId;
	}

	public static String getSDKUserId() {
		return sSdkUserId;
	}

	public static void destroy(Context ctx) {

	}

	private static void checkVersionUpdate() {

		// Called from init's main-thread task after ctxAll is set. When an update exists, its URL
		// is opened with ACTION_VIEW; a null info or no update does nothing.
		SGGameProxy.instance().checkVersionUpdate((Activity) ctxAll,
				new SGUpdateCallBackInf() {

					@Override
					public void onResult(UpdateInfo info) {
						if (info != null && info.isUpdate()) {
							// 调用浏览器访问下载链接
							Uri uri = Uri.parse(info.getUrl());
						    Intent downloadIntent = new Intent(Intent.ACTION_VIEW, uri);
						    ctxAll.startActivity(downloadIntent);
						}
					}
				});
	}
	
	// 直接传递uid接口  
	public static void SendUid(String uidParam) {
		
		String uid = null;
		
		Log.i("SdkLog----->", "调用了传递麟游uid");
		Log.i("SdkLog----->", "参数" + uidParam);
		try {
			// Expects JSON such as {"uid":"123"}, which passes "123". If parsing fails or the key
			// is absent, uid stays null and null is passed to setUid.
			JSONObject json = new JSONObject(uidParam);
			uid = json.getString("uid");
		} catch (JSONException e) {
			e.printStackTrace();
		}

		SGGameProxy.instance().setUid(uid);
		Log.i("SdkLog----->", "传递了uid: " + uid);
	}
}
