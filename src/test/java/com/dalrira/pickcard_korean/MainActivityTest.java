/*
 * Plays the card-matching game on Robolectric by tapping the game view and reading back the texts
 * it draws. start opens MainActivity, picks solo (item 0) or battle (item 1) in its choice dialog
 * and draws once. The helpers then find cards by index in main.objs, tap each near its corner, and
 * count a card as open when its image is no longer word_01. The game view changes its private
 * fields from its own threads, so waitFor polls them by reflection, and threadstart is cleared
 * after each game.
 */
package com.dalrira.pickcard_korean;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.KeyEvent;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.function.BooleanSupplier;
import java.util.function.Predicate;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.fakes.RoboMenu;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
	private MainActivity main;

	/**
	 * Runs after every test, even a failed one; startWith does the same between deals.
	 */
	@After
	public void stopClock() {
		if (main != null) {
			main.threadstart = false;
		}
	}

	/** Opens the game, picks an item of its dialog and draws the board once, as the screen does. */
	private void start(int item) {
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(item);
		shadowOf(Looper.getMainLooper()).idle();
		drawn();
	}

	/** Deals boards until one fits, e.g. one that holds the mouse cards. */
	private void startWith(int item, BooleanSupplier wanted) {
		// Boards are dealt at random and don't always hold mouse cards, so up to 200 fresh games
		// are tried, each dropped with threadstart cleared before the next.
		for (int deal = 0; deal < 200; deal++) {
			start(item);
			if (wanted.getAsBoolean()) {
				return;
			}
			main.threadstart = false;
		}
		throw new AssertionError("no such board in 200 deals");
	}

	/** Draws the game view; returns the texts it drew. */
	private List<String> drawn() {
		Canvas canvas = new Canvas(Bitmap.createBitmap(320, 414, Bitmap.Config.ARGB_8888));
		main.vc.draw(canvas);
		List<String> texts = new ArrayList<>();
		for (int i = 0; i < shadowOf(canvas).getTextHistoryCount(); i++) {
			texts.add(shadowOf(canvas).getDrawnTextEvent(i).text);
		}
		return texts;
	}

	private void tap(float x, float y) {
		// Only ACTION_DOWN is sent, with times and meta state 0, so the view must act on the down
		// alone.
		main.vc.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, y, 0));
	}

	private void tapCard(int index) {
		// 5 px in from the card's top-left point, so the touch lands inside it.
		tap(main.objs.get(index).getPointx() + 5, main.objs.get(index).getPointy() + 5);
	}

	private boolean open(int index) {
		// word_01 is the face-down image; any other image means the card is showing.
		return main.objs.get(index).getImgsrc() != R.drawable.word_01;
	}

	private int openCount() {
		int count = 0;
		for (int i = 0; i < main.objs.size(); i++) {
			count += open(i) ? 1 : 0;
		}
		return count;
	}

	private boolean same(int a, int b) {
		objects x = main.objs.get(a), y = main.objs.get(b);
		// Both name and image index must agree: a mouse and a card can share an index, as the
		// mouse and word_02 both use 1.
		return x.getName().equals(y.getName()) && x.getImgsrcindex() == y.getImgsrcindex();
	}

	/** The first unmatched card, not a mouse, that passes the test. */
	private int card(Predicate<Integer> test) {
		for (int i = 0; i < main.objs.size(); i++) {
			// Lowest index wins; mice and selected, i.e. matched, cards are passed over, and
			// AssertionError follows when none is left.
			if (main.objs.get(i).getName().equals("cards") && !main.objs.get(i).isSelected() && test.test(i)) {
				return i;
			}
		}
		throw new AssertionError("no such card");
	}

	private int partner(int index) {
		return card(i -> i != index && same(i, index));
	}

	private void match(int index) {
		int other = partner(index);
		tapCard(index);
		tapCard(other);
	}

	/** Taps two cards with other faces and waits until they have flipped back. */
	private void miss() throws InterruptedException {
		int a = card(i -> true);
		// b is the lowest unmatched card whose face differs from a's, so the pair is a sure miss.
		int b = card(i -> !same(i, a));
		tapCard(a);
		tapCard(b);
		assertTrue(open(a) && open(b));
		// The cast unboxes hold, so that field must be a boolean; the wait ends only once both
		// cards are face down and hold is false again.
		waitFor(() -> !open(a) && !open(b) && !(boolean) get("hold"));
	}

	private void assertOnlyPairs() {
		Map<String, Integer> faces = new HashMap<>();
		for (objects o : main.objs) {
			// The key joins name and index, e.g. cards3; every key must count exactly 2, so a
			// third copy or a lone card fails.
			faces.merge(o.getName() + o.getImgsrcindex(), 1, Integer::sum);
		}
		for (int count : faces.values()) {
			assertEquals(2, count);
		}
	}

	/** A private field of the game view, which its threads change. */
	private Field field(String name) {
		try {
			Field field = main.vc.getClass().getDeclaredField(name);
			field.setAccessible(true);
			return field;
		} catch (NoSuchFieldException e) {
			throw new AssertionError(e);
		}
	}

	private Object get(String name) {
		try {
			return field(name).get(main.vc);
		} catch (IllegalAccessException e) {
			throw new AssertionError(e);
		}
	}

	private static void waitFor(BooleanSupplier condition) throws InterruptedException {
		// Polls up to 1000 times 10 ms, about 10 s, then checks once more so a timeout fails on
		// the final state.
		for (int i = 0; i < 1000 && !condition.getAsBoolean(); i++) {
			Thread.sleep(10);
		}
		assertTrue(condition.getAsBoolean());
	}

	private List<Integer> mice() {
		List<Integer> mice = new ArrayList<>();
		for (int i = 0; i < main.objs.size(); i++) {
			if (main.objs.get(i).getName().equals("mouse")) {
				mice.add(i);
			}
		}
		return mice;
	}

	@Test
	public void choiceDialogOffersThreeItemsAndMoreGamesOpensTheStore() {
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
		assertEquals("選んでください\n(Choose one item)", shadowOf(dialog).getTitle());
		assertArrayEquals(new CharSequence[] { "一人でやる(Solo play) 300 sec", "バトル(Battle)", "More games" },
				shadowOf(dialog).getItems());

		// Item 2 starts an ACTION_VIEW intent for the developer's store page instead of a game.
		shadowOf(dialog).clickOnItem(2);
		Intent store = shadowOf(main).getNextStartedActivity();
		assertEquals(Intent.ACTION_VIEW, store.getAction());
		assertEquals("https://play.google.com/store/apps/developer?id=Example+Studio", store.getDataString());
	}

	@Test
	public void soloPlayScoresMatchesFlipsMissesBackAndCountsPuts() throws Exception {
		start(0);
		assertEquals(40, main.objs.size());
		assertOnlyPairs();
		// The fifth card of a row sits at 80% of the width.
		assertEquals(0.8f * main.width, main.objs.get(4).getPointx(), 0.01f);
		assertEquals(0, openCount());
		// The message is set by the game's thread, so it is polled.
		waitFor(() -> "GAME START!".equals(get("message")));
		List<String> shown = drawn();
		assertTrue(shown.containsAll(List.of("GAME START!", "P1:0")));
		assertFalse(shown.contains("P2:0"));

		int a = card(i -> true);
		int b = partner(a);
		match(a);
		assertTrue(drawn().contains("P1:1"));
		miss();
		// The missed cards flip back but the matched pair stays up, so 2 are open, and both turns,
		// hit and miss, count as puts.
		assertTrue(open(a) && open(b));
		assertEquals(2, openCount());
		assertTrue(drawn().contains("Put count : 2"));
	}

	@Test
	public void soloClockEndsTheRoundAt300Seconds() throws Exception {
		start(0);
		waitFor(() -> "GAME START!".equals(get("message")));
		// Skips ahead: the clock's next tick after 299 makes 300, which ends the round, instead of
		// waiting five minutes.
		field("time").setInt(main.vc, 299);
		waitFor(() -> "Time UP!".equals(get("message")));
		assertTrue(drawn().containsAll(List.of("Time UP!", "300")));
		waitFor(() -> main.vc.gameover);

		tapCard(card(i -> true));
		// After game over a tap opens nothing and adds no put.
		assertEquals(0, openCount());
		assertTrue(drawn().contains("Put count : 0"));
	}

	@Test
	public void battlePassesTheTurnOnAMissAndEndsAtTheWinnerScore() throws Exception {
		start(1);
		assertTrue(drawn().containsAll(List.of("P1:0", "P2:0")));
		miss();
		// The miss hands the turn from player index 0 to 1.
		assertEquals(1, get("currentplayer"));

		// A match keeps the turn, so player 2 scores seven pairs in a row; the seventh reaches the
		// winning score.
		for (int pairs = 1; pairs <= 7; pairs++) {
			match(card(i -> true));
			assertTrue(drawn().contains("P2:" + pairs));
			assertEquals(1, get("currentplayer"));
		}
		assertTrue(drawn().contains("Player 2 WIN!"));
		int opened = openCount();
		tapCard(card(i -> true));
		assertEquals(opened, openCount());
	}

	@Test
	public void matchingTheMouseCardsWinsAtOnce() {
		startWith(1, () -> !mice().isEmpty());
		tapCard(mice().get(0));
		tapCard(mice().get(1));
		// Matching the two mice wins for player 1 at once though the score stays 0, and later taps
		// open no more cards.
		assertTrue(drawn().containsAll(List.of("Player 1 WIN!", "P1:0")));
		tapCard(card(i -> true));
		assertEquals(2, openCount());
	}

	@Test
	public void aMissWithTheMouseMovesItAndLeavesOnlyPairs() {
		// The mouse's image index is 1, the same number as the word_02 face: tapped after the
		// mouse, that face is still a miss.
		startWith(1, () -> !mice().isEmpty() && main.objs.stream().anyMatch(
				o -> o.getName().equals("cards") && o.getImgsrcindex() == 1));
		int mouse = mice().get(0);
		int face = card(i -> main.objs.get(i).getImgsrcindex() == 1);
		tapCard(mouse);
		tapCard(face);

		assertTrue(drawn().contains("P1:0"));
		// The tapped mouse index no longer holds a mouse, yet two mice remain, so the mouse moved
		// to another place and every face still pairs.
		assertFalse(mice().contains(mouse));
		assertEquals(2, mice().size());
		assertOnlyPairs();
	}

	@Test
	public void restartButtonStartsTheGameAnew() {
		start(0);
		tap(main.vc.btn1.getPointx() + 5, main.vc.btn1.getPointy() + 5);
		assertEquals(MainActivity.class.getName(), shadowOf(main).getNextStartedActivity().getComponent().getClassName());
		assertTrue(main.isFinishing());
	}

	@Test
	public void backKeyAsksBeforeClosing() {
		start(0);
		// No comes first, since Yes finishes the activity; key down and up are both sent, as a
		// real press does.
		for (int button : new int[] { DialogInterface.BUTTON_NEGATIVE, DialogInterface.BUTTON_POSITIVE }) {
			main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_BACK));
			main.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_UP, KeyEvent.KEYCODE_BACK));
			AlertDialog close = ShadowAlertDialog.getLatestAlertDialog();
			assertEquals("Close?", shadowOf(close).getMessage());
			close.getButton(button).performClick();
			shadowOf(Looper.getMainLooper()).idle();
			assertFalse(close.isShowing());
			// Yes finishes and leaves threadstart false; No keeps the game and threadstart true.
			assertEquals(button == DialogInterface.BUTTON_POSITIVE, main.isFinishing());
			assertEquals(button == DialogInterface.BUTTON_NEGATIVE, main.threadstart);
		}
	}

	@Test
	public void optionsMenuHoldsSettings() {
		main = Robolectric.buildActivity(MainActivity.class).setup().get();
		Menu menu = new RoboMenu(main);
		assertTrue(main.onCreateOptionsMenu(menu));
		MenuItem settings = menu.findItem(R.id.action_settings);
		assertEquals("Settings", settings.getTitle());
		assertTrue(main.onOptionsItemSelected(settings));
	}

	@Test
	public void openingACardAndAMatchPlayTheirSounds() throws Exception {
		// The game plays through Loading's static sound pool, which Loading's own setup fills, so
		// Loading runs first.
		Robolectric.buildActivity(Loading.class).setup();
		start(1);
		int a = card(i -> true);
		tapCard(a);
		// snd_effect01 plays on opening a card and snd_effect02 only on a match; the check waits
		// for each, as they may come after the tap returns.
		waitFor(() -> shadowOf(Loading.mSoundPool).wasResourcePlayed(R.drawable.snd_effect01));
		assertFalse(shadowOf(Loading.mSoundPool).wasResourcePlayed(R.drawable.snd_effect02));
		tapCard(partner(a));
		waitFor(() -> shadowOf(Loading.mSoundPool).wasResourcePlayed(R.drawable.snd_effect02));
	}

	@Test
	public void harmlessTapsChangeNothing() {
		start(1);
		// Between the first two columns of cards.
		tap(55, 10);
		assertEquals(0, openCount());

		int a = card(i -> true);
		tapCard(a);
		// A second tap on the same open card is ignored and is no put.
		tapCard(a);
		assertEquals(1, openCount());
		assertTrue(drawn().contains("Put count : 0"));

		tapCard(partner(a));
		// a is matched now, so this tap does nothing; only the two completed pairs count.
		tapCard(a);
		match(card(i -> true));
		assertTrue(drawn().containsAll(List.of("P1:2", "Put count : 2")));
	}
}
