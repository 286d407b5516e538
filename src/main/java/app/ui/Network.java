/*
 * Holds one shared server connection, opened from a URL through Connector. connect replaces the
 * stored reference, getConnection hands it to every request sender, and clears closes any open
 * connection and forgets it.
 */
package app.ui;

import java.io.IOException;

import javax.microedition.io.Connector;
import javax.microedition.io.StreamConnection;

// Holds the connection to the game server.
public final class Network {
   private static Connection connection;

   public static void connect(String url) throws IOException {
      connection = new Connection((StreamConnection) Connector.open(url));
   }

   public static Connection getConnection() {
      return connection;
   }

   public static void clears() {
      if (connection != null) {
         connection.close();
      }
      connection = null;
   }

   static {
      Static.regClass(30);
   }
}
