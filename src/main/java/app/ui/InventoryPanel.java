/*
 * Paints the inventory inside the shared Panel: six slot lines, then messages newest first until
 * the panel's bottom, then the soft keys. Items come from the static list that Controller fills,
 * and openSlot and updateSlot find items there by id. onKey returns to the main screen whatever
 * the id.
 */
package app.ui;

import app.ui.main.GameMidlet;
import b.main.GameCanvas;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

// The inventory screen: the items in its slots and the server's messages about them.
public abstract class InventoryPanel extends BaseScreen implements RoomCallback {
   public static int mode;
   public static Vector items = new Vector();
   private final Item[] slots = new Item[6];
   private final Vector messages = new Vector();

   public InventoryPanel() {
      rightButton = new Button(Texts.back, 0);
   }

   // Status 0 goes on; a refused one shows its error (-1 is a packet without a status header).
   public static boolean checkResponse(byte status, byte detail) {
      // A positive status shows the error picked by detail, wrapped into the table by modulo, and
      // hides the overlay; a negative status does neither and still returns false.
      if (status > 0) {
         Controller.view.showMessage(Texts.inventoryErrors[detail % Texts.inventoryErrors.length]);
         finishRequest();
      }
      return status == 0;
   }

   public static Item findItem(int id) {
      for (int i = 0; i < items.size(); ++i) {
         if (((Item) items.elementAt(i)).id == id) {
            return (Item) items.elementAt(i);
         }
      }
      return null;
   }

   public static void finishRequest() {
      LoadingOverlay.visible = false;
   }

   public final void openSlot(int itemId, byte slot) {
      // slot runs from 0 to 5; an unknown id leaves the slot empty, and it is drawn as "-".
      slots[slot] = findItem(itemId);
   }

   public final void show() {
      Panel.getInstance().open(ItemListScreen.title, GameCanvas.screenWidth - 8, GameCanvas.screenHeight - GameCanvas.bottomBarHeight - 8, 1);
      enter();
   }

   public final void updateSlot(int itemId, byte level, byte grade, int value) {
      Item item = findItem(itemId);
      item.level = level;
      item.grade = grade;
      // A value of -1 keeps the current value.
      if (value != -1) {
         item.setValue(value);
      }
   }

   public final void showMessage(String text) {
      // New messages go to the front, so paint lists the latest first.
      messages.insertElementAt(text, 0);
   }

   public final void onKey(int id) {
      Network.getConnection().returnTo(GameMidlet.instance.mainScreen);
   }

   public final void paint(Graphics g) {
      GameCanvas.skin.paintBackground(g);
      Panel panel = Panel.getInstance();
      panel.paint(g);
      int y = panel.top + Panel.border + 2;
      for (int i = 0; i < slots.length; ++i, y += Metrics.lineHeight) {
         Item item = slots[i];
         // Values are in hundredths: 1234 prints as 12.34, and 5 as 0.05.
         GameCanvas.smallFont.drawString(g, (i + 1) + ". " + (item == null ? "-" : item.name + " +" + item.level + "  " + item.value / 100 + "." + item.value / 10 % 10 + item.value % 10), panel.left + 4, y, 0);
      }
      for (int i = 0; i < messages.size() && y < panel.top + panel.height - Metrics.lineHeight; ++i, y += Metrics.lineHeight) {
         GameCanvas.altFont.drawString(g, (String) messages.elementAt(i), panel.left + 4, y, 0);
      }
      super.paint(g);
   }

   public static void clears() {
      mode = 0;
      items = null;
   }

   static {
      Static.regClass(47);
   }
}
