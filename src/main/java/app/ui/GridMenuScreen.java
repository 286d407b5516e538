/*
 * Main menu laid out as a scrolling grid of icons, one per Texts.menuItems entry. enter loads the
 * sprites and computes the cell size, column count and scroll limit. handleInput moves the
 * selection by pointer or key and sets a scroll target. update eases scrollY toward that target
 * and animates the banner bounce. paint draws the grid, then the bottom bar tiles, then the base
 * screen on top. onKey turns a confirmed selection into network requests.
 */
package app.ui;

import b.main.GameCanvas;

import java.io.IOException;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GridMenuScreen extends BaseScreen {
    public static GridMenuScreen instance;

    private int selectedItem = 0;
    private int originX;
    private int originY;
    private int cellSize;
    private int columns;
    /**
     * The scroll state is static, so it survives a new instance until clears resets it.
     */
    private static int scrollTarget;
    private static int scrollY;
    private static int scrollVelocity;
    private static int scrollForce;
    private static int maxScroll;
    private static Image tileBar;
    /**
     * Banner offset starts 40 pixels above its rest position; update moves it while bounceVelocity
     * is not negative.
     */
    private int bounceY = -40;
    private int bounceVelocity = 0;
    private int bounceDir = 1;
    private int bounceSpeed = 2;
    /**
     * Set when a press lands inside the grid; the matching release then decides whether it was a
     * tap.
     */
    private boolean pendingTap = false;
    private SpriteSheet normalSprite;
    private SpriteSheet selectedSprite;
    private Button titleButton;
    public static boolean hidden = false;
    public static int selectedMode = 0;

    /**
     * Lazily creates the shared instance; clears sets it back to null.
     */
    public static GridMenuScreen getInstance() {
        if (instance == null) {
            instance = new GridMenuScreen();
        }
        return instance;
    }

    /**
     * Loads the bottom bar tile from the UI pack, then the grid sprites from the menu pack. The
     * 40-pixel sheet is for normal cells and the 48-pixel sheet for the selected cell.
     */
    public final void enter() {
	ResourcePack.open(Texts.uiPack);
	tileBar = ResourcePack.loadImage(
		"tileMenuBar1");
	ResourcePack.open(Texts.menuPack);
	SpriteSheet.load("up", 13
		* Metrics.scale, 11 * Metrics.scale);
	try {
	    normalSprite = new SpriteSheet(Image
                .createImage("/on/6.on"), 40, 40);
	    selectedSprite = new SpriteSheet(
                Image.createImage(
                        "/on/5.on"), 48, 48);
	} catch (IOException e) {
	    e.printStackTrace();
	}
	ResourcePack.close();
	screenMode = 2;
	GameCanvas.popupMenu.visible = false;
	centerButton = titleButton;
	GameCanvas.resetKeys();
	super.enter();
	// Cells are 55 pixels, or 70 on a large layout. On screens narrower than 200 the grid starts
	// half a cell plus 10 from the top instead of at 90.
	cellSize = 55;
	originY = 90;
	if (GameCanvas.largeLayout) {
	    cellSize = 70;
	}
	if (GameCanvas.screenWidth < 200) {
	    originY = cellSize / 2 + 10;
	}
	// Columns fill the width, and originX centres the grid and points at the middle of the first
	// cell. For example, width 240 and cell 55 give 4 columns, 20 spare pixels and originX 10 + 27
	// = 37.
	columns = GameCanvas.screenWidth / cellSize;
	originX = (GameCanvas.screenWidth - columns * cellSize)
		/ 2 + cellSize / 2;
	// Content height uses length / columns + 1 rows, at a row pitch of cell + cell / 5 (55 + 11 =
	// 66). Subtracting the visible height between origin and bottom bar gives the largest scroll,
	// clamped at 0 when everything fits.
	maxScroll = (Texts.menuItems.length
                / columns + 1)
                * (cellSize + cellSize / 5)
                - (GameCanvas.screenHeight
                        - GameCanvas.bottomBarHeight - originY);

	if (maxScroll < 0) {
	    maxScroll = 0;
	}
	updateLayout();
	if (GameCanvas.startState == 0) {
	    GameCanvas.startState = 1;
	}
    }

    /**
     * The bottom bar is 24 scaled units high, and each of the three soft keys is placed at its top
     * edge.
     */
    public static void updateLayout() {
	GameCanvas.bottomBarHeight = 24 * Metrics.scale;
	GameCanvas.screenHeight = GameCanvas.canvas
		.getHeight();
	for (int i = 0; i < 3; ++i) {
            GameCanvas.softKeys[i].top =
                    GameCanvas.screenHeight
                            - GameCanvas.bottomBarHeight;
	}
    }

    public final void onKey(int action) {

	switch (action) {
	// Items 0 to 3 request screen 3 and record the item index as GameData.mode; item 4 requests
	// the overview instead.
	case 0: {
	    switch (this.selectedItem) {
	    case 2:
	    case 3:
            case 0:
            case 1: {
                GameCanvas.clearPopups();
                Network.getConnection().requestScreen(3);
                GameData.mode = (byte) this.selectedItem;
                break;
            }
	    case 4:
		GameCanvas.clearPopups();
                Network.getConnection().requestOverview();
		break;

	    default:
		break;
	    }
	    break;
	}

	// Deactivates the scroll list, sets selectedMode to 1 and sends command byte -96 on the
	// connection.
	case 1: {
	    GameCanvas.scrollList.active = false;
	    selectedMode = 1;

	    Connection connection = Network.getConnection();
	    connection.writeCommand((byte) -96);
	    connection.send();
	    break;
	}

	default:

	    break;
	}
    }

    public GridMenuScreen() {
	titleButton = new Button(Texts.select, 0);
	rightButton = new Button(Texts.exitLabel, 1);
    }

    public final void update() {
        // ease the scroll position toward its target
        if (scrollY != scrollTarget) {
	    // Spring easing: the force is four times the gap and is added to the velocity, and one
	    // sixteenth of the velocity moves scrollY. From 0 toward 100 that is force 400 and a step
	    // of 25, a quarter of the gap.
	    scrollForce = scrollTarget - scrollY << 2;
	    scrollVelocity += scrollForce;
	    scrollY += scrollVelocity >> 4;
	    // Only the low four bits of velocity carry over, so the sub-step remainder is kept and the
	    // motion does not overshoot.
	    scrollVelocity &= 15;
	}
	// bounce the banner until it settles
	if (bounceVelocity >= 0) {
	    bounceY += bounceDir * bounceVelocity;
	    bounceVelocity += bounceDir
                    * bounceSpeed;
	    // When velocity falls to zero or below, the direction flips so velocity starts growing
	    // again.
	    if (bounceVelocity <= 0) {
		bounceDir = -bounceDir;
	    }
	    // Passing the rest position flips the direction and removes two speed steps, so velocity
	    // shrinks toward a negative value and the bounce stops.
	    if (bounceY > 0) {
		bounceDir = -bounceDir;
		bounceVelocity -= 2 * bounceSpeed;
	    }
	}
    }

    public final void handleInput() {
	super.handleInput();
	// The hit area is the full grid in screen space: it is shifted up by scrollY and is as tall as
	// the row count used for maxScroll.
	if (GameCanvas.pointerPressed
                && GameCanvas.isPointerIn(
                originX - cellSize / 2,
                originY - cellSize / 2 - scrollY,
                columns * cellSize,
                (Texts.menuItems.length
                        / columns + 1)
                        * (cellSize + cellSize
                        / 5))) {
	    pendingTap = true;
	    GameCanvas.pointerPressed = false;
            // The press point is mapped to a cell by column width and row pitch; scrollY is added
            // back on the vertical axis. Cells past the last item are ignored.
            int col = (GameCanvas.pressX - (originX
                    - cellSize / 2))
                    / cellSize;

	    int row = (GameCanvas.pressY + scrollY - (originY
                    - cellSize / 2))
                    / (cellSize + cellSize / 5);

            int index = row * columns + col;
            if (index < Texts.menuItems.length) {
		selectedItem = index;
	    }
	}
	// a release close to the press point counts as a tap
	if (pendingTap && GameCanvas.pointerReleased) {
	    GameCanvas.pointerReleased = false;
	    pendingTap = false;
            if (GameUtil
                    .abs(
                            GameCanvas.pressX
                                    - GameCanvas.releaseX) < 10
                    && GameUtil.abs(
                    GameCanvas.pressY
                            - GameCanvas.releaseY) < 10) {
		centerButton.press();
	    }
	}
	boolean key = false;
        // Keys 2 and 8 move a whole row up or down, and 4 and 6 move one item back or forward; a
        // move that would leave the list is ignored.
        if (GameCanvas.isKeyPressed(2)) {
            int next = selectedItem
                    - columns;
	    if (next >= 0) {
		selectedItem = next;
	    }
	    key = true;
        } else if (GameCanvas.isKeyPressed(4)) {
	    if (selectedItem > 0) {
		--selectedItem;
	    }
	    key = true;
        } else if (GameCanvas.isKeyPressed(6)) {
            if (selectedItem <= Texts.menuItems.length - 2) {
		++selectedItem;
	    }
	    key = true;
        } else if (GameCanvas.isKeyPressed(8)) {
            int next;
            if ((next = selectedItem + columns) < Texts.menuItems.length) {
		selectedItem = next;
	    }
	    key = true;
	}
	if (key) {
	    // The target scroll puts the selected row in the middle of the visible area, clamped to
	    // 0..maxScroll.
	    scrollTarget = selectedItem
                    / columns
                    * (cellSize + cellSize / 5)
                    - (GameCanvas.screenHeight
                            - GameCanvas.bottomBarHeight - originY)
                    / 2;
	    if (scrollTarget < 0) {
		scrollTarget = 0;
	    }
	    if (scrollTarget > maxScroll) {
		scrollTarget = maxScroll;
	    }
	}
    }

    public final void paintContent(Graphics graphics) {
	GameCanvas.skin.paintBackground(graphics);
	if (GameCanvas.screenHeight > 220) {
            GameCanvas.skin.paintBanner(graphics,
                    GameCanvas.bannerImage,
                    33 + bounceY);
	}

	// After this translation, item i is drawn at column (i % columns) * cell and row (i / columns)
	// * pitch, relative to the first cell's centre.
	graphics.translate(originX, originY);
        graphics.translate(0, -scrollY);

        BitmapFont font = GameCanvas.altFont;
        if (GameCanvas.sizeClass != 0) {
            font = GameCanvas.mainFont;
	}

        for (int i = 0; i < Texts.menuItems.length; ++i) {

            if (i == selectedItem) {
                selectedSprite.drawFrame(i, i
                                % columns * cellSize, i
                                / columns * (cellSize + cellSize
                                / 5), 0, 3,
                        graphics);

                // Each label is centred below its icon, at half the sprite frame height plus 5.
                font.drawString(
                        graphics,
                        Texts.menuItems[i],
                        i % columns * cellSize,
                        i / columns
                                * (cellSize + cellSize / 5)
                                + selectedSprite
                                .frameHeight / 2 + 5,
                        2);
            } else {
                normalSprite.drawFrame(i, i
                        % columns
                        * cellSize, i / columns
                                * (cellSize + cellSize / 5), 0, 3, graphics);

                font.drawString(graphics, Texts.menuItems[i], i
                        % columns
                        * cellSize,
                        i / columns
                                * (cellSize + cellSize / 5)
                                + normalSprite.frameHeight / 2
                                + 5, 2);
            }
        }
	GameCanvas.resetGraphics(graphics);
    }

    public static void paintBackground(Graphics graphics) {
        // Cancels any translation left by paintContent, then draws the bar tiles over the full
        // screen. One extra tile covers the width's remainder.
        graphics.translate(-graphics
                        .getTranslateX(),
                -graphics.getTranslateY());

	graphics.setClip(0, 0, GameCanvas.screenWidth,
		GameCanvas.screenHeight);
        for (int i = 0; i < GameCanvas.screenWidth / (12 * Metrics.scale) + 1; ++i) {
            graphics.drawImage(tileBar, i
                            * (12 * Metrics.scale),
                    GameCanvas.screenHeight - GameCanvas.bottomBarHeight,
                    0);
	}
    }

    /**
     * The grid is painted first, so the bottom bar hides rows scrolled beneath it, and the base
     * screen paints on top of both.
     */
    public final void paint(Graphics graphics) {
	paintContent(graphics);
	paintBackground(graphics);
	super.paint(graphics);
    }

    /**
     * Drops the instance and resets every static value, including the bar image.
     */
    public static void clears() {
	instance = null;
	scrollTarget = 0;
	scrollY = 0;
	scrollVelocity = 0;
	scrollForce = 0;
	maxScroll = 0;
	tileBar = null;
	hidden = false;
	selectedMode = 0;
    }

    static {
	Static.regClass(67);
	cinitclone();
    }

    public static void cinitclone() {
	hidden = false;
	selectedMode = 0;
    }
}
