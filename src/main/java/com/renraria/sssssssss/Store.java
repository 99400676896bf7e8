/*
 * The store scene. ItemLayer holds the bee unlocks, the upgrades and the resurrect item;
 * inAppLayer holds the flower packs bought through IabHelper. MiddleLayer holds whichever of the
 * two is showing, and "get flowers" swaps ItemLayer out for inAppLayer. Buying with flowers goes
 * through the activity's dialogs and reports back through ItemUnlocked. A paid pack arrives
 * through onIabPurchaseFinished. Both paths refresh the TotalFlowers text.
 */
package com.renraria.sssssssss;

import android.graphics.Color;

import com.android.vending.billing.IabHelper;

import java.util.ArrayList;

import org.andengine.entity.Entity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.font.Font;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.ITexture;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;

public class Store extends Scene implements IabHelper.OnIabPurchaseFinishedListener{

	/**
	 * MenuTest shows AllScenesLoaded stays false while any texture in this list is unloaded, so
	 * every texture this scene creates, including the font atlas, must be added here.
	 */
	public ArrayList<ITexture> myTextures = new ArrayList<ITexture>();
	public int myTextureCount;
	public Entity MiddleLayer = new Entity(), ItemLayer = new Entity(), inAppLayer = new Entity();
	public Text TotalFlowers;
	public IabHelper mHelper;
	StartingActivity act;

	public Store(StartingActivity act, int width, int height){
		this.act = act;
		mHelper = new IabHelper(act);
		attachChild(new Sprite(0, 0, Button.region(act, myTextures, 960, 540, "storebg.png"), act.getVertexBufferObjectManager()));
		attachChild(MiddleLayer);
		MiddleLayer.attachChild(ItemLayer);
		ItemLayer.attachChild(new StoreBees(this, 130, 140, "lady", Settings.MommyBeePrice));
		ItemLayer.attachChild(new StoreBees(this, 310, 140, "rockstar", Settings.RockStarBeePrice));
		ItemLayer.attachChild(new StoreBees(this, 490, 140, "sonic", Settings.SonicBeePrice));
		ItemLayer.attachChild(new UpgradeableItems(this, 310, 320, "magnet", Settings.MagnetPrice));
		ItemLayer.attachChild(new UpgradeableItems(this, 490, 320, "booster", Settings.BoosterPrice));
		ItemLayer.attachChild(new Button(this, act, myTextures, 130, 320, 120, 120, "resurrect.png"){
			void onClick(){
				// With enough flowers, the confirm dialog opens with the price; otherwise the
				// not-enough dialog opens.
				if(Prefs.getFlowers() >= Settings.ResurrectPrice)
					act.CallUnlockDialog("resurrect", Settings.ResurrectPrice);
				else
					act.CalllockDialogResurect();
			}
		});
		ItemLayer.attachChild(new Button(this, act, myTextures, 650, 230, 260, 80, "getflowers.png"){
			void onClick(){
				ItemLayer.detachSelf();
				MiddleLayer.attachChild(inAppLayer);
			}
		});
		for(int i = 0; i < Settings.FlowerPacks.length; i++){
			final int amount = Settings.FlowerPacks[i];
			// The pack buttons sit at x 100, 380 and 660, and pack1.png to pack3.png match the
			// amounts in FlowerPacks, in order.
			inAppLayer.attachChild(new Button(this, act, myTextures, 100 + i * 280, 220, 200, 100, "pack" + (i + 1) + ".png"){
				void onClick(){
					// The sku carries the amount, so the 5000 pack requests "flowers5000"; 10001
					// is the request code.
					mHelper.launchPurchaseFlow(act, "flowers" + amount, 10001, Store.this);
				}
			});
		}
		BitmapTextureAtlas fontTexture = new BitmapTextureAtlas(act.getTextureManager(), 256, 256);
		myTextures.add(fontTexture);
		Font font = FontFactory.createFromAsset(act.getFontManager(), fontTexture, act.getAssets(), "font.ttf", 40, true, Color.WHITE);
		font.load();
		// The counter shows the total at build time, so any later change must call setText;
		// AdsTest shows it also refreshes on pause and resume.
		TotalFlowers = new Text(40, 20, font, "" + Prefs.getFlowers(), act.getVertexBufferObjectManager());
		attachChild(TotalFlowers);
	}

	/** The sku is "flowers" + the pack's amount. */
	public void onIabPurchaseFinished(boolean paid, String sku){
		if(paid){
			// substring(7) drops the seven letters of "flowers", so "flowers5000" adds 5000; an
			// sku of any other shape throws NumberFormatException.
			Prefs.setFlowers(Integer.parseInt(sku.substring(7)));
			TotalFlowers.setText("" + Prefs.getFlowers());
		}
		else
			act.makeToast("Purchase failed");
	}

	public void ItemUnlocked(StoreBees bee){
		Show(bee.Name + " bee unlocked");
	}

	public void ItemUnlocked(String item){
		// The level is read after the upgrade has been saved, giving messages like "magnet
		// upgraded to level 2".
		Show(item.equals("resurrect") ? "Resurrect bought" : item + " upgraded to level " + Prefs.getUpgradeItem(item));
	}

	/**
	 * Every result message also refreshes the counter.
	 */
	void Show(String msg){
		act.makeToast(msg);
		TotalFlowers.setText("" + Prefs.getFlowers());
	}
}
