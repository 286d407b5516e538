package app.ui;

// Asks the server for a player's profile; the answer shows in a popup.
public final class PlayerInfoScreen {
   private static PlayerInfoScreen instance;

   public static PlayerInfoScreen getInstance() {
      if (instance == null) {
         instance = new PlayerInfoScreen();
      }
      return instance;
   }

   /**
    * Only sends the command and the id; the profile arrives later as a server answer.
    */
   public final void show(int playerId) {
      Network.getConnection().writeCommand(Connection.PLAYER_INFO);
      Network.getConnection().writeInt(playerId);
      Network.getConnection().send();
   }

   public static void clears() {
      instance = null;
   }

   static {
      Static.regClass(43);
   }
}
