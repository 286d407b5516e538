/*
 * Shows tabbed lists of Buttons as a five-column grid inside a Panel over the previous screen. It
 * scrolls through GameCanvas.scrollList and offers an optional quantity popup priced from
 * ShopData. setItems stores the tabs and opens the Panel, and refreshLayout then sizes the rows
 * and configures the scroll list. syncSelection makes the selected item, or a per-tab fallback,
 * the centre soft key and restarts the tooltip delay. Most layout state is static and partly
 * public, so other classes read it directly; clears wipes it and cinitclone re-seeds defaults,
 * including the tooltip Vector. setItems must run before update or paint, both of which index
 * tabItems.
 */
package app.ui;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

public final class ItemGridScreen extends BaseScreen {
	public static ItemGridScreen instance;
	private static String[] tabNames;
	private static int tabCount;
	private static int originX;
	public static int originY;
	public static int gridWidth;
	private static int gridHeight;
	public static int cellSize;
	private static int columnCount;
	/**
	 * Total rows laid out for the current tab, padded up to at least visibleRowCount.
	 */
	private static int visibleRows;
	/**
	 * Rows visible in the viewport: 2 for short or dirty lists, otherwise 5.
	 */
	private static int visibleRowCount;
	private static int rowSpacing;
	public static int currentTab;
	public Vector[] tabItems;
	/**
	 * Indexed by tab; supplies the centre button and the drawn content when a tab's Vector is null
	 * or the selection has no item.
	 */
	private Vector fallbackItems;
	/**
	 * Per-tab left soft key, set through setTabSelection and applied in update.
	 */
	private Button[] tabSelections;
	public static int selectedIndex;
	public static boolean detailOpen;
	private static int quantity;
	/**
	 * Set to -cellSize/2 when only 2 rows show, which lengthens the viewport by half a cell to
	 * leave room for the tooltip lines below.
	 */
	private static int scrollAdjust;
	private static Vector tooltips;
	private static BaseScreen parentScreen;
	private int scrollVelocity;
	/**
	 * Tick of the last selection change; the floating tooltip waits at least one tick after it.
	 */
	private int lastRepaintTick = 0;
	public boolean dirty = false;
	public static boolean updatePending;
	private static int detailWidth;
	private static int detailHeight;
	private static String detailText;
	/**
	 * Frame countdowns set to 5 when a quantity arrow is used and passed to drawDetail.
	 */
	private int leftBounce;
	private int rightBounce;
	private boolean hideCursor = false;
	private int tooltipWidth = 80 * Metrics.scale;

	public static ItemGridScreen getInstance() {
		if (instance == null) {
			instance = new ItemGridScreen();
		}
		return instance;
	}

	/**
	 * Unlike the menu screen, the parent is overwritten on every entry, and detailWidth returns to
	 * its base size for the size class.
	 */
	public final void enter() {
		parentScreen = b.main.GameCanvas.currentScreen;
		scrollVelocity = b.main.GameCanvas.screenHeight + 50;
		lastRepaintTick = b.main.GameCanvas.getTick();
		updatePending = true;
		detailWidth = 86;
		if (b.main.GameCanvas.sizeClass != 0) {
			detailWidth = 86 + 40 * b.main.GameCanvas.sizeClass;
		}
		super.enter();
	}

	public final void onKey(int action) {
		switch (action) {
			case 0:
				closeDetail();
				break;
			case 1:
				if (selectedIndex < tabItems[currentTab].size()) {
					((Button) tabItems[currentTab].elementAt(selectedIndex)).action.perform();
					syncSelection();
				}
				break;
		}
	}

	public final void runAction(int action) {
		parentScreen.runAction(action);
	}

	/**
	 * Back first closes an open quantity popup; only a second back deactivates the scroll list and
	 * returns to the parent.
	 */
	public final void closeDetail() {
		if (detailOpen) {
			detailOpen = false;
		} else {
			b.main.GameCanvas.scrollList.active = false;
			dirty = false;
			parentScreen.enter();
		}
	}

