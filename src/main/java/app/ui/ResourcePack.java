package app.ui;

import java.io.IOException;

import javax.microedition.lcdui.Image;

// A pack of images: the folder /pack/ of the jar, one PNG a name.
public final class ResourcePack {
   private static String pack;

   public static void open(String name) {
      // Must come before loadImage; the name becomes the folder of the path.
      pack = name;
   }

   public static Image loadImage(String name) {
      try {
         // Pack "p" and name "icons" give /p/icons.png.
         return Image.createImage("/" + pack + "/" + name + ".png");
      } catch (IOException e) {
         // Unchecked, so callers need not declare IOException; a missing image stops the caller.
         throw new RuntimeException(pack + "/" + name + ": " + e);
      }
   }

   public static void close() {
      pack = null;
   }

   public static void clears() {
      pack = null;
   }

   static {
      Static.regClass(26);
   }
}
