/*
 * Wraps an image cut into equal frames numbered left to right, then top to bottom. drawFrame works
 * out the source rectangle from the frame number.
 */
package app.ui;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// Frames of one size laid out in rows in one image.
public final class SpriteSheet {
   private final Image image;
   public final int frameWidth;
   public final int frameHeight;

   public SpriteSheet(Image image, int frameWidth, int frameHeight) {
      this.image = image;
      this.frameWidth = frameWidth;
      this.frameHeight = frameHeight;
   }

   public static SpriteSheet load(String name, int frameWidth, int frameHeight) {
      return new SpriteSheet(ResourcePack.loadImage(name), frameWidth, frameHeight);
   }

   public final void paintFrame(int frame, int x, int y, int transform, Graphics g) {
      // Under MIDP, an anchor of 0 is treated as TOP | LEFT.
      drawFrame(frame, x, y, transform, 0, g);
   }

   public final void drawFrame(int frame, int x, int y, int transform, int anchor, Graphics g) {
      int columns = image.getWidth() / frameWidth;
      // Frame numbers wrap around the sheet. With 4 columns and 2 rows, frame 9 becomes 1, which
      // is column 1 of row 0.
      frame %= columns * (image.getHeight() / frameHeight);
      g.drawRegion(image, frame % columns * frameWidth, frame / columns * frameHeight, frameWidth, frameHeight, transform, x, y, anchor);
   }
}