	public final void createItems() {
		rightButton = new Button(Texts.back, 0);
		centerButton = new Button(Texts.select, 1);
	}

	/**
	 * Sizes must be set before layoutGrid, which centres on cellSize and gridHeight. With scale 1
	 * and size class 0, cells are 24 and detailHeight is 25 + 40 + 0 = 65.
	 */
	public ItemGridScreen() {
		rowSpacing = Metrics.lineHeight + 2;
		cellSize = 24 * Metrics.scale;
		if (b.main.GameCanvas.sizeClass == 1) {
			cellSize = 35;
		}
		gridWidth = cellSize * 5 + 11 + Metrics.border + 2;
		gridHeight = cellSize * 6 + 10 + Metrics.border;
		layoutGrid();
		createItems();
		detailHeight = 25 * (2 - Metrics.scale) + 40 * (b.main.GameCanvas.sizeClass + 1) + 10 * (Metrics.scale - 1);
	}

	/**
	 * Centres five cells horizontally on the screen and the grid vertically in the space above the
	 * soft key bar.
	 */
	public static void layoutGrid() {
		originX = b.main.GameCanvas.centerX - cellSize * 5 / 2;
		originY = (b.main.GameCanvas.screenHeight - BaseScreen.softKeyBarHeight) / 2 - gridHeight / 2;
	}

	public static int getQuantity() {
		return quantity;
	}

	public static void openDetail() {
		detailOpen = true;
		updateDetailText();
	}

	public static boolean isDetailOpen() {
		return detailOpen;
	}

	/**
	 * Null lines are ignored; each line's pixel width is measured once here for later scrolling.
	 */
	public static void addTooltip(String text) {
		if (text != null) {
			tooltips.addElement(new ScrollingText(text, b.main.GameCanvas.smallFont.stringWidth(text)));
		}
	}

	/**
	 * names and items are parallel per-tab arrays; the tab is reset to 0 and any quantity popup
	 * closed.
	 */
	public final void setItems(String[] names, Vector[] items, Vector fallback) {
		currentTab = 0;
		tabItems = items;
		tabSelections = new Button[tabItems.length];
		fallbackItems = fallback;
		tabNames = names;
		tabCount = tabItems.length;
		detailOpen = false;
		Panel.getInstance().open(tabNames[currentTab], gridWidth, gridHeight, tabCount);
		refreshLayout();
	}

	public final void refreshLayout() {
		selectedIndex = 0;
		int itemCount;
		if (tabItems[currentTab] == null) {
			itemCount = 1;
		} else {
			// Full rows decide the viewport: 12 items give 2 full rows (< 3), so 2 visible rows,
			// and the partial row raises the total to 3; 20 items give 4 rows with 5 visible,
			// padded to 5.
			if ((visibleRows = tabItems[currentTab].size() / 5) < 3 || dirty) {
				visibleRowCount = 2;
			} else {
				visibleRowCount = 5;
			}
			if (tabItems[currentTab].size() % 5 != 0) {
				visibleRows++;
			}
			if (visibleRows < visibleRowCount) {
				visibleRows = visibleRowCount;
			}
			itemCount = tabItems[currentTab].size();
		}
		if (tabItems[currentTab] == null) {
			columnCount = 1;
		} else {
			columnCount = 5;
		}
		scrollAdjust = -cellSize / 2;
		if (visibleRowCount > 2) {
			scrollAdjust = 0;
		}
		// The last sizes passed match the clip height that paint uses, so the scroll list and the
		// drawn viewport agree.
		b.main.GameCanvas.scrollList.configure(originX + 5, Panel.getInstance().top + Panel.border + Metrics.border, cellSize, cellSize, cellSize * columnCount, cellSize * visibleRows, cellSize * columnCount, visibleRowCount * cellSize - scrollAdjust, itemCount);
		syncSelection();
		Panel.getInstance().setTab(tabNames[currentTab], currentTab);
	}

