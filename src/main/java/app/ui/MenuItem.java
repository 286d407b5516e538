/*
 * Draws a menu option as an icon with its label below it. All items share one 24-by-24 icon sheet,
 * loaded from the UI pack on the first paint. clears drops the sheet, so the next paint loads it
 * again.
 */
package app.ui;

import b.main.GameCanvas;

import javax.microedition.lcdui.Graphics;

// An option of ChoiceMenuScreen: its icon and label; its index goes to runAction.
public class MenuItem extends Button {
   private static SpriteSheet icons;
   private final int icon;

   public MenuItem(ChoiceMenuScreen menu, String label, int index, int icon) {
      super(label, index);
      this.icon = icon;
   }

   public void paintIcon(Graphics g, int x, int y) {
      // The open and close calls bracket the load because SpriteSheet.load reads from whichever
      // pack is open at that moment.
      if (icons == null) {
         ResourcePack.open(Texts.uiPack);
         icons = SpriteSheet.load("icons", 24, 24);
         ResourcePack.close();
      }
      // The icon is centred 4 pixels above y, and the label sits 10 pixels below it.
      icons.drawFrame(icon, x, y - 4, 0, Graphics.HCENTER | Graphics.VCENTER, g);
      GameCanvas.smallFont.drawString(g, label, x, y + 10, 2);
   }

   public static void clears() {
      icons = null;
   }

   static {
      Static.regClass(41);
   }
}
