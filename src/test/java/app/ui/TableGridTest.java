/*
 * Goes from the lobby into a table grid and checks its fire key, text dialog, soft-key menu
 * entries and back key against the requests they log. Each reply popup is closed on the way. The
 * test ends by stopping the server process and reading the popup that reports the lost connection.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import b.main.GameCanvas;
import b.main.Harness;

import org.junit.BeforeClass;
import org.junit.Test;

public class TableGridTest {
   private static final int RIGHT = -4, DOWN = -2, UP = -1, FIRE = -5, MENU = GameCanvas.KEY_SOFT_LEFT, BACK = GameCanvas.KEY_SOFT_RIGHT;
   /**
    * One table list reply, reused for requests 5, 7 and 8.
    */
   private static final String TABLES = "reply 4 b:1 b:1 b:0 b:0 i:0 b:0 b:0 b:2 b:0 b:1 i:2500 b:0 b:2\n";

   @BeforeClass
   public static void start() throws Exception {
      Harness.start("on 1 b:3\nreply 3 b:2 b:0 b:0 b:0\non 5\n" + TABLES + "on 7\n" + TABLES + "on 8\n" + TABLES
            + "on 10\nreply 5 u:Joined\non 11\nreply 3 b:2 b:0 b:0 b:0\n");
   }

   private static void keys(int... codes) throws Exception {
      for (int code : codes) {
         Harness.key(code);
      }
   }

   /**
    * Waits up to 20 frames for a popup to appear, then checks that fire closes it.
    */
   private static void closesPopup() throws Exception {
      for (int i = 0; i < 20 && GameCanvas.popup == null; ++i) {
         Harness.frames(1);
      }
      assertTrue(GameCanvas.popup != null);
      keys(FIRE);
      assertNull(GameCanvas.popup);
   }

   @Test
   public void softKeysMenuAndDialogs() throws Exception {
      keys(FIRE);
      assertEquals("request 1 03", Harness.request());
      keys(FIRE);
      assertEquals("request 5 02", Harness.request());
      Harness.frames(2);
      assertSame(GridScreen.getInstance(), GameCanvas.currentScreen);
      assertEquals(1, GridScreen.getInstance().categoryId);

      keys(FIRE);
      // Fire on the first table sends request 10 ending in a zero-length string.
      assertEquals("request 10 01 01 00 00", Harness.request());
      closesPopup();

      // The second table opens the input dialog and logs nothing until OK. The typed text is then
      // sent with a 2-byte length before it.
      keys(RIGHT, FIRE);
      assertSame(GameCanvas.inputDialog, GameCanvas.activeDialog);
      assertNull(Harness.request());
      Harness.dialog("secret");
      assertEquals("request 10 01 02 00 06 73 65 63 72 65 74", Harness.request());
      assertNull(GameCanvas.activeDialog);
      closesPopup();

      // The third menu entry asks for text. An empty first answer keeps the dialog open, and so
      // does 4. A further empty answer then sends request 10 with 04 and an empty string.
      keys(MENU, DOWN, DOWN, FIRE);
      Harness.dialog("");
      assertSame(GameCanvas.inputDialog, GameCanvas.activeDialog);
      Harness.dialog("4");
      assertSame(GameCanvas.inputDialog, GameCanvas.activeDialog);
      Harness.dialog("");
      assertEquals("request 10 01 04 00 00", Harness.request());
      assertNull(GameCanvas.activeDialog);
      closesPopup();

      // One entry reloads the grid with request 7, after which the loading overlay is hidden. The
      // next sends request 8 01, and the top entry shows a popup.
      keys(MENU, FIRE);
      assertEquals("request 7", Harness.request());
      Harness.frames(2);
      assertFalse(LoadingOverlay.visible);
      keys(MENU, DOWN, FIRE);
      assertEquals("request 8 01", Harness.request());
      keys(MENU, UP, FIRE);
      closesPopup();

      keys(BACK);
      assertEquals("request 11 01", Harness.request());
      Harness.frames(2);
      assertSame(ItemListScreen.getInstance(), GameCanvas.currentScreen);

      // Stopping the server process ends its side of the socket, so the client shows a popup whose
      // first line is the lost-connection text.
      Harness.stopServer();
      closesPopup();
      assertEquals(Texts.connectionLost, ((java.util.Vector) Harness.field(ListPopup.getInstance(), "lines")).elementAt(0));
   }
}
