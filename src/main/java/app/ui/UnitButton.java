package app.ui;

import app.ui.main.GameCanvas;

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

    public final void run() {
        if (InfoPanel.updatePending && groupId == InfoPanel.selectedIndex) {
            InfoPanel.clearTooltips();
            short unitType = unitData.type;
	    InfoPanel.addTooltip(unitData.name);
            InfoPanel.addTooltip(Texts.countLabel
                    + unitData.count);
            InfoPanel.addTooltip(Texts.priceLabel
                    + GameCanvas
                            .formatNumber(unitData.prices[0]
                                    * unitData.count) + Texts.currencySuffix);
            InfoPanel.addTooltip(GameData
                    .getStatusLine());
        }

    }

    public final void paintIcon(Graphics g, int x, int y) {
        // types below 50 are buildings, the rest are drawn as plain sprites
        if (unitData.type < 50) {
            Catalog.getBuildingType(unitData.type).draw(g, 7, x
                    + InfoPanel.cellSize / 2, y + InfoPanel.cellSize / 2, 3);
        } else {
            Sprites.draw(g, Catalog.getItemType(unitData.type).spriteIndex, x
                            + InfoPanel.cellSize / 2, y
                            + InfoPanel.cellSize / 2, 3);
        }
    }
}
