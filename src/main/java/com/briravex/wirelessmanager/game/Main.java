/*
 * Sets the shared LogUtilities tag once when the application process starts, before activities
 * log.
 */
package com.briravex.wirelessmanager.game;

import android.app.Application;

import com.briravex.utilities.LogUtilities;

public class Main extends Application {
	public static final String TAG = "WirelessManager.GAME";
	
	@Override
	public void onCreate() {
		super.onCreate();
		LogUtilities.setTag(TAG);
	}
}
