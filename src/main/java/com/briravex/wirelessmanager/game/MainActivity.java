/*
 * Game-services screen that keeps running maxima of cell and visit counts passed in by the
 * launching intent, stored in private preferences. On each resume it switches the UI to the
 * signed-in or signed-out state. When signed in, it unlocks cell-count achievements and submits
 * the visit count as a leaderboard score. Button clicks route to sign-in or sign-out, or open the
 * Games achievements and leaderboard screens. An intent extra decides whether ads are shown.
 */
package com.briravex.wirelessmanager.game;

import android.content.SharedPreferences;
import android.os.Bundle;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.google.android.gms.games.Games;
import com.google.android.gms.games.Player;
import com.google.games.basegameutils.BaseGameActivity;
import com.briravex.utilities.LogUtilities;

public class MainActivity extends BaseGameActivity implements View.OnClickListener{
	/**
	 * Each of the first two keys names both an intent extra and the preference entry that stores
	 * its maximum.
	 */
	private static final String EXTRA_CELLS_COUNT = "cells-count";
	private static final String EXTRA_VISITS_COUNT = "visits-count";
	private static final String EXTRA_SHOW_ADS = "show-ads";
	/**
	 * Request code passed with the Games UI intents.
	 */
	private static final int REQUEST_CODE_UNUSED = 0;
	
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.main_activity);
        // Register button handlers
        findViewById(R.id.sign_button).setOnClickListener(this);
        findViewById(R.id.show_achievements_button).setOnClickListener(this);
        findViewById(R.id.show_leaderboard_button).setOnClickListener(this);
		LogUtilities.show(this, "Class created");
		// Ads are shown unless the launcher passes show-ads as false.
		AdsUtilities.setAdsVisibility(this, getIntent().getBooleanExtra(EXTRA_SHOW_ADS, true));
		// Runs in onCreate, which precedes onResume, so the sign-in path in initialize reads the
		// merged counts.
		updateNumbers();
	}
    
	@Override
	protected void onDestroy() {
		// The ad view is destroyed before the superclass teardown.
		AdsUtilities.destroyAds(this);
		super.onDestroy();
		LogUtilities.show(this, "Class destroyed");
	}
	
	@Override
	protected void onResume() {
		super.onResume();
		initialize();
   	}
    
    @Override
	public void onBackPressed() {
    	// Back closes this activity with finish.
    	finish();
	}
    
	private void updateNumbers() {
		// Stored counts never decrease. For example, stored 120 and intent 80 keeps 120. A missing
		// extra reads as 0, so the stored value is kept.
		SharedPreferences shared_preferences = getPreferences(MODE_PRIVATE);
		SharedPreferences.Editor shared_preferences_editor = shared_preferences.edit();
		shared_preferences_editor.putInt(EXTRA_CELLS_COUNT,
				Math.max(shared_preferences.getInt(EXTRA_CELLS_COUNT, 0), getIntent().getIntExtra(EXTRA_CELLS_COUNT, 0)));
		shared_preferences_editor.putInt(EXTRA_VISITS_COUNT,
				Math.max(shared_preferences.getInt(EXTRA_VISITS_COUNT, 0), getIntent().getIntExtra(EXTRA_VISITS_COUNT, 0)));
		// commit writes synchronously, so later reads in updateAchievements see the new values.
		shared_preferences_editor.commit();
	}

	private void initialize(){
		// Called on every resume, so the buttons and message always match the current sign-in
		// state.
		if (isSignedIn()) onSignInSucceeded(); 
		else onSignOut();
	}
	
	public void onShowAchievementsRequested(){
		LogUtilities.show(this, "Trying to show achievements");
		if (isSignedIn()){
			// Only reached when signed in; otherwise the user gets an alert instead of the Games
			// screen.
			startActivityForResult(Games.Achievements.getAchievementsIntent(getApiClient()), REQUEST_CODE_UNUSED);
		} else showAlert(getString(R.string.warning_title), getString(R.string.not_signed_in_advertisement));
	}

	public void onShowLeaderBoardsRequested(){
		LogUtilities.show(this, "Trying to show leaderboards");
		if (isSignedIn()){
			startActivityForResult(Games.Leaderboards.getLeaderboardIntent(getApiClient(), getString(R.string.leaderboard_visited_cells)), REQUEST_CODE_UNUSED);
		} else showAlert(getString(R.string.warning_title), getString(R.string.not_signed_in_advertisement));
	}
	
	private void setSignButtonText(String text) {
		FrameLayout fl = findViewById(R.id.sign_button);
		// Sets the text of the first TextView child only, upper-cased; other children are left
		// alone.
		for (int i = 0; i < fl.getChildCount(); i++) {
			View v = fl.getChildAt(i);
			if (v instanceof TextView) {
				((TextView) v).setText(text.toUpperCase());
				break;
			}
		}
	}
	
    private void updateAchievements(){
		int cells_count = getPreferences(MODE_PRIVATE).getInt(EXTRA_CELLS_COUNT, 0);
		// Each threshold is checked on its own. A count of 600 unlocks the 50, 100 and 500
		// achievements on every call.
		if (cells_count >= 50) Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_50_cell_towers_added)); 
		if (cells_count >= 100)  Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_100_cell_towers_added)); 
		if (cells_count >= 500) Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_500_cell_towers_added)); 
		if (cells_count >= 1000) Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_1000_cell_towers_added)); 
		if (cells_count >= 5000) Games.Achievements.unlock(getApiClient(), getString(R.string.achievement_5000_cell_towers_added)); 
    }

    private void updateLeadersBoard(){
    	int visits_count = getPreferences(MODE_PRIVATE).getInt(EXTRA_VISITS_COUNT, 0);
		// The default of 0 is never submitted; only positive visit counts become scores.
		if (visits_count > 0) Games.Leaderboards.submitScore(getApiClient(), getString(R.string.leaderboard_visited_cells), visits_count);
    }
    
    @Override
	public void onSignInFailed() {
		// Sign-in failed, so allow the user to initiate connection again.
		findViewById(R.id.sign_button).setEnabled(true);
		((TextView) findViewById(R.id.welcome_message)).setText(R.string.not_signed_in_message);
		// The Games buttons stay disabled until sign-in succeeds.
		findViewById(R.id.show_achievements_button).setEnabled(false);
		findViewById(R.id.show_leaderboard_button).setEnabled(false);
	}

	@Override
	public void onSignInSucceeded() {
		setSignButtonText(getString(R.string.sign_out));
		findViewById(R.id.sign_button).setEnabled(true);
		// The player may be null; the welcome text then gets an empty name.
		Player player = Games.Players.getCurrentPlayer(getApiClient());
		((TextView) findViewById(R.id.welcome_message)).setText(getString(R.string.welcome_message, (player == null) ? "" : player.getDisplayName()));
		findViewById(R.id.show_achievements_button).setEnabled(true);
		findViewById(R.id.show_leaderboard_button).setEnabled(true);
		// Runs on every successful sign-in, and on each resume while signed in, resubmitting
		// achievements and score.
		updateAchievements();
		updateLeadersBoard();
	}

	/**
	 * Resets the UI to the signed-out state. It is called both from initialize and right after
	 * signOut.
	 */
	protected void onSignOut() {
		setSignButtonText(getString(R.string.sign_in));
		findViewById(R.id.sign_button).setEnabled(true);
		((TextView) findViewById(R.id.welcome_message)).setText(R.string.not_signed_in_message);
		findViewById(R.id.show_achievements_button).setEnabled(false);
		findViewById(R.id.show_leaderboard_button).setEnabled(false);
	}

	@Override
	public void onClick(View v) {
		switch (v.getId()) {
			case R.id.sign_button:
				// Disabled to block repeated taps. onSignOut, onSignInSucceeded or onSignInFailed
				// enables it again.
				findViewById(R.id.sign_button).setEnabled(false);
				if (isSignedIn()) {
					signOut();
					// The UI is updated right after signing out, so the button becomes usable
					// again at once.
					onSignOut();
				} else beginUserInitiatedSignIn();
				break;
			case R.id.show_achievements_button:
				onShowAchievementsRequested();
				break;
			case R.id.show_leaderboard_button:
				onShowLeaderBoardsRequested();
				break;
		}
	}
}
