/*
 * Draws one frame of a Renderable, chosen by index into the parallel frameIds, offsetX and offsetY
 * arrays. A spriteType of 2000 or more draws a whole loaded image, lower values draw a region of a
 * shared sheet, and -1 draws nothing.
 */
package app.ui;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

public final class SpriteRenderer extends Renderable {
	public byte frameTypeA;
	public byte frameTypeB;
	public short[] frameIds;
	public byte[] offsetX;
	public byte[] offsetY;

	public final void drawAt(Graphics g, int index, int x, int y, int transform) {
		if (spriteType != -1) {
			if (spriteType >= 2000) {
				TileImage sprite;
				if ((sprite = Resources.getImage(frameIds[index])).state != -1) {
					// Offsets are scaled; under TRANS_MIRROR x moves back by twice the offset plus
					// the width, so the frame spans x - off - w to x - off, mirroring x + off to x
					// + off + w.
					g.drawRegion(sprite.image, 0, 0, sprite.width, sprite.height, transform, x + offsetX[index] * Metrics.scale - (transform == Sprite.TRANS_MIRROR ?(offsetX[index] * Metrics.scale << 1) + sprite.width: 0), y + offsetY[index] * Metrics.scale, 0);
				}
			} else {
				Region ref = Resources.regions[frameIds[index]];
				Resources.drawFrame(g, ref.imageIndex, ref.x, ref.y, ref.width, ref.height, x + offsetX[index] * Metrics.scale - (transform == Sprite.TRANS_MIRROR ?(offsetX[index] * Metrics.scale << 1) + ref.width * Metrics.scale: 0), y + offsetY[index] * Metrics.scale, transform, 0);
			}
		}
	}
}
