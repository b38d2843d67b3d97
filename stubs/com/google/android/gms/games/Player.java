package com.google.android.gms.games;

/** Stand-in for the games service's player. */
public interface Player {
	String getDisplayName();
}
