/*
 * Gives every menu and store scene the same kind of tappable image. The constructor builds the
 * image through region, which also records its texture in the scene's list, and then registers the
 * sprite as a touch area on the scene passed in. Subclasses supply onClick, and onAreaTouched
 * calls it on release.
 */
package com.renraria.sssssssss;

import java.util.ArrayList;

import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.input.touch.TouchEvent;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.region.TextureRegion;

/** A scene's tappable image (its caller attaches it): on ACTION_UP it clicks (when sound is on) and runs onClick. */
abstract class Button extends Sprite{

	StartingActivity act;

	/**
	 * The scene passed in must be the one that receives the touches, because the sprite registers
	 * itself on that scene and nowhere else.
	 */
	Button(Scene scene, StartingActivity act, ArrayList<ITexture> textures, float x, float y, int w, int h, String name){
		super(x, y, region(act, textures, w, h, name), act.getVertexBufferObjectManager());
		this.act = act;
		scene.registerTouchArea(this);
	}

	/**
	 * Fetches a w x h region for the asset and appends its texture to the list. Scenes also call
	 * it for backgrounds that are not buttons, so the list holds every image the scene uses.
	 */
	static TextureRegion region(StartingActivity act, ArrayList<ITexture> textures, int w, int h, String name){
		TextureRegion region = act.get_Sprite_region(w, h, name);
		textures.add(region.getTexture());
		return region;
	}

	@Override
	public boolean onAreaTouched(TouchEvent pSceneTouchEvent, float pTouchAreaLocalX, float pTouchAreaLocalY){
		// Only the release acts, so one DOWN and UP pair, as Player.tap sends, fires onClick once.
		if(pSceneTouchEvent.getAction() == TouchEvent.ACTION_UP){
			if(Settings.SoundEnable)
				act.btnClickSound.play();
			onClick();
		}
		// Returning true for every action, DOWN and MOVE included, marks the touch as handled.
		return true;
	}

	abstract void onClick();
}
