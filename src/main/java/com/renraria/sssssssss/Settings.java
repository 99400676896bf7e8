/*
 * Holds mutable static state shared across the activities and scenes: sound and navigation
 * switches, and prices counted in flowers.
 */
package com.renraria.sssssssss;

/**
 * Game-wide switches and prices. The SDK ids are not known here and stay empty.
 */
public class Settings {
	public static boolean SoundEnable = true;
	public static boolean MusicEnable = true;
	/**
	 * MenuTest shows this turns back to true after the player confirms the exit dialog.
	 */
	public static boolean FirstTime = true;
	public static boolean OpenStore = false;
	/**
	 * GamePlay sets this on leaving a round, and StartingActivity clears it once it has shown the
	 * rate dialog.
	 */
	public static boolean CommingFromPlay = false;
	public static int MommyBeePrice = 2000;
	public static int RockStarBeePrice = 5000;
	public static int SonicBeePrice = 10000;
	public static int ResurrectPrice = 500;
	public static int MagnetPrice = 1000;
	public static int BoosterPrice = 1000;
	/**
	 * Added to the total once per calendar day by MainMenu.showDailyBonus.
	 */
	public static int DailyBonus = 100;
	/**
	 * Each amount is both a store pack and its sku, "flowers" + amount.
	 */
	public static int[] FlowerPacks = {1000, 5000, 20000};
	public static String FlurryID = "";
	public static String PocketChangeId = "";
	public static String metapsEndUserId = "";
	public static String metapsAppId = "";
	public static String metapsAppKey = "";
}
