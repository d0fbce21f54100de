/*
 * Checks Loading on Robolectric: the two sounds it loads get different ids, its view draws
 * "Loading..." at 55% of the width, and the game opens once the ad answers, whether the ad closes
 * or fails to load. Ad callbacks are fired by hand through the listener that listener() pulls out
 * of InterstitialAd by reflection.
 */
package com.dalrira.pickcard_korean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.ViewGroup;

import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.InterstitialAd;

import java.lang.reflect.Field;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoadingTest {
	@Test
	public void loadsSoundsDrawsLoadingAndOpensTheGameOnceTheAdCloses() throws Exception {
		Loading loading = Robolectric.buildActivity(Loading.class).setup().get();
		// Keys 1 and 2 of the static sound map must hold different ids, so two sounds were loaded,
		// not one twice.
		assertNotEquals(Loading.mSoundMap.get(1), Loading.mSoundMap.get(2));

		Canvas canvas = new Canvas(Bitmap.createBitmap(320, 414, Bitmap.Config.ARGB_8888));
		((ViewGroup) loading.findViewById(android.R.id.content)).getChildAt(0).draw(canvas);
		assertEquals("Loading...", shadowOf(canvas).getDrawnTextEvent(0).text);
		// 0.55 × 320 = 176, the x of that text on this canvas.
		assertEquals(0.55f * 320, shadowOf(canvas).getDrawnTextEvent(0).x, 0.01f);

		// Runs the load that InterstitialAd posted; the ad then opens and closes at once, and the
		// close handler starts MainActivity.
		shadowOf(Looper.getMainLooper()).idle();
		Intent next = shadowOf(loading).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(loading.isFinishing());

		// The close handler reloads; that reload failing must not open a second game.
		listener(loading).onAdFailedToLoad(AdRequest.ERROR_CODE_NETWORK_ERROR);
		assertNull(shadowOf(loading).getNextStartedActivity());
	}

	@Test
	public void anAdThatFailsToLoadStillOpensTheGame() throws Exception {
		// create() only: the ad load is posted but the looper never runs, so no answer has come
		// and nothing is started.
		Loading loading = Robolectric.buildActivity(Loading.class).create().get();
		assertNull(shadowOf(loading).getNextStartedActivity());
		// 3 is the ad service's no-fill code.
		listener(loading).onAdFailedToLoad(3);
		assertEquals(MainActivity.class.getName(),
				shadowOf(loading).getNextStartedActivity().getComponent().getClassName());
		assertTrue(loading.isFinishing());
	}

	/** The listener that Loading gave its ad, which the ad service calls. */
	private static AdListener listener(Loading loading) throws Exception {
		Field field = InterstitialAd.class.getDeclaredField("listener");
		field.setAccessible(true);
		return (AdListener) field.get(loading.mInterstitialAd);
	}
}