	public final void update() {
		parentScreen.update();
		if (scrollVelocity != 0) {
			// An arithmetic shift rounds toward minus infinity, so a positive value halves down to
			// 0, but -1 would stay -1 forever, hence the snap below.
			scrollVelocity += -scrollVelocity >> 1;
		}
		if (scrollVelocity == -1) {
			scrollVelocity = 0;
		}
		if (tabItems[currentTab] != null) {
			int i = 0;
			int size = tabItems[currentTab].size();
			while (i < size) {
				((Button) tabItems[currentTab].elementAt(i)).update();
				i++;
			}
		}
		if (tabSelections[currentTab] != null) {
			leftButton = tabSelections[currentTab];
		} else {
			leftButton = null;
		}
	}

	public final void setTabSelection(Button button, int tab) {
		tabSelections[tab] = button;
	}

	public final void handleInput() {
		if (detailOpen) {
			if (b.main.GameCanvas.isKeyPressed(4)) {
				changeQuantity(-1);
				leftBounce = 5;
			} else if (b.main.GameCanvas.isKeyPressed(6)) {
				changeQuantity(1);
				rightBounce = 5;
			}
			// While the popup is open, presses above the bottom bar are cleared so they never
			// reach the grid.
			if (b.main.GameCanvas.isPointerIn(0, 0, b.main.GameCanvas.screenWidth, b.main.GameCanvas.screenHeight - b.main.GameCanvas.bottomBarHeight)) {
				b.main.GameCanvas.pointerPressed = false;
			}
			if (b.main.GameCanvas.pointerReleased) {
				// The popup sits one row below the selected cell and is shifted to stay on screen;
				// e.g. cell 24, width 86, originX 10, column 0: 0 + 12 - 43 + 15 = -16 < 0, so
				// detailX becomes 16 and the popup's left edge lands at 0.
				int detailX = selectedIndex % columnCount * cellSize;
				int detailY = (selectedIndex / columnCount + 1) * cellSize;
				if (detailX + cellSize / 2 - detailWidth / 2 + originX + 5 < 0) {
					detailX = -cellSize / 2 + detailWidth / 2 - originX - 5;
				} else if (detailX + cellSize / 2 - detailWidth / 2 + detailWidth + originX > b.main.GameCanvas.screenWidth) {
					detailX = b.main.GameCanvas.screenWidth - detailWidth - cellSize / 2 + detailWidth / 2 - originX;
				}
				int screenX = detailX + originX;
				int screenY = detailY + (originY + Panel.border + Metrics.border);
				int textPadding = (detailHeight - (Metrics.border << 1)) / 4;
				int textY = screenY + (8 + Metrics.border);
				// Two arrow hit boxes sit on either side of the cell centre, 35*(sizeClass+1)
				// apart, and each taps the quantity down or up.
				int leftArrowX = screenX + cellSize / 2 - 35 * (b.main.GameCanvas.sizeClass + 1) / 2 - 2 - 10 - 10 * Metrics.scale;
				int leftArrowY = textY + textPadding / 2 + textPadding - 15 * Metrics.scale;
				if (b.main.GameCanvas.isPointerIn(leftArrowX, leftArrowY, 20 + 20 * Metrics.scale, 30 * Metrics.scale)) {
					changeQuantity(-1);
					leftBounce = 5;
				} else if (b.main.GameCanvas.isPointerIn(leftArrowX + 35 * (b.main.GameCanvas.sizeClass + 1), leftArrowY, 20 + 20 * Metrics.scale, 30 * Metrics.scale)) {
					changeQuantity(1);
					rightBounce = 5;
				}
			}
			if (leftBounce > 0) {
				leftBounce--;
			}
			if (rightBounce > 0) {
				rightBounce--;
			}
		} else {
			if (b.main.GameCanvas.isKeyPressed(2)) {
				if (tabItems[currentTab] != null && tabItems[currentTab].size() > 0 && selectedIndex / columnCount > 0) {
					selectedIndex -= columnCount;
				}
				b.main.GameCanvas.scrollList.select(selectedIndex);
				syncSelection();
			} else if (b.main.GameCanvas.isKeyPressed(4)) {
				// At the first column, or in a one-column tab, left switches tab instead; the same
				// happens for right at column 4.
				if (selectedIndex % columnCount == 0 || columnCount == 1) {
					changeTab(-1);
				} else {
					selectedIndex--;
				}
				syncSelection();
			} else if (b.main.GameCanvas.isKeyPressed(6)) {
				if (selectedIndex % columnCount == 4 || columnCount == 1) {
					changeTab(1);
				} else {
					selectedIndex++;
				}
				syncSelection();
			} else if (b.main.GameCanvas.isKeyPressed(8)) {
				// visibleRows includes padding rows, so the selection can land on an empty cell;
				// syncSelection then falls back to the tab's fallback item.
				if (columnCount == 5 && selectedIndex / 5 + 1 < visibleRows) {
					selectedIndex += columnCount;
				}
				b.main.GameCanvas.scrollList.select(selectedIndex);
				syncSelection();
			}
			int scrollDir;
			// A press on the panel's tab area switches tabs and is consumed.
			if (b.main.GameCanvas.pointerPressed && (scrollDir = Panel.getInstance().pollTabChange()) != 0) {
				changeTab(scrollDir);
				b.main.GameCanvas.pointerPressed = false;
			}
		}
		super.handleInput();
	}

