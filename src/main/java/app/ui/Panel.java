package app.ui;

import b.main.GameCanvas;

import javax.microedition.lcdui.Graphics;

// A titled frame in the middle of the screen.
public final class Panel {
   private static Panel instance;
   public static int border;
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
      left = (GameCanvas.screenWidth - width) / 2;
      top = (GameCanvas.screenHeight - GameCanvas.bottomBarHeight - height) / 2;
   }

   public final void paint(Graphics g) {
      fillColor(left, top, width, height, Texts.menuColor, g);
      fillColor(left, top, width, border, Texts.backgroundBorder, g);
      GameCanvas.smallFont.drawString(g, title, left + width / 2, top + (border - Metrics.fontHeight) / 2, 2);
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
      border = Metrics.fontHeight + 4;
   }
}
