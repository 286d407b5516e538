package app.ui;

import b.main.GameCanvas;

import javax.microedition.lcdui.Graphics;

// A soft key, a menu entry or a grid cell: its action, or else its id given to the current screen.
public class Button extends Widget {
   public String label;
   public Action action;
   /**
    * Stays -1 for a button built with an action. It is used only when there is no action.
    */
   public int actionId = -1;

   public Button(String label, int actionId) {
      this.label = label;
      this.actionId = actionId;
   }

   public Button(String label, Action action) {
      this.label = label;
      this.action = action;
   }

   // A button that presses another one.
   public Button(String label, Button target) {
      this(label, new ForwardAction(target));
   }

   /**
    * The action wins. Without one, the id goes to the current screen's onKey.
    */
   public void press() {
      if (action != null) {
         action.perform();
      } else {
         GameCanvas.currentScreen.onKey(actionId);
      }
   }

   public final void draw(Graphics g, int x, int y) {
      paintIcon(g, x, y);
   }

   public void paintIcon(Graphics g, int x, int y) {
      // The label is centred on x and vertically on y.
      GameCanvas.smallFont.drawString(g, label, x, y - Metrics.fontHeight / 2, 2);
   }
}
