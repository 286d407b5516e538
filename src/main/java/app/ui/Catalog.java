package app.ui;

// The kinds of buildings, from the sprite data.
public final class Catalog {
   public static BuildingType[] buildingTypes;

   public static BuildingType getBuildingType(int id) {
      return buildingTypes[id];
   }

   public static void clears() {
      buildingTypes = null;
   }

   static {
      Static.regClass(52);
   }
}
