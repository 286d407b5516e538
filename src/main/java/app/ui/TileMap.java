/*
 * Fills one colored square for each map tile that overlaps the view, drawing in map pixels for the
 * caller's camera translation, at the scale copied from Device when the class loads.
 */
package app.ui;

import javax.microedition.lcdui.Graphics;

// Paints the ground tiles in view.
public final class TileMap {
   public static int scale;

   public static void paint(Graphics g) {
      int size = MapData.TILE * scale;
      Camera camera = Camera.getInstance();
      // Starts at the first tile under the camera and stops at the map edge or the screen bottom:
      // with size 32, camera.y 70 and a 320 high screen, rows 2 to 12.
      for (int row = camera.y / size; row < MapData.height && row * size < camera.y + b.main.GameCanvas.screenHeight; ++row) {
         for (int column = camera.x / size; column < MapData.width && column * size < camera.x + b.main.GameCanvas.screenWidth; ++column) {
            // Tiles are stored row by row; each tile byte indexes the color table.
            g.setColor(Texts.tileColors[MapData.tiles[row * MapData.width + column]]);
            g.fillRect(column * size, row * size, size, size);
         }
      }
   }

   public static void clears() {
      scale = 0;
   }

   static {
      Static.regClass(51);
      cinitclone();
   }

   public static void cinitclone() {
      scale = Device.scale;
   }
}
