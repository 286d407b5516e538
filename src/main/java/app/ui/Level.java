package app.ui;

import java.util.Vector;

// The map being played: its actors and its collectibles.
public final class Level {
   public static Level active;
   public static Vector objects;
   public static Vector units;

   // Land tiles (type 1 and up) inside the map can be walked on.
   public static boolean isWalkable(int x, int y) {
      // Division truncates toward zero, so -5 / 24 is column 0. Only the sign test rejects it.
      int column = x / MapData.TILE;
      int row = y / MapData.TILE;
      return x >= 0 && y >= 0 && column < MapData.width && row < MapData.height && MapData.tiles[row * MapData.width + column] > 0;
   }

   public static void clears() {
      active = null;
      objects = null;
      units = null;
   }

   static {
      Static.regClass(48);
   }
}
