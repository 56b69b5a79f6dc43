/*
 * Covers every SGCore sign-in path (auto register, login, regist, trial, third party, fast and
 * mobile) and the local cache of signed-in accounts kept in the SGDBHelper database. Each call
 * reports its result through Reply.code, and every successful path overwrites SGVar.meUser, so
 * assertions on meUser must come straight after the call that set it. The cache tests compare the
 * last signed-in account with and without trial accounts, and delete a cached row directly through
 * SGDBManagerAccount.
 */
package com.bririrex.game;

import static com.bririrex.game.Reply.code;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.database.Cursor;

import com.bririrex.game.model.SGVar;
import com.bririrex.sdk.storage.SGDBHelper;
import com.bririrex.sdk.storage.SGDBManagerAccount;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class SGCoreSignInTest {
	private Context context;
	private final SGCore core = SGCore.instance();

	@Before
	public void start() {
		context = Reply.startCore();
	}

	@Test
	public void anUnknownAccountIsRegisteredThenSignedInAndAWrongPasswordRefused() {
		String name = Reply.unique("hero");
		// An unknown name is registered and signed in with one call, which leaves a non-empty
		// token and a user that is not a trial.
		assertEquals(1000, code(r -> core.autoRegistLogin(name, "secret", r)));
		assertEquals(name, SGVar.meUser.getName());
		assertFalse(SGVar.meUser.getToken().isEmpty());
		assertFalse(SGVar.meUser.getIsTrial());

		assertEquals(1000, code(r -> core.login(name, "secret", r)));
		// A wrong password answers 130002, and registering a name that already exists answers
		// 130003 even with a different password.
		assertEquals(130002, code(r -> core.login(name, "wrong", r)));
		assertEquals(130003, code(r -> core.regist(name, "other", r)));
	}

	@Test
	public void trialThirdPartyFastAndMobileSignInsLandInMeUser() {
		assertEquals(1000, code(r -> core.trialAccount(context, r)));
		assertTrue(SGVar.meUser.getIsTrial());
		// A trial account's name starts with "guest".
		assertTrue(SGVar.meUser.getName().startsWith("guest"));

		String uid = Reply.unique("wx");
		assertEquals(1000, code(r -> core.thirdPartyLogin("wechat", uid, r)));
		// A third-party sign-in names the user as the channel, "@", then the uid.
		assertEquals("wechat@" + uid, SGVar.meUser.getName());

		assertEquals(1000, code(r -> core.fastSign(context, "pw", r)));
		String fast = SGVar.meUser.getName();
		// fastSign makes up a name starting with "player", and that name signs in with the
		// password passed to fastSign.
		assertTrue(fast.startsWith("player"));
		assertEquals(1000, code(r -> core.login(fast, "pw", r)));

		String phone = Reply.unique("139");
		assertEquals(1000, code(r -> core.mobileRegist(phone, "pw", r)));
		// mobileRegist stores the phone number as the mobile, and the number itself works as a
		// login name.
		assertEquals(phone, SGVar.meUser.getMobile());
		assertEquals(1000, code(r -> core.login(phone, "pw", r)));
	}

	@Test
	public void signedInAccountsAreCachedAndTrialAccountsSkippedForTheLastAccount() throws Exception {
		// The cache is empty at the start, so the counts below come only from this test's
		// sign-ins.
		assertEquals(0, core.getCachedUserEntityCount(context));
		String name = Reply.unique("hero");
		assertEquals(1000, code(r -> core.autoRegistLogin(name, "secret", r)));
		// Sign-in times are kept in seconds: the trial account signs in a second later.
		Thread.sleep(1100);
		assertEquals(1000, code(r -> core.trialAccount(context, r)));
		String trial = SGVar.meUser.getName();

		// Both sign-ins are cached, but the last account and the proxy's last login name skip the
		// trial, while getLastAnyUserEntity returns it because it signed in later.
		assertEquals(2, core.getCachedUserEntityCount(context));
		assertEquals(name, core.getLastAccountUserEntity(context).getName());
		assertEquals(name, SGGameProxy.instance().getLasLogintUserName(context));
		assertEquals(trial, core.getLastAnyUserEntity(context).getName());
		// The cached password signs the account in again.
		String pass = core.getLastAccountUserEntity(context).getPass();
		// The stored pass is passed on as it is cached, through the method for already encrypted
		// passwords.
		assertEquals(1000, code(r -> core.loginWithPasswordEncrypted(name, pass, r)));
		// A cached account is deleted by its id.
		SGDBHelper helper = new SGDBHelper(context);
		// Rows are queried for the current product id, and the first row's _id is deleted, leaving
		// one cached account.
		Cursor rows = new SGDBManagerAccount().queryUserEntityList(helper, SGVar.productId);
		rows.moveToFirst();
		new SGDBManagerAccount().delete(helper, rows.getInt(rows.getColumnIndex("_id")));
		rows.close();
		assertEquals(1, core.getCachedUserEntityCount(context));
	}
}
