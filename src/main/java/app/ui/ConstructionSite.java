/*
 * Draws a building site from public fields that other code sets. It first draws the building
 * sprite. While work is still in progress it adds marker icons. For the site under World.cursor it
 * also draws a detail panel: an icon, a green progress bar, a remaining-time or ready label, a
 * yellow timing bar and marker sprites. Positions are mostly tile or pixel units multiplied by
 * Entity.scale.
 */
package app.ui;

import b.main.GameCanvas;

import javax.microedition.lcdui.Graphics;

public final class ConstructionSite extends Building {
    public boolean hasBonus;
    public boolean hasLeftMark;
    public boolean hasFlag;
    public int buildingId;
    public int tileX;
    public int tileY;
    public long startTime;
    public short finishTime;
    public byte level;
    public byte progress;
    public int frame;
    public byte stage;

    public final void paint(Graphics graphics) {
        // Nothing is drawn for a site with id -1, or for one that lies more than 10 pixels beyond
        // either horizontal edge of the camera view.
        if (buildingId == -1) {
            return;
        } else if (posX * Entity.scale < Camera.getInstance()
                .x - 10
                || tileX * Entity.scale > Camera.getInstance()
                        .x + GameCanvas.screenWidth + 10) {
            return;
        }

        BuildingType type = Catalog.getBuildingType(buildingId);
        type.draw(graphics, frame, posX * Entity.scale, posY
                * Entity.scale, 33);

        // Total allowed time in finishTime's units is (buildTime + extraTime) * 60; for example,
        // buildTime 5 and extraTime 2 give 420.
        int totalTime = type.buildTime * 60
                + type.extraTime * 60;

        // Overlays appear only while finishTime lies between 0 and that total and level is not
        // 100; otherwise only the building sprite is drawn.
        if (finishTime <= totalTime && level != 100 && finishTime >= 0) {
            if (hasBonus) {
                // These small markers are drawn for every in-progress site: the bonus icon sits to
                // the right of the position and the left-mark icon to its left.
                graphics.drawImage(World.markerIcons[1], (posX + 5)
                        * Entity.scale, (posY - 2) * Entity.scale, 3);
            }

            if (hasLeftMark) {
                graphics.drawImage(World.markerIcons[0], (posX - 7)
                        * Entity.scale, posY * Entity.scale, 3);
            }

            int selX = World.cursor.xCoord;
            int selY = World.cursor.yCoord;

            // details are shown only for the site under the cursor
            if (tileX == selX && tileY == selY) {
                int px = selX * MapData.TILE
                        * Entity.scale;
                int py = selY * MapData.TILE
                        * Entity.scale;

                // Frame 7 of the building type serves as the panel icon, drawn 40 scaled units
                // above the tile.
                type.draw(graphics, 7, px - 3, py
                        - 40 * Entity.scale, 33);
                graphics.setColor(1);
                graphics.fillRect(px - 4
                        * Entity.scale, py - 38 * Entity.scale, 31
                        * Entity.scale, 5 * Entity.scale);
                // Green fill of the first bar: progress is a percentage mapped onto 30 units, so
                // progress 50 gives 15 * scale pixels.
                graphics.setColor(65280);
                graphics.fillRect(px - 3
                        * Entity.scale, py - 37 * Entity.scale, progress
                        * 30 / 100
                        * Entity.scale, 3 * Entity.scale);
                graphics.setColor(2512938);
                graphics.drawRect(px - 4
                        * Entity.scale, py - 38 * Entity.scale, 31
                        * Entity.scale, 4 * Entity.scale);

                // Remaining seconds are buildTime * 3600 minus startTime, clamped at 0. For
                // example, buildTime 2 and startTime 3000 give 4200, shown as 1:10; minutes are
                // not zero-padded.
                long timeLeft = type.buildTime
                        * 60
                        * 60 - startTime;
                // leftTime compares finishTime with buildTime * 60. Once it reaches zero the clock
                // text is replaced by the ready text, or by the upgrade-ready text when level is
                // above 0.
                long leftTime = type.buildTime * 60
                        - finishTime;

                String leftText = "";

                if (timeLeft < 0L) {
                    timeLeft = 0L;
                }

                long hours = timeLeft / 60L / 60L;
                long minutes = timeLeft / 60L % 60L;
                leftText += hours + ":" + minutes;

                if (leftTime <= 0L) {
                    leftText = Texts.readyText;
                    if (level > 0) {
                        leftText = Texts.upgradeReadyText;
                    }
                }

                GameCanvas.smallFont.drawString(graphics, leftText, px
                        + 5 * Entity.scale, py - 49 * Entity.scale, 0);

                // Second bar length is finishTime as a percentage of buildTime * 60, scaled to 30;
                // buildTime 10 and finishTime 300 give 50% and 15. It stays within 1..29 while
                // running and becomes 30 only after finishTime passes buildTime * 60.
                int percent = finishTime * 100 / (type.buildTime * 60);
                int progr = percent * 30 / 100;
                if (progr == 0) {
                    progr = 1;
                }

                if (progr >= 30) {
                    progr = 29;
                }

                if (type.buildTime * 60 - finishTime < 0) {
                    progr = 30;
                }

                graphics.setColor(1);
                graphics.fillRect(px - 4
                        * Entity.scale, py - 32 * Entity.scale, 31
                        * Entity.scale, 5 * Entity.scale);
                graphics.setColor(255, 255, 0);
                graphics.fillRect(px - 3
                        * Entity.scale, py - 31 * Entity.scale, progr
                        * Entity.scale, 3 * Entity.scale);
                graphics.setColor(2512938);
                graphics.drawRect(px - 4
                        * Entity.scale, py - 32 * Entity.scale, 31
                        * Entity.scale, 4 * Entity.scale);

                // offset records that the bonus sprite was drawn. The left mark then moves 6 units
                // left (from 4 to -2) to sit beside it, while the bonus sprite moves 6 units right
                // when both marks exist.
                int offset = 0;

                if (hasBonus) {
                    offset = 1;
                    World.markerSprites.paintFrame(
                            1,
                            px + (5 + (hasLeftMark ? 6 : 0))
                                    * Entity.scale, py - 22 * Entity.scale, 0, graphics);
                }

                if (hasLeftMark) {
                    World.markerSprites.paintFrame(0, px + (4 - offset * 6)
                            * Entity.scale, py - 22 * Entity.scale, 0, graphics);
                }
            }
        } else {
            return;
        }
    }
}
