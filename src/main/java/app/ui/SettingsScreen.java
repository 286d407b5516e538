/*
 * The shared instance has a null key; creating it loads the saved on/off string into the midlet's
 * settings map. Each menu option gets its own SettingsScreen bound to one setting's name. Choosing
 * an option flips that setting, saves every setting as a string of '1' and '0' in name order, and
 * rebuilds the menu.
 */
package app.ui;

import app.ui.main.GameMidlet;

import java.util.Vector;

// The settings, as options of ChoiceMenuScreen: choosing one switches it, and they are stored.
public final class SettingsScreen implements Action {
   private static SettingsScreen instance;
   private final String key;

   private SettingsScreen(String key) {
      this.key = key;
   }

   public static SettingsScreen getInstance() {
      if (instance == null) {
         instance = new SettingsScreen(null);
         String saved = GameUtil.loadString("settings");
         for (int i = 0; i < Texts.settingNames.length; ++i) {
            // With no save, every setting is on. Otherwise a '0' at position i turns setting i off
            // and any other character turns it on. The saved string must be at least as long as
            // settingNames, or charAt throws.
            GameMidlet.instance.settings.put(Texts.settingNames[i], saved != null && saved.charAt(i) == '0' ? Texts.offText : Texts.onText);
         }
      }
      return instance;
   }

   public final void open(boolean fromStart) {
      Vector options = new Vector();
      ChoiceMenuScreen menu = ChoiceMenuScreen.getInstance();
      for (int i = 0; i < Texts.settingNames.length; ++i) {
         String name = Texts.settingNames[i];
         // Option ids start at 6, so the first setting is 6 and the second 7.
         options.addElement(menu.newActionItem(name + ": " + GameMidlet.instance.settings.get(name), new SettingsScreen(name), 6 + i));
      }
      menu.setOptions(options);
   }

   public final void perform() {
      // Any value other than onText, including null, becomes onText.
      GameMidlet.instance.settings.put(key, Texts.onText.equals(GameMidlet.instance.settings.get(key)) ? Texts.offText : Texts.onText);
      StringBuffer saved = new StringBuffer();
      for (int i = 0; i < Texts.settingNames.length; ++i) {
         // Three settings that are on, off and on save as "101".
         saved.append(Texts.onText.equals(GameMidlet.instance.settings.get(Texts.settingNames[i])) ? '1' : '0');
      }
      GameUtil.saveString("settings", saved.toString());
      // This goes through the singleton because this object is a per-setting instance. Rebuilding
      // the menu refreshes the labels with the new values.
      getInstance().open(false);
   }

   public static void clears() {
      instance = null;
   }

   static {
      Static.regClass(44);
   }
}