	// Quantity wraps around within 0..99
	private void changeQuantity(int delta) {
		quantity += delta;
		if (quantity < 0) {
			quantity = 99;
		}
		if (quantity > 99) {
			quantity = 0;
		}
		// Re-syncing restarts the tooltip delay, and the detail text is repriced for the new
		// quantity.
		syncSelection();
		updateDetailText();
	}

	/**
	 * Ignored while the popup is open. Selecting the already-selected index with forceConfirm
	 * before release runs the centre action, then the selection is re-synced.
	 */
	public final void selectItem(int index, boolean forceConfirm) {
		if (detailOpen) {
			return;
		}
		if (!b.main.GameCanvas.pointerReleased && selectedIndex == index && centerButton != null && forceConfirm) {
			centerButton.action.perform();
		}
		selectedIndex = index;
		syncSelection();
	}

	private static void updateDetailText() {
		// Tab 1 prices from the trade item list; every other tab uses the selected shop item's two
		// prices, each multiplied by quantity.
		if (currentTab == 1) {
			TradeItem info = (TradeItem) ShopData.tradeItems.elementAt(selectedIndex);
			detailText = b.main.GameCanvas.formatCost(info.price * quantity, info.premiumPrice * quantity, true);
		} else {
			detailText = b.main.GameCanvas.formatCost(ShopData.shopItems[selectedIndex].prices[0] * quantity, ShopData.shopItems[selectedIndex].prices[1] * quantity, true);
		}
		// Width is the text plus 16 plus 30 per size class, at least 86*scale; any non-zero size
		// class then fixes it at 86 + 40*sizeClass.
		if ((detailWidth = b.main.GameCanvas.smallFont.stringWidth(detailText) + 16 + 30 * b.main.GameCanvas.sizeClass) < 86 * Metrics.scale) {
			detailWidth = 86 * Metrics.scale;
		}
		if (b.main.GameCanvas.sizeClass != 0) {
			detailWidth = 86 + 40 * b.main.GameCanvas.sizeClass;
		}
	}

