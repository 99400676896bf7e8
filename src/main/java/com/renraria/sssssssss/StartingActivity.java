/*
 * Boots an AndEngine game on a fixed 960x540 camera and keeps that world in screen pixels through
 * getX and getY. It loads the shared sounds and menu music, then shows a loading scene whose
 * per-frame handler builds the main menu, store and bee-selection scenes, waits until their
 * textures are on the GPU, and switches to the first real scene. Scenes call back into the
 * activity to show purchase dialogs, toasts and scene changes. Dialog text is filled on the UI
 * thread, and a message code is then posted to Dialoghandler, which creates or shows the dialog.
 * Lifecycle callbacks manage ad views, analytics and reward sessions, music pause and resume, and
 * billing results, and the back key is routed by the current scene.
 */
package com.renraria.sssssssss;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import com.chartboost.sdk.Chartboost;
import com.flurry.android.FlurryAgent;
import com.google.ads.AdView;
import com.inmobi.androidsdk.IMAdListener;
import com.inmobi.androidsdk.IMAdRequest;
import com.inmobi.androidsdk.IMAdView;
import com.pocketchange.android.PocketChange;
import com.ralmero.metaps.MyReceiver;

import java.io.IOException;
import java.util.Locale;

import net.metaps.sdk.Factory;
import net.metaps.sdk.Receiver;

import org.andengine.audio.music.Music;
import org.andengine.audio.music.MusicFactory;
import org.andengine.audio.sound.Sound;
import org.andengine.audio.sound.SoundFactory;
import org.andengine.engine.Engine;
import org.andengine.engine.FixedStepEngine;
import org.andengine.engine.camera.Camera;
import org.andengine.engine.camera.ZoomCamera;
import org.andengine.engine.handler.IUpdateHandler;
import org.andengine.engine.options.EngineOptions;
import org.andengine.engine.options.ScreenOrientation;
import org.andengine.engine.options.WakeLockOptions;
import org.andengine.engine.options.resolutionpolicy.FillResolutionPolicy;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.CustomSprite;
import org.andengine.opengl.font.FontFactory;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlas;
import org.andengine.opengl.texture.atlas.bitmap.BitmapTextureAtlasTextureRegionFactory;
import org.andengine.opengl.texture.region.TextureRegion;
import org.andengine.ui.activity.SimpleLayoutGameActivity;

public class StartingActivity extends SimpleLayoutGameActivity{

	/**
	 * Created in onCreateEngineOptions. Message codes: 0 builds the dialogs, 1 shows UnlockItem, 2
	 * shows LockedItem, 3 toasts message, 5 shows RateDialog when Prefs allows, and 4 does
	 * nothing.
	 */
	Handler Dialoghandler;
	/**
	 * Time in milliseconds when the three menu scenes were built; the first-run 3000 ms hold on
	 * the loading scene is measured from it.
	 */
	Long MiliSec;
	/**
	 * Built once by MakeDialogs; the Call... methods only rewrite the title and message of
	 * UnlockItem and LockedItem before showing them.
	 */
	AlertDialog UnlockItem,LockedItem,ExitDialog,RateDialog;
	public Receiver receiver; 
	Handler delayHandler;
	ImageView adcrossingbtn;
	public FrameLayout AddsLayout;
	float x,y;
	/**
	 * message is read by the handler when code 3 runs, so it shows whatever text was set last;
	 * mItem names the non-bee item for the unlock dialog's positive button.
	 */
	String message,mItem;
	MainMenu MainMenuScene;
	Scene LoadingScene;
	Store StoreScene;
	/**
	 * The bee from the last unlock or lock call, or null after an item unlock; the unlock dialog's
	 * positive button branches on it.
	 */
	StoreBees bee;
	BeeSelectionScene beeScene;
	/**
	 * Counts onPause calls; onResume restarts music only when this is above zero, so the first
	 * resume doesn't replay what onCreateResources started.
	 */
	int resume_counter;
	public Music bgMusic;
	/**
	 * Set once AllScenesLoaded returns true; the loading handler changes scene only after that.
	 */
	boolean load;
	public Sound btnClickSound,BonusSound;
	public Chartboost _cb;
	/**
	 * Screen pixel size, read in onCreateEngineOptions, passed to every scene and used by getX and
	 * getY.
	 */
	static int CAMERA_WIDTH;
	static int CAMERA_HEIGHT;
	private boolean isInitializationsCalled;
	private Camera camera;
	/**
	 * When true, back from the store's item layer returns to bee selection instead of the main
	 * menu, and the flag is then cleared.
	 */
	protected boolean CommingFromSelection;	
	AdView ad;
	private IMAdView mIMAdView;

	

