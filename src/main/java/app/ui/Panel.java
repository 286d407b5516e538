package app.ui;

import b.main.GameCanvas;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// The painter of the UI's chrome: backgrounds, the banner and titled frames.
public final class Panel {
   private static Panel instance;

   public static Panel getInstance() {
      if (instance == null) {
         instance = new Panel();
      }
      return instance;
   }

   public final void paintBackground(Graphics g) {
      g.setColor(Texts.backgroundTop);
      g.fillRect(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight);
   }

   public final void paintBanner(Graphics g, Image banner, int y) {
      g.drawImage(banner, GameCanvas.centerX, y, Graphics.HCENTER | Graphics.VCENTER);
   }

   public static void clears() {
      instance = null;
   }

   static {
      Static.regClass(25);
   }
}
