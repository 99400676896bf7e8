/*
 * Keeps the player's state in one SharedPreferences file named "game", behind static getters and
 * setters. InitializePrefs must run first, since every other method uses the prefs field it sets;
 * GamePlay calls it in onCreateEngineOptions. Every setter commits synchronously. The counters
 * read the current value and then write value + n.
 */
package com.renraria.sssssssss;

import android.content.Context;
import android.content.SharedPreferences;

/**
 * The player's saved state: flowers, unlocked bees, upgrades and switches.
 */
public class Prefs {
	static SharedPreferences prefs;

	public static void InitializePrefs(Context context){
		prefs = context.getSharedPreferences("game", Context.MODE_PRIVATE);
	}

	public static int getFlowers(){
		// The total is 0 until the first grant.
		return prefs.getInt("flowers", 0);
	}

	/** Adds the amount: a grant, or a negative price. */
	public static void setFlowers(int amount){
		// With 100 stored, passing -30 saves 70.
		prefs.edit().putInt("flowers", getFlowers() + amount).commit();
	}

	public static boolean getRating(){
		// Reads true until setRating runs, and nothing here ever sets it back to true.
		return prefs.getBoolean("rating", true);
	}

	public static void setRating(){
		prefs.edit().putBoolean("rating", false).commit();
	}

	public static boolean getSound(){
		return prefs.getBoolean("sound", true);
	}

	public static boolean getMusic(){
		return prefs.getBoolean("music", true);
	}

	public static boolean getBee(String name){
		// A bee is stored under "bee_" + name and reads false until setBee runs; BeeSelectionScene
		// never looks up "default", which is always free.
		return prefs.getBoolean("bee_" + name, false);
	}

	public static void setBee(String name){
		prefs.edit().putBoolean("bee_" + name, true).commit();
	}

	public static int getResurrects(){
		return prefs.getInt("resurrects", 0);
	}

	public static void setResurrects(){
		// Each call adds exactly one.
		prefs.edit().putInt("resurrects", getResurrects() + 1).commit();
	}

	/** The item's level, from 1. */
	public static int getUpgradeItem(String item){
		return prefs.getInt("level_" + item, 1);
	}

	public static void UpgradeItem(String item){
		// Adds one level, so level 1 becomes 2.
		prefs.edit().putInt("level_" + item, getUpgradeItem(item) + 1).commit();
	}

	public static int getBonusDay(){
		// The default -1 never equals a year * 1000 + day key, so the first bonus check always
		// grants.
		return prefs.getInt("bonusday", -1);
	}

	public static void setBonusDay(int day){
		prefs.edit().putInt("bonusday", day).commit();
	}
}
