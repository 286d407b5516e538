package app.ui;

// The equipment tab of the inventory.
public final class EquipmentPanel extends InventoryPanel {
   /**
    * A static slot for the equipment tab. clears resets it to null.
    */
   public static EquipmentPanel instance;

   public static void clears() {
      instance = null;
   }

   static {
      Static.regClass(46);
   }
}
