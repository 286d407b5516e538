/*
 * A singleton that fills ChoiceMenuScreen with one option per sprite id. Each option has a name
 * and a ClickAction holding its index and the sprite table. select stores the chosen value in the
 * static selected. Loading the class sets selected to 4, while clears sets it to 0.
 */
package app.ui;

import java.util.Vector;

// Picks the sprite the map draws its garrisons with; the first option is the default sprite.
public final class SelectionMenu {
   private static SelectionMenu instance;
   public static int selected;
   /**
    * Option i takes Texts.spriteNames[i], so that array needs at least as many entries as this
    * one.
    */
   private final byte[] sprites = {0, 2, 3};

   public static SelectionMenu getInstance() {
      if (instance == null) {
         instance = new SelectionMenu();
      }
      return instance;
   }

   public final void open() {
      Vector options = new Vector();
      for (int i = 0; i < sprites.length; ++i) {
         options.addElement(new ItemSprite(this, Texts.spriteNames[i], new ClickAction(this, i, sprites), sprites, i));
      }
      ChoiceMenuScreen.getInstance().setOptions(options);
   }

   public static void select(int sprite) {
      selected = sprite;
   }

   public static void clears() {
      instance = null;
      selected = 0;
   }

   static {
      Static.regClass(57);
      cinitclone();
   }

   public static void cinitclone() {
      selected = 4;
   }
}
