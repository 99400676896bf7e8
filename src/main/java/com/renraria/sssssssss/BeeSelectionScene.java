/*
 * Builds the bee picker: a full-screen background, then one button per bee in a single row.
 * Tapping the free "default" bee, or a bee already unlocked in Prefs, starts GamePlay with that
 * bee's name in the "bee" extra. Tapping a locked bee sets CommingFromSelection and asks the
 * activity for scene 2, which MenuTest shows is the store.
 */
package com.renraria.sssssssss;

import android.content.Intent;

import java.util.ArrayList;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.opengl.texture.ITexture;

public class BeeSelectionScene extends Scene{

	/**
	 * Button.region adds the texture of every region built for this scene, the background
	 * included.
	 */
	public ArrayList<ITexture> myTextures = new ArrayList<ITexture>();
	public int myTextureCount;

	public BeeSelectionScene(StartingActivity act, int width, int height){
		attachChild(new Sprite(0, 0, Button.region(act, myTextures, 960, 540, "selectbg.png"), act.getVertexBufferObjectManager()));
		String[] names = {"default", "lady", "rockstar", "sonic"};
		for(int i = 0; i < names.length; i++){
			final String name = names[i];
			// x = 120 + i * 200 puts the four 120x120 buttons at 120, 320, 520 and 720, all at y
			// 210; MenuTest taps 380,270 to hit "lady".
			attachChild(new Button(this, act, myTextures, 120 + i * 200, 210, 120, 120, "bee_" + name + ".png"){
				void onClick(){
					if(name.equals("default") || Prefs.getBee(name)){
						act.startActivity(new Intent(act, GamePlay.class).putExtra("bee", name));
						// The menu activity finishes here, so leaving a round goes through
						// GamePlay.onBackPressed, which starts a new StartingActivity.
						act.finish();
					}
					else{
						// The flag is set before the scene switch; MenuTest shows back from the
						// store returns here and clears it.
						act.CommingFromSelection = true;
						act.setScene(2);
					}
				}
			});
		}
	}
}
