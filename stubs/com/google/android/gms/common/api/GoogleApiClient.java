package com.google.android.gms.common.api;

import java.util.HashMap;
import java.util.LinkedHashSet;

import com.google.android.gms.games.Player;

/** Stand-in for Play services' client: the signed-in player (or null) and what the games service kept. */
public class GoogleApiClient {
	public Player player;
	public final LinkedHashSet<String> unlocked_achievements = new LinkedHashSet<>();
	public final HashMap<String, Long> best_scores = new HashMap<>();
}
