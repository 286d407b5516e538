/*
 * Base for drawable objects. drawSprite draws nothing when spriteType is -1; otherwise it draws
 * frame frameIndex as a whole image region for types 2000 and up, or through Resources.sprites for
 * lower types. drawScaled ignores its extra argument and falls back to drawSprite, and drawAt is
 * an empty hook for subclasses.
 */
package app.ui;

import javax.microedition.lcdui.Graphics;

public abstract class Renderable {
    public int[] offsets = new int[2];
    public short frameIndex;
    public short spriteId;
    public short spriteType;
    public String label;
    public byte flipX;
    public byte alpha;

    public final void drawSprite(Graphics g, int x, int y, int anchor) {
        if (spriteType != -1) {
            // types from 2000 up are drawn from a single image frame
            if (spriteType >= 2000) {
                TileImage frm = Resources.getFrame(frameIndex);
                // The image frame is drawn only when its state is not -1.
                if (frm.state != -1 || spriteType == -1) {
                    g.drawRegion(frm.image, 0, 0, frm.width, frm.height, 0, x, y,
                            anchor);
                }
            } else {
                // For lower types, frameIndex indexes Resources.sprites directly.
                Resources.sprites[frameIndex].draw(g, x, y, anchor);
            }
        }
    }

    public void drawScaled(Graphics g, int x, int y, int extra, int anchor) {
        drawSprite(g, x, y, anchor);
    }

    public void drawAt(Graphics g, int x, int y, int param, int anchor) {
    }
}
