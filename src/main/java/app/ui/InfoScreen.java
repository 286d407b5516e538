/*
 * Builds a popup of text lines: the version first, then one "key: value" line per setting, in the
 * Hashtable's enumeration order, which follows no sorting.
 */
package app.ui;

import java.util.Enumeration;
import java.util.Hashtable;
import java.util.Vector;

// Shows the version and the settings in a popup.
public final class InfoScreen {
   private static InfoScreen instance;

   public static InfoScreen getInstance() {
      if (instance == null) {
         instance = new InfoScreen();
      }
      return instance;
   }

   public final void show(Hashtable settings) {
      Vector lines = new Vector();
      lines.addElement(Texts.versionLabel + "1.9.3");
      for (Enumeration keys = settings.keys(); keys.hasMoreElements();) {
         Object key = keys.nextElement();
         lines.addElement(key + ": " + settings.get(key));
      }
      ListPopup.getInstance().show(lines);
   }

   public static void clears() {
      instance = null;
   }

   static {
      Static.regClass(39);
   }
}
