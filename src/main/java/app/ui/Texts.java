package app.ui;

// All UI strings, pack names and colours.
public final class Texts {
   public static final String uiPack = "ui";
   public static final String menuPack = "menu";
   public static final String[] menuItems = {"Room 1", "Room 2", "Room 3", "Room 4", "Map"};
   public static final String select = "Select";
   public static final String back = "Back";
   public static final String exitLabel = "Exit";
   public static final int backgroundTop = 0x20304A;
   public static final int menuColor = 0x40506A;
   public static final int highlightColor = 0x8A6A20;
}
