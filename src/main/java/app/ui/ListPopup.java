/*
 * show makes this object GameCanvas.popup, and only the OK action clears that field again. Both
 * buttons wrap their action in a DelayedAction built with the popup. A second show replaces the
 * lines and buttons of a popup that is already up.
 */
package app.ui;

import b.main.GameCanvas;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

// A popup of text lines over the screen. Its buttons (with their sound): OK closes it (Select,
// the right soft key or a tap), Refresh (the left soft key, where it has one) refreshes its list.
public final class ListPopup implements Action {
   private static ListPopup instance;
   private Vector lines;
   private Button ok;
   private Button refresh;

   public static ListPopup getInstance() {
      if (instance == null) {
         instance = new ListPopup();
      }
      return instance;
   }

   public final void show(Vector lines) {
      show(lines, null);
   }

   public final void show(Vector lines, Action refreshTask) {
      this.lines = lines;
      ok = new Button(Texts.okLabel, new DelayedAction(this, this));
      refresh = refreshTask == null ? null : new Button(Texts.refreshLabel, new DelayedAction(this, refreshTask));
      LoadingOverlay.visible = false;
      GameCanvas.popup = this;
   }

   public final void handleInput() {
      if (refresh != null && GameCanvas.isKeyPressed(GameCanvas.KEY_SOFT_LEFT)) {
         refresh.press();
      } else if (GameCanvas.isKeyPressed(5) || GameCanvas.isKeyPressed(GameCanvas.KEY_SOFT_RIGHT) || GameCanvas.pointerReleased) {
         // The release flag is cleared so the tap is handled only once.
         GameCanvas.pointerReleased = false;
         ok.press();
      }
   }

   public final void perform() {
      GameCanvas.popup = null;
   }

   public final void paint(Graphics g) {
      // The height fits every line, one more row for the buttons and a border above and below; for
      // example 3 lines, lineHeight 14 and border 4 give 64, and the box is centred vertically.
      int height = (lines.size() + 1) * Metrics.lineHeight + 2 * Metrics.border;
      int top = (GameCanvas.screenHeight - height) / 2;
      Panel.fillColor(4, top, GameCanvas.screenWidth - 8, height, Texts.menuColor, g);
      g.setColor(Texts.backgroundBorder);
      // The outline is one pixel smaller each way than the fill because drawRect covers width+1 by
      // height+1 pixels.
      g.drawRect(4, top, GameCanvas.screenWidth - 9, height - 1);
      for (int i = 0; i < lines.size(); ++i) {
         GameCanvas.smallFont.drawString(g, (String) lines.elementAt(i), GameCanvas.centerX, top + Metrics.border + i * Metrics.lineHeight, 2);
      }
      // Both button labels share the last row: OK right-aligned, Refresh left-aligned.
      int y = top + height - Metrics.border - Metrics.lineHeight;
      GameCanvas.altFont.drawString(g, ok.label, GameCanvas.screenWidth - 10, y, 1);
      if (refresh != null) {
         GameCanvas.altFont.drawString(g, refresh.label, 10, y, 0);
      }
   }

   public static void clears() {
      instance = null;
   }

   static {
      Static.regClass(36);
   }
}
