/*
 * Base of each screen. enter makes the screen GameCanvas.currentScreen and turns the shared scroll
 * list off. handleInput gives taps and keys to the three soft-key buttons first and to the scroll
 * list after them, and paint draws the button labels and then the modal layer. Subclasses override
 * the empty hooks that buttons, menus and the list call.
 */
package app.ui;

import b.main.GameCanvas;

import javax.microedition.lcdui.Graphics;

// A screen: three soft keys, the scroll list's keys and taps, and the lifecycle the canvas calls.
public abstract class BaseScreen extends Widget {
   public static int defaultRowHeight;
   public static int softKeyBarHeight;
   public Button leftButton;
   public Button centerButton;
   public Button rightButton;
   public int screenMode;
   public boolean selectionHidden;
   public boolean paused;

   public void enter() {
      GameCanvas.scrollList.active = false;
      GameCanvas.currentScreen = this;
   }

   public void update() {
   }

   public void handleInput() {
      for (int i = 0; i < 3; ++i) {
         // Taps are tried first, and only on slots that have a button; a matching tap is consumed
         // and no key is looked at this frame.
         if (GameCanvas.pointerPressed && softKey(i) != null && GameCanvas.isPointerIn(GameCanvas.softKeys[i].left, GameCanvas.softKeys[i].top, GameCanvas.softKeys[i].width, GameCanvas.softKeys[i].height)) {
            GameCanvas.pointerPressed = false;
            softKey(i).press();
            return;
         }
      }
      // At most one button fires, left before centre before right; if none fires, the scroll list
      // gets the input.
      if (GameCanvas.isKeyPressed(GameCanvas.KEY_SOFT_LEFT) && leftButton != null) {
         leftButton.press();
      } else if (GameCanvas.isKeyPressed(5) && centerButton != null) {
         centerButton.press();
      } else if (GameCanvas.isKeyPressed(GameCanvas.KEY_SOFT_RIGHT) && rightButton != null) {
         rightButton.press();
      } else {
         GameCanvas.scrollList.handleInput(this);
      }
   }

   public void paint(Graphics g) {
      GameCanvas.resetGraphics(g);
      for (int i = 0; i < 3; ++i) {
         if (softKey(i) != null) {
            Rect key = GameCanvas.softKeys[i];
            // The left label sits 2 pixels in from its edge, the centre one is centred and the
            // right one sits 2 pixels in from its edge, each centred vertically on the font
            // height.
            GameCanvas.smallFont.drawString(g, softKey(i).label, i == 0 ? key.left + 2 : i == 1 ? key.left + key.width / 2 : key.left + key.width - 2, key.top + (key.height - Metrics.fontHeight) / 2, i == 0 ? 0 : i == 1 ? 2 : 1);
         }
      }
      GameCanvas.paintModal(g);
   }

   private Button softKey(int i) {
      return i == 0 ? leftButton : i == 1 ? centerButton : rightButton;
   }

   public void paintContent(Graphics g) {
   }

   public void onKey(int id) {
   }

   public void runAction(int id) {
   }

   public void selectItem(int index, boolean tapped) {
   }

   public void reset() {
   }

   public static void clears() {
      defaultRowHeight = 0;
      softKeyBarHeight = 0;
   }

   static {
      Static.regClass(24);
      cinitclone();
   }

   public static void cinitclone() {
      defaultRowHeight = Metrics.fontHeight + 8 * Metrics.scale;
      softKeyBarHeight = 24 * Metrics.scale;
   }
}
