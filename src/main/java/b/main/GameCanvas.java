/*
 * Owns the display and the game loop, one pass about every 50 ms plus the work of the pass. The
 * constructor sizes the full-screen canvas, derives layout values from the width and Device.scale,
 * and makes the fonts, soft key areas and shared widgets. Event callbacks only store the next key
 * and pointer flags under the canvas lock; each pass copies them into the values that screens
 * read, gives input to the topmost of dialog, popup, popup menu or screen, updates the current
 * screen and repaints before sleeping.
 */
package b.main;

import app.ui.BaseScreen;
import app.ui.BitmapFont;
import app.ui.Controller;
import app.ui.Device;
import app.ui.InputDialog;
import app.ui.ListPopup;
import app.ui.LoadingOverlay;
import app.ui.Button;
import app.ui.Menu;
import app.ui.Position;
import app.ui.Rect;
import app.ui.ResourcePack;
import app.ui.ScrollList;
import app.ui.Skin;
import app.ui.Static;
import app.ui.Texts;
import app.ui.Transition;

import app.ui.main.GameMidlet;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// The one canvas and game loop: input, the current screen's update, repaint.
public final class GameCanvas extends Canvas implements Runnable {
   /**
    * keyPressed stores codes that are not game actions unchanged, so these soft key codes reach
    * screens as is.
    */
   public static final int KEY_SOFT_LEFT = -6;
   public static final int KEY_SOFT_RIGHT = -7;
   public static GameCanvas canvas;
   public static BaseScreen currentScreen;
   public static int screenWidth;
   public static int screenHeight;
   public static int canvasHeight;
   public static int centerX;
   /**
    * 0 below 320 pixels of width, 1 from 320, 2 from 480.
    */
   public static int sizeClass;
   public static int topBarHeight;
   public static int bottomBarHeight;
   public static boolean largeLayout;
   public static boolean touchMode;
   public static int startState;
   public static int screenType;
   public static Rect[] softKeys;
   public static Menu popupMenu;
   public static ScrollList scrollList;
   public static Skin skin;
   public static InputDialog inputDialog;
   public static InputDialog activeDialog;
   public static Image bannerImage;
   public static BitmapFont smallFont;
   public static BitmapFont mainFont;
   public static BitmapFont altFont;
   public static BitmapFont numberFont;
   public static BitmapFont titleFont;
   public static BitmapFont tooltipFont;
   public static ListPopup popup;
   public static Transition transition;
   public static Position versionPos;
   public static Button alertIcon;
   public static int extraHeight;
   public static boolean pointerPressed;
   public static boolean pointerReleased;
   public static int pressX;
   public static int pressY;
   public static int releaseX;
   public static int releaseY;
   public static int pointerX;
   public static int pointerY;
   /**
    * The key for the current pass; isKeyPressed clears it once taken. nextKey is what keyPressed
    * wrote since the last pass.
    */
   private static int key;
   private static int nextKey;
   private static boolean nextPress;
   private static boolean nextRelease;
   private static int tick;
   /**
    * The loop runs while this is true; clears sets it false.
    */
   private static boolean running;

