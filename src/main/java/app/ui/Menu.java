/*
 * Entries are stacked upward from the bottom bar, so topY depends on how many entries there are,
 * and a tap maps to a row by dividing its offset by the row height. choose hides the menu before
 * it runs the entry.
 */
package app.ui;

import b.main.GameCanvas;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

// The popup menu over a screen: a chosen entry performs its action, or gives its id to the screen.
public final class Menu {
   public boolean visible;
   public int selection;
   private Vector items;

   // A menu that the server gave: its entries are the session's tasks; a choice goes back to it.
   public final void showCommands(Vector labels, int mode, byte flag) {
      Vector items = new Vector();
      for (int i = 0; i < labels.size(); ++i) {
         items.addElement(new Button((String) labels.elementAt(i), new CommandAction(this, mode, flag)));
      }
      // A server menu replaces the session's task buttons and refreshes their hash, then shows
      // them with the first entry selected.
      ButtonList.getInstance().buttons = items;
      GameUtil.updateTaskHash();
      show(items, 0);
   }

   public final void show(Vector items, int selected) {
      this.items = items;
      this.selection = selected;
      visible = true;
   }

   private int rowHeight() {
      return Metrics.fontHeight + 4;
   }

   private int topY() {
      // The block ends 4 pixels above the bottom bar; for example screen 320, bar 24 and 3 rows of
      // 16 give 320-24-48-4 = 244.
      return GameCanvas.screenHeight - GameCanvas.bottomBarHeight - items.size() * rowHeight() - 4;
   }

   public final void handleInput() {
      if (GameCanvas.pointerPressed) {
         GameCanvas.pointerPressed = false;
         int index = (GameCanvas.pressY - topY()) / rowHeight();
         // A tap on a row picks it, a tap above the menu closes it, and a tap below the last row
         // does nothing.
         if (GameCanvas.pressY >= topY() && index < items.size()) {
            selection = index;
            choose();
         } else if (GameCanvas.pressY < topY()) {
            visible = false;
         }
      } else if (GameCanvas.isKeyPressed(2)) {
         // Adding the size before subtracting keeps the index from going negative, so entry 0
         // wraps to the last one.
         selection = (selection + items.size() - 1) % items.size();
      } else if (GameCanvas.isKeyPressed(8)) {
         selection = (selection + 1) % items.size();
      } else if (GameCanvas.isKeyPressed(5) || GameCanvas.isKeyPressed(GameCanvas.KEY_SOFT_LEFT)) {
         choose();
      } else if (GameCanvas.isKeyPressed(GameCanvas.KEY_SOFT_RIGHT)) {
         visible = false;
      }
   }

   private void choose() {
      // The menu is hidden first, so an action that shows a menu again leaves it visible.
      visible = false;
      Button item = (Button) items.elementAt(selection);
      if (item.action != null) {
         item.action.perform();
      } else {
         GameCanvas.currentScreen.runAction(item.actionId);
      }
   }

   public final void paint(Graphics g) {
      int y = topY();
      g.setColor(Texts.menuColor);
      g.fillRect(2, y - 2, GameCanvas.screenWidth - 4, items.size() * rowHeight() + 4);
      for (int i = 0; i < items.size(); ++i) {
         if (i == selection) {
            g.setColor(Texts.highlightColor);
            g.fillRect(4, y + i * rowHeight(), GameCanvas.screenWidth - 8, rowHeight());
         }
         GameCanvas.smallFont.drawString(g, ((Button) items.elementAt(i)).label, 8, y + i * rowHeight() + 2, 0);
      }
   }
}