	/**
	 * Wraps for single steps: with 3 tabs, 2 + 1 gives 0 and 0 - 1 gives 2; refreshLayout also
	 * resets the selection to 0.
	 */
	public final void changeTab(int direction) {
		currentTab += direction;
		if (currentTab == tabCount) {
			currentTab = 0;
		}
		if (currentTab < 0) {
			currentTab = tabCount - 1;
		}
		refreshLayout();
	}

	/**
	 * The selected item wins; failing that, the tab's fallback entry; a null fallback entry leaves
	 * centerButton unchanged, and with no fallback at all it becomes null.
	 */
	public final void syncSelection() {
		if (tabItems[currentTab] != null && selectedIndex < tabItems[currentTab].size()) {
			centerButton = (Button) tabItems[currentTab].elementAt(selectedIndex);
		} else if (fallbackItems != null && currentTab < fallbackItems.size()) {
			Button fallback;
			if ((fallback = (Button) fallbackItems.elementAt(currentTab)) != null) {
				centerButton = fallback;
			}
		} else {
			centerButton = null;
		}
		updatePending = true;
		lastRepaintTick = b.main.GameCanvas.getTick();
	}

	public final void setHideCursor(boolean hide) {
		hideCursor = hide;
	}

	public final void paint(Graphics g) {
		parentScreen.paintContent(g);
		b.main.GameCanvas.resetGraphics(g);
		Panel.getInstance().paint(g);
		g.setColor(0);
		g.translate(originX, Panel.getInstance().top + Panel.border + Metrics.border);
		if (tabItems[currentTab] != null) {
			g.setClip(0, 0, columnCount * cellSize, visibleRowCount * cellSize - scrollAdjust);
			g.translate(0, -ScrollList.scrollOffset);
			// Background cells cover every laid-out row, but only items from the first scrolled-to
			// row through visibleRowCount + 1 rows on are drawn; e.g. scroll 30, cell 24, 5
			// visible rows: items 5 to 34.
			for (int i = 0; i < visibleRows * 5; i++) {
				Panel.drawCell(g, cellSize * (i % 5), cellSize * (i / 5), cellSize, cellSize);
			}
			if (!hideCursor) {
				Panel.drawCursor(3 + selectedIndex % columnCount * cellSize, selectedIndex / columnCount * cellSize + 3, cellSize - 5, cellSize - 5, 2293623, g);
			}
			int i = 0;
			int size = tabItems[currentTab].size();
			int start;
			if ((start = ScrollList.scrollOffset / cellSize * 5) < 0) {
				start = 0;
			}
			int end;
			if ((end = ScrollList.scrollOffset / cellSize * 5 + (visibleRowCount + 1) * 5) > tabItems[currentTab].size()) {
				end = tabItems[currentTab].size();
			}
			while (start < end && start < size) {
				((Button) tabItems[currentTab].elementAt(start)).draw(g, cellSize * (start % 5), cellSize * (start / 5));
				start++;
			}
			// Undoes the scroll and shifts down by half a cell when scrollAdjust is negative, so
			// the tooltip lines sit just below the visible rows.
			g.translate(0, ScrollList.scrollOffset - scrollAdjust);
			g.setClip(0, 0, gridWidth - 9, gridHeight);
			// With 2 visible rows the tooltip lines are listed under the grid, each scrolling
			// horizontally when wider than the grid.
			if (visibleRowCount == 2) {
				if (tooltips != null && selectedIndex < tabItems[currentTab].size()) {
					i = 0;
					while (i < tooltips.size()) {
						ScrollingText tooltip = (ScrollingText) tooltips.elementAt(i);
						int textOffset = 0;
						if (tooltip.width > gridWidth + 5) {
							tooltip.scroll(gridWidth + 5);
							if (tooltip.offset >= 0) {
								textOffset = tooltip.offset;
							}
						}
						b.main.GameCanvas.tooltipFont.drawString(g, tooltip.text, 2 - textOffset, visibleRowCount * cellSize + i * rowSpacing, 0);
						i++;
					}
				}
			} else if (b.main.GameCanvas.getTick() - lastRepaintTick >= 1 && !detailOpen && tooltips != null && selectedIndex < tabItems[currentTab].size()) {
				// The floating tooltip is centred under the selected cell, flipped above it if it
				// would pass the screen bottom, then clamped to the top and both sides.
				int tx = selectedIndex % columnCount * cellSize - tooltipWidth / 2 + cellSize / 2;
				int ty = (selectedIndex / columnCount + 1) * cellSize - ScrollList.scrollOffset + 5;
				int th = tooltips.size() * Metrics.lineHeight + (Metrics.border << 1) + 8;
				if (ty + th + originY + 12 > b.main.GameCanvas.screenHeight) {
					ty -= th + cellSize + 10;
				}
				if (ty + originY < 0) {
					ty = -originY;
				}
				if (tx + originX + 5 + tooltipWidth > b.main.GameCanvas.screenWidth) {
					tx = b.main.GameCanvas.screenWidth - (originX + 5 + tooltipWidth);
				} else if (tx + originX < 0) {
					tx = -originX;
				}
				g.setClip(tx, ty, tooltipWidth, th * Metrics.scale);
				b.main.GameCanvas.skin.drawPanel(g, tx, ty, tooltipWidth, th, Panel.colors[2], Panel.colors[3], 1);
				int ttx = tx + Metrics.border;
				int tty = ty + (Metrics.border - Metrics.lineHeight / 2);
				i = 0;
				while (i < tooltips.size()) {
					ScrollingText tooltip = (ScrollingText) tooltips.elementAt(i);
					int textOffset = 0;
					if (tooltip.width > tooltipWidth + 5) {
						tooltip.scroll(tooltipWidth);
						if (tooltip.offset >= 0) {
							textOffset = tooltip.offset;
						}
					}
					b.main.GameCanvas.tooltipFont.drawString(g, tooltip.text, ttx - textOffset, tty + 5 + i * rowSpacing, 0);
					i++;
				}
			}
			if (detailOpen) {
				b.main.GameCanvas.skin.drawDetail(g, selectedIndex, columnCount, cellSize, detailWidth, originX, detailHeight, currentTab, quantity, detailText, leftBounce, rightBounce);
			}
		} else {
			// A tab with a null Vector draws its fallback item instead of a grid.
			g.setClip(-5, 0, gridWidth - 10, gridHeight);
			((Button) fallbackItems.elementAt(currentTab)).draw(g, 0, 0);
		}
		super.paint(g);
		b.main.GameCanvas.resetGraphics(g);
	}

