/*
 * Signs in at once as the device's first Google account, with no sign-in dialog or connection,
 * unlike the real helper's flow.
 */
package com.google.games.basegameutils;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.app.Activity;
import android.app.AlertDialog;

import com.google.android.gms.common.api.GoogleApiClient;

/** Stand-in for Play Games sign-in, a sign-in service: signs in as the device's first Google account. */
public abstract class BaseGameActivity extends Activity {
	private final GoogleApiClient api_client = new GoogleApiClient();

	public abstract void onSignInSucceeded();

	public abstract void onSignInFailed();

	public GoogleApiClient getApiClient() {
		return api_client;
	}

	public boolean isSignedIn() {
		return api_client.player != null;
	}

	public void beginUserInitiatedSignIn() {
		Account[] accounts = AccountManager.get(this).getAccountsByType("com.google");
		if (accounts.length == 0) onSignInFailed();
		else {
			api_client.player = () -> accounts[0].name;
			onSignInSucceeded();
		}
	}

	public void signOut() {
		api_client.player = null;
	}

	public void showAlert(String title, String message) {
		new AlertDialog.Builder(this).setTitle(title).setMessage(message).show();
	}
}
