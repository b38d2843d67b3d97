package com.briravex.utilities;

import android.util.Log;

/** Log lines under the process's tag, each naming its caller's class. */
public class LogUtilities {
	private static String tag;

	public static void setTag(String new_tag) {
		tag = new_tag;
	}

	public static void show(Object caller, String message) {
		Log.i(tag, name(caller) + ": " + message);
	}

	public static void show(Object caller, Exception exception) {
		Log.e(tag, name(caller), exception);
	}

	private static String name(Object caller) {
		return (caller instanceof Class ? (Class<?>) caller : caller.getClass()).getSimpleName();
	}
}
