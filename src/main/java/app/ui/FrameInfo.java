package app.ui;

// A frame of a map object: its region (or tile image) and its offset.
public final class FrameInfo {
   /**
    * For item types this indexes an image, as Catalog says.
    */
   public short spriteIndex;
   public int offsetX;
   public int offsetY;
}
