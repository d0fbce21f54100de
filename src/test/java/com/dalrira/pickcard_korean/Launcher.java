/*
 * Runs the app under Robolectric and prints what it first shows. Loading is set up from the launch
 * intent that the package manager gives for the app, and the main looper is run. MainActivity is
 * then built from the intent Loading started, and its choice dialog is printed, title first, then
 * each item indented.
 */
package com.dalrira.pickcard_korean;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.os.Looper;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The start, not a test: Robolectric is the Android host here. It opens the app as the launcher
 * does, lets the ad answer, opens the screen that Loading started and prints what it shows.
 */
@RunWith(RobolectricTestRunner.class)
public class Launcher {
	@Test
	public void start() {
		Intent launch = RuntimeEnvironment.getApplication().getPackageManager()
				.getLaunchIntentForPackage("com.dalrira.pickcard_korean");
		Activity loading = Robolectric.buildActivity(Loading.class, launch).setup().get();
		// Without this idle the posted ad load never runs, nothing is started, next is null, and
		// the print below throws.
		shadowOf(Looper.getMainLooper()).idle();
		Intent next = shadowOf(loading).getNextStartedActivity();
		System.out.println("Loading finished: " + loading.isFinishing() + "; it started "
				+ next.getComponent().getShortClassName());
		Robolectric.buildActivity(MainActivity.class, next).setup();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		System.out.println(shadowOf(dialog).getTitle());
		for (CharSequence item : shadowOf(dialog).getItems()) {
			System.out.println("  " + item);
		}
	}
}
