package app.ui;

// The list of players last asked for (friends or party); its refresh asks again.
public final class ListView {
   private static ListView instance;
   /**
    * The last request's command id. refresh sends it again with no payload.
    */
   public byte command;
   /**
    * The refresh action handed to ListPopup with the players list.
    */
   public final RefreshTask task = new RefreshTask(this);

   public static ListView getInstance() {
      if (instance == null) {
         instance = new ListView();
      }
      return instance;
   }

   public final void refresh() {
      Network.getConnection().writeCommand(command);
      Network.getConnection().send();
   }

   public static void clears() {
      instance = null;
   }

   static {
      Static.regClass(60);
   }
}
