/*
 * Opens a player's choice menu from the table grid and checks where each option leads. Options
 * reach a sub-menu, requests that carry the account data from the launch properties, selection
 * wrapping on all four arrows, and a tap on a cell. Settings must outlive a cleared settings
 * table.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import app.ui.main.GameMidlet;
import b.main.GameCanvas;
import b.main.Harness;

import org.junit.BeforeClass;
import org.junit.Test;

public class PlayerMenuTest {
   private static final int LEFT = -3, RIGHT = -4, UP = -1, DOWN = -2, FIRE = -5, MENU = GameCanvas.KEY_SOFT_LEFT, BACK = GameCanvas.KEY_SOFT_RIGHT;

   @BeforeClass
   public static void start() throws Exception {
      // The replies set up the lobby and a two-player list for request 30, and answer requests 32,
      // 33 and 40 with the text ok.
      Harness.start("on 1 b:3\nreply 3 b:2 b:0 b:0 b:0\non 5\nreply 4 b:1 b:1 b:0 b:0 i:0 b:0 b:0\n"
            + "on 30\nreply 12 i:2 u:Alice i:3 u:Bob\non 31\nreply 12\non 32\nreply 5 u:ok\non 33\nreply 5 u:ok\non 40\nreply 5 u:ok\n");
      keys(FIRE);
      assertEquals("request 1 03", Harness.request());
      Harness.frames(2);
      keys(FIRE);
      assertEquals("request 5 02", Harness.request());
      // Startup chooses the first list entry and then the first grid cell, so each test starts
      // from the grid screen.
      Harness.frames(2);
   }

   private static void keys(int... codes) throws Exception {
      for (int code : codes) {
         Harness.key(code);
      }
   }

   /**
    * Left soft key, up twice and fire open the choice menu. Every step of the tests begins from
    * here.
    */
   private static void openMenu() throws Exception {
      keys(MENU, UP, UP, FIRE);
      assertSame(ChoiceMenuScreen.getInstance(), GameCanvas.currentScreen);
   }

   /**
    * Reads an int field of the choice menu by reflection and unboxes the Integer.
    */
   private static int field(String name) throws Exception {
      return ((Integer) Harness.field(ChoiceMenuScreen.getInstance(), name)).intValue();
   }

   @Test
   public void optionsSubMenuAndWrapping() throws Exception {
      openMenu();
      // Two steps right open an option that returns to the grid without sending anything.
      keys(RIGHT, RIGHT, FIRE);
      assertSame(GridScreen.getInstance(), GameCanvas.currentScreen);
      assertNull(Harness.request());

      openMenu();
      keys(LEFT, LEFT, FIRE);
      assertEquals("request 30", Harness.request());
      Harness.frames(2);
      // After request 30, the reply's first player, Alice, becomes the action target.
      assertEquals("Alice", PlayerActions.target.name);
      keys(FIRE);

      openMenu();
      keys(RIGHT, RIGHT, FIRE);
      assertSame(ChoiceMenuScreen.getInstance(), GameCanvas.currentScreen);
      keys(FIRE);
      assertEquals("request 33 00 00 00 02", Harness.request());
      keys(FIRE);

      openMenu();
      keys(LEFT, LEFT, LEFT, FIRE);
      assertEquals("request 40 00 00 00 07", Harness.request());
      keys(FIRE);
      openMenu();
      keys(LEFT, LEFT, FIRE);
      assertEquals("request 32 00 00 00 07 00 06 54 65 73 74 65 72", Harness.request());
      keys(FIRE);
      openMenu();
      keys(LEFT, LEFT, LEFT);
      // From index 0, one more left wraps to 5, the last of six items, and right wraps back to 0.
      assertEquals(0, field("selectedIndex"));
      keys(LEFT);
      assertEquals(5, field("selectedIndex"));
      keys(RIGHT);
      assertEquals(0, field("selectedIndex"));
      keys(UP);
      // Up from 0 is expected at 6 / columns * columns, so with 4 columns it lands at 4.
      assertEquals(6 / field("columns") * field("columns"), field("selectedIndex"));
      keys(DOWN);
      assertEquals(0, field("selectedIndex"));
      keys(BACK);

      openMenu();
      int rowHeight = field("rowHeight");
      // The tap hits the middle of the second cell in the first row. x is the origin plus one and
      // a half cells of rowHeight, and y is the origin below the top bar plus half a row. That
      // choice logs request 31.
      Harness.tap(field("originX") + rowHeight * 3 / 2, field("originY") + GameCanvas.topBarHeight + rowHeight / 2);
      assertEquals("request 31", Harness.request());
      keys(FIRE);
      openMenu();
      keys(BACK);
      assertSame(GridScreen.getInstance(), GameCanvas.currentScreen);
   }

   @Test
   public void settingsAreStored() throws Exception {
      openMenu();
      // Moves right until index 4 is selected, giving up after six steps.
      for (int i = 0; i < 6 && field("selectedIndex") != 4; ++i) {
         keys(RIGHT);
      }
      keys(FIRE);
      assertSame(ChoiceMenuScreen.getInstance(), GameCanvas.currentScreen);
      keys(FIRE);
      assertEquals("off", GameMidlet.instance.settings.get("Sound"));
      // Clearing the screen and the settings table, then getting the screen again, must bring
      // Sound back as off while Vibration comes back as on.
      SettingsScreen.clears();
      GameMidlet.instance.settings.clear();
      SettingsScreen.getInstance();
      assertEquals("off", GameMidlet.instance.settings.get("Sound"));
      assertEquals("on", GameMidlet.instance.settings.get("Vibration"));
      keys(BACK);
   }
}
