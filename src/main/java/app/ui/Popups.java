package app.ui;

import java.util.Vector;

// Popups waiting for their turn.
public final class Popups {
   public static Vector pending = new Vector();

   public static void clears() {
      // After clears() the queue is null, not empty, until it is made again.
      pending = null;
   }

   static {
      Static.regClass(40);
   }
}
