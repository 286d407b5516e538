/*
 * Keeps one storage panel, made on the first getInstance; clears() drops it, and registering id 45
 * lets the MIDlet's cleanup call clears().
 */
package app.ui;

// The storage tab of the inventory.
public final class StoragePanel extends InventoryPanel {
   private static StoragePanel instance;

   public static StoragePanel getInstance() {
      if (instance == null) {
         instance = new StoragePanel();
      }
      return instance;
   }

   public static void clears() {
      instance = null;
   }

   static {
      Static.regClass(45);
   }
}
