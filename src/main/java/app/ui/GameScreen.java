package app.ui;

import app.ui.main.GameMidlet;

import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import lib.Canvas;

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

    public static void cinitclone() {
        viewSize = 20;
        colorIndex = 0;
        gridSize = 20;
        palettePrimary = new int[]{4802889, 3092271};
        paletteSecondary = new int[]{14400144, 12689526};
    }

    public void setState(int state, boolean flag) {
        this.state = state;
    }

    public void setPaused(boolean paused) {
        this.paused = paused;
    }

    public void enterScreen() {
        app.ui.main.Game.resetScreen();
        app.ui.main.Game.currentScreen = this;
        ((Canvas)app.ui.main.Game.canvas).setFullScreenMode(true);
    }

    public void paint(Graphics graphics) {
        if (!app.ui.main.Game.transition.active && app.ui.main.Game.popup == null && app.ui.main.Game.dialog == null && !LoadingOverlay.visible) {
            super.paint(graphics);
        } else {
            app.ui.main.Game.paintModal(graphics);
        }

        if (!Session.getInstance().isActive()) {
            app.ui.main.Game.font.drawText(graphics, "1.9.3", app.ui.main.Game.versionPos.x, app.ui.main.Game.versionPos.y, app.ui.main.Game.versionPos.anchor);
        } else if (app.ui.main.Game.currentScreen != StartScreen.instance && app.ui.main.Game.currentScreen != LobbyScreen.instance) {
            if (colorIndex > 0 && app.ui.main.Game.currentScreen != HomeScreen.getInstance() && app.ui.main.Game.currentScreen != ChatScreen.instance && app.ui.main.Game.currentScreen != MapScreen.instance && app.ui.main.Game.currentScreen != CombatScreen.instance) {
                app.ui.main.Game.alertIcon.draw(graphics);
            }
        } else {
            app.ui.main.Game.font.drawText(graphics, new StringBuffer(String.valueOf(Session.getInstance().displayValue)).toString(), app.ui.main.Game.versionPos.x, app.ui.main.Game.versionPos.y, app.ui.main.Game.versionPos.anchor);
        }

        if (badgeImage != null && app.ui.main.Game.isBadgeShown()) {
            graphics.drawImage(badgeImage, 43, 30, 3);
            if (GameMidlet.deviceType == 9) {
                graphics.drawImage(badgeImage2, 113, 30, 3);
            }
        }

    }

    public void paintOverlay(Graphics graphics) {
    }

    public abstract void update();

    public void onEvent(int event) {
    }

    public static void drawBackground(Graphics graphics) {
        if (backgroundImage == null) {
            createBackground();
        }

        graphics.drawImage(backgroundImage, 0, 0, 0);
    }

    public static void createBackground() {
        int height = app.ui.main.Game.screenHeight + app.ui.main.Game.extraHeight;
        if (backgroundImage == null) {
            backgroundImage = Image.createImage(app.ui.main.Game.screenWidth, height);
        }

        Graphics graphics = backgroundImage.getGraphics();
        drawPattern(graphics);
        int ring;
        int step;
        // Concentric frames around the screen centre
        if (app.ui.main.Game.currentScreen instanceof LoadingScreen || app.ui.main.Game.currentScreen instanceof SplashScreen) {
            if (app.ui.main.Game.screenWidth < height) {
                step = height / 10;
            } else {
                step = app.ui.main.Game.screenWidth / 10;
            }

            for(ring = 0; ring < step; ++ring) {
                graphics.setColor(6629892);
                graphics.drawRect(app.ui.main.Game.centerX - ring * step - 1, height / 2 - ring * step, ring * step << 1, ring * step << 1);
                graphics.setColor(13399567);
                graphics.drawRect(app.ui.main.Game.centerX - ring * step, height / 2 - ring * step + 1, ring * step << 1, ring * step << 1);
            }

        }
    }

    public static void drawPattern(Graphics graphics) {
        if (patternImage != null) {
            for(int row = 0; row < ((Displayable)app.ui.main.Game.canvas).getHeight() / 24 * BaseScreen.scale + 1; ++row) {
                for(int column = 0; column < app.ui.main.Game.screenWidth / 64 * BaseScreen.scale + 1; ++column) {
                    graphics.drawImage(patternImage, (column << 6) * BaseScreen.scale, row * 24 * BaseScreen.scale, 0);
                }
            }

        }
    }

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
