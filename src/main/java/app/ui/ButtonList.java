/*
 * Lazily created singleton holding the Vector of task buttons that a server menu replaces; clears
 * drops it so the next getInstance starts empty.
 */
package app.ui;

import java.util.Vector;

// The task buttons of the session.
public final class ButtonList {
   private static ButtonList instance;
   public Vector buttons = new Vector();

   public static ButtonList getInstance() {
      if (instance == null) {
         instance = new ButtonList();
      }
      return instance;
   }

   public static void clears() {
      instance = null;
   }

   static {
      Static.regClass(29);
   }
}
