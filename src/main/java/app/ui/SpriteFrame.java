/*
 * Frame record holding names, offsets and cell ids. drawPart takes a cell's region, scales its
 * source area by BaseScreen.scale and draws it from the matching image at the given position and
 * anchor.
 */
package app.ui;

import javax.microedition.lcdui.Graphics;

public final class SpriteFrame {
    public String name;
    public String label;
    public short[] offsets = new short[2];
    public short[] cellIds;
    public short regionX;
    public short regionY;
    public short anchorX;
    public short anchorY;
    public byte[] flags;
    public short imageIndex;

    public final void drawPart(Graphics graphics, int part, int x, int y, int anchor) {
        Region region = Resources.regions[this.cellIds[part]];
        graphics.drawRegion(Resources.images[region.imageIndex], region.x * BaseScreen.scale, region.y * BaseScreen.scale, region.width * BaseScreen.scale, region.height * BaseScreen.scale, 0, x, y, anchor);
    }
}
