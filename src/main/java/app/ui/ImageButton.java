/*
 * A Button created with 2 as its second argument whose icon is World.actionIcon drawn at the given
 * point with anchor 3; the world and value arguments are not kept.
 */
package app.ui;

import javax.microedition.lcdui.Graphics;

public final class ImageButton extends Button {
    ImageButton(World world, String label, int value) {
        super(label, 2);
    }

    public final void paintIcon(Graphics g, int x, int y) {
        g.drawImage(World.actionIcon, x, y, 3);
    }
}