	/**
	 * Clears the pending flag and all tooltip lines, and reprices the popup if it is open.
	 */
	public static void clearTooltips() {
		updatePending = false;
		tooltips.removeAllElements();
		if (detailOpen) {
			updateDetailText();
		}
	}

	/**
	 * tooltips stays null after this until cinitclone runs again.
	 */
	public static void clears() {
		instance = null;
		tabNames = null;
		tabCount = 0;
		originX = 0;
		originY = 0;
		gridWidth = 0;
		gridHeight = 0;
		cellSize = 0;
		columnCount = 0;
		visibleRows = 0;
		visibleRowCount = 0;
		rowSpacing = 0;
		currentTab = 0;
		selectedIndex = 0;
		detailOpen = false;
		quantity = 0;
		scrollAdjust = 0;
		tooltips = null;
		parentScreen = null;
		updatePending = false;
		detailWidth = 0;
		detailHeight = 0;
		detailText = null;
	}

static {
		Static.regClass(79);
		cinitclone();
	}

	public static void cinitclone() {
		columnCount = 5;
		visibleRowCount = 5;
		selectedIndex = 0;
		detailOpen = false;
		quantity = 0;
		scrollAdjust = 0;
		tooltips = new Vector();
		updatePending = false;
		detailWidth = 0;
		detailText = "";
	}
}
