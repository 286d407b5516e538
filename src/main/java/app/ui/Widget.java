/*
 * Base class for drawable elements, with update and draw hooks that do nothing. The static scale
 * copies Device.scale when the class loads, and clears resets it to zero.
 */
package app.ui;

import javax.microedition.lcdui.Graphics;

public abstract class Widget {
   public byte flags = 0;
   public short state = 0;
   public int width;
   public int height;
   public static int scale;

   public void update() {
   }

   public void draw(Graphics graphics) {
   }

   public static void clears() {
      scale = 0;
   }

   static {
      Static.regClass(22);
      cinitclone();
   }

   public static void cinitclone() {
      scale = Device.scale;
   }
}
