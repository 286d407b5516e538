package app.ui;

import b.main.GameCanvas;

// The top left corner of the map's view, in screen pixels.
public final class Camera {
   private static Camera instance;
   public int x;
   public int y;

   public static Camera getInstance() {
      if (instance == null) {
         instance = new Camera();
      }
      return instance;
   }

   // Keeps a map point in the middle of the view, inside the map.
   public final void follow(int mapX, int mapY) {
      // Clamped first to the map's right edge, then to 0, which wins on a map narrower than the
      // screen. Example: 20 tiles at scale 1 on a 240 px screen keep x in 0..240.
      x = Math.max(0, Math.min(MapData.width * MapData.TILE * TileMap.scale - GameCanvas.screenWidth, mapX * TileMap.scale - GameCanvas.screenWidth / 2));
      // Adding the bottom bar lets the map's bottom edge line up with the top of the bar.
      y = Math.max(0, Math.min(MapData.height * MapData.TILE * TileMap.scale - GameCanvas.screenHeight + GameCanvas.bottomBarHeight, mapY * TileMap.scale - GameCanvas.screenHeight / 2));
   }

   public static void clears() {
      instance = null;
   }

   static {
      Static.regClass(49);
   }
}
