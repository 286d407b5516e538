/*
 * Base class for full-screen game screens that share static images, palettes and layout numbers.
 * The static block registers the class and runs cinitclone for defaults, and clears zeroes or
 * nulls the same fields again. enter makes a screen current on the shared canvas. paint draws
 * either the screen itself or the modal layer, then a text or alert icon, then badges.
 * drawBackground builds backgroundImage lazily through createBackground, which tiles patternImage
 * and adds frames on loading and splash screens.
 */
package app.ui;

import app.ui.main.GameMidlet;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public abstract class GameScreen extends BaseScreen {
    public static int viewSize;
    public static Image titleImage;
    public static Image backgroundImage;
    public static Image logoImage;
    public static Image patternImage;
    public static Image iconImage;
    public static Image badgeImage;
    public static Image badgeImage2;
    public int state = 0;
    public static int colorIndex;
    public static int gridSize;
    public static int scrollOffset;
    public static int marginSize;
    public static int[] palettePrimary;
    public static int[] paletteSecondary;

    static {
        Static.regClass(3);
        cinitclone();
    }

    /**
     * Calling this after clears restores only these five fields; the images stay null until
     * assigned again.
     */
    public static void cinitclone() {
        viewSize = 20;
        colorIndex = 0;
        gridSize = 20;
        palettePrimary = new int[]{4802889, 3092271};
        paletteSecondary = new int[]{14400144, 12689526};
    }

    public void selectItem(int state, boolean flag) {
        this.state = state;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    /**
     * The old screen is reset before this one becomes current, then full-screen mode is forced on
     * the shared canvas.
     */
    public void enter() {
        b.main.GameCanvas.resetScreen();
        b.main.GameCanvas.currentScreen = this;
        b.main.GameCanvas.canvas.setFullScreenMode(true);
    }

    public void paint(Graphics graphics) {
        // Normal painting happens only when no transition, popup, dialog or loading overlay is up;
        // otherwise paintModal draws instead.
        if (!b.main.GameCanvas.transition.active && b.main.GameCanvas.popup == null && b.main.GameCanvas.activeDialog == null && !LoadingOverlay.visible) {
            super.paint(graphics);
        } else {
            b.main.GameCanvas.paintModal(graphics);
        }

        // Without an active session a fixed text goes at versionPos; with one, StartScreen and
        // GridScreen show the session's displayValue there instead.
        if (!Session.getInstance().isActive()) {
            b.main.GameCanvas.smallFont.drawString(graphics, "1.9.3", b.main.GameCanvas.versionPos.x, b.main.GameCanvas.versionPos.y, b.main.GameCanvas.versionPos.anchor);
        } else if (b.main.GameCanvas.currentScreen != StartScreen.instance && b.main.GameCanvas.currentScreen != GridScreen.instance) {
            // Any other screen shows the alert icon only for a positive colorIndex, and never on
            // the grid menu, chat, world or combat screens.
            if (colorIndex > 0 && b.main.GameCanvas.currentScreen != GridMenuScreen.getInstance() && b.main.GameCanvas.currentScreen != ChatScreen.instance && b.main.GameCanvas.currentScreen != World.instance && b.main.GameCanvas.currentScreen != CombatScreen.instance) {
                b.main.GameCanvas.alertIcon.draw(graphics);
            }
        } else {
            b.main.GameCanvas.smallFont.drawString(graphics, String.valueOf(Session.getInstance().displayValue), b.main.GameCanvas.versionPos.x, b.main.GameCanvas.versionPos.y, b.main.GameCanvas.versionPos.anchor);
        }

        if (badgeImage != null && b.main.GameCanvas.isBadgeShown()) {
            // Anchor 3 is Graphics.HCENTER|VCENTER, so each badge is centred on its point.
            graphics.drawImage(badgeImage, 43, 30, 3);
            if (GameMidlet.deviceType == 9) {
                graphics.drawImage(badgeImage2, 113, 30, 3);
            }
        }

    }

    public void paintContent(Graphics graphics) {
    }

    public abstract void update();

    public void onEvent(int event) {
    }

    public static void drawBackground(Graphics graphics) {
        // The first call builds the image; later calls reuse it until clears sets it to null.
        if (backgroundImage == null) {
            createBackground();
        }

        graphics.drawImage(backgroundImage, 0, 0, 0);
    }

    public static void createBackground() {
        int height = b.main.GameCanvas.screenHeight + b.main.GameCanvas.extraHeight;
        // An existing buffer is kept, so a rebuild paints over its old contents.
        if (backgroundImage == null) {
            backgroundImage = Image.createImage(b.main.GameCanvas.screenWidth, height);
        }

        Graphics graphics = backgroundImage.getGraphics();
        drawPattern(graphics);
        int ring;
        int step;
        // Concentric frames around the screen centre
        if (b.main.GameCanvas.currentScreen instanceof LoadingScreen || b.main.GameCanvas.currentScreen instanceof SplashScreen) {
            // step is a tenth of the longer side and is also the ring count; e.g. 240 wide by 320
            // tall gives 32 rings spaced 32 pixels apart.
            if (b.main.GameCanvas.screenWidth < height) {
                step = height / 10;
            } else {
                step = b.main.GameCanvas.screenWidth / 10;
            }

            for(ring = 0; ring < step; ++ring) {
                graphics.setColor(6629892);
                // The two colours are drawn one pixel apart to give each frame a doubled edge.
                graphics.drawRect(b.main.GameCanvas.centerX - ring * step - 1, height / 2 - ring * step, ring * step << 1, ring * step << 1);
                graphics.setColor(13399567);
                graphics.drawRect(b.main.GameCanvas.centerX - ring * step, height / 2 - ring * step + 1, ring * step << 1, ring * step << 1);
            }

        }
    }

    public static void drawPattern(Graphics graphics) {
        if (patternImage != null) {
            // Tile counts use integer division plus one so a partial last tile is covered; e.g.
            // width 240 at scale 1 gives 240/64+1 = 4 columns.
            for(int row = 0; row < b.main.GameCanvas.canvas.getHeight() / 24 * BaseScreen.scale + 1; ++row) {
                for(int column = 0; column < b.main.GameCanvas.screenWidth / 64 * BaseScreen.scale + 1; ++column) {
                    graphics.drawImage(patternImage, (column << 6) * BaseScreen.scale, row * 24 * BaseScreen.scale, 0);
                }
            }

        }
    }

    /**
     * Palettes stay null after this until cinitclone runs again.
     */
    public static void clears() {
        viewSize = 0;
        titleImage = null;
        backgroundImage = null;
        logoImage = null;
        patternImage = null;
        iconImage = null;
        badgeImage = null;
        badgeImage2 = null;
        colorIndex = 0;
        gridSize = 0;
        scrollOffset = 0;
        marginSize = 0;
        palettePrimary = null;
        paletteSecondary = null;
    }
}
