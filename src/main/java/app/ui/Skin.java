/*
 * A stateless painter for backgrounds, the banner, tiles, panels and the quantity detail. The
 * background is a vertical gradient drawn in 4-pixel bands, framed by a one-pixel border. setMode
 * loads the table tiles from whatever pack ResourcePack has open, so one must be open first.
 */
package app.ui;

import b.main.GameCanvas;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// The painter of the UI's chrome: backgrounds, the banner, highlights; Panel paints the frames.
public final class Skin {
   public final void paintBackground(Graphics g) {
      fillGradient(g, Texts.backgroundTop, Texts.backgroundBottom, Texts.backgroundBorder);
   }

   public final void paintBanner(Graphics g, Image banner, int y) {
      g.drawImage(banner, GameCanvas.centerX, y, Graphics.HCENTER | Graphics.VCENTER);
   }

   // Loads the table tiles of a display mode from the open pack.
   public final void setMode(int mode) {
      // Frames are 56 pixels scaled, so scale 2 gives 112 by 112.
      GridScreen.tileRenderer = SpriteSheet.load("table" + mode, 56 * Device.scale, 56 * Device.scale);
   }

   public final void fillGradient(Graphics g, int top, int bottom, int border) {
      int height = GameCanvas.screenHeight;
      for (int y = 0; y < height; y += 4) {
         int color = 0;
         for (int shift = 0; shift < 24; shift += 8) {
            int from = top >> shift & 255;
            // Addition binds tighter than <<, so each channel is interpolated and then shifted
            // into place. With top red 0, bottom red 255 and height 320, the band at y 160 gets
            // 255 * 160 / 320 = 127. The shifts 0, 8 and 16 cover blue, green and red.
            color |= from + ((bottom >> shift & 255) - from) * y / height << shift;
         }
         g.setColor(color);
         g.fillRect(0, y, GameCanvas.screenWidth, 4);
      }
      g.setColor(border);
      // The border sits on the screen's outermost pixels.
      g.drawRect(0, 0, GameCanvas.screenWidth - 1, height - 1);
   }

   // A menu tile; state 4 is the selected one.
   public final void drawTile(Graphics g, int x, int y, int width, int height, int state) {
      g.setColor(state == 4 ? Texts.highlightColor : Texts.menuColor);
      g.fillRoundRect(x, y, width, height, 8, 8);
   }

   public final void drawPanel(Graphics g, int x, int y, int width, int height, int fill, int frame, int thickness) {
      g.setColor(fill);
      g.fillRect(x, y, width, height);
      g.setColor(frame);
      for (int i = 0; i < thickness; ++i) {
         // Each pass draws a rectangle one pixel further in, so thickness 3 gives three nested
         // outlines.
         g.drawRect(x + i, y + i, width - 1 - 2 * i, height - 1 - 2 * i);
      }
   }

   // The quantity detail under the selected cell: the arrows (pushed while they bounce), the
   // quantity and its cost.
   public final void drawDetail(Graphics g, int selected, int columns, int cellSize, int width, int originX, int height, int tab, int quantity, String cost, int leftBounce, int rightBounce) {
      // The box is centred under the selected cell's column and clamped so it stays on screen
      // after the origin shift. With 4 columns, cells 50 wide, selection 6 and width 80, x = 2 *
      // 50 + 25 - 40 = 85.
      int x = Math.max(-originX, Math.min(GameCanvas.screenWidth - originX - width, selected % columns * cellSize + cellSize / 2 - width / 2));
      // The box starts just below the selected cell's row, so selection 6 in 4 columns with
      // 50-pixel cells gives y 100.
      int y = (selected / columns + 1) * cellSize;
      // The clip is widened to the full screen width and a full screen height above and below, so
      // the box can draw outside the grid's area.
      g.setClip(-originX, -GameCanvas.screenHeight, GameCanvas.screenWidth, 2 * GameCanvas.screenHeight);
      drawPanel(g, x, y, width, height, Panel.colors[2], Panel.colors[3], 1);
      // The bounce values push the arrows outward, the left one left and the right one right.
      GameCanvas.mainFont.drawString(g, "<", x + 6 - leftBounce, y + 4, 0);
      GameCanvas.mainFont.drawString(g, String.valueOf(quantity), x + width / 2, y + 4, 2);
      GameCanvas.mainFont.drawString(g, ">", x + width - 6 + rightBounce, y + 4, 1);
      GameCanvas.smallFont.drawString(g, cost, x + width / 2, y + height / 2 + 4, 2);
   }

   public final void paintHighlight(Graphics g, int x, int y, int width, int height) {
      g.setColor(Texts.highlightColor);
      g.fillRoundRect(x, y, width, height, 6, 6);
   }
}
