/*
 * Shows a singleton overlay menu that lays a Vector of Button options out as a grid of square
 * tiles over whatever screen was active when it opened. The user moves a highlight with direction
 * keys or taps. setOptions computes tile size and column count, resets the slide-in offsets and
 * calls enter, which records the parent screen and builds the back and select buttons. update then
 * eases each tile toward its column slot. Confirming re-enters the parent first, then runs the
 * chosen item's Action or, if it has none, dispatches its actionId through runAction.
 */
package app.ui;

import app.ui.main.GameMidlet;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ChoiceMenuScreen extends BaseScreen {
	public static ChoiceMenuScreen instance;
	private int selectedIndex;
	private int originX;
	private int originY;
	private int itemHeight;
	private int pageDelay;
	private int rowHeight;
	private int columns;
	private int timeout = 45;
	public boolean pendingFlag;
	/**
	 * When set, paint appends the current target's name to the title; setOptions clears it, so
	 * callers must set it after setOptions.
	 */
	private boolean showsTarget = false;
	private Vector options;
	/**
	 * Per-option x position used when painting, started at -40 by setOptions and eased toward the
	 * option's column slot by update.
	 */
	private short[] offsets;
	private short[] targets;
	private BaseScreen parentScreen;
	private Button selectButton;
	private boolean pressed;

	public static ChoiceMenuScreen getInstance() {
		if (instance == null) {
			return instance = new ChoiceMenuScreen();
		}
		return instance;
	}

	public final void enter() {
		// The parent is only recorded when arriving from another screen, so a re-entry while
		// already current (setOptions calling enter again) keeps the screen that closeMenu returns
		// to.
		if (b.main.GameCanvas.currentScreen != this) {
			parentScreen = b.main.GameCanvas.currentScreen;
		}
		createItems();
		super.enter();
	}

	/**
	 * Action ids match the buttons built in createItems: 0 for back, 1 for select.
	 */
	public final void onKey(int action) {
		switch (action) {
			case 0:
				closeMenu();
				break;
			case 1:
				// The menu is closed before the item runs; in the other order, the return to the
				// parent would replace any screen the action opened, including the rebuilt menu
				// from runAction case 3.
				closeMenu();
				Button item;
				if ((item = (Button) options.elementAt(selectedIndex)).action != null) {
					item.action.perform();
				} else {
					runAction(item.actionId);
				}
				break;
		}
	}

	public final void createItems() {
		rightButton = new Button(Texts.back, 0);
		selectButton = new Button(Texts.select, 1);
	}

	public ChoiceMenuScreen() {
		if (b.main.GameCanvas.touchMode) {
			targets = new short[3];
		}
		pageDelay = 23;
		if (b.main.GameCanvas.sizeClass > 0) {
			pageDelay = 60 * b.main.GameCanvas.sizeClass;
		}
		if (b.main.GameCanvas.sizeClass > 1) {
			timeout = 30;
		}
	}

	private void closeMenu() {
		parentScreen.enter();
		pendingFlag = false;
		Popups.pending.removeElement(null);
		b.main.GameCanvas.popup = null;
		centerButton = null;
	}

	/**
	 * Maps an actionId to a PlayerActions or screen call; ids 7 to 13 serve the per-target options
	 * built in case 3, and an id with no case does nothing.
	 */
	public final void runAction(int type) {
		switch (type) {
			case 1:
				PlayerActions.getInstance().showFriends();
				break;
			case 2:
				PlayerActions.getInstance().showParty();
				break;
			case 3:
				if (PlayerActions.target != null) {
					Vector actions;
					(actions = new Vector()).addElement(getInstance().newTextItem(Texts.tradeLabel, 9, 13));
					actions.addElement(getInstance().newTextItem(Texts.whisperLabel, 12, 2));
					actions.addElement(getInstance().newTextItem(Texts.inspectLabel, 7, 11));
					actions.addElement(getInstance().newTextItem(Texts.inviteLabel, 8, 12));
					actions.addElement(getInstance().newTextItem(Texts.followLabel, 10, 21));
					actions.addElement(getInstance().newTextItem(Texts.addFriendLabel, 11, 19));
					actions.addElement(getInstance().newTextItem(Texts.blockLabel, 13, 22));
					getInstance().setOptions(actions);
					getInstance().showsTarget = true;
				}
				break;
			case 4:
				PlayerActions.getInstance().openStatus(GameMidlet.player, GameMidlet.account);
				break;
			case 5:
				SettingsScreen.getInstance().open(false);
				break;
			case 6:
				PlayerInfoScreen.getInstance().show(GameMidlet.player.id);
				break;
			case 7:
				PlayerActions.getInstance().inspect(PlayerActions.target);
				break;
			case 8:
				PlayerActions.getInstance().invite();
				break;
			case 9:
				PlayerActions.getInstance().trade();
				break;
			case 10:
				PlayerActions.getInstance().follow();
				break;
			case 11:
				PlayerActions.getInstance().addFriend();
				break;
			case 12:
				PlayerActions.getInstance().whisper();
				break;
			case 13:
				PlayerActions.getInstance().block();
				break;
		}
	}

	public final Button newTextItem(String label, int index, int arg) {
		return new MenuItem(this, label, index, arg);
	}

	public final Button newActionItem(String label, Action callback, int pos) {
		return new CallbackMenuItem(this, label, new MenuCallback(this, callback), pos);
	}

	/**
	 * Expects a non-empty options Vector, since paint reads the selected element and update and
	 * handleInput divide by columns.
	 */
	public final void setOptions(Vector menuOptions) {
		options = menuOptions;
		if (b.main.GameCanvas.touchMode) {
			// Touch tiles grow with scale (40 at scale 1, 100 at scale 2); the row step adds a
			// 2*scale gap, e.g. 40 + 2 = 42.
			itemHeight = 40 * Metrics.scale + (Metrics.scale - 1) * 20;
		} else {
			itemHeight = 30;
		}
		rowHeight = itemHeight + 2 * Metrics.scale;
		originY = Metrics.padding << 1;
		originX = 0;
		if (options.size() * rowHeight < b.main.GameCanvas.screenWidth) {
			originX = (b.main.GameCanvas.screenWidth - options.size() * rowHeight) / 2;
		}
		originX += 5;
		offsets = new short[options.size()];
		for (int i = 0; i < offsets.length; i++) {
			// Starting every tile at -40 makes update slide the tiles in from the left.
			offsets[i] = -40;
		}
		// Columns is how many row steps fit across the screen, and the leftover width is split to
		// centre the grid; e.g. width 240 and step 42 give 5 columns and originX (240 - 210) / 2 =
		// 15.
		columns = b.main.GameCanvas.screenWidth / rowHeight;
		originX = (b.main.GameCanvas.screenWidth - columns * rowHeight) / 2;
		pendingFlag = false;
		// The previous selection survives a reopening unless it falls outside the new list.
		if (selectedIndex >= options.size()) {
			selectedIndex = 0;
		}
		enter();
		centerButton = selectButton;
		showsTarget = false;
	}

	public final void update() {
		parentScreen.update();
		for (int i = 0; i < offsets.length; i++) {
			if (offsets[i] != i % columns * rowHeight) {
				// Each frame a tile moves a third of the remaining gap; from -40 toward 42 it
				// steps 27, 18, 12 and so on, and once the gap is under 3 the step rounds to 0 and
				// the tile stops.
				offsets[i] += (i % columns * rowHeight - offsets[i]) / 3;
			}
		}
	}

	public final void handleInput() {
		// A press between the top bar and the soft keys selects the tile under the pointer, and
		// the press flag is cleared so later handling in this frame ignores it.
		if (b.main.GameCanvas.pointerPressed && b.main.GameCanvas.isPointerIn(0, b.main.GameCanvas.topBarHeight, b.main.GameCanvas.screenWidth, b.main.GameCanvas.softKeys[0].top)) {
			b.main.GameCanvas.pointerPressed = false;
			pressed = true;
			// Row and column come from the pointer's distance to the grid origin divided by the
			// square step; e.g. 7 options in 5 columns give 2 rows, and row 1 column 3 yields
			// index 8, which is past the end, so the selection stays.
			int row = (b.main.GameCanvas.pointerY - originY - b.main.GameCanvas.topBarHeight) / rowHeight;
			int col = (b.main.GameCanvas.pointerX - originX) / rowHeight;
			int index = -1;
			if (row >= 0 && row < options.size() / columns + (options.size() % columns != 0 ? 1 : 0)) {
				index = row * columns;
			}
			if (index >= 0 && col < columns && col >= 0) {
				index += col;
			}
			if (index >= 0 && index < options.size()) {
				selectedIndex = index;
			}
		}
		if (pressed) {
			int startX = b.main.GameCanvas.getDragX();
			int startY = b.main.GameCanvas.getDragY();
			if (b.main.GameCanvas.pointerReleased) {
				pressed = false;
				// A release close to the press point counts as a tap
				if (GameUtil.abs(startX) < 5 && GameUtil.abs(startY) < 5) {
					int row = (b.main.GameCanvas.pointerY - originY - b.main.GameCanvas.topBarHeight) / rowHeight;
					int col = (b.main.GameCanvas.pointerX - originX) / rowHeight;
					int index = -1;
					if (row >= 0 && row < options.size() / columns + (options.size() % columns != 0 ? 1 : 0)) {
						index = row * columns;
					}
					if (index >= 0 && col < columns && col >= 0) {
						index += col;
					}
					// The press already moved the selection to the tapped tile, so a tap ending on
					// that same tile confirms it in one touch; ending on another tile does
					// nothing.
					if (index == selectedIndex) {
						centerButton.press();
					}
				}
			}
		}
		// Keys 4 and 6 step through the whole list with wrap-around, while 2 and 8 move by one
		// row.
		if (b.main.GameCanvas.isKeyPressed(4)) {
			selectedIndex--;
			if (selectedIndex < 0) {
				selectedIndex = options.size() - 1;
			}
		} else if (b.main.GameCanvas.isKeyPressed(6)) {
			selectedIndex++;
			if (selectedIndex >= options.size()) {
				selectedIndex = 0;
			}
		} else if (b.main.GameCanvas.isKeyPressed(2)) {
			int prevIndex = selectedIndex - columns;
			if (prevIndex < 0) {
				int lastColumn;
				// Moving up from the first row jumps to the same column in the last row only if an
				// item exists there; with 7 options in 5 columns, index 1 goes to 5 + 1 = 6, while
				// index 3 would need 8 and stays put.
				if ((lastColumn = options.size() / columns * columns + (columns + prevIndex)) < options.size()) {
					selectedIndex = lastColumn;
				}
			} else {
				selectedIndex = prevIndex;
			}
		} else if (b.main.GameCanvas.isKeyPressed(8)) {
			selectedIndex += columns;
			if (selectedIndex >= options.size()) {
				// Moving down past the end wraps to the same column in the first row; e.g. 7
				// options, 5 columns, from 4: 9 is out of range and 9 % 5 = 4.
				selectedIndex %= columns;
			}
		}
		super.handleInput();
	}

	public final void paint(Graphics g) {
		parentScreen.paintContent(g);
		b.main.GameCanvas.resetGraphics(g);
		Button item = (Button) options.elementAt(selectedIndex);
		b.main.GameCanvas.titleFont.drawString(g, item.label + (PlayerActions.target != null && showsTarget ? " " + PlayerActions.target.name : ""), b.main.GameCanvas.centerX, originY / 4, 2);
		g.translate(originX, originY);
		int tileState = 0;
		// Tiles are drawn from last to first, so lower indices end up on top where sliding tiles
		// overlap.
		for (int index = options.size() - 1; index >= 0; index--) {
			tileState = 0;
			item = (Button) options.elementAt(index);
			if (index == selectedIndex) {
				tileState = 4;
			}
			b.main.GameCanvas.skin.drawTile(g, offsets[index], index / columns * rowHeight, itemHeight, itemHeight, tileState);
			// The item is centred in its cell: x follows the animated offset, and y follows the
			// row index / columns.
			item.draw(g, rowHeight / 2 + offsets[index], rowHeight / 2 + index / columns * rowHeight);
		}
		super.paint(g);
	}

	public static void cinitclone() {
	}

	/**
	 * Dropping the instance makes the next getInstance build a new menu, with the constructor's
	 * size-class values recomputed.
	 */
	public static void clears() {
		instance = null;
	}

static {
		Static.regClass(80);
		cinitclone();
	}
}
