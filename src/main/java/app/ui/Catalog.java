package app.ui;

// The kinds of buildings, from the sprite data.
public final class Catalog {
   public static BuildingType[] buildingTypes;
   public static FrameInfo[] itemTypes;

   public static BuildingType getBuildingType(int id) {
      // id must be a valid index. Both arrays are null after clears.
      return buildingTypes[id];
   }

   // Item types start at 50; their spriteIndex is an image.
   public static FrameInfo getItemType(int type) {
      // Example: type 53 reads itemTypes[3].
      return itemTypes[type - 50];
   }

   public static void clears() {
      buildingTypes = null;
      itemTypes = null;
   }

   static {
      Static.regClass(52);
   }
}
