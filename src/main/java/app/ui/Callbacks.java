/*
 * Holds the room callback shared between screens; clears sets it to null.
 */
package app.ui;

public final class Callbacks {
   public static RoomCallback roomCallback;

   public static void clears() {
      roomCallback = null;
   }

   static {
      Static.regClass(32);
   }
}
