package app.ui;

import javax.microedition.lcdui.Graphics;

// A kind of building: its build times (hours) and its frames (frame 7 is its icon).
public final class BuildingType {
   public int buildTime;
   public int extraTime;
   public SpriteFrame frames;

   /**
    * The frame wraps over the cell count, so any non-negative frame is valid.
    */
   public final void draw(Graphics g, int frame, int x, int y, int anchor) {
      frames.drawPart(g, frame % frames.cellIds.length, x, y, anchor);
   }
}
