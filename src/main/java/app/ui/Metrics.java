/*
 * Spacing values scaled by Device.scale, plus the default font's height. The static block computes
 * them when the class loads, and clears zeroes them. They stay zero until cinitclone runs again.
 */
package app.ui;

public final class Metrics {
   public static int scale;
   public static int margin;
   public static int padding;
   public static int border;
   public static int fontHeight;
   public static int lineHeight;

   public static void clears() {
      scale = 0;
      margin = 0;
      padding = 0;
      border = 0;
      fontHeight = 0;
      lineHeight = 0;
   }

   static {
      Static.regClass(23);
      cinitclone();
   }

   public static void cinitclone() {
      scale = Device.scale;
      // With scale 2, margin is 4, padding 8 and border 12, and lineHeight is one pixel more than
      // the font height.
      margin = 2 * scale;
      padding = 4 * scale;
      border = 6 * scale;
      fontHeight = javax.microedition.lcdui.Font.getDefaultFont().getHeight();
      lineHeight = fontHeight + 1;
   }
}
