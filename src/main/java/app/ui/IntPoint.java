/*
 * Mutable point with x, y and z coordinates and a kind byte; constructors without z leave it 0,
 * and kind starts at 0.
 */
package app.ui;

public final class IntPoint {
   public int xCoord;
   public int yCoord;
   public int zCoord;
   public byte kind = 0;

   public IntPoint() {
      this.xCoord = 0;
      this.yCoord = 0;
   }

   public IntPoint(int x, int y) {
      this.xCoord = x;
      this.yCoord = y;
   }

   public IntPoint(int x, int y, int z) {
      this.xCoord = x;
      this.yCoord = y;
      this.zCoord = z;
   }
}
