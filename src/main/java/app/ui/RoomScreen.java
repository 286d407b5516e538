package app.ui;

// The room requests; the server answers with the room's tables or a new room list.
public final class RoomScreen {
   private static RoomScreen instance;

   public static RoomScreen getInstance() {
      if (instance == null) {
         instance = new RoomScreen();
      }
      return instance;
   }

   public final void joinQuick() {
      // Quick join and create both send the current GameData.mode.
      Network.getConnection().request(Connection.QUICK_JOIN, GameData.mode);
   }

   public final void createRoom() {
      Network.getConnection().request(Connection.CREATE_ROOM, GameData.mode);
   }

   public final void enterRoom(byte roomId) {
      // Stored before the request, so leave() names this room even before the server answers.
      RoomSession.roomId = roomId;
      Network.getConnection().request(Connection.ENTER_ROOM, roomId);
   }

   public static void clears() {
      instance = null;
   }

   static {
      Static.regClass(33);
   }
}
