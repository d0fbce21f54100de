/*
 * Runs a card-matching memory game drawn by one custom View. onCreate offers solo play with a
 * 300-second clock, two-player battle, or opening a store page. Choosing a mode sets playernumber,
 * then calls initialize to deal a 40-card board in pairs, one of which may be a pair of mouse
 * cards. Each touch opens a card. The second card decides the turn: a match scores, while a
 * mismatch flips both cards back after a second and passes the turn, and a picked mouse card moves
 * to a random unselected card. Background threads share threadstart, message, hold, gameover and
 * time with the UI thread and redraw through postInvalidate. Sounds go through Loading.mSoundPool
 * and Loading.mSoundMap and are skipped while the pool is null.
 */
package com.dalrira.pickcard_korean;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.Canvas;
import android.graphics.Color;
import android.graphics.Paint;
import android.graphics.Point;
import android.media.AudioManager;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;
import android.view.Display;
import android.view.Menu;
import android.view.MenuItem;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Random;

public class MainActivity extends Activity {
	/**
	 * Plays on a new thread. Volume is the music stream's current level over its maximum, so level
	 * 9 of 15 gives 0.6 on both channels. The returned stream ID is kept in currentsound so that
	 * stopSound can stop it.
	 */
	public void playSound(final int type) {
		new Thread() {
			public void run() {
				try {

					// Getting the user sound settings
					AudioManager audioManager = (AudioManager) CONTEXT
							.getSystemService(Context.AUDIO_SERVICE);
					float actualVolume = audioManager
							.getStreamVolume(AudioManager.STREAM_MUSIC);
					float maxVolume = audioManager
							.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
					float volume = actualVolume / maxVolume;
					// Is the sound loaded already?
					if (Loading.mSoundPool != null) {
						currentsound = Loading.mSoundPool.play(
								Loading.mSoundMap.get(type), volume, volume, 1,
								0, 1f);
					}
				} catch (Exception e) {
					Loading.mSoundPool.stop(type);
				}

			}
		}.start();
	}

	/**
	 * Same volume rule as playSound, but the stream ID is not kept, so stopSound cannot stop this
	 * sound, and any exception is ignored.
	 */
	public void playSoundpung(final int type) {
		new Thread() {
			public void run() {
				try {

					// Getting the user sound settings
					AudioManager audioManager = (AudioManager) CONTEXT
							.getSystemService(Context.AUDIO_SERVICE);
					float actualVolume = audioManager
							.getStreamVolume(AudioManager.STREAM_MUSIC);
					float maxVolume = audioManager
							.getStreamMaxVolume(AudioManager.STREAM_MUSIC);
					float volume = actualVolume / maxVolume;
					// Is the sound loaded already?
					if (Loading.mSoundPool != null) {
						Loading.mSoundPool.play(Loading.mSoundMap.get(type),
								volume, volume, 1, 0, 1f);
					}
				} catch (Exception e) {
				}

			}
		}.start();
	}

	/**
	 * Stops the stream last recorded by playSound, then also calls stop with the given value in
	 * finally, whether or not the first step threw.
	 */
	public void stopSound(int type) {
		try {
			// Is the sound loaded already?
			if (Loading.mSoundPool != null) {
				Loading.mSoundPool.stop(currentsound);
			}
		} catch (Exception e) {
			Log.d("89", e.getMessage());
		} finally {
			Loading.mSoundPool.stop(type);
		}
	}

	/**
	 * Keys into Loading.mSoundMap. This class plays only SOUND_1 when a card opens and SOUND_2 on
	 * a match, and stops SOUND_2 on touch release.
	 */
	public final int SOUND_1 = 1;
	public final int SOUND_2 = 2;
	public final int FISHING_START = 3;
	public final int FISHING_END = 4;
	public final int SND_TTOK = 5;
	/**
	 * Written from playSound's background thread and read by stopSound on the UI thread.
	 */
	int currentsound;
	viewclass vc;
	/**
	 * Set from the display size in initialize, then replaced by the canvas size on every onDraw.
	 */
	int width, height;
	/**
	 * Number of steps per axis passed to common.percentToPoint. At 100, every position in this
	 * class is a percentage of the view.
	 */
	int sizelevel;
	Context CONTEXT;
	/**
	 * Board slots in order. A card's id always equals its slot index once makesamecard finishes.
	 */
	ArrayList<objects> objs = new ArrayList<objects>();