	@Override
	public Engine onCreateEngine(EngineOptions pEngineOptions) {
		// Runs 60 fixed update steps per second, not one variable step per frame.
		return new FixedStepEngine(pEngineOptions, 60);
	}

	@Override
	public EngineOptions onCreateEngineOptions() {
		DisplayMetrics displaymetrics = new DisplayMetrics(); 
        getWindowManager().getDefaultDisplay().getMetrics(displaymetrics); 
        // The screen size is only stored; the camera keeps a fixed 960x540 world, and
        // FillResolutionPolicy stretches it over the surface.
        CAMERA_HEIGHT = displaymetrics.heightPixels;
        CAMERA_WIDTH = displaymetrics.widthPixels;
        camera = new ZoomCamera(0f, 0f, 960f, 540f);
		final EngineOptions engineOptions = new EngineOptions(true,
				ScreenOrientation.LANDSCAPE_FIXED, new FillResolutionPolicy(), this.camera);
		engineOptions.setWakeLockOptions(WakeLockOptions.SCREEN_ON);
		engineOptions.getAudioOptions().setNeedsSound(true);
		engineOptions.getAudioOptions().setNeedsMusic(true);
		// Prefs must be ready before the handler or onCreateResources reads sound, music and
		// rating flags.
		Prefs.InitializePrefs(this);
		Dialoghandler = new Handler(){ 
			public void handleMessage(Message msg) {
				if(msg.what == 0){
					MakeDialogs();
				}
				else if(msg.what == 1){
					// Any exception from show() is swallowed, so a dialog that cannot be shown is
					// skipped.
					try {
						UnlockItem.show();
					} catch (Exception e) {}
				}
				else if(msg.what == 2){
					try {
						LockedItem.show();
					} catch (Exception e) {}
				}
				else if(msg.what == 3){
					try {
						Toast.makeText(StartingActivity.this, message, Toast.LENGTH_SHORT).show();
					} catch (Exception e) {}
				}
				else if(msg.what == 4){
				}
				else if(msg.what == 5){
					Log.d("Rate", "Yes in 5");
					// The rating dialog appears only while Prefs.getRating() is true; its rate
					// button calls Prefs.setRating().
					if(Prefs.getRating())
						{RateDialog.show();
						Log.d("Rate", "RateDialog");}
				}

				super.handleMessage(msg);
			};
		};
		return engineOptions;
	}

