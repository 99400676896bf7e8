/*
 * The main menu scene: a background, a Play button that asks the activity for scene 3 and a Store
 * button that asks for scene 2. showDailyBonus grants flowers at most once per calendar day,
 * keeping the last day it granted in Prefs.
 */
package com.renraria.sssssssss;

import java.util.ArrayList;
import java.util.Calendar;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.ITexture;

public class MainMenu extends Scene{

	public ArrayList<ITexture> myTextures = new ArrayList<ITexture>();
	public int myTextureCount;
	StartingActivity act;

	public MainMenu(StartingActivity act, int width, int height){
		this.act = act;
		attachChild(new Sprite(0, 0, Button.region(act, myTextures, 960, 540, "menubg.png"), act.getVertexBufferObjectManager()));
		// The buttons sit at x 370 and are 220x90, at y 200 and y 320; MenuTest taps 480,245 for
		// Play and 480,365 for Store.
		attachChild(new Button(this, act, myTextures, 370, 200, 220, 90, "play.png"){
			void onClick(){
				act.setScene(3);
			}
		});
		attachChild(new Button(this, act, myTextures, 370, 320, 220, 90, "store.png"){
			void onClick(){
				act.setScene(2);
			}
		});
	}

	public void showDailyBonus(){
		Calendar c = Calendar.getInstance();
		// The day key is year * 1000 + day of year. Day of year is at most 366, so keys from
		// different years never collide; day 45 of year Y gives Y*1000+45.
		int today = c.get(Calendar.YEAR) * 1000 + c.get(Calendar.DAY_OF_YEAR);
		if(Prefs.getBonusDay() != today){
			Prefs.setFlowers(Settings.DailyBonus);
			// Saving the key means a second call on the same day finds a match and grants nothing.
			Prefs.setBonusDay(today);
			if(Settings.SoundEnable)
				act.BonusSound.play();
			act.makeToast("Daily bonus: " + Settings.DailyBonus + " flowers");
		}
	}
}
