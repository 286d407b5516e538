package app.ui;

import b.main.GameCanvas;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// The painter of the UI's chrome: backgrounds, the banner, highlights; Panel paints the frames.
public final class Skin {
   public final void paint(Graphics g) {
      fillGradient(g, Texts.backgroundTop, Texts.backgroundBottom, Texts.backgroundBorder);
   }

   public final void paintBackground(Graphics g) {
      paint(g);
   }

   public final void paintBanner(Graphics g, Image banner, int y) {
      g.drawImage(banner, GameCanvas.centerX, y, Graphics.HCENTER | Graphics.VCENTER);
   }

   // Loads the table tiles of a display mode from the open pack.
   public final void setMode(int mode) {
      GridScreen.tileRenderer = SpriteSheet.load("table" + mode, 56 * Device.scale, 56 * Device.scale);
   }

   public final void fillGradient(Graphics g, int top, int bottom, int border) {
      int height = GameCanvas.screenHeight;
      for (int y = 0; y < height; y += 4) {
         int color = 0;
         for (int shift = 0; shift < 24; shift += 8) {
            int from = top >> shift & 255;
            color |= from + ((bottom >> shift & 255) - from) * y / height << shift;
         }
         g.setColor(color);
         g.fillRect(0, y, GameCanvas.screenWidth, 4);
      }
      g.setColor(border);
      g.drawRect(0, 0, GameCanvas.screenWidth - 1, height - 1);
   }

   // A menu tile; state 4 is the selected one.
   public final void drawTile(Graphics g, int x, int y, int width, int height, int state) {
      g.setColor(state == 4 ? Texts.highlightColor : Texts.menuColor);
      g.fillRoundRect(x, y, width, height, 8, 8);
   }

   public final void paintHighlight(Graphics g, int x, int y, int width, int height) {
      g.setColor(Texts.highlightColor);
      g.fillRoundRect(x, y, width, height, 6, 6);
   }
}
