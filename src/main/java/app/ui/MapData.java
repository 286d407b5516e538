package app.ui;

// The map's ground: a grid of tile types (0 water, 1 grass, 2 sand).
public final class MapData {
   /**
    * Tile side in map pixels. tiles holds width*height bytes row by row, so column 3 of row 2 on a
    * 10-wide map is index 23.
    */
   public static final int TILE = 24;
   public static int mapId;
   public static int width;
   public static int height;
   public static byte[] tiles;

   public static FrameInfo getTileFrame(short id) {
      return Resources.getFrame((int) id);
   }

   public static void clears() {
      mapId = 0;
      width = 0;
      height = 0;
      tiles = null;
   }

   static {
      Static.regClass(50);
   }
}
