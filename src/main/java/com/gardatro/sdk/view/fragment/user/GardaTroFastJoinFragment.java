/*
 * Builds the first login screen and gives each of its three buttons a listener that holds this
 * fragment.
 */
package com.gardatro.sdk.view.fragment.user;

import android.app.Fragment;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.gardatro.sdk.view.activity.GardaTroMainActivity;

/**
 * 快速进入: trial account, account login or register.
 */
public class GardaTroFastJoinFragment extends Fragment {
	@Override
	public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
		View root = GardaTroMainActivity.inflate(inflater, container, "ly_fast_join");
		// All three ids must exist in ly_fast_join, because find returns null for a missing one
		// and setOnClickListener on null would throw.
		GardaTroMainActivity.find(root, "ly_fast_join_trial").setOnClickListener(new TrialAccountClickListener(this));
		GardaTroMainActivity.find(root, "ly_fast_join_login").setOnClickListener(new FastJoinLoginClickListener(this));
		GardaTroMainActivity.find(root, "ly_fast_join_sign_in").setOnClickListener(new FastJoinSignInClickListener(this));
		return root;
	}
}
