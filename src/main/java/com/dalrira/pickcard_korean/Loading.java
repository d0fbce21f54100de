/*
 * Shows a loading screen while an interstitial ad is fetched, then opens MainActivity. onCreate
 * fills static sound-pool fields, draws "Loading..." in a custom view, and starts showadmob. The
 * ad listener's callbacks share the closed flag, which lets the screen move on either after the ad
 * is closed or right away when a load fails before any ad has opened. gotomain finishes this
 * activity as it starts the next one.
 */
package com.dalrira.pickcard_korean;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.media.AudioManager;
import android.media.SoundPool;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.util.HashMap;

public class Loading extends Activity {
	Context context;
    InterstitialAd mInterstitialAd;
    /**
     * Starts false and becomes true once an ad opens or closes or a load fails; after that, later
     * ad loads are not shown.
     */
    boolean closed = false;
	mainview vc; 
	/**
	 * Static, so the pool and its sample map outlive this activity instance; createsoundPool must
	 * run before either is read.
	 */
	public static SoundPool mSoundPool ; 
	/**
	 * Maps SOUND_1 and SOUND_2 to the sample ids returned by SoundPool.load, which are the ids
	 * play expects.
	 */
	public static HashMap<Integer, Integer> mSoundMap;
	public final int SOUND_1 = 1;
	public final int SOUND_2 = 2;

	@SuppressLint("UseSparseArrays")
	private void createsoundPool(){
		// At most two sounds can play at once, routed through the ring stream volume.
		mSoundPool = new SoundPool(2, AudioManager.STREAM_RING , 100);
		mSoundMap = new HashMap<Integer, Integer>();
		if(mSoundPool != null){
			// SoundPool loads samples asynchronously, so playing an id before its load finishes
			// makes no sound.
			mSoundMap.put(SOUND_1,mSoundPool.load(this,R.drawable.snd_effect01, 1));	
			mSoundMap.put(SOUND_2,mSoundPool.load(this,R.drawable.snd_effect02, 1));	
		}
	}
    private void testrequestNewInterstitial() {
		AdRequest adRequest = new AdRequest.Builder()
				.addTestDevice(AdRequest.DEVICE_ID_EMULATOR)
				.addTestDevice("0000000000000000")
				.build();
	    mInterstitialAd.loadAd(adRequest); 
    }

	private void testshowadmob(){
 		mInterstitialAd = new InterstitialAd(this);
 		mInterstitialAd.setAdUnitId("ca-app-pub-3940256099942544/1033173712");
        mInterstitialAd.setAdListener(new AdListener() {
        	@Override
        	public void onAdLoaded() {
        		if (!closed)
        			mInterstitialAd.show();
        	}
        	public void onAdOpened() {
        		super.onAdOpened();
        		closed=true;
        	}
        	
			@Override
			public void onAdFailedToLoad(int errorCode) {
			    super.onAdFailedToLoad(errorCode);
			    if (!closed) {
			    	closed=true;
			    	gotomain();
			    }
			}		
			@Override
			public void onAdClosed() {
				closed=true;
				testrequestNewInterstitial(); 
			    gotomain();
			}
 		 
 		});
 		testrequestNewInterstitial();
 		if(mInterstitialAd.isLoaded()){
 			mInterstitialAd.show();
 		}		
	}
   
	
	@Override
	protected void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		context = this;
	    createsoundPool();  	     	
	    vc = new mainview(context);
		setContentView(vc, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT));
		showadmob();
	}
	 class mainview extends View {
		 
	        public mainview(Context context) {
	            super(context);
	        }
	        Paint zoomPaint = new Paint();
	        int width,height;
	        @Override
	        protected void onDraw(Canvas canvas) {
	            super.onDraw(canvas);	 
	            zoomPaint.setColor(Color.WHITE);
	            zoomPaint.setTextSize(30);  
	            // Refreshed on every draw so showloading positions its text for the current canvas
	            // size.
	            width = canvas.getWidth();
	            height = canvas.getHeight();
	            showloading(canvas);
	         }
	        private void showloading(Canvas canvas){
	        	Paint mPaint = new Paint();				
				mPaint.setColor(Color.RED);
				mPaint.setTextSize(50);
				mPaint.setTextAlign(Paint.Align.CENTER);
				// The x coordinate marks the middle of the text because of CENTER alignment; both
				// coordinates come from common.percentToPoint applied to the stored canvas size.
				canvas.drawText("Loading...",
						 new common().percentToPoint(width, height, 100, 55, -1),
						 new common().percentToPoint(width, height, 100, -1, 70), 
						mPaint);				
	        } 
	    } 
    
    private void requestNewInterstitial() {
		AdRequest adRequest = new AdRequest.Builder().build();
	    mInterstitialAd.loadAd(adRequest); 
    }

	private void showadmob(){
 		mInterstitialAd = new InterstitialAd(this);
 		mInterstitialAd.setAdUnitId("ca-app-pub-0000000000000000/0000000000");
        mInterstitialAd.setAdListener(new AdListener() {
        	@Override
        	public void onAdLoaded() {
        		// Shows the ad only while the loading screen is still waiting; once an ad has
        		// opened or closed, or a load has failed, later loads are not shown.
        		if (!closed)
        			mInterstitialAd.show();
        	}
        	// Ends the wait as soon as the ad is on screen, so later load events no longer show
        	// anything or navigate.
        	public void onAdOpened() {
        		super.onAdOpened();
        		closed=true;
        	}
        	
			@Override
			public void onAdFailedToLoad(int errorCode) {
			    super.onAdFailedToLoad(errorCode);
			    // Any error moves on to the main screen, unless an ad has opened or closed: then the
			    // close handler moves on, and a failed reload must not open a second one.
			    if (!closed) {
			    	closed=true;
			    	gotomain();
			    }
			}		
			@Override
			public void onAdClosed() {
				// The flag is set before reloading so that the new ad's onAdLoaded does not show
				// it; gotomain then leaves the loading screen.
				closed=true;
				requestNewInterstitial(); 
			    gotomain();
			}
 		 
 		});
 		requestNewInterstitial();
 		// The load was only just requested, so this check is normally false and showing the ad
 		// falls to onAdLoaded.
 		if(mInterstitialAd.isLoaded()){
 			mInterstitialAd.show();
 		}		
	}
	
    private void gotomain(){
    	Intent i = new Intent(context,MainActivity.class);
    	startActivity(i);
    	// Finishing removes the loading screen from the back stack, so pressing back in
    	// MainActivity does not return here.
    	finish();
    }
	
}
