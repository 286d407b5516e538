/*
 * A lazily created singleton whose shared button, when chosen, fills ChoiceMenuScreen with one
 * text option per entry of Texts.playerOptions.
 */
package app.ui;

import java.util.Vector;

// The entries that menus share.
public final class MenuItems implements Action {
   private static MenuItems instance;
   public Button commonItem = new Button(Texts.playerMenuLabel, this);

   public static MenuItems getInstance() {
      if (instance == null) {
         instance = new MenuItems();
      }
      return instance;
   }

   // Opens the player menu over the current screen.
   public final void perform() {
      ChoiceMenuScreen menu = ChoiceMenuScreen.getInstance();
      Vector options = new Vector();
      for (int i = 0; i < Texts.playerOptions.length; ++i) {
         // The second argument runs one ahead of the third, so the first option passes 1 and 0 and
         // the third passes 3 and 2.
         options.addElement(menu.newTextItem(Texts.playerOptions[i], i + 1, i));
      }
      menu.setOptions(options);
   }

   public static void clears() {
      instance = null;
   }

   static {
      Static.regClass(38);
   }
}
