/*
 * Writes a COMMAND packet on the shared connection. Its payload is the mode as a four-byte int,
 * then flag, selection and extra as one byte each, seven bytes in all.
 */
package app.ui;

// Sends the choice of a menu that the server gave back to the server.
public final class CommandHandler {
   private static CommandHandler instance;

   public static CommandHandler getInstance() {
      if (instance == null) {
         instance = new CommandHandler();
      }
      return instance;
   }

   public final void handle(int mode, byte flag, int selection, byte extra) {
      Connection connection = Network.getConnection();
      connection.writeCommand(Connection.COMMAND);
      connection.writeInt(mode);
      connection.writeByte(flag);
      // Only the low 8 bits of selection are written.
      connection.writeByte(selection);
      connection.writeByte(extra);
      connection.send();
   }

   public static void clears() {
      instance = null;
   }

   static {
      Static.regClass(58);
   }
}
