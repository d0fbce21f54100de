package com.dalrira.pickcard_korean;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.ViewGroup;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LoadingTest {
	@Test
	public void loadsSoundsDrawsLoadingAndOpensTheGameOnceTheAdCloses() {
		Loading loading = Robolectric.buildActivity(Loading.class).setup().get();
		assertNotEquals(Loading.mSoundMap.get(1), Loading.mSoundMap.get(2));

		Canvas canvas = new Canvas(Bitmap.createBitmap(320, 414, Bitmap.Config.ARGB_8888));
		((ViewGroup) loading.findViewById(android.R.id.content)).getChildAt(0).draw(canvas);
		assertEquals("Loading...", shadowOf(canvas).getDrawnTextEvent(0).text);

		shadowOf(Looper.getMainLooper()).idle();
		Intent next = shadowOf(loading).getNextStartedActivity();
		assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
		assertTrue(loading.isFinishing());
	}
}
