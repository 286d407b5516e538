/*
 * Sends the player menu's requests over the shared connection. Each message is a command byte,
 * then the player's id, then send; the status request also adds the account string. The actions on
 * another player read the static target, so target must be set before they run.
 */
package app.ui;

// The player menu's requests; the server's answer shows in a popup. The first player of a
// friends or party list becomes the target of the actions on another player.
public final class PlayerActions {
   private static PlayerActions instance;
   /**
    * clears sets this to null. If an action runs while it is null, request fails when it reads
    * player.id.
    */
   public static Player target;

   public static PlayerActions getInstance() {
      if (instance == null) {
         instance = new PlayerActions();
      }
      return instance;
   }

   private static void request(byte command, Player player) {
      Connection connection = Network.getConnection();
      // The order of command, id and send is the message layout, and nothing goes out until send.
      connection.writeCommand(command);
      connection.writeInt(player.id);
      connection.send();
   }

   public final void showFriends() {
      // The command is set before refresh so the refresh that follows sees the friends command and
      // not the last one used.
      ListView.getInstance().command = Connection.FRIENDS;
      ListView.getInstance().refresh();
   }

   public final void showParty() {
      ListView.getInstance().command = Connection.PARTY;
      ListView.getInstance().refresh();
   }

   public final void openStatus(Player player, String account) {
      Network.getConnection().writeCommand(Connection.STATUS);
      Network.getConnection().writeInt(player.id);
      // Unlike request, the status message carries the account string after the id.
      Network.getConnection().writeUTF(account);
      Network.getConnection().send();
   }

   public final void inspect(Player player) {
      request(Connection.INSPECT, player);
   }

   public final void invite() {
      request(Connection.INVITE, target);
   }

   public final void trade() {
      request(Connection.TRADE, target);
   }

   public final void follow() {
      request(Connection.FOLLOW, target);
   }

   public final void addFriend() {
      request(Connection.ADD_FRIEND, target);
   }

   public final void whisper() {
      request(Connection.WHISPER, target);
   }

   public final void block() {
      request(Connection.BLOCK, target);
   }

   public static void clears() {
      instance = null;
      target = null;
   }

   static {
      Static.regClass(42);
   }
}
