/*
 * Runs the game through Harness on a scripted server exchange, presses a fixed key sequence and
 * then checks the storage panel state that the replies produced. The second part sends two packets
 * straight to the controller's listener and checks that a refused upgrade keeps the item value and
 * that a missing item empties its slot, each with the newest message first.
 */
package app.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;

import b.main.GameCanvas;
import b.main.Harness;

import java.util.Vector;

import org.junit.BeforeClass;
import org.junit.Test;

public class InventoryTest {
   @BeforeClass
   public static void start() throws Exception {
      Harness.start("on 1 b:3\nreply 3 b:2 b:0 b:0 b:0\non 5\nreply 4 b:1 b:1 b:0 b:0 i:0 b:0 b:0\n"
            + "on 32\nreply 19 b:0 i:1 u:Sword i:50 i:2 u:Shield i:40 i:3 u:Helmet i:20\n"
            + "reply 20 b:0 b:0 b:1 i:2\nreply 21 b:0 b:0 i:2 b:1 b:2 i:4500\nreply 22 b:0 b:0 i:1 b:2 b:1\n"
            + "reply 23 b:0 b:0 i:0 u:Half_full\nreply 25 b:0 b:0\n"
            + "reply 37 b:1 i:1 i:500 i:3 b:-1 i:2 i:-400 i:-1 b:0 i:3 i:0 i:0\n");
      int[] keys = {-5, -5, GameCanvas.KEY_SOFT_LEFT, -1, -1, -5, -4, -4, -4, -5};
      for (int i = 0; i < keys.length; ++i) {
         Harness.key(keys[i]);
         // Two frames after each key let the loop take it before the next press replaces nextKey.
         Harness.frames(2);
      }
      Harness.frames(4);
   }

   private static Object[] lines(Object owner, String field) throws Exception {
      // Copies a private Vector read through Harness.field into an array so assertArrayEquals can
      // compare it.
      Vector lines = (Vector) Harness.field(owner, field);
      Object[] array = new Object[lines.size()];
      lines.copyInto(array);
      return array;
   }

   @Test
   public void packetsReachTheStoragePanelUnlessRefused() throws Exception {
      assertSame(StoragePanel.getInstance(), GameCanvas.currentScreen);
      assertEquals("Storage", ItemListScreen.title);
      Item sword = InventoryPanel.findItem(1);
      Item shield = InventoryPanel.findItem(2);
      assertSame(shield, ((Item[]) Harness.field(StoragePanel.getInstance(), "slots"))[1]);
      assertEquals(1, shield.level);
      assertEquals(2, shield.grade);
      assertEquals(4100, shield.value);
      assertEquals(2, sword.level);
      assertEquals(5500, sword.value);
      assertEquals(2000, InventoryPanel.findItem(3).value);
      // Index 0 holds the newest message, as the checks after each packet show.
      assertArrayEquals(new Object[] {"The upgrade failed", "Half full", "Sword upgraded"}, lines(StoragePanel.getInstance(), "messages"));
      assertArrayEquals(new Object[] {"Sword: better", "Value +10%   Bonus +3 pts.", "Shield: worse", "Value -10%   Bonus -1 pts.",
         "Helmet: unchanged", "No change."}, lines(ListPopup.getInstance(), "lines"));

      int value = shield.value;
      Controller.instance.listener.onEvent(new Packet((byte) 21, new byte[] {1, 1, 0, 0, 0, 2, 9, 9, 0, 0, 0, 1}));
      // The refused upgrade must leave the shield's value unchanged.
      assertEquals(value, shield.value);
      assertEquals("Not enough money", lines(StoragePanel.getInstance(), "messages")[0]);
      Controller.instance.listener.onEvent(new Packet((byte) 20, new byte[] {2, 2, 0, 0, 0, 0, 1}));
      // The answer to packet 20 clears slot 0 of the storage panel.
      assertNull(((Item[]) Harness.field(StoragePanel.getInstance(), "slots"))[0]);
      assertEquals("Item not found", lines(StoragePanel.getInstance(), "messages")[0]);
   }
}
