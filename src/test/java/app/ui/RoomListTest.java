/*
 * Checks the room list that the first menu choice opens. Rooms are shown sorted under headers, and
 * a first tap on a row sends nothing while a second one chooses it. Drags scroll, arrow keys step
 * only over rooms, menu entries reload or switch lists, and back leaves with two requests. The
 * test ends by handing the controller an empty list packet directly.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import b.main.GameCanvas;
import b.main.Harness;

import org.junit.BeforeClass;
import org.junit.Test;

public class RoomListTest {
   private static final int UP = -1, DOWN = -2, FIRE = -5, MENU = GameCanvas.KEY_SOFT_LEFT, BACK = GameCanvas.KEY_SOFT_RIGHT;

   @BeforeClass
   public static void start() throws Exception {
      // Reply 3 to request 1 03 fills the list, request 4 gets a list holding one room, and
      // request 1 09 gets an empty reply 9.
      Harness.start("on 1 b:3\nreply 3 b:1 b:4 b:0 b:1 b:2 b:2 b:1 b:0 b:3 b:0 b:2 b:1 b:4 b:6 b:0 b:0 b:5 b:1 b:1 b:2\n"
            + "on 4\nreply 3 b:7 b:0 b:0 b:0\non 1 b:9\nreply 9\n");
   }

   private static void openList() throws Exception {
      Harness.key(FIRE);
      assertEquals("request 1 03", Harness.request());
      Harness.frames(2);
      assertSame(ItemListScreen.getInstance(), GameCanvas.currentScreen);
      assertEquals("Beginners", ItemListScreen.title);
   }

   private static void keys(int... codes) throws Exception {
      for (int code : codes) {
         Harness.key(code);
      }
   }

   @Test
   public void roomsAreSortedUnderHeadersThatCannotBeSelected() throws Exception {
      openList();
      // The tap point is 30 pixels into the list, in the middle of its third row.
      int rowHeight = ((Integer) Harness.field(ItemListScreen.getInstance(), "rowHeight")).intValue();
      int x = GameCanvas.scrollList.left + 30, y = GameCanvas.scrollList.top + 2 * rowHeight + rowHeight / 2;
      Harness.tap(x, y);
      assertNull(Harness.request());
      Harness.tap(x, y);
      assertEquals("request 5 04", Harness.request());
      // Dragging 25 pixels up scrolls the list by 25 and chooses nothing.
      Harness.drag(x, y, y - 25);
      assertEquals(25, ScrollList.scrollOffset);
      assertNull(Harness.request());
      keys(UP);
      // The room ids expected from top to bottom, as logged with request 5. Pressing down never
      // stops on a header.
      String[] expected = {"02", "04", "03", "01", "05"};
      for (int i = 0; i < expected.length; ++i) {
         keys(FIRE);
         assertEquals("request 5 " + expected[i], Harness.request());
         keys(DOWN);
      }
      keys(UP, UP, FIRE);
      assertEquals("request 5 03", Harness.request());
      keys(UP, FIRE);
      assertEquals("request 5 04", Harness.request());
      keys(UP, UP, FIRE);
      assertEquals("request 5 05", Harness.request());

      // The menu's first entry logs request 3 00 and its second entry logs 4 00. After the
      // one-room reply, fire chooses room 07.
      keys(MENU, FIRE);
      assertEquals("request 3 00", Harness.request());
      keys(MENU, DOWN, FIRE);
      assertEquals("request 4 00", Harness.request());
      keys(FIRE);
      assertEquals("request 5 07", Harness.request());
      keys(MENU, UP, FIRE);
      assertSame(GridMenuScreen.getInstance(), GameCanvas.currentScreen);
      assertNull(Harness.request());

      openList();
      keys(BACK);
      // Back logs two requests, 1 09 and then 6 07, before the grid menu shows.
      assertEquals("request 1 09", Harness.request());
      assertEquals("request 6 07", Harness.request());
      Harness.frames(2);
      assertSame(GridMenuScreen.getInstance(), GameCanvas.currentScreen);

      // an empty list: Select does nothing and the screen still answers
      Controller.instance.handle(new Packet((byte) 3, new byte[0]));
      // Fire on the empty list sends nothing, so the next logged request is back's 1 09.
      keys(FIRE, BACK);
      assertEquals("request 1 09", Harness.request());
   }
}
