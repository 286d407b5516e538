package app.ui;

// Hands each packet from the server, in the game loop, to the part that handles it.
public final class Controller {
   public static Controller instance;

   public final void poll() {
      Connection connection = Network.getConnection();
      Packet packet;
      while (connection != null && (packet = connection.poll()) != null) {
         handle(packet);
      }
   }

   public final void handle(Packet packet) {
   }

   public static void clears() {
      instance = null;
   }

   static {
      Static.regClass(31);
      cinitclone();
   }

   public static void cinitclone() {
      instance = new Controller();
   }
}
