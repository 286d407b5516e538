package app.ui;

// The entries that menus share.
public final class MenuItems {
   private static MenuItems instance;
   public Button commonItem = new Button(Texts.playerMenuLabel, -1);

   public static MenuItems getInstance() {
      if (instance == null) {
         instance = new MenuItems();
      }
      return instance;
   }

   public static void clears() {
      instance = null;
   }

   static {
      Static.regClass(38);
   }
}
