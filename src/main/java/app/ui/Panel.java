/*
 * A singleton frame centred above the bottom bar, with a title bar whose height comes from the
 * font. open sets the frame's size and position, and paint then draws the body, the bar and the
 * title. pollTabChange turns taps on the bar into tab steps. The static helpers paint cells,
 * cursors and plain fills for other screens.
 */
package app.ui;

import b.main.GameCanvas;

import javax.microedition.lcdui.Graphics;

// A titled frame in the middle of the screen.
public final class Panel {
   private static Panel instance;
   public static int border;
   public static int[] colors = {0x203040, 0x6A7A9A, 0x182028, 0x8A9AB0};
   private int tabs;
   public int left;
   public int top;
   public int width;
   public int height;
   private String title;

   public static Panel getInstance() {
      if (instance == null) {
         instance = new Panel();
      }
      return instance;
   }

   public final void open(String title, int width, int height, int tabs) {
      this.title = title;
      this.width = width;
      this.height = height;
      this.tabs = tabs;
      // The frame is centred horizontally, and vertically in the space above the bottom bar. On a
      // 240 by 320 screen with a 40-pixel bar and height 200, top is (320 - 40 - 200) / 2 = 40.
      left = (GameCanvas.screenWidth - width) / 2;
      top = (GameCanvas.screenHeight - GameCanvas.bottomBarHeight - height) / 2;
   }

   public final void paint(Graphics g) {
      fillColor(left, top, width, height, Texts.menuColor, g);
      fillColor(left, top, width, border, Texts.backgroundBorder, g);
      // With more than one tab, the title is wrapped in arrows. Its y value centres the font
      // within the bar.
      GameCanvas.smallFont.drawString(g, tabs > 1 ? "< " + title + " >" : title, left + width / 2, top + (border - Metrics.fontHeight) / 2, 2);
   }

   public final void setTab(String title, int tab) {
      this.title = title;
   }

   // A tap on the title bar's left or right half: -1 or 1, else 0.
   public final int pollTabChange() {
      if (!GameCanvas.isPointerIn(left, top, width, border)) {
         return 0;
      }
      // A tap exactly on the midpoint counts as the right half and returns 1.
      return GameCanvas.pointerX < left + width / 2 ? -1 : 1;
   }

   public static void drawCell(Graphics g, int x, int y, int width, int height) {
      g.setColor(colors[0]);
      // The fill is inset by one pixel on each side, so the cell's outer edge stays unpainted.
      g.fillRect(x + 1, y + 1, width - 2, height - 2);
   }

   public static void drawCursor(int x, int y, int width, int height, int color, Graphics g) {
      g.setColor(color);
      // The outline starts two pixels above and left of the given point. Like every
      // Graphics.drawRect, it covers width + 1 by height + 1 pixels.
      g.drawRect(x - 2, y - 2, width, height);
   }

   public static void fillColor(int x, int y, int width, int height, int color, Graphics g) {
      g.setColor(color);
      g.fillRect(x, y, width, height);
   }

   public static void clears() {
      instance = null;
      border = 0;
   }

   static {
      Static.regClass(25);
      cinitclone();
   }

   public static void cinitclone() {
      // The bar is 4 pixels taller than the font. Reading Metrics.fontHeight loads Metrics first,
      // but after Metrics.clears it is 0 until Metrics.cinitclone runs again.
      border = Metrics.fontHeight + 4;
   }
}
