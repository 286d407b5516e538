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
      Network.getConnection().writeCommand(Connection.QUICK_JOIN);
      Network.getConnection().writeByte(GameData.mode);
      Network.getConnection().send();
   }

   public final void createRoom() {
      Network.getConnection().writeCommand(Connection.CREATE_ROOM);
      Network.getConnection().writeByte(GameData.mode);
      Network.getConnection().send();
   }

   public final void enterRoom(byte roomId) {
      RoomSession.roomId = roomId;
      Network.getConnection().writeCommand(Connection.ENTER_ROOM);
      Network.getConnection().writeByte(roomId);
      Network.getConnection().send();
   }

   public static void clears() {
      instance = null;
   }

   static {
      Static.regClass(33);
   }
}
