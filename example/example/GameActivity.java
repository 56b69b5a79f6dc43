/*
 * The game's activity. onCreate builds an SGGameConfig from the static productId and signKey, then
 * starts init, sets the user listener, and calls applicationInit and onCreate in that order. Going
 * up (start, restart, resume) the SDK is called after super. Going down (pause, stop, destroy) it
 * is called before super. The callbacks write results and loginResult, which the test thread
 * polls, hence the thread-safe list and the volatile field.
 */
package example;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.bririrex.game.SGGameProxy;
import com.bririrex.game.interf.SGCommonResult;
import com.bririrex.game.interf.SGUserListenerInf;
import com.bririrex.game.model.SGGameConfig;
import com.bririrex.game.model.SGResult;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * The game's activity: it starts the SDK in onCreate and hands each lifecycle call on to it.
 * Results of init, login and logout are kept in order, as "init 1000 succ".
 */
public class GameActivity extends Activity {
	/**
	 * These are static so the test can set them before Robolectric creates the activity; onCreate
	 * reads them.
	 */
	public static String productId = "1001";
	public static String signKey = "key1001";
	public final List<String> results = new CopyOnWriteArrayList<String>();
	/**
	 * Set by the listener and polled by the test thread, hence volatile. It stays null until the
	 * first login answer.
	 */
	public volatile SGResult loginResult;

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		SGGameConfig config = new SGGameConfig();
		config.setProductId(productId);
		config.setSignKey(signKey);
		config.setLocation("cn");
		// Init's answer is always the first entry of results, because the listener is only set
		// afterwards.
		SGGameProxy.instance().initWithConfig(this, config, new SGCommonResult() {
			@Override
			public void onComplete(SGResult result, Bundle bundle) {
				results.add("init " + result.getCode() + " " + result.getMsg());
			}
		});
		SGGameProxy.instance().setUserListener(this, new SGUserListenerInf() {
			@Override
			public void onLogin(SGResult result) {
				loginResult = result;
				results.add("login " + result.getCode() + " " + result.getMsg());
			}

			@Override
			public void onLogout(SGResult result) {
				results.add("logout " + result.getCode() + " " + result.getMsg());
			}
		});
		SGGameProxy.instance().applicationInit(this);
		SGGameProxy.instance().onCreate(this);
	}

	@Override
	protected void onStart() {
		super.onStart();
		SGGameProxy.instance().onStart(this);
	}

	@Override
	protected void onRestart() {
		super.onRestart();
		SGGameProxy.instance().onRestart(this);
	}

	@Override
	protected void onResume() {
		super.onResume();
		SGGameProxy.instance().onResume(this);
	}

	@Override
	protected void onPause() {
		SGGameProxy.instance().onPause(this);
		super.onPause();
	}

	@Override
	protected void onStop() {
		SGGameProxy.instance().onStop(this);
		super.onStop();
	}

	@Override
	protected void onDestroy() {
		SGGameProxy.instance().onDestroy(this);
		// applicationDestroy comes after onDestroy, the reverse of applicationInit before onCreate
		// in onCreate.
		SGGameProxy.instance().applicationDestroy(this);
		super.onDestroy();
	}

	@Override
	protected void onNewIntent(Intent intent) {
		super.onNewIntent(intent);
		SGGameProxy.instance().onNewIntent(intent);
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		super.onActivityResult(requestCode, resultCode, data);
		SGGameProxy.instance().onActivityResult(this, requestCode, resultCode, data);
	}
}
