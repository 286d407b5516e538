/*
 * Draws text in one fixed font and colour. The anchor becomes a left x by subtracting the whole or
 * half string width, so Graphics always gets a top-left anchor.
 */
package app.ui;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

// Text in one colour; anchor 0 is left, 1 right, 2 centred.
public final class BitmapFont {
   private final Font font;
   private final int color;

   public BitmapFont(Font font, int color) {
      this.font = font;
      this.color = color;
   }

   public final int stringWidth(String text) {
      return font.stringWidth(text);
   }

   public final void drawString(Graphics g, String text, int x, int y, int anchor) {
      g.setFont(font);
      g.setColor(color);
      g.drawString(text, anchor == 2 ? x - stringWidth(text) / 2 : anchor == 1 ? x - stringWidth(text) : x, y, Graphics.TOP | Graphics.LEFT);
   }
}
