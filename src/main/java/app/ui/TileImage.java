package app.ui;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// A loaded image; id and state are -1 when it is missing.
public final class TileImage {
   public int id;
   public int state;
   public Image image;
   public int width;
   public int height;

   /**
    * image must not be null, since its size is read at once; state starts at 0.
    */
   public TileImage(int id, Image image) {
      this.id = id;
      this.image = image;
      this.width = image.getWidth();
      this.height = image.getHeight();
   }

   public final void draw(Graphics g, int x, int y, int anchor) {
      g.drawImage(image, x, y, anchor);
   }
}
