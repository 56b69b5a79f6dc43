/*
 * Shows a greeting chosen by the arriving type and filled with the signed-in user's name; the
 * enter button reports that user and finishes the login activity.
 */
package com.gardatro.sdk.view.fragment.user;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.bririrex.game.utils.SGResourceUtil;
import com.gardatro.sdk.GardaTroGameSDK;
import com.gardatro.sdk.model.GardaTroConfig;
import com.gardatro.sdk.view.activity.GardaTroMainActivity;

import java.util.Locale;

/**
 * 欢迎: greets the signed-in user; entering hands the user to the game (code 2) and closes the
 * screens.
 */
public class GardaTroWelcomeFragment extends Fragment {
	/**
	 * How the user came in; its lower-case name picks the greeting string ly_welcome_<type>.
	 */
	public enum GOTO_GAME_TYPE {
		LOGIN_USER
	}

	/**
	 * Key under which goToWelcomeFragment stores the type; the arguments must hold it, or
	 * onCreateView fails.
	 */
	public static final String ARG_TYPE = "goto_game_type";

	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = GardaTroMainActivity.inflate(inflater, container, "ly_welcome");
		// Example: LOGIN_USER becomes "ly_welcome_login_user"; Locale.ENGLISH keeps the
		// lower-casing the same whatever the device's locale is.
		String type = ((GOTO_GAME_TYPE) getArguments().getSerializable(ARG_TYPE)).name();
		((TextView) GardaTroMainActivity.find(root, "ly_welcome_text")).setText(getString(
				SGResourceUtil.getString(getActivity(), "ly_welcome_" + type.toLowerCase(Locale.ENGLISH)),
				GardaTroConfig.user.getUserName()));
		GardaTroMainActivity.find(root, "ly_welcome_enter").setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Passes the shared GardaTroConfig.user object, and finish closes every login
				// screen along with the activity.
				GardaTroGameSDK.getInstance().loginBack(GardaTroConfig.user);
				getActivity().finish();
			}
		});
		return root;
	}
}
