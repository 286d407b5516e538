/*
 * Map object that draws one frame, either as a sprite-sheet region or as a whole tile image, and
 * skips it when it lies outside the camera view. Positions are in map units, multiplied by
 * TileMap.scale before they are compared with the camera, and alpha is passed as the drawRegion
 * transform.
 */
package app.ui;

import javax.microedition.lcdui.Graphics;

public final class MapObject extends Building {
    public boolean isTile = false;
    public short frame;
    public short spriteId;
    public byte alpha;

    public MapObject() {
    }

    public MapObject(int kind, int posX, int posY, int frame, short spriteId) {
        this.kind = (byte)kind;
        this.posX = posX;
        this.posY = posY;
        this.frame = (short)frame;
        this.spriteId = spriteId;
    }

    public final void drawObject(Graphics graphics) {
        FrameInfo info;
        if (this.isTile) {
            // isTile picks the source of the frame record: tile frames from MapData or frames from
            // Resources, both keyed by spriteId.
            info = MapData.getTileFrame(this.spriteId);
        } else {
            info = Resources.getFrame((int)this.spriteId);
        }

        // Maps 68-70 draw every object from its tile image
        if (!this.isTile && MapData.mapId != 68 && MapData.mapId != 69 && MapData.mapId != 70) {
            Region region = Resources.regions[info.spriteIndex];
            // The test widens the object by its region's width and height on each side, so objects
            // near the edges still draw.
            if ((this.posX + info.offsetX + region.width) * TileMap.scale >= Camera.getInstance().x && (this.posX + info.offsetX - region.width) * TileMap.scale <= Camera.getInstance().x + b.main.GameCanvas.screenWidth && (this.posY + info.offsetY + region.height) * TileMap.scale >= Camera.getInstance().y && (this.posY + info.offsetY - region.height) * TileMap.scale <= Camera.getInstance().y + b.main.GameCanvas.screenHeight) {
                // Source coordinates scale by BaseScreen.scale, while the destination uses
                // TileMap.scale.
                graphics.drawRegion(Resources.getSheet(region.imageIndex).image, region.x * BaseScreen.scale, region.y * BaseScreen.scale, region.width * BaseScreen.scale, region.height * BaseScreen.scale, this.alpha, (this.posX + info.offsetX) * TileMap.scale, (this.posY + info.offsetY) * TileMap.scale, 0);
            }
        } else {
            int drawX = (this.posX + info.offsetX) * TileMap.scale;
            int drawY = (this.posY + info.offsetY) * TileMap.scale;
            TileImage tile;
            // The tile is fetched inside the test so its real size sets the bounds; a tile with id
            // -1 is skipped even when it is visible.
            if (!(drawX + (tile = Resources.getTile(info.spriteIndex)).width < Camera.getInstance().x) && !(drawX > Camera.getInstance().x + b.main.GameCanvas.screenWidth) && !(drawY + tile.height < Camera.getInstance().y) && !(drawY > Camera.getInstance().y + b.main.GameCanvas.screenHeight)) {
                if (tile.id != -1) {
                    graphics.drawRegion(tile.image, 0, 0, tile.width, tile.height, this.alpha, drawX, drawY, 0);
                }
            }
        }

    }

    public final void tick() {
    }
}
