/*
 * A static record of the current room id, where -1 means none. leave sends whatever id is stored,
 * so calling it after prepareJoin or reset sends -1.
 */
package app.ui;

// The room the player is in, -1 for none.
public final class RoomSession {
   public static byte roomId = -1;

   public static void prepareJoin() {
      roomId = -1;
   }

   public static void leave() {
      Network.getConnection().request(Connection.LEAVE_ROOM, roomId);
   }

   public static void reset() {
      roomId = -1;
   }

   public static void clears() {
      roomId = -1;
   }

   static {
      Static.regClass(34);
   }
}
