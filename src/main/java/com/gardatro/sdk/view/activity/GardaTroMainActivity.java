/*
 * Hosts the login flow as fragments swapped into the ly_main_content container. onCreate fixes the
 * orientation and shows fast join, and the fragments call the goTo methods to move between
 * screens. Screens added with back return to the previous one on back, while fast join and welcome
 * are shown without a back-stack entry. updateUser stores the user in GardaTroConfig and the token
 * in preferences. inflate and find resolve layouts and ids by resource name for every fragment.
 */
package com.gardatro.sdk.view.activity;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;
import android.content.pm.ActivityInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.bririrex.game.utils.SGResourceUtil;
import com.gardatro.sdk.GardaTroConstant;
import com.gardatro.sdk.model.GardaTroConfig;
import com.gardatro.sdk.model.GardaTroResult;
import com.gardatro.sdk.utils.GardaTroSharedPUtils;
import com.gardatro.sdk.view.fragment.user.GardaTroAccountLoginFragment;
import com.gardatro.sdk.view.fragment.user.GardaTroFastJoinFragment;
import com.gardatro.sdk.view.fragment.user.GardaTroForgetPwdFragment;
import com.gardatro.sdk.view.fragment.user.GardaTroSignInFragment;
import com.gardatro.sdk.view.fragment.user.GardaTroWelcomeFragment;

/**
 * The login screens, one fragment at a time: fast join first, then account login, register,
 * forget password, and welcome, which hands the signed-in user to the game.
 */
public class GardaTroMainActivity extends Activity {

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// GardaTroConfig.orientation holds GardaTro's values, not Android's.
		setRequestedOrientation(GardaTroConfig.orientation == GardaTroConstant.ORIENTATION_PORTRAIT
				? ActivityInfo.SCREEN_ORIENTATION_PORTRAIT : ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE);
		setContentView(SGResourceUtil.getLayout(this, "ly_main"));
		// On recreation the fragment manager restores the shown screens, so adding fast join again
		// would stack a second copy.
		if (savedInstanceState == null) {
			show(new GardaTroFastJoinFragment(), false);
		}
	}

	private void show(Fragment fragment, boolean back) {
		// replace removes the current screen; without addToBackStack, back cannot return to it.
		FragmentTransaction transaction = getFragmentManager().beginTransaction()
				.replace(SGResourceUtil.getId(this, "ly_main_content"), fragment);
		if (back) {
			transaction.addToBackStack(null);
		}
		transaction.commit();
	}

	/**
	 * With reset (a new password was set), the screens opened since fast join close first.
	 */
	public void goToAccountLoginFragment(boolean reset) {
		if (reset) {
			// Pops every back-stack entry, and the pop and the new commit run in queue order. From
			// fast join → login → forget, a reset leaves fast join with a new login screen above
			// it.
			getFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
		}
		show(new GardaTroAccountLoginFragment(), true);
	}

	public void goToSignInFragment() {
		show(new GardaTroSignInFragment(), true);
	}

	public void goToForgetPwdFragment() {
		show(new GardaTroForgetPwdFragment(), true);
	}

	/**
	 * The user is signed in: the screens before close, and back leaves welcome without entering.
	 */
	public void goToWelcomeFragment(GardaTroWelcomeFragment.GOTO_GAME_TYPE type) {
		getFragmentManager().popBackStack(null, FragmentManager.POP_BACK_STACK_INCLUSIVE);
		Fragment welcome = new GardaTroWelcomeFragment();
		// The type goes into the fragment's arguments, which the framework keeps when the fragment
		// is recreated.
		Bundle args = new Bundle();
		args.putSerializable(GardaTroWelcomeFragment.ARG_TYPE, type);
		welcome.setArguments(args);
		show(welcome, false);
	}

	/**
	 * Keeps the signed-in user from the reply's data, and its token in the preferences.
	 */
	public void updateUser(GardaTroResult result, Bundle bundle) {
		// The bundle is expected to carry the uid, user name and token fields; any that are
		// missing become null, and a missing token is stored as null.
		GardaTroConfig.user.update(bundle);
		GardaTroSharedPUtils.put(this, GardaTroConstant.S_TOKEN, GardaTroConfig.user.getToken());
	}

	public static View inflate(LayoutInflater inflater, ViewGroup container, String layout) {
		// attachToRoot is false because the framework adds a fragment's view to the container
		// itself.
		return inflater.inflate(SGResourceUtil.getLayout(inflater.getContext(), layout), container, false);
	}

	public static View find(View root, String id) {
		// Returns null when the layout has no view with that id name.
		return root.findViewById(SGResourceUtil.getId(root.getContext(), id));
	}
}
