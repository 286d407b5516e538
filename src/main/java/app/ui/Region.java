package app.ui;

// A rectangle of one of the images.
public final class Region {
   /**
    * An index into Resources.images, from a region line of the sprite data.
    */
   public short imageIndex;
   public int x;
   public int y;
   public int width;
   public int height;
}
