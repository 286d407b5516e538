/*
 * Walks one scripted session through menus, popups and screens. Each test starts from the screen
 * the previous one left, and the last test exits the MIDlet. After every expected request the test
 * waits two frames, so the scripted replies are handled before the next keys.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import app.ui.main.GameMidlet;
import b.main.GameCanvas;
import b.main.Harness;

import org.junit.BeforeClass;
import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

/**
 * All tests share one running MIDlet and one script, so name order (a_ to z_) is the order they
 * need. z_ must come last because it shuts the MIDlet down.
 */
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class OwnersTest {
   /**
    * Key codes as the canvas receives them: negative codes for arrows and fire, plus the canvas's
    * soft key constants.
    */
   private static final int RIGHT = -4, DOWN = -2, UP = -1, LEFT = -3, FIRE = -5, MENU = GameCanvas.KEY_SOFT_LEFT, BACK = GameCanvas.KEY_SOFT_RIGHT;

   @BeforeClass
   public static void start() throws Exception {
      // A rule's replies are sent in order for any request whose bytes start with the rule's key,
      // so request 2 gets both packet 6 and packet 7.
      Harness.start("on 1 b:3\nreply 3 b:2 b:0 b:0 b:0\non 1 b:9\nreply 9\non 5\nreply 4 b:1 b:1 b:0 b:0 i:0 b:0 b:0\n"
            + "on 11\nreply 9\non 30\nreply 12 i:2 u:Alice\non 40\nreply 10 i:1 b:0 u:Send_a_gift u:Report\non 13\n"
            + "on 2\nreply 6 b:1 b:1 b:1 x:01 b:2 s:10 s:10 i:0 b:0 b:0\nreply 7 i:0 b:0\non -96\nreply 8 b:-96\n");
   }

   private static void keys(int... codes) throws Exception {
      for (int code : codes) {
         Harness.key(code);
      }
   }

   /**
    * Checks the next logged request, then waits two frames so any reply to it is processed before
    * the next step.
    */
   private static void request(String expected) throws Exception {
      assertEquals(expected, Harness.request());
      Harness.frames(2);
   }

   @Test
   public void a_menuBackForwardsToTheBackKey() throws Exception {
      keys(FIRE);
      request("request 1 03");
      keys(MENU, DOWN, DOWN, FIRE);
      request("request 1 09");
      // Choosing back from the menu logs two requests in a row, 1 09 and then 6 ff, before the
      // grid menu returns.
      request("request 6 ff");
      assertSame(GridMenuScreen.getInstance(), GameCanvas.currentScreen);
   }

   @Test
   public void b_popupButtonsRefreshAndClose() throws Exception {
      keys(FIRE);
      request("request 1 03");
      keys(FIRE);
      request("request 5 02");
      keys(MENU, UP, UP, FIRE, FIRE);
      request("request 30");
      // The menu key on the open popup refreshes it and sends request 30 again. Fire then closes
      // it.
      keys(MENU);
      request("request 30");
      keys(FIRE);
      assertNull(GameCanvas.popup);
   }

   @Test
   public void c_serverMenuChoiceGoesBack() throws Exception {
      keys(MENU, UP, UP, FIRE, LEFT, FIRE);
      request("request 40 00 00 00 07");
      assertTrue(GameCanvas.popupMenu.visible);
      keys(DOWN, FIRE);
      request("request 13 00 00 00 01 00 01 ff");
      assertTrue(Session.getInstance().isActive());
      // The display value is expected to be 1 plus the hash codes of the two labels, with the
      // script's '_' already turned into spaces.
      assertEquals(1 + "Send a gift".hashCode() + "Report".hashCode(), Session.getInstance().displayValue);
   }

   @Test
   public void d_spriteSelectionPicks() throws Exception {
      keys(BACK);
      request("request 11 01");
      keys(RIGHT, DOWN, FIRE);
      request("request 2");
      keys(FIRE, RIGHT, FIRE);
      // Fire, right, fire picks sprite 2. From there, fire, left, fire picks sprite 4.
      assertEquals(2, SelectionMenu.selected);
      keys(FIRE, LEFT, FIRE);
      assertEquals(4, SelectionMenu.selected);
      keys(BACK);
   }

   @Test
   public void z_exitEndsTheMidlet() throws Exception {
      keys(BACK);
      assertEquals("request -96", Harness.request());
      // The MIDlet exits on another thread, so its instance is polled for up to two seconds (100 ×
      // 20 ms) before the canvas and images are checked to be cleared.
      for (int i = 0; i < 100 && GameMidlet.instance != null; ++i) {
         Thread.sleep(20);
      }
      assertNull(GameMidlet.instance);
      assertNull(GameCanvas.canvas);
      assertNull(Resources.images);
   }
}
