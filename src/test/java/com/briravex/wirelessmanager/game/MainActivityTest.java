/*
 * Checks the main activity under Robolectric against the stub sign-in and games services: the
 * screen text before and after sign-in, stored counts, the ads switch, the intents behind the
 * score buttons, and the warnings shown while signed out. Tests start the activity through
 * Launch.start and read it through Launch.screen, so the expected strings follow that format.
 */
package com.briravex.wirelessmanager.game;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	/**
	 * The screen with no account: both score buttons are disabled, and the ads view is visible but
	 * has no text.
	 */
	private static final String SIGNED_OUT = "welcome_message \"You are not signed in.\"\nsign_button \"SIGN IN\"\n"
			+ "show_achievements_button \"Achievements\" disabled\nshow_leaderboard_button \"Leaderboard\" disabled\nads\n";

	private static MainActivity launch(String account, Intent intent) {
		MainActivity activity = Launch.start(account, intent).get();
		// With an account added, the sign button is tapped so that the stub signs in as that
		// account. With none, the activity stays signed out.
		if (account != null) activity.findViewById(R.id.sign_button).performClick();
		return activity;
	}

	@Test
	public void start_logs_under_the_game_tag() {
		launch(null, new Intent());
		// The message must carry the caller's simple class name before the text, in the form
		// LogUtilities.show writes.
		assertTrue(ShadowLog.getLogsForTag(Main.TAG).stream().anyMatch(log -> log.msg.equals("MainActivity: Class created")));
	}

	@Test
	public void screen_starts_signed_out_with_ads_and_stays_so_when_sign_in_fails() {
		MainActivity activity = launch(null, new Intent());
		assertEquals(SIGNED_OUT, Launch.screen(activity));
		activity.findViewById(R.id.sign_button).performClick();
		// With no Google account the tap fails to sign in, and the screen must not change.
		assertEquals(SIGNED_OUT, Launch.screen(activity));
	}

	@Test
	public void counts_keep_the_larger_value() {
		launch(null, new Intent().putExtra("cells-count", 120).putExtra("visits-count", 3));
		// The first launch stores 120 and 3. This one passes 80 and no visits, yet the stored
		// values must stay 120 and 3, so a smaller or missing extra never lowers a count.
		MainActivity activity = launch(null, new Intent().putExtra("cells-count", 80));
		assertEquals(120, activity.getPreferences(0).getInt("cells-count", 0));
		assertEquals(3, activity.getPreferences(0).getInt("visits-count", 0));
	}

	@Test
	public void ads_are_gone_when_turned_off() {
		assertTrue(Launch.screen(launch(null, new Intent().putExtra("show-ads", false))).endsWith("ads gone\n"));
	}

	@Test
	public void sign_in_unlocks_reached_achievements_and_submits_visits_that_the_screens_show() {
		// 600 cells reach the 50, 100 and 500 achievements. After sign-in, both score buttons are
		// enabled and the welcome text names the account.
		MainActivity activity = launch("tester", new Intent().putExtra("cells-count", 600).putExtra("visits-count", 7));
		assertEquals(SIGNED_OUT.replace("You are not signed in.", "Welcome, tester!").replace("SIGN IN", "SIGN OUT").replace(" disabled", ""),
				Launch.screen(activity));
		activity.findViewById(R.id.show_achievements_button).performClick();
		// The stub's unlocked set keeps insertion order, so this list also checks that unlocks
		// happen in ascending order.
		assertEquals(List.of("cells_50", "cells_100", "cells_500"), shadowOf(activity).getNextStartedActivity().getStringArrayListExtra("unlocked"));
		activity.findViewById(R.id.show_leaderboard_button).performClick();
		// The leaderboard intent carries the best submitted score, 7, as a long.
		assertEquals(7L, shadowOf(activity).getNextStartedActivity().getLongExtra("score", 0));
	}

	@Test
	public void second_tap_signs_out_and_no_visits_submit_no_score() {
		MainActivity activity = launch("tester", new Intent());
		// With no visits extra nothing is submitted, so no score is kept.
		assertTrue(activity.getApiClient().best_scores.isEmpty());
		activity.findViewById(R.id.sign_button).performClick();
		assertFalse(activity.isSignedIn());
		assertEquals(SIGNED_OUT, Launch.screen(activity));
	}

	@Test
	public void signed_out_screens_warn() {
		MainActivity activity = launch(null, new Intent());
		activity.onShowAchievementsRequested();
		activity.onShowLeaderBoardsRequested();
		// Each request made while signed out shows its own dialog, so two requests give two. The
		// latest one is titled Warning.
		assertEquals(2, ShadowDialog.getShownDialogs().size());
		assertEquals("Warning", shadowOf(ShadowDialog.getLatestDialog()).getTitle());
	}

	@Test
	public void back_finishes() {
		MainActivity activity = launch(null, new Intent());
		activity.onBackPressed();
		assertTrue(activity.isFinishing());
	}
}
