/*
 * Sets scale to 2 when either screen side is 480 pixels or more, else 1.
 */
package app.ui;

public final class Device {
   public static int scale = 1;

   public static void init(int width, int height) {
      scale = width >= 480 || height >= 480 ? 2 : 1;
   }
}