   public GameCanvas() {
      canvas = this;
      // Sizes are read after switching to full screen.
      setFullScreenMode(true);
      screenWidth = getWidth();
      screenHeight = getHeight();
      canvasHeight = screenHeight;
      centerX = screenWidth / 2;
      // Device is set up before Device.scale is used for the bar heights.
      Device.init(screenWidth, screenHeight);
      // For example 360 pixels gives 1, so largeLayout is true.
      sizeClass = screenWidth >= 480 ? 2 : screenWidth >= 320 ? 1 : 0;
      largeLayout = sizeClass > 0;
      touchMode = hasPointerEvents();
      topBarHeight = 10 * Device.scale;
      bottomBarHeight = 24 * Device.scale;
      softKeys = new Rect[3];
      for (int i = 0; i < 3; ++i) {
         // Three equal areas across the bottom bar: at 240 pixels wide they start at 0, 80 and
         // 160, each 80 wide.
         softKeys[i] = new Rect(bottomBarHeight, i * screenWidth / 3, screenHeight - bottomBarHeight, screenWidth / 3, false);
      }
      smallFont = new BitmapFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_PLAIN, Font.SIZE_SMALL), 0xFFFFFF);
      mainFont = new BitmapFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_MEDIUM), 0xFFFFFF);
      altFont = new BitmapFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_SMALL), 0xFFE080);
      numberFont = new BitmapFont(Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_LARGE), 0xFFFFFF);
      titleFont = new BitmapFont(Font.getFont(Font.FACE_PROPORTIONAL, Font.STYLE_BOLD, Font.SIZE_LARGE), 0xFFE080);
      // The same font object as smallFont.
      tooltipFont = smallFont;
      transition = new Transition();
      versionPos = new Position(screenWidth - 2, 2, 1);
      alertIcon = new Button("!", -1);
      popupMenu = new Menu();
      scrollList = new ScrollList();
      skin = new Skin();
      inputDialog = new InputDialog();
      ResourcePack.open(Texts.uiPack);
      bannerImage = ResourcePack.loadImage("banner");
      ResourcePack.close();
   }

   public final void start() {
      // Set before the thread starts, so its first check passes.
      running = true;
      new Thread(this).start();
   }

   public final void run() {
      while (running) {
         // The copy pairs with the synchronized callbacks: a key or pointer event lasts one pass,
         // and a second key pressed before the copy replaces the first.
         synchronized (this) {
            key = nextKey;
            nextKey = 0;
            pointerPressed = nextPress;
            pointerReleased = nextRelease;
            nextPress = nextRelease = false;
         }
         ++tick;
         // poll runs every pass, even before a screen is current.
         Controller.instance.poll();
         if (currentScreen != null) {
            // Only the topmost layer gets input, but the current screen is updated every pass even
            // while a dialog or popup takes the input.
            if (activeDialog != null) {
               activeDialog.handleInput();
            } else if (popup != null) {
               popup.handleInput();
            } else if (popupMenu.visible) {
               popupMenu.handleInput();
            } else {
               currentScreen.handleInput();
            }
            currentScreen.update();
            // serviceRepaints waits for paint, so each frame is drawn before the sleep.
            repaint();
            serviceRepaints();
         }
         try {
            // An interrupt only shortens the sleep.
            Thread.sleep(50);
         } catch (InterruptedException e) {
         }
      }
   }

   protected final void paint(Graphics g) {
      resetGraphics(g);
      g.setColor(0);
      // The whole screen is cleared to black before the screen paints.
      g.fillRect(0, 0, screenWidth, screenHeight);
      if (currentScreen != null) {
         currentScreen.paint(g);
      }
   }

   protected final synchronized void keyPressed(int code) {
      int action = getGameAction(code);
      // Game actions become 2, 4, 6, 8 and 5 for up, left, right, down and fire; any other code is
      // stored raw.
      nextKey = action == UP ? 2 : action == LEFT ? 4 : action == RIGHT ? 6 : action == DOWN ? 8 : action == FIRE ? 5 : code;
   }

   protected final synchronized void pointerPressed(int x, int y) {
      pressX = pointerX = x;
      pressY = pointerY = y;
      nextPress = true;
   }

   /**
    * Not synchronized: the position changes directly, even in the middle of a pass.
    */
   protected final void pointerDragged(int x, int y) {
      pointerX = x;
      pointerY = y;
   }

   protected final synchronized void pointerReleased(int x, int y) {
      releaseX = pointerX = x;
      releaseY = pointerY = y;
      nextRelease = true;
   }

   // A key counts once: the first screen part that asks for it takes it.
   public static boolean isKeyPressed(int code) {
      if (key == code) {
         key = 0;
         return true;
      }
      return false;
   }

   public static void resetKeys() {
      key = 0;
      pointerPressed = false;
      pointerReleased = false;
   }

   public static boolean isPointerIn(int x, int y, int width, int height) {
      // Half-open box: with x 10 and width 20, pointer x 10 to 29 is inside.
      return pointerX >= x && pointerX < x + width && pointerY >= y && pointerY < y + height;
   }

   public static int getDragX() {
      // Offset from the last press, using the latest pointer position.
      return pointerX - pressX;
   }

   public static int getDragY() {
      return pointerY - pressY;
   }

   public static int getTick() {
      return tick;
   }

   public static void clearPopups() {
      popupMenu.visible = false;
      popup = null;
   }

   public static void refresh() {
      canvas.repaint();
   }

   public static void resetScreen() {
      // Also drops the key and pointer flags of the current pass; events stored since then still
      // arrive next pass.
      clearPopups();
      resetKeys();
   }

   public static void showWaiting() {
      showProgress(Texts.waitingText);
   }

   public static void showProgress(String text) {
      // Only sets the overlay; paintModal draws it, and nothing here hides it.
      LoadingOverlay.text = text;
      LoadingOverlay.visible = true;
   }

   public static boolean isBadgeShown() {
      return true;
   }

   // The popup menu, the waiting text and the popup, over the screen.
   public static void paintModal(Graphics g) {
      resetGraphics(g);
      // Menu, then overlay, then popup, so the popup is drawn on top.
      if (popupMenu.visible) {
         popupMenu.paint(g);
      }
      if (LoadingOverlay.visible) {
         g.setColor(Texts.menuColor);
         // A 24 pixel band across the middle of the screen.
         g.fillRect(0, screenHeight / 2 - 12, screenWidth, 24);
         smallFont.drawString(g, LoadingOverlay.text, centerX, screenHeight / 2 - 6, 2);
      }
      if (popup != null) {
         popup.paint(g);
      }
   }

   // Digits in groups of three.
   public static String formatNumber(int value) {
      String digits = String.valueOf(Math.abs(value));
      StringBuffer text = new StringBuffer();
      for (int i = 0; i < digits.length(); ++i) {
         // A space goes before a digit when the digits left from it are a multiple of three:
         // 1234567 gives "1 234 567", and -4500 gives "-4 500".
         if (i > 0 && (digits.length() - i) % 3 == 0) {
            text.append(' ');
         }
         text.append(digits.charAt(i));
      }
      return value < 0 ? "-" + text : text.toString();
   }

   // A cost in money and, if any, in the premium currency.
   public static String formatCost(int price, int premium, boolean units) {
      String cost = formatNumber(price) + (units ? Texts.currencySuffix : "");
      // A premium of zero or less is left out: 1500 and 20 give "1 500 + 20", plus the suffixes
      // when units is true.
      return premium > 0 ? cost + " + " + formatNumber(premium) + (units ? Texts.premiumSuffix : "") : cost;
   }

   public static void closeDialog() {
      // Cleared first, so the next pass gives input to popups or the screen again.
      activeDialog = null;
      Display.getDisplay(GameMidlet.instance).setCurrent(canvas);
   }

   public static void resetGraphics(Graphics g) {
      // Translating by minus the current translation returns the origin to 0, 0, undoing a camera
      // shift such as World's.
      g.translate(-g.getTranslateX(), -g.getTranslateY());
      g.setClip(0, 0, screenWidth, screenHeight);
   }

   public static void clears() {
      // The loop thread exits after its current pass; the int fields keep their values.
      running = false;
      canvas = null;
      currentScreen = null;
      softKeys = null;
      popupMenu = null;
      scrollList = null;
      skin = null;
      inputDialog = null;
      activeDialog = null;
      bannerImage = null;
      smallFont = null;
      mainFont = null;
      altFont = null;
      numberFont = null;
      titleFont = null;
      tooltipFont = null;
      popup = null;
      transition = null;
      versionPos = null;
      alertIcon = null;
   }

   static {
      // Id 1 is the cleanup case for this class; cinitclone then sets startState to 0.
      Static.regClass(1);
      cinitclone();
   }

   public static void cinitclone() {
      startState = 0;
   }
}
