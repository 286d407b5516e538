/*
 * Sends the table commands over the shared connection from one lazily made instance. refresh and
 * joinTable write a command and any arguments, then send. requestTables and leave pass a category
 * byte to request, and leave takes the grid screen's current category.
 */
package app.ui;

// The table requests; the server answers with the tables or with the result of a join.
public final class TableService {
   private static TableService instance;

   public static TableService getInstance() {
      if (instance == null) {
         instance = new TableService();
      }
      return instance;
   }

   public final void refresh() {
      Network.getConnection().writeCommand(Connection.REFRESH);
      Network.getConnection().send();
   }

   public final void requestTables(byte categoryId) {
      Network.getConnection().request(Connection.TABLES, categoryId);
   }

   public final void joinTable(byte categoryId, byte number, String password) {
      Connection connection = Network.getConnection();
      connection.writeCommand(Connection.JOIN_TABLE);
      // Category, table number and password go out in this order, which is the packet layout.
      connection.writeByte(categoryId);
      connection.writeByte(number);
      connection.writeUTF(password);
      connection.send();
   }

   public final void leave() {
      Network.getConnection().request(Connection.LEAVE_TABLES, GridScreen.getInstance().categoryId);
   }

   public static void clears() {
      instance = null;
   }

   static {
      // Id 37 is the case in GameMidlet.cleanup that calls clears() here.
      Static.regClass(37);
   }
}
