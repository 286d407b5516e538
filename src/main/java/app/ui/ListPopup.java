package app.ui;

import b.main.GameCanvas;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;

// A popup of text lines over the screen; a key or a tap closes it.
public final class ListPopup {
   private static ListPopup instance;
   private Vector lines;

   public static ListPopup getInstance() {
      if (instance == null) {
         instance = new ListPopup();
      }
      return instance;
   }

   public final void show(Vector lines) {
      this.lines = lines;
      LoadingOverlay.visible = false;
      GameCanvas.popup = this;
   }

   public final void handleInput() {
      if (GameCanvas.isKeyPressed(5) || GameCanvas.isKeyPressed(GameCanvas.KEY_SOFT_LEFT) || GameCanvas.isKeyPressed(GameCanvas.KEY_SOFT_RIGHT) || GameCanvas.pointerReleased) {
         GameCanvas.pointerReleased = false;
         GameCanvas.popup = null;
      }
   }

   public final void paint(Graphics g) {
      int height = lines.size() * Metrics.lineHeight + 2 * Metrics.border;
      int top = (GameCanvas.screenHeight - height) / 2;
      Panel.fillColor(4, top, GameCanvas.screenWidth - 8, height, Texts.menuColor, g);
      g.setColor(Texts.backgroundBorder);
      g.drawRect(4, top, GameCanvas.screenWidth - 9, height - 1);
      for (int i = 0; i < lines.size(); ++i) {
         GameCanvas.smallFont.drawString(g, (String) lines.elementAt(i), GameCanvas.centerX, top + Metrics.border + i * Metrics.lineHeight, 2);
      }
   }

   public static void clears() {
      instance = null;
   }

   static {
      Static.regClass(36);
   }
}
