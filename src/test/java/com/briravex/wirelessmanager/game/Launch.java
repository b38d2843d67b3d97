/*
 * Runs the main activity under Robolectric as a scripted session set by system properties,
 * printing the screen after each step. launch() builds the starting intent from the count and ads
 * properties, starts the activity through start(), taps each listed view, presses back and then
 * takes the activity down. screen() turns the welcome layout's children into text, one line each,
 * and the other tests reuse it. print_screen() also reports any activity that the step opened.
 */
package com.briravex.wirelessmanager.game;

import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.accounts.AccountManager;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/** The start (README): Android's part, with the account, extras and taps that -D options give. */
@RunWith(RobolectricTestRunner.class)
public class Launch {
	@Test
	public void launch() {
		Intent intent = new Intent();
		// A count is put, as an int, only when its property holds a number; for example
		// -Dcells-count=120 adds cells-count 120, while an absent property leaves the extra out.
		for (String extra : new String[] { "cells-count", "visits-count" })
			if (Integer.getInteger(extra) != null) intent.putExtra(extra, (int) Integer.getInteger(extra));
		// Boolean.getBoolean is true only for the text "true", so -Dshow-ads=no puts false, and
		// leaving the property out puts no extra at all.
		if (System.getProperty("show-ads") != null) intent.putExtra("show-ads", Boolean.getBoolean("show-ads"));
		ActivityController<MainActivity> controller = start(System.getProperty("account"), intent);
		MainActivity activity = controller.get();
		print_screen("start", activity);
		// Taps are comma-separated view id names. An absent or empty list splits into one empty
		// entry, which is skipped.
		for (String tap : System.getProperty("taps", "").split(",")) {
			if (tap.isEmpty()) continue;
			// The id name is resolved among the app's resources at run time, so any view id in the
			// layout can be tapped by name.
			View view = activity.findViewById(activity.getResources().getIdentifier(tap, "id", activity.getPackageName()));
			// As on a device, a disabled view takes no tap.
			print_screen("tap " + tap + (view.isEnabled() && view.performClick() ? "" : " (disabled)"), activity);
		}
		// Back is pressed before teardown so that the printout records whether the activity asked
		// to finish.
		activity.onBackPressed();
		print_screen("back, finishing: " + activity.isFinishing(), activity);
		// Runs the rest of the lifecycle so that the activity's pause, stop and destroy code also
		// executes.
		controller.pause().stop().destroy();
	}

	static ActivityController<MainActivity> start(String account, Intent intent) {
		// With a name given, the shadow account manager gets a com.google account under it, which
		// is the type sign-in looks up. With no name, the device has no accounts.
		if (account != null) shadowOf(AccountManager.get(RuntimeEnvironment.getApplication())).addAccount(new Account(account, "com.google"));
		return Robolectric.buildActivity(MainActivity.class, intent).setup();
	}

	static String screen(MainActivity activity) {
		String screen = "";
		// The layout is taken as the welcome message's parent, so each view in that group is
		// listed in child order.
		ViewGroup layout = (ViewGroup) activity.findViewById(R.id.welcome_message).getParent();
		for (int i = 0; i < layout.getChildCount(); i++) {
			View view = layout.getChildAt(i);
			// A child that is itself a group shows the text of its own first child.
			View text_view = view instanceof ViewGroup ? ((ViewGroup) view).getChildAt(0) : view;
			// Each line is the entry name, the quoted text if there is any, then the disabled and
			// gone flags; for example, show_leaderboard_button "Leaderboard" disabled. Any
			// visibility other than VISIBLE, including INVISIBLE, prints as gone.
			screen += activity.getResources().getResourceEntryName(view.getId())
					+ (text_view instanceof TextView ? " \"" + ((TextView) text_view).getText() + "\"" : "")
					+ (view.isEnabled() ? "" : " disabled") + (view.getVisibility() == View.VISIBLE ? "\n" : " gone\n");
		}
		return screen;
	}

	private static void print_screen(String step, MainActivity activity) {
		System.out.print("== " + step + "\n" + screen(activity));
		// getNextStartedActivity takes the intent off the shadow's queue, so an opened screen is
		// printed once, after the step that started it.
		Intent started = shadowOf(activity).getNextStartedActivity();
		if (started != null) System.out.println("opened " + started.getAction() + " " + started.getExtras());
	}
}
