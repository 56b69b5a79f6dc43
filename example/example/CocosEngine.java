/*
 * Drives the cocos2d-x plug-in wrappers with a Robolectric activity. Each plug-in call answers by
 * appending to a static results list on UserWrapper or IAPWrapper. await() waits until a list
 * reaches an expected length and then prints its newest entry. The counts run up across the whole
 * run (user results 1 to 4), so the calls must stay in this order. The statistics calls take JSON
 * strings, and whatever ends up in ReYun.calls is printed at the end.
 */
package example;

import android.app.Activity;

import com.reyun.sdk.ReYun;

import org.cocos2dx.plugin.GardatroWrapper;
import org.cocos2dx.plugin.IAPOnlineGardatro;
import org.cocos2dx.plugin.IAPWrapper;
import org.cocos2dx.plugin.Statistics;
import org.cocos2dx.plugin.UserGardatro;
import org.cocos2dx.plugin.UserWrapper;
import org.robolectric.Robolectric;

import java.util.Hashtable;
import java.util.List;
import java.util.function.Consumer;

import stubserver.FrameApi;

/**
 * The cocos2d-x engine's part: it loads the user, pay and statistics plug-ins with its activity
 * and calls them, printing each result the plug-ins hand back to it.
 */
public final class CocosEngine {
	private CocosEngine() {
	}

	/** The key and value pairs as the plug-ins take them. */
	public static Hashtable<String, String> info(String... pairs) {
		Hashtable<String, String> info = new Hashtable<String, String>();
		for (int i = 0; i < pairs.length; i += 2) {
			info.put(pairs[i], pairs[i + 1]);
		}
		return info;
	}

	/**
	 * count is the 1-based position of the awaited result in the list, and results.get(count - 1)
	 * prints exactly that one. For example, count 2 on UserWrapper.results waits for the login's
	 * answer, after init's.
	 */
	private static void await(String what, List<String> results, int count, Consumer<String> print) {
		Await.until(what, () -> results.size() >= count);
		print.accept(what + ": " + results.get(count - 1));
	}

	static void play(Consumer<String> print) {
		// The plug-ins' product is registered with the servers by the game's operator.
		FrameApi.signKey("YOUR_PRODUCT_ID", "YOUR_SIGN_KEY");
		Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
		UserGardatro user = new UserGardatro(activity);
		IAPOnlineGardatro iap = new IAPOnlineGardatro(activity);
		user.init(new Hashtable<String, String>());
		await("plug-in init", UserWrapper.results, 1, print);
		user.login();
		await("plug-in login", UserWrapper.results, 2, print);
		// The uid is handed in as JSON before the role calls below, which are not awaited and
		// whose answers are not printed.
		GardatroWrapper.SendUid("{\"uid\":\"10001\"}");
		Hashtable<String, String> role = info("RoleID", "r1", "RoleName", "Hero", "Level", "1", "ServerId", "s1",
				"ServerName", "Server 1");
		user.onSubmitRoleInfo(role);
		user.onCreateRole(role);
		user.onUpgrade(role);
		iap.payForProduct(info("Accid", "a1", "Extra1", "s1", "Amount", "6", "GoodsName", "gems", "Id", "order-1"));
		// Pay answers go to IAPWrapper.results, whose count starts at 1, separately from the user
		// plug-in's count.
		await("plug-in pay", IAPWrapper.results, 1, print);
		user.openCenter();
		await("plug-in user center", UserWrapper.results, 3, print);
		user.logout();
		await("plug-in logout", UserWrapper.results, 4, print);

		Statistics.initReYun("{\"appId\":\"app1\",\"channelId\":\"demo\"}");
		Statistics.setRegisterWithAccountID("{\"account\":\"a1\",\"accountType\":\"game\",\"gender\":0,\"age\":\"20\",\"server\":\"s1\"}");
		Statistics.setLoginWithAccountID("{\"account\":\"a1\",\"level\":1,\"server\":\"s1\"}");
		Statistics.setPayment("{\"transactionId\":\"order-1\",\"paymentType\":\"demo\",\"currenctyType\":\"CNY\","
				+ "\"iapName\":\"gems\",\"currencyAmount\":6,\"virtualCoinAmount\":60,\"level\":1,\"iapAmount\":1}");
		Statistics.setEvent("{\"eventName\":\"tutorial\",\"extraJson\":\"{\\\"step\\\":1}\"}");
		Statistics.setQuest("{\"questId\":\"q1\",\"questStatus\":1,\"questType\":\"main\"}");
		// Lists the calls recorded by the statistics calls above, in the order they were recorded.
		for (String call : ReYun.calls) {
			print.accept("ReYun " + call);
		}
	}
}
