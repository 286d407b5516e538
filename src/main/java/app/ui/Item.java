package app.ui;

// An item of the inventory: its value is kept in hundredths of its base value's unit.
public final class Item {
   public int id;
   public String name;
   public int value;
   public int baseValue;
   public byte level;
   public byte grade;

   public Item(int id, String name, int baseValue) {
      this.id = id;
      this.name = name;
      this.baseValue = baseValue;
      // Example: base value 12 starts at 1200, shown as 12.00.
      this.value = baseValue * 100;
   }

   /**
    * Takes hundredths, not base units.
    */
   public final void setValue(int value) {
      this.value = value;
   }
}
