/*
 * A grid button for one unit or building. While ItemGridScreen flags an update and this button's
 * group is the selected index, update fills the tooltip lines with name, count, total price and
 * status. paintIcon draws the matching building or item sprite centred in a grid cell.
 */
package app.ui;

import b.main.GameCanvas;

import javax.microedition.lcdui.Graphics;

public final class UnitButton extends Button {
    private final int groupId;
    private final ItemData unitData;

    UnitButton(World owner, String label, Action action,
            ItemData unitData, int groupId) {
        super(label, action);
        this.unitData = unitData;
        this.groupId = groupId;
    }

    public final void update() {
        // The tooltip list is cleared before the four lines are added, so repeated updates do not
        // pile up lines.
        if (ItemGridScreen.updatePending && groupId == ItemGridScreen.selectedIndex) {
            ItemGridScreen.clearTooltips();
	    ItemGridScreen.addTooltip(unitData.name);
            ItemGridScreen.addTooltip(Texts.countLabel
                    + unitData.count);
            // The price shown is the first price times count, formatted; price 150 and count 3
            // give 450 plus the currency suffix.
            ItemGridScreen.addTooltip(Texts.priceLabel
                    + GameCanvas
                            .formatNumber(unitData.prices[0]
                                    * unitData.count) + Texts.currencySuffix);
            ItemGridScreen.addTooltip(GameData
                    .getStatusLine());
        }

    }

    public final void paintIcon(Graphics g, int x, int y) {
        // types below 50 are buildings, the rest are drawn as plain sprites
        if (unitData.type < 50) {
            Catalog.getBuildingType(unitData.type).draw(g, 7, x
                    + ItemGridScreen.cellSize / 2, y + ItemGridScreen.cellSize / 2, 3);
        } else {
            Resources.draw(g, Catalog.getItemType(unitData.type).spriteIndex, x
                            + ItemGridScreen.cellSize / 2, y
                            + ItemGridScreen.cellSize / 2, 3);
        }
    }
}
