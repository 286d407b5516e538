package app.ui;

// An item of the shop: types below 50 are buildings.
public class ItemData {
   /**
    * Types 50 and up index Catalog's item types from 0.
    */
   public short type;
   public String name;
   public int count;
   public int[] prices;
}