	@Override
	protected void onCreateResources() {
		BitmapTextureAtlasTextureRegionFactory.setAssetBasePath("gfx/");
		FontFactory.setAssetBasePath("fonts/");
		SoundFactory.setAssetBasePath("mfx/");
		MusicFactory.setAssetBasePath("mfx/");
		// Dialog creation is queued as code 0 rather than run here, and the Call... methods later
		// rely on UnlockItem and LockedItem existing.
		Dialoghandler.sendEmptyMessage(0);
		try {
			// Both exceptions are only logged, so a failed load leaves that sound field null.
			btnClickSound = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "click.ogg");
			BonusSound = SoundFactory.createSoundFromAsset(this.mEngine.getSoundManager(), this, "bonus.ogg");
		} catch (final IllegalStateException e) {
			e.printStackTrace();
		} catch (IOException e) {
			e.printStackTrace();
		}
		try {
			bgMusic = MusicFactory.createMusicFromAsset(this.getMusicManager(), this, "mainmenu.ogg");
		} catch (final IOException e) {
			e.printStackTrace();
		}
		Settings.SoundEnable = Prefs.getSound();
		Settings.MusicEnable = Prefs.getMusic();
		// Music loops from startup only when enabled in Prefs; onResume restarts it after a pause.
		if(Settings.MusicEnable)
		{
			bgMusic.setLooping(true);
			bgMusic.play();
		}
	}

	@Override
	protected Scene onCreateScene() {
		
		LoadingScene = new Scene();
		CustomSprite Loading;
		// On a first launch load1.png is shown and held for at least 3 seconds; later entries show
		// load.png and switch as soon as textures are ready.
		if(Settings.FirstTime){
			 Loading = new CustomSprite(0, 0, get_Sprite_region(960, 540, "load1.png"), getVertexBufferObjectManager());
		}
		else
		{
			 Loading = new CustomSprite(0, 0, get_Sprite_region(960, 540, "load.png"), getVertexBufferObjectManager());	
		}
		
		LoadingScene.attachChild(Loading);
		
		LoadingScene.registerUpdateHandler(new IUpdateHandler() {
			
			@Override
			public void reset() {	}
			
			@Override
			public void onUpdate(float pSecondsElapsed) {
				// Posted to the engine's update thread, so scene construction and scene switching
				// both happen there.
				runOnUpdateThread(new Runnable() {
					
					@Override
					public void run() {
						// Only the first frame builds the scenes and stamps MiliSec; later frames
						// only test whether to switch.
						if (!isInitializationsCalled) {
							
							MainMenuScene = new MainMenu(StartingActivity.this, CAMERA_WIDTH, CAMERA_HEIGHT);
							StoreScene = new Store(StartingActivity.this, CAMERA_WIDTH, CAMERA_HEIGHT);
							beeScene = new BeeSelectionScene(StartingActivity.this, CAMERA_WIDTH, CAMERA_HEIGHT);
							isInitializationsCalled = true;
							MiliSec = System.currentTimeMillis();
						 }
						
						// Example: on a first launch with textures ready at 1200 ms, the switch
						// waits until 3000 ms; otherwise it comes on the first frame with load
						// true. Because load is set below this check, the switch comes one frame
						// after AllScenesLoaded first succeeds.
						if(((System.currentTimeMillis() - MiliSec) >= 3000) || !Settings.FirstTime){
							if(load == true){
								// OpenStore goes straight to the store with its item layer back at
								// the origin; otherwise the main menu is shown and CallFeedback
								// chooses rating dialog or daily bonus.
								if(Settings.OpenStore){
									mEngine.setScene(StoreScene);
									StoreScene.ItemLayer.setPosition(0, 0);
								}
								else{
									mEngine.setScene(MainMenuScene);
									Dialoghandler.sendEmptyMessage(4);	
									CallFeedback();
								}
								// Once the engine shows another scene, LoadingScene's handler is
								// no longer updated, so this switch happens once per display of
								// the loading scene.
								Settings.FirstTime = false;
								Settings.OpenStore = false;
							}
						}
						
						if(AllScenesLoaded()){
							load = true;
						}
					}
				});
			}
		});
		
		return LoadingScene;
	}
	
	void MakeDialogs(){
		
		// Title and message here are placeholders; CallUnlockDialog replaces them before every
		// show.
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setMessage("UNLOCK")
		.setCancelable(false)
		.setIcon(R.drawable.icon)
		.setTitle("Unlock Now")
		.setPositiveButton("Get It", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				// The purchase uses what the last CallUnlockDialog left behind: a non-null bee is
				// matched by name, otherwise mItem names the item. Each branch passes a negative
				// price to Prefs.setFlowers and then tells the store the item is unlocked.
				if(bee != null){
					if(bee.Name.equalsIgnoreCase("lady")){
						Prefs.setBee("lady");
						Prefs.setFlowers(-Settings.MommyBeePrice);
						StoreScene.ItemUnlocked(bee);
					}
					else if(bee.Name.equalsIgnoreCase("rockstar")){
						Prefs.setBee("rockstar");
						Prefs.setFlowers(-Settings.RockStarBeePrice);
						StoreScene.ItemUnlocked(bee);
					}
					else if(bee.Name.equalsIgnoreCase("sonic")){
						Prefs.setBee("sonic");
						Prefs.setFlowers(-Settings.SonicBeePrice);
						StoreScene.ItemUnlocked(bee);
					}
				}
				else if(bee == null){
					if(mItem.equalsIgnoreCase("resurrect")){
						Prefs.setFlowers(-Settings.ResurrectPrice);
						Prefs.setResurrects();
						StoreScene.ItemUnlocked("resurrect");
					}
					else if(mItem.equalsIgnoreCase("magnet")){
						// The price is multiplied by Prefs.getUpgradeItem before UpgradeItem
						// changes it; for example MagnetPrice 100 and a value of 2 pass -200.
						Prefs.setFlowers(-(Settings.MagnetPrice * Prefs.getUpgradeItem("magnet")));
						Prefs.UpgradeItem("magnet");
						StoreScene.ItemUnlocked("magnet");
					}
					else if(mItem.equalsIgnoreCase("booster")){
						Prefs.setFlowers(-(Settings.BoosterPrice * Prefs.getUpgradeItem("booster")));
						Prefs.UpgradeItem("booster");
						StoreScene.ItemUnlocked("booster");
					}
					
				}
			}
		})
		.setNegativeButton("Not Now", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				UnlockItem.dismiss();
			}
		});
		
		UnlockItem = builder.create();
		
		AlertDialog.Builder builder2 = new AlertDialog.Builder(this);
		builder2.setMessage("Less Flowers")
		.setCancelable(false)
		.setIcon(R.drawable.icon)
		.setTitle("Less Flowers")
		.setPositiveButton("Get Flowers", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
			}
		})
		.setNegativeButton("Not Now", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				LockedItem.dismiss();
			}
		});
		
		LockedItem = builder2.create();
		
		AlertDialog.Builder builder3 = new AlertDialog.Builder(this);
		builder3.setMessage("")
		.setCancelable(false)
		.setIcon(R.drawable.icon)
		.setTitle("Are you sure to Exit?")
		.setPositiveButton("Yes", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				// FirstTime is reset, so the next start of this activity in the same process shows
				// load1.png and the 3 second hold again.
				Settings.FirstTime = true;
				finish();
			}
		})
		.setNeutralButton("", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				String url = "" + getPackageName();
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(url));
				startActivity(i);
			}
		})
		.setNegativeButton("No", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				
			}
		});
		
		ExitDialog = builder3.create();
		
		AlertDialog.Builder builder4 = new AlertDialog.Builder(this);
		builder4.setMessage("Have a nice day")
		.setCancelable(false)
		.setIcon(R.drawable.icon)
		.setPositiveButton("", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				// Logs a timed analytics event and records the rating through Prefs.setRating
				// before opening a view intent.
				FlurryAgent.logEvent("Rateus",true);
				String url = "" + getPackageName();
				Prefs.setRating();
				Intent i = new Intent(Intent.ACTION_VIEW);
				i.setData(Uri.parse(url));
				startActivity(i);
			}
		})
		.setNeutralButton("", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int id) {
				startActivity(new Intent(StartingActivity.this, Feedback.class));
			}
		})
		.setNegativeButton("Ok", new DialogInterface.OnClickListener() {
			public void onClick(DialogInterface dialog, int which) {
				RateDialog.dismiss();
			}
		});
		
		RateDialog = builder4.create();
	}
	
	/**
	 * Can be called from any thread. The text is set on the UI thread, and the show goes through
	 * code 1. Locale.ENGLISH keeps uppercasing independent of the device locale; for example a bee
	 * "lady" at 500 reads "Unlock LADY Bee\nCost: 500 Flowers...".
	 */
	public void CallUnlockDialog(final StoreBees mBee, final int Price) {
		
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				UnlockItem.setTitle("Unlock Now");
				bee = mBee;
				UnlockItem.setMessage("Unlock "+ mBee.Name.toUpperCase(Locale.ENGLISH) +" Bee\nCost: "+Price+" Flowers\nTotal Flowers: "+Prefs.getFlowers()+"\nAre you sure to Unlock?");
				Dialoghandler.sendEmptyMessage(1);
			}
		});
	}
	
	/**
	 * Clearing bee makes the positive button take the item branch. A name other than the three
	 * listed keeps the previous title and message but the dialog is still shown.
	 */
	public void CallUnlockDialog(final String item, final int Price) {
		
		runOnUiThread(new Runnable() {
			
			@Override
			public void run() {
				bee = null;
				mItem = item;
				if(item.equalsIgnoreCase("resurrect")){
					UnlockItem.setTitle("Buy Resurrect");
					UnlockItem.setMessage("Buy Resurrect\nCost: "+Price+" Flowers\nTotal Flowers: "+Prefs.getFlowers()+"\nAre you sure to Buy Resurrect?");
				}
				else if(item.equalsIgnoreCase("magnet")){
					UnlockItem.setTitle("Upgrade Magnet");
					UnlockItem.setMessage("Upgrade Magnet\nCost: "+Price+" Flowers\nTotal Flowers: "+Prefs.getFlowers()+"\nAre you sure to Upgrade?");
				}
				else if(item.equalsIgnoreCase("booster")){
					UnlockItem.setTitle("Upgrade Booster");
					UnlockItem.setMessage("Upgrade Booster\nCost: "+Price+" Flowers\nTotal Flowers: "+Prefs.getFlowers()+"\nAre you sure to Upgrade?");
				}
				Dialoghandler.sendEmptyMessage(1);
			}
		});
	}
	
	
	/**
	 * Also overwrites bee, but each CallUnlockDialog sets bee itself before the unlock dialog can
	 * show.
	 */
	public void CalllockDialog(final StoreBees mBee, final int Price) {
		
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				bee = mBee;
				LockedItem.setMessage("Unlock "+ mBee.Name.toUpperCase(Locale.ENGLISH)+" Bee\nCost: "+Price+" Flowers\nTotal Flowers: "+Prefs.getFlowers()+"\nGet Flowers from Store");
				Dialoghandler.sendEmptyMessage(2);
			}
		});
	}
	
	/**
	 * The price comes from Settings.ResurrectPrice rather than from an argument.
	 */
	public void CalllockDialogResurect() {
		
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				LockedItem.setMessage("Buy Resurrect"+"\nCost: "+Settings.ResurrectPrice+" Flowers\nTotal Flowers: "+Prefs.getFlowers()+"\nGet Flowers from Store");
				Dialoghandler.sendEmptyMessage(2);
			}
		});
	}
	
	public void CalllockDialog(final UpgradeableItems obj, final int price) {
		
		runOnUiThread(new Runnable() {
			@Override
			public void run() {
				LockedItem.setMessage("Upgrade "+ obj.Name.toUpperCase(Locale.ENGLISH)+"\nCost: "+price+" Flowers\nTotal Flowers: "+Prefs.getFlowers()+"\nGet Flowers from Store");
				Dialoghandler.sendEmptyMessage(2);
			}
		});
	}
	
	/**
	 * 1 shows the main menu, 2 the store with its item layer at the origin, and 3 bee selection;
	 * any other value changes nothing.
	 */
	public void setScene(int x){
		if(x == 1){
			mEngine.setScene(MainMenuScene);
		}
		else if(x == 2){
			mEngine.setScene(StoreScene);
			StoreScene.ItemLayer.setPosition(0, 0);
		}
		else if(x == 3){
			mEngine.setScene(beeScene);
		}
	}
	
	public void makeToast(String msg){
		message = msg;
		Dialoghandler.sendEmptyMessage(3);
	}
	
	/**
	 * Checks the mobile and Wi-Fi networks. Any exception, such as a device with no info for
	 * one of them, yields false. The DISCONNECTED branch changes nothing.
	 */
	public final boolean isInternetOn() {
	    boolean isConnected = false;
		try {
			ConnectivityManager connec = (ConnectivityManager) getSystemService(Context.CONNECTIVITY_SERVICE);
			if (connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() == NetworkInfo.State.CONNECTED
					|| connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.CONNECTED) {
				isConnected = true;
			} else if (connec.getNetworkInfo(ConnectivityManager.TYPE_MOBILE).getState() == NetworkInfo.State.DISCONNECTED
					|| connec.getNetworkInfo(ConnectivityManager.TYPE_WIFI).getState() == NetworkInfo.State.DISCONNECTED) {
			}
		} catch (Exception e) {
		}
	    return isConnected;
	}

	@Override
	protected void onActivityResult(int requestCode, int resultCode, Intent data) {
		// Billing results go to the store's helper first, and only unhandled ones reach the
		// superclass; before the store exists, neither sees them.
		if(StoreScene != null){
			if (!StoreScene.mHelper.handleActivityResult(requestCode, resultCode, data)) {
		        super.onActivityResult(requestCode, resultCode, data);
		    }
		    else {
		        Log.d("InApp", "onActivityResult handled by IABUtil.");
		    }
		}
	}

	@Override
	protected void onDestroy() {
		super.onDestroy();
		try {
			// The helper is disposed and the reference dropped; any exception here is ignored.
			if(StoreScene != null){
				if(StoreScene.mHelper != null)
					StoreScene.mHelper.dispose();
				StoreScene.mHelper = null;
			}
		} catch (Exception e) {
		}
	}

	/**
	 * Each call creates and loads a new atlas sized by the caller and places the asset at (0,0),
	 * so texWidth and texHeight must fit the image, such as 960x540 for the loading screens.
	 */
	public TextureRegion get_Sprite_region(int texWidth, int texHeight, String name){
		BitmapTextureAtlas bgTex = new BitmapTextureAtlas(getTextureManager(),texWidth, texHeight);
		bgTex.load();
		return BitmapTextureAtlasTextureRegionFactory.createFromAsset(bgTex, getAssets(), name, 0, 0);
	}
	
	/**
	 * Counts each scene's textures from 0 and returns false at the first one not yet on the GPU.
	 * It runs on the update thread every frame. It requires all three scenes to exist already.
	 */
	public boolean AllScenesLoaded(){
		int i;
		MainMenuScene.myTextureCount = StoreScene.myTextureCount = beeScene.myTextureCount = 0;
		for(i = 0; i<MainMenuScene.myTextures.size(); i++){
			if(!MainMenuScene.myTextures.get(i).isLoadedToHardware()){
				MainMenuScene.myTextureCount = 0;
				return false;
			}
			MainMenuScene.myTextureCount++;
		}
		// Example: if the store has four textures and the third is not loaded, the menu count is
		// full, the store count goes back to 0, the bee count stays 0, and the method returns
		// false.
		for(i = 0; i<StoreScene.myTextures.size(); i++){
			if(!StoreScene.myTextures.get(i).isLoadedToHardware()){
				StoreScene.myTextureCount = 0;
				return false;
			}
			StoreScene.myTextureCount++;
		}
		for(i = 0; i<beeScene.myTextures.size(); i++){
			if(!beeScene.myTextures.get(i).isLoadedToHardware()){
				beeScene.myTextureCount = 0;
				return false;
			}
			beeScene.myTextureCount++;
		}
		if(MainMenuScene.myTextureCount == MainMenuScene.myTextures.size() && StoreScene.myTextureCount == StoreScene.myTextures.size() && beeScene.myTextureCount == beeScene.myTextures.size())
			return true;
		return false;
	}
	
	@Override
	public void onBackPressed() {
		try {
			// Any exception falls through to the default back behaviour. In the store, back leaves
			// the item layer for the menu or bee selection, or swaps the in-app layer back to the
			// item layer.
			if(mEngine.getScene() == StoreScene){
				if(StoreScene.ItemLayer.hasParent()){
					if(!CommingFromSelection){
						setScene(1);
					}
					else{
						setScene(3);
						CommingFromSelection = false;
					}
				}
				else if(StoreScene.inAppLayer.hasParent()){
					// After this swap ItemLayer has a parent again, so the next back press takes
					// the first branch.
					StoreScene.inAppLayer.detachSelf();
					StoreScene.MiddleLayer.attachChild(StoreScene.ItemLayer);
				}
				else
					super.onBackPressed();
			}
			else if(mEngine.getScene() == MainMenuScene){
				// Back from the main menu asks first; only the dialog's Yes finishes the activity.
				ExitDialog.show();
			}
			else if(mEngine.getScene() == beeScene){
				setScene(1);
			}
			else
				super.onBackPressed();
		} catch (Exception e) {
			super.onBackPressed();
		}		
	}

	@Override
	public void onStart() {
		// The analytics session starts before super.onStart. The reward SDK starts only when a
		// network is connected, and a pending reward intent is launched at once.
		FlurryAgent.onStartSession(this, Settings.FlurryID);
		FlurryAgent.setUseHttps(true);
		FlurryAgent.onPageView();
		FlurryAgent.setLogEnabled(true);
		FlurryAgent.setLogEvents(true);
		FlurryAgent.logEvent( "GameStarted" );
		if(isInternetOn()){
			PocketChange.initialize(this,  Settings.PocketChangeId);
			Intent rewardIntent = PocketChange.getPendingNotificationIntent();
			if (rewardIntent != null){
			  startActivity(rewardIntent);
			}
		}
		 super.onStart();
	}
	
	@Override
    public void onStop() {
       try {
    	   // Wrapped so that an exception here cannot skip super.onStop.
    	   FlurryAgent.onEndSession(this);
       } catch (Exception e) {
       }
       super.onStop();
    }

	@Override
	protected int getLayoutID() {
		return R.layout.gamegl;
	}

	@Override
	protected int getRenderSurfaceViewID() {
		// The views are looked up here, so the layout from getLayoutID must already be set when
		// this runs.
		ad = (AdView)findViewById(R.id.adView);
		// The banner stays hidden unless the other ad view's request fails; onAdRequestFailed then
		// removes that view from AddsLayout and shows the banner.
		ad.setVisibility(View.INVISIBLE);
		IMAdListener imAdListener = new IMAdListener() {
			@Override
			public void onShowAdScreen(IMAdView adView) {
				Log.i("InMobiAndroidSDK_3.6.1", "InMobiAdActivity-> onShowAdScreen, adView: " + adView);
			}
		
			@Override
			public void onDismissAdScreen(IMAdView adView) {
				Log.i("InMobiAndroidSDK_3.6.1", "InMobiAdActivity-> onDismissAdScreen, adView: " + adView);
			}
		
			@Override
			public void onAdRequestFailed(IMAdView adView, IMAdRequest.ErrorCode errorCode) {
				Log.i("InMobiAndroidSDK_3.6.1", "InMobiAdActivity-> onAdRequestFailed, adView: " + adView
						+ " ,errorCode: " + errorCode);
				AddsLayout.removeView(mIMAdView);
				ad.setVisibility(View.VISIBLE);
			}
		
			@Override
			public void onAdRequestCompleted(IMAdView adView) {
				Log.i("InMobiAndroidSDK_3.6.1", "InMobiAdActivity-> onAdRequestCompleted, adView: " + adView);
			}
		
			@Override
			public void onLeaveApplication(IMAdView adView) {
				Log.i("InMobiAndroidSDK_3.6.1", "InMobiAdActivity-> onLeaveApplication, adView: " + adView);
			}
		};
		
		delayHandler = new Handler();
		AddsLayout = (FrameLayout)findViewById(R.id.adslayout);
		adcrossingbtn = (ImageView)findViewById(R.id.adcrossingbtn);
		// The close button is shown only when a network is connected.
		if(isInternetOn()){
			adcrossingbtn.setVisibility(View.VISIBLE);
		}
		else{
			adcrossingbtn.setVisibility(View.INVISIBLE);
		}
		mIMAdView = (IMAdView)findViewById(R.id.imAdview);
		mIMAdView.setIMAdListener(imAdListener);
		mIMAdView.loadNewAd();
		// Closing hides the ad layout and the button for 30 seconds (1000 * 30 ms). After that the
		// layout comes back, and the button only if a network is connected then.
		adcrossingbtn.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				adcrossingbtn.setVisibility(View.INVISIBLE);
				AddsLayout.setVisibility(View.INVISIBLE);
				delayHandler.postDelayed(new Runnable() {
					
					@Override
					public void run() {
						if(isInternetOn()){
							adcrossingbtn.setVisibility(View.VISIBLE);
						}
						else{
							adcrossingbtn.setVisibility(View.INVISIBLE);
						}
						AddsLayout.setVisibility(View.VISIBLE);
						
					}
				}, 1000 * 30);
			}
		});		
		return R.id.xmllayoutRenderSurfaceView;
	}

	@Override
	protected void onPause() {
		// Counted so that onResume can tell a resume after a pause from the first one.
		resume_counter++;
		try {
			bgMusic.pause();
		} catch (Exception e) {
		}
		super.onPause();
	}

	

	@Override
	protected void onResume() {
		try
    	{
	    	// A new receiver is made and the SDK initialised on every resume, with failures
	    	// ignored. The store's flower total is refreshed because Prefs may have changed while
	    	// paused.
	    	receiver = new MyReceiver();
			Factory.initialize(this, receiver, Settings.metapsEndUserId, Settings.metapsAppId, Settings.metapsAppKey, 0);
			Factory.runInstallReport();
			if(StoreScene!=null && StoreScene.TotalFlowers != null)
				StoreScene.TotalFlowers.setText(""+Prefs.getFlowers());
    	}
    	catch(Exception e)
    	{
    		
    	}
		// Music resumes only after at least one pause and only while enabled; a failure is
		// ignored.
		if(resume_counter > 0)
		{
			try {
				if(Settings.MusicEnable)
					bgMusic.play();
			} catch (Exception e) {
			}
		}
		super.onResume();
	}
	
	/**
	 * Runs on the update thread from the loading handler. After play it clears CommingFromPlay and
	 * queues code 5 for the rating dialog; otherwise the main menu shows its daily bonus.
	 */
	public void CallFeedback(){
		Log.d("Bonus","In");
		if(Settings.CommingFromPlay){
			Log.d("Rate", "Calling");
			Settings.CommingFromPlay = false;
			Dialoghandler.sendEmptyMessage(5);
			Log.d("Bonus","Rate");
		}
		else{
			Log.d("Bonus","Show");
			MainMenuScene.showDailyBonus();
		}
		
	}
	
/**
 * Maps a 960-wide design x to screen pixels through a percentage; for example 480 on a 1280-pixel
 * screen gives 50 percent and then 640. The shared x field is used as scratch.
 */
public float getX(float x_coord) {
		
		x = x_coord;
		x = (x/960)*100;
		
		return (x/100)*(CAMERA_WIDTH);
	}

	/**
	 * Same mapping on a 540-high design; for example 270 on a 720-pixel screen gives 50 percent
	 * and then 360.
	 */
	public float getY(float y_coord) {
		
		y = y_coord;
		y = (y/540)*100;
		
		return (y/100)*(CAMERA_HEIGHT);
	}
}