	/**
	 * Run flag polled by the clock loop and by goThread. It is cleared by a win, a timeout, a
	 * restart tap or a confirmed close.
	 */
	boolean threadstart;

	@Override
	public void onBackPressed() {

		// Yes clears threadstart first, so the clock thread's loop ends instead of outliving the
		// finished activity.
		DialogInterface.OnClickListener dialogClickListener = new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				switch (which) {
				case DialogInterface.BUTTON_POSITIVE:
					threadstart = false;
					finish();
					break;

				case DialogInterface.BUTTON_NEGATIVE:
					dialog.dismiss();
					break;
				}
			}
		};

		AlertDialog.Builder builder = new AlertDialog.Builder(CONTEXT);
		builder.setMessage("Close?")
				.setPositiveButton("Yes", dialogClickListener)
				.setNegativeButton("No", dialogClickListener).show();
	}

	@Override
	protected void onCreate(Bundle savedInstanceState) {
		// The view is built at once, and its constructor runs initialize with playernumber still
		// 0. It is shown only after a mode is picked, and then initialize runs again so the
		// scores, winnerscore and clock fit the mode.
		super.onCreate(savedInstanceState);
		CONTEXT = this;
		vc = new viewclass(CONTEXT);
		CharSequence items[] = new CharSequence[] {
				"一人でやる(Solo play) 300 sec", "バトル(Battle)", "More games" };
		AlertDialog.Builder builder = new AlertDialog.Builder(this);
		builder.setTitle("選んでください\n(Choose one item)");
		builder.setItems(items, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				if (which == 0) {
					// playernumber must be set before initialize, which reads it for the winning
					// score, the score list and whether the clock starts.
					vc.playernumber = 1;
					setContentView(vc, new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT));
					vc.initialize();
					vc.invalidate();
				} else if (which == 1) {
					vc.playernumber = 2;
					setContentView(vc, new ViewGroup.LayoutParams(
							ViewGroup.LayoutParams.WRAP_CONTENT,
							ViewGroup.LayoutParams.WRAP_CONTENT));
					vc.initialize();
					vc.invalidate();
				}

				else if (which == 2) {
					String url = "https://play.google.com/store/apps/developer?id=Example+Studio";

					// Opens the page in whatever app handles ACTION_VIEW for the address.
					Intent i = new Intent(Intent.ACTION_VIEW);
					i.setData(Uri.parse(url));
					startActivity(i);
				}
			}
		});
		builder.show();

	}

	@Override
	public boolean onCreateOptionsMenu(Menu menu) {
		// Inflate the menu; this adds items to the action bar if it is present.
		getMenuInflater().inflate(R.menu.main, menu);
		return true;
	}

	@Override
	public boolean onOptionsItemSelected(MenuItem item) {
		int id = item.getItemId();

		// noinspection SimplifiableIfStatement
		if (id == R.id.action_settings) {
			return true;
		}

		return super.onOptionsItemSelected(item);
	}

	@SuppressLint("ClickableViewAccessibility")
	class viewclass extends View {

		/**
		 * 8 rows of 5 columns, matching the nested loops in makesamecard.
		 */
		private final int objssize = 40;
		/**
		 * Card types are drawn from 1 to 24, so checklist slot 0 stays unused. The 20 pairs need
		 * only 20 of the 24 types, so the retry loop in makesamecard always ends.
		 */
		private final int imgtypesize = 25;
		/**
		 * Restart button. A tap inside its drawn area relaunches the activity.
		 */
		objects btn1;
		Paint zoomPaint = new Paint();
		int xindex = 0;
		boolean gameover;
		/**
		 * While true, card taps are ignored. It is set during setclickpictureback's one-second
		 * wait.
		 */
		private boolean hold;
		/**
		 * Slot of the first open card, or -1 when none is picked. selectedcardindex2 holds the
		 * second.
		 */
		private int selectedcardindex1;
		private int selectedcardindex2;
		/**
		 * Pairs a player needs to win in battle mode.
		 */
		private int winnerscore;
		/**
		 * Index into players. It advances modulo playernumber on each mismatch.
		 */
		private int currentplayer;
		private int playernumber;
		/**
		 * Counts second picks, that is, attempts.
		 */
		private int putcount;
		/**
		 * Slot, from 0 to 17, where the mouse pair is started.
		 */
		private int markedindex;
		private int time;
		/**
		 * Centre text. It is written by background threads and read in onDraw.
		 */
		private String message;
		private ArrayList<Integer> players = new ArrayList<Integer>();

		public viewclass(Context context) {

			super(context);
			// At this point playernumber is 0, so winnerscore becomes 9 and no score entries are
			// added until the mode dialog calls initialize again.
			initialize();

		}

		private void initialize() {
			// Set before startclocks so the new clock loop runs. Each solo initialize starts
			// another clock thread.
			threadstart = true;
			sizelevel = 100;
			gameover = false;
			Display display = getWindowManager().getDefaultDisplay();
			Point size = new Point();
			display.getSize(size);
			width = size.x;
			height = size.y;
			hold = false;
			currentplayer = 0;
			// Needs playernumber already set, because the score depends on it.
			initwinnerscore();
			putcount = 0;
			selectinit();
			initaftergameend();
			if (playernumber == 1) {
				startclocks();
			}
			btn1 = new objects(-1, -1, sizelevel);
			btn1.button(80, 90);
		}

		/**
		 * Shows "GAME START!" for 3 seconds, then counts 10 ms ticks. Every 100 ticks is one
		 * second. At 300 seconds the round ends, unless threadstart is cleared earlier by a win, by a
		 * restart or by closing.
		 */
		private void startclocks() {
			new Thread() {
				public void run() {
					time = 0;
					long mili = 0;
					message = "GAME START!";
					postInvalidate();
					try {
						Thread.sleep(3000);
					} catch (InterruptedException e1) {
						e1.printStackTrace();
					}
					message = "";
					while (threadstart) {
						try {
							Thread.sleep(10);
						} catch (InterruptedException e) {
							e.printStackTrace();
						}
						// Steps of 10 reach exactly 1000, so the equality test fires once per
						// counted second.
						mili += 10;
						if (mili == 1000) {
							time++;
							mili = 0;
							postInvalidate();
						}
						// Clearing threadstart ends this loop after the call, so gameoveraction
						// starts only once.
						if (time == 300) {
							threadstart = false;

							gameoveraction();
						}
					}
				}
			}.start();
		}

		/**
		 * gameover is set only after the 3-second message, so cards can still be tapped while
		 * "Time UP!" shows.
		 */
		private void gameoveraction() {
			new Thread() {
				public void run() {
					try {
						message = "Time UP!";
						postInvalidate();
						Thread.sleep(3000);
						message = "";
						postInvalidate();
						gameover = true;
						threadstart = false;
					} catch (InterruptedException e) {
						e.printStackTrace();
					}
				}
			}.start();
		}

		private void showclock(Canvas canvas) {
			Paint p = new Paint();
			p.setColor(Color.RED);
			p.setTextSize(50);
			p.setTextAlign(Paint.Align.CENTER);
			// -1 selects the other axis in percentToPoint, so the text sits at 80% across and 90%
			// down.
			canvas.drawText(
					Integer.toString(time),
					new common().percentToPoint(width, height, sizelevel, 80,
							-1),
					new common().percentToPoint(width, height, sizelevel, -1,
							90), p);
		}

		private void initwinnerscore() {
			// Two players need 7 pairs. Solo gives 8, but checkgameover ignores solo.
			winnerscore = 9 - playernumber;
		}

		private void initscores() {
			// Appends one zero per player. The constructor's first call, with playernumber 0, adds
			// none.
			for (int index = 0; index < playernumber; index++) {
				players.add(0);
			}
		}

		private void initaftergameend() {

			initscores();
			putcount = 0;
			markedindex = 0;
			message = "";
			makesamecard();
		}

		private void selectinit() {
			selectedcardindex1 = -1;
			selectedcardindex2 = -1;
		}

		/**
		 * After one second the card's image is reset with setImgsrc(0). A mismatch starts two of
		 * these threads, and hold blocks taps while they wait.
		 */
		private void setclickpictureback(final int index) {
			new Thread() {
				public void run() {
					try {
						hold = true;
						Thread.sleep(1000);
						objs.get(index).setImgsrc(0);
						postInvalidate();
						hold = false;
					} catch (InterruptedException e) {
						e.printStackTrace();
					}

				}
			}.start();

		}

		private void markmouseposition() {
			// Bounded to 0..17, so the mouse pair's first card lands in the first 18 slots.
			markedindex = (new Random()).nextInt(18);
		}

		private void setclickpictureopen(int objsindex) {
			hold = true;
			// Shows the card's own image, found through its stored image index.
			objs.get(objsindex)
					.setImgsrc(objs.get(objsindex).getImgsrcindex());
			playSound(SOUND_1);
			hold = false;
		}

		private void makesamecard() {
			// Every slot starts as null so the loop can tell free slots from slots already taken
			// by a partner card.
			objs.clear();
			for (int index = 0; index < objssize; index++) {
				objs.add(null);
			}
			int picturenumber = 0;
			int imgtype = 0;
			int[] checklist = new int[imgtypesize];
			Random rd = new Random();
			markmouseposition();
			for (int index = 0; index < 8; index++) {
				for (int indexinner = 0; indexinner < 5; indexinner++) {
					// A slot that is still null starts a new pair with a type not yet used. A slot
					// that is already filled holds a partner, which is only moved to this slot's
					// grid cell.
					if (objs.get(picturenumber) == null) {
						objects obj = new objects(-1, -1, sizelevel);
						boolean isprogress = true;
						while (isprogress) {
							imgtype = rd.nextInt(imgtypesize - 1) + 1;
							if (checklist[imgtype] != 1) {
								isprogress = false;
								checklist[imgtype] = 1;
							}
						}
						// The pair started at slot markedindex becomes the mouse pair only if that
						// slot is still empty when reached.
						if (markedindex == picturenumber) {
							obj.mouse(indexinner * 20, index * 10, 1);
						} else {
							obj.cards(indexinner * 20, index * 10, imgtype);
						}
						obj.setId(picturenumber);

						objs.set(picturenumber, obj);
						isprogress = true;
						// Place the matching card in a free slot, probing from a random index
						int indexrd = rd.nextInt(objssize);
						while (isprogress) {
							if (objs.get(indexrd) == null) {
								objects partner = new objects(-1, -1, sizelevel);
								if (markedindex == picturenumber) {
									partner.mouse(indexinner * 20, index * 10, 1);
								} else {
									partner.cards(indexinner * 20, index * 10,
											imgtype);
								}
								partner.setId(indexrd);
								objs.set(indexrd, partner);
								isprogress = false;
							} else {
								if ((objssize) == ++indexrd) {
									indexrd = 0;
								}
							}
						}

					} else {
						objects obj = objs.get(picturenumber);
						obj.setLocation_w_1(indexinner * 20);
						obj.setLocation_h_1(index * 10);
						obj.setId(picturenumber);
						objs.set(picturenumber, obj);
					}
					picturenumber++;
				}
			}
		}

		private boolean checksamecard(int index1, int index2) {
			// A mouse's image index 1 is not a card face, so the names must agree too.
			if (objs.get(index1).getName().equals(objs.get(index2).getName())
					&& objs.get(index1).getImgsrcindex() == objs.get(index2)
							.getImgsrcindex()) {
				playSound(SOUND_2);
				return true;
			}
			return false;
		}

		private boolean checkgameover() {
			// Only battle mode ends here, when the current player's score reaches winnerscore, for
			// example the 7th pair with two players.
			return ((winnerscore <= players.get(currentplayer)) && playernumber != 1);
		}

		private boolean checkmousecards(int index1, int index2) {
			// Called only when the second pick is a mouse, so it is true when both picks are mouse
			// cards.
			if (objs.get(index1).getName() == objs.get(index2).getName()) {
				playSound(SOUND_2);
				return true;
			}
			return false;
		}

		private void showplayercount(Canvas canvas) {
			Paint p = new Paint();
			p.setTextSize(30);
			p.setTextAlign(Paint.Align.LEFT);
			for (int index = 0; index < players.size(); index++) {
				// The player whose turn it is is drawn in blue. Labels start 5% across and step
				// 20% per player.
				if (currentplayer == index) {
					p.setColor(Color.BLUE);
				} else {
					p.setColor(Color.RED);
				}
				canvas.drawText("P" + Integer.toString(index + 1) + ":"
						+ Integer.toString(players.get(index)),
						new common().percentToPoint(width, height, sizelevel,
								(index * 20) + 5, -1), new common()
								.percentToPoint(width, height, sizelevel, -1,
										95), p);
			}
		}

		private void showwinnerscore(Canvas canvas) {
			Paint p = new Paint();
			p.setTextSize(30);
			p.setTextAlign(Paint.Align.LEFT);
			p.setColor(Color.RED);
			canvas.drawText(
					"勝ち点 (Winner Score): " + Integer.toString(winnerscore),
					new common().percentToPoint(width, height, sizelevel, 5, -1),
					new common().percentToPoint(width, height, sizelevel, -1,
							90), p);
		}

		private void showputcount(Canvas canvas) {
			Paint p = new Paint();
			p.setColor(Color.RED);
			p.setTextSize(30);
			p.setTextAlign(Paint.Align.LEFT);
			// A y of 100 puts the text baseline at the bottom edge of the view.
			canvas.drawText("Put count : " + Integer.toString(putcount),
					new common().percentToPoint(width, height, sizelevel, 5, -1),
					new common().percentToPoint(width, height, sizelevel, -1,
							100), p);
		}

		@Override
		protected void onDraw(Canvas canvas) {
			super.onDraw(canvas);
			zoomPaint.setColor(Color.RED);
			zoomPaint.setTextSize(30);
			setBackgroundColor(Color.WHITE);
			// Layout follows the real canvas, so card positions scale with the view, not with the
			// display.
			width = canvas.getWidth();
			height = canvas.getHeight();
			if (btn1 != null) {
				setObject(btn1, canvas);
			}

			for (int index = 0; index < objs.size(); index++) {
				objects item = objs.get(index);
				if (item != null) {
					setObject(item, canvas);
				}

			}
			// The text overlays are drawn after the cards so they stay on top.
			showplayercount(canvas);
			showputcount(canvas);
			showwinnerscore(canvas);
			drawmessage(canvas);
			if (playernumber == 1) {
				showclock(canvas);
			}
		}

		private void setObject(objects item, Canvas canvas) {
			// Decodes the bitmap on every draw and recycles it after drawing.
			Bitmap bitmap = BitmapFactory.decodeResource(getResources(),
					item.getImgsrc());
			item.percentToPointCommon(width, height);
			// The drawn size becomes the hit area used by onTouchEvent, with the height 10 px
			// shorter than the bitmap.
			item.setScalex(bitmap.getScaledWidth(canvas));
			item.setScaley(bitmap.getScaledHeight(canvas) - 10);
			canvas.drawBitmap(bitmap, item.getPointx(), item.getPointy(),
					zoomPaint);
			bitmap.recycle();
			System.gc();
		}

		private void drawmessage(Canvas canvas) {
			Paint p = new Paint();
			p.setColor(Color.RED);
			p.setTextSize(50);
			p.setTextAlign(Paint.Align.CENTER);
			// Centred 55% across and halfway down.
			canvas.drawText(message,
					new common().percentToPoint(width, height, sizelevel, 55,
							-1), new common().percentToPoint(width, height,
							sizelevel, -1, 50), p);
		}

		/**
		 * Clears the win message 3 seconds after it is set.
		 */
		private void messagethread() {
			new Thread() {
				public void run() {
					try {
						Thread.sleep(3000);
						message = "";
						postInvalidate();
					} catch (InterruptedException e) {
						e.printStackTrace();
					}

				}
			}.start();
		}

		/**
		 * Every 10 ms while threadstart holds, switches each card's sublight location between 1
		 * and 2 and redraws.
		 */
		private void goThread() {
			new Thread() {
				public void run() {

					while (threadstart) {
						try {
							Thread.sleep(10);
							for (int index = 0; index < objs.size(); index++) {
								objects item = objs.get(index);
								if (item != null) {
									if (item.getSublightlocation() == 1) {
										item.setSublightlocation(2);
									} else {
										item.setSublightlocation(1);
									}
									objs.set(index, item);
									if (item.isDragon()) {
										switch (item.getName()) {
										case "push":
											objs.set(index, item);
											break;
										}
									}
								}
							}

							postInvalidate();

						} catch (InterruptedException e) {
							e.printStackTrace();
						}
					}
				}
			}.start();
		}

		/**
		 * If either pick is a mouse card, it trades roles with a card that is neither a mouse nor
		 * selected. The probe starts at a random slot and wraps at 40.
		 */
		private void checkifmouse(int index1, int index2) {
			int change_index = -1;
			if (objs.get(index1).getName().equals("mouse")) {
				change_index = index1;
			} else if (objs.get(index2).getName().equals("mouse")) {
				change_index = index2;
			}
			if (change_index != -1) {
				// Move the mouse to a random unselected card, swapping images
				Random rd = new Random();
				int rdindex = rd.nextInt(objssize);
				boolean isprogress = true;
				while (isprogress) {
					if (objs.get(rdindex).getName().equals("mouse")
							|| objs.get(rdindex).isSelected()) {
						if ((objssize) == ++rdindex) {
							rdindex = 0;
						}
					} else {
						objects target = objs.get(rdindex);
						objects mouse = objs.get(change_index);
						mouse.setName("cards");
						mouse.setImgsrc2(mouse.getImgsrc4());
						// The old mouse card takes the target's image index and becomes a normal
						// card. The target becomes a mouse card with image index 1.
						mouse.setImgsrcindex(target.getImgsrcindex());
						objs.set(change_index, mouse);
						target.setName("mouse");
						target.setImgsrc2(target.getImgsrc3());
						target.setImgsrcindex(1);
						objs.set(rdindex, target);
						isprogress = false;
					}
				}

			}
		}

		@Override
		public boolean onTouchEvent(MotionEvent event) {
			switch (event.getActionMasked()) {
			case MotionEvent.ACTION_DOWN:

				// Tapping the restart button relaunches this activity and closes the current one,
				// ending its clock as closing does.
				if (btn1 != null
						&& (isRangedbtn(btn1.getPointx(), event.getX(),
								btn1.getScalex()))
						&& (isRangedbtn(btn1.getPointy(), event.getY(),
								btn1.getScaley()))) {
					startActivity(new Intent(CONTEXT, MainActivity.class));
					threadstart = false;
					finish();
				}

				for (int index = 0; index < objs.size(); index++) {
					objects item = objs.get(index);
					// Taps are ignored while a mismatch is flipping back or after the game ends.
					if (item != null && !hold && !gameover) {
						if (isRangedbtn(item.getPointx(), event.getX(),
								item.getScalex())
								&& (isRangedbtn(item.getPointy(), event.getY(),
										item.getScaley()))) {

							switch (item.getName()) {
							case "mouse":

								// Cards already matched are ignored, and tapping the open first
								// card again does nothing.
								if (!item.isSelected()) {
									if (selectedcardindex1 < 0) {
										selectedcardindex1 = index;
										setclickpictureopen(index);
									} else if ((selectedcardindex1 >= 0)
											&& (selectedcardindex1 != index)) {
										putcount++;
										selectedcardindex2 = index;
										setclickpictureopen(index);
										if (checkmousecards(selectedcardindex1,
												selectedcardindex2)) {
											objs.get(selectedcardindex1)
													.setSelected(true);
											objs.get(selectedcardindex2)
													.setSelected(true);
											// A mouse pair wins at once for the current player, in
											// either mode.
											gameover = true;
											threadstart = false;
											message = "Player "
													+ Integer
															.toString(currentplayer + 1)
													+ " WIN!";
											messagethread();
										} else {
											// Moves the mouse before both cards flip back, so the
											// next turn finds it elsewhere.
											checkifmouse(selectedcardindex1,
													selectedcardindex2);
											setclickpictureback(selectedcardindex1);
											setclickpictureback(selectedcardindex2);
											selectinit();
											// Passes the turn. Player index 1 of 2 gives 2 % 2 =
											// 0, and in solo the index stays 0.
											currentplayer++;
											currentplayer = currentplayer
													% playernumber;
										}
									}
								}
								break;

							case "start":

								break;

							case "cards":

								if (!item.isSelected()) {
									if (selectedcardindex1 < 0) {
										selectedcardindex1 = index;
										setclickpictureopen(index);
									} else if ((selectedcardindex1 >= 0)
											&& (selectedcardindex1 != index)) {
										putcount++;
										selectedcardindex2 = index;
										setclickpictureopen(index);
										if (checksamecard(selectedcardindex1,
												selectedcardindex2)) {
											players.set(
													currentplayer,
													players.get(currentplayer) + 1);
											objs.get(selectedcardindex1)
													.setSelected(true);
											objs.get(selectedcardindex2)
													.setSelected(true);
											if (checkgameover()) {
												gameover = true;
												threadstart = false;
												message = "Player "
														+ Integer
																.toString(currentplayer + 1)
														+ " WIN!";
												messagethread();
											} else {
												// After a match the same player keeps the turn with
												// a fresh pick.
												selectinit();
											}
										} else {
											checkifmouse(selectedcardindex1,
													selectedcardindex2);
											setclickpictureback(selectedcardindex1);
											setclickpictureback(selectedcardindex2);
											selectinit();
											currentplayer++;
											currentplayer = currentplayer
													% playernumber;
										}
									}
								}
								break;
							}
						}
					}
				}
				break;

			case MotionEvent.ACTION_UP:
				// On release, clears the dragon flag of any card that has it and stops SOUND_2.
				for (int index = 0; index < objs.size(); index++) {
					objects item = objs.get(index);
					if (item != null) {
						if (item.isDragon()) {
							item.setDragon(false);
							objs.set(index, item);
							stopSound(SOUND_2);
						}
					}
				}
				break;
			}
			// Redraws after every touch so opened cards show at once.
			invalidate();
			return true;
		}

		public boolean isRangedbtn(float basepoint, float tpoint, float scale) {
			// Reduces to basepoint <= tpoint <= basepoint + scale, treating basepoint as the left
			// or top edge. With pointx 100 and width 60, touches from 100 to 160 hit.
			return ((basepoint + (scale / 2)) - (scale / 2)) <= tpoint
					&& (basepoint + (scale / 2)) + (scale / 2) >= tpoint;
		}

		public boolean isRanged(float basepoint, float tpoint, float scale) {
			// Centred version. With base 100 and scale 60, it accepts 70 to 130.
			return (basepoint - (scale / 2)) <= tpoint
					&& basepoint + (scale / 2) >= tpoint;
		}
	}
}
