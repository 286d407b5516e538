/*
 * Button that paints an item icon: sprite 0 as the slot background, then the sprite whose id is
 * data[index], both placed at the same position plus each sprite's own offset.
 */
package app.ui;

import javax.microedition.lcdui.Graphics;

public final class ItemSprite extends Button {
    private final byte[] data;
    private final int index;

    ItemSprite(SelectionMenu menu, String label, Action action, byte[] data, int index) {
        super(label, action);
        this.data = data;
        this.index = index;
    }

    public final void paintIcon(Graphics graphics, int x, int y) {
        // Slot background first, then the item sprite on top of it
        SpriteRenderer sprite = (SpriteRenderer)Resources.getSprite((short)0);
        // The y position grows by 20 for each scale step above 1; e.g. scale 2 gives y + 41 plus
        // twice the sprite's offset.
        sprite.drawAt(graphics, 0, x + 2 + sprite.offsetX[0] * BaseScreen.scale, y + 21 + 20 * (BaseScreen.scale - 1) + sprite.offsetY[0] * BaseScreen.scale, 0);
        sprite = (SpriteRenderer)Resources.getSprite(this.data[this.index]);
        sprite.drawAt(graphics, 0, x + 2 + sprite.offsetX[0] * BaseScreen.scale, y + 21 + 20 * (BaseScreen.scale - 1) + sprite.offsetY[0] * BaseScreen.scale, 0);
    }
}
