/*
 * Unlocks and best scores stay in the client's own collections here, whereas the real games
 * service keeps them on its servers.
 */
package com.google.android.gms.games;

import java.util.ArrayList;

import android.content.Intent;

import com.google.android.gms.common.api.GoogleApiClient;

/** Stand-in for the games service, a game's server: keeps unlocks and best scores, and shows them. */
public final class Games {
	public static class Achievements {
		public static void unlock(GoogleApiClient client, String id) {
			client.unlocked_achievements.add(id);
		}

		public static Intent getAchievementsIntent(GoogleApiClient client) {
			return new Intent("SHOW_ACHIEVEMENTS").putStringArrayListExtra("unlocked", new ArrayList<>(client.unlocked_achievements));
		}
	}

	public static class Leaderboards {
		public static void submitScore(GoogleApiClient client, String id, long score) {
			client.best_scores.merge(id, score, Math::max);
		}

		public static Intent getLeaderboardIntent(GoogleApiClient client, String id) {
			return new Intent("SHOW_LEADERBOARD").putExtra("leaderboard", id).putExtra("score", client.best_scores.getOrDefault(id, 0L));
		}
	}

	public static class Players {
		public static Player getCurrentPlayer(GoogleApiClient client) {
			return client.player;
		}
	}
}
