/*
 * Drives the main grid menu of the headless MIDlet with arrow keys, fire and taps. Each choice is
 * checked through the request line the scripted server logs and through the mode kept in the game
 * data. A second test saves and reloads stored strings.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import b.main.GameCanvas;
import b.main.Harness;

import org.junit.BeforeClass;
import org.junit.Test;

public class MainMenuTest {
   @BeforeClass
   public static void start() throws Exception {
      // The script names request 2 and request 1 starting with byte 3 but gives them no replies,
      // so the menu stays on screen and each choice shows up only as a logged request.
      Harness.start("on 1 b:3\non 2\n");
   }

   @Test
   public void choicesReachTheServer() throws Exception {
      assertSame(GridMenuScreen.getInstance(), GameCanvas.currentScreen);
      Harness.key(-4);
      Harness.key(-2);
      Harness.key(-5);
      assertEquals("request 2", Harness.request());
      Harness.key(-3);
      Harness.key(-5);
      // Modes 3, 1 and 2 below all log the same payload byte 03, so the chosen mode is told apart
      // through the game data field.
      assertEquals("request 1 03", Harness.request());
      assertEquals(3, GameData.mode);
      Harness.key(-1);
      Harness.key(-4);
      Harness.key(-5);
      assertEquals("request 1 03", Harness.request());
      assertEquals(1, GameData.mode);
      Harness.tap(142, 37);
      assertEquals("request 1 03", Harness.request());
      assertEquals(2, GameData.mode);
      // scrolled down one row, the tap at the first row's place is on the second row
      for (String name : new String[] {"scrollTarget", "scrollY"}) {
         java.lang.reflect.Field scroll = GridMenuScreen.class.getDeclaredField(name);
         scroll.setAccessible(true);
         // Both static fields get the offset so the scroll state agrees when the tap arrives.
         scroll.setInt(null, 66);
      }
      Harness.tap(32, 37);
      assertEquals("request 1 03", Harness.request());
      assertEquals(3, GameData.mode);
      Harness.key(GameCanvas.KEY_SOFT_RIGHT);
      // The right soft key logs request -96. The null that follows shows no further request
      // arrived within the five-second poll.
      assertEquals("request -96", Harness.request());
      assertNull(Harness.request());
   }

   @Test
   public void recordRoundTrip() {
      assertNull(GameUtil.loadString("missing"));
      // Saving twice under one key must replace the first value, and the non-ASCII text checks
      // that the characters survive storage.
      GameUtil.saveString("name", "Grüße");
      GameUtil.saveString("name", "Ünïcode");
      assertEquals("Ünïcode", GameUtil.loadString("name"));
   }
}
