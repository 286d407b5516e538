/*
 * Opens the world with a map and a shop reply, then drives the item grid. The steps switch tabs
 * with left and right past the row ends, move down and up, and place buildings as construction
 * sites. They also use an item that adds a collectible, and buy a quantity whose cost text is
 * checked before the purchase request.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import b.main.GameCanvas;
import b.main.Harness;

import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

public class ShopTest {
   private static final int LEFT = -3, RIGHT = -4, UP = -1, DOWN = -2, FIRE = -5;

   @BeforeClass
   public static void start() throws Exception {
      // Request 2 gets the map packet 6 and then packet 7 with the money and the item tabs.
      // Request 12 is only logged.
      Harness.start("on 2\nreply 6 b:1 b:2 b:2 x:01010101\n"
            + "reply 7 i:1200 b:3 s:0 u:Farm b:1 i:300 i:0 b:1 s:1 u:Mill b:1 i:500 i:2 b:0 s:50 u:Bread b:5 i:20 i:0 b:0"
            + " s:50 u:Wheat b:10 i:15 i:0 s:51 u:Gems b:1 i:100 i:2\non 12\n");
      keys(RIGHT, DOWN, FIRE);
      assertEquals("request 2", Harness.request());
      Harness.frames(2);
      // The left soft key opens the item grid from the world.
      keys(GameCanvas.KEY_SOFT_LEFT);
   }

   private static void keys(int... codes) throws Exception {
      for (int code : codes) {
         Harness.key(code);
      }
   }

   private static Object detail() throws Exception {
      return Harness.field(ItemGridScreen.getInstance(), "detailText");
   }

   @Test
   public void tabsGridQuantityPlaceAndUse() throws Exception {
      assertSame(ItemGridScreen.getInstance(), GameCanvas.currentScreen);
      // Left on the first cell goes to tab 1. Four rights reach index 4, and one more moves on to
      // tab 0.
      keys(LEFT);
      assertEquals(1, ItemGridScreen.currentTab);
      keys(RIGHT, RIGHT, RIGHT, RIGHT);
      assertEquals(4, ItemGridScreen.selectedIndex);
      keys(RIGHT);
      assertEquals(0, ItemGridScreen.currentTab);
      // Down is expected to add 5 to the index. After down and then up, the index is back at 0.
      keys(DOWN);
      assertEquals(5, ItemGridScreen.selectedIndex);
      keys(DOWN, UP);
      assertEquals(0, ItemGridScreen.selectedIndex);

      Vector sites = (Vector) Harness.field(World.getInstance(), "sites");
      // Fire, right, fire places a second site. The first site is at frame 0, and the new one, for
      // building 1, is at frame 1.
      keys(FIRE, RIGHT, FIRE);
      assertEquals(2, sites.size());
      assertEquals(0, ((ConstructionSite) sites.elementAt(0)).frame);
      assertEquals(1, ((ConstructionSite) sites.elementAt(1)).buildingId);
      assertEquals(1, ((ConstructionSite) sites.elementAt(1)).frame);
      keys(RIGHT, FIRE);
      // Fire on the next cell adds a collectible of value 20 to the first unit pool.
      assertEquals(20, ((Collectible) World.unitPools[0].lastElement()).value);

      keys(LEFT, LEFT, LEFT);
      assertEquals(1, ItemGridScreen.currentTab);
      keys(RIGHT, FIRE);
      assertTrue(ItemGridScreen.isDetailOpen());
      keys(LEFT);
      // At quantity 99 the cost reads 9 900 $ + 198 gems, which is 100 $ and 2 gems per item with
      // a space between thousands. After three rights the text matches quantity 2.
      assertEquals(99, ItemGridScreen.getQuantity());
      assertEquals("9 900 $ + 198 gems", detail());
      keys(RIGHT, RIGHT, RIGHT);
      assertEquals("200 $ + 4 gems", detail());
      keys(FIRE);
      // The purchase logs request 12 with item 51 as an int and quantity 2 as a byte, then closes
      // the detail view.
      assertEquals("request 12 00 00 00 33 02", Harness.request());
      assertFalse(ItemGridScreen.isDetailOpen());
      keys(GameCanvas.KEY_SOFT_RIGHT);
      assertSame(World.getInstance(), GameCanvas.currentScreen);
   }
}
