/*
 * Holds one table's values as passed in. The amount is formatted into amountText with digit groups
 * only at construction, so changing amount later leaves that text stale.
 */
package app.ui;

import b.main.GameCanvas;

// A table of the grid.
public final class TableEntry {
   public byte number;
   public byte iconIndex;
   public boolean locked;
   public int amount;
   public String amountText;
   public boolean playing;
   public byte playerCount;

   public TableEntry(byte number, byte iconIndex, boolean locked, int amount, boolean playing, byte playerCount) {
      this.number = number;
      this.iconIndex = iconIndex;
      this.locked = locked;
      this.amount = amount;
      this.amountText = GameCanvas.formatNumber(amount);
      this.playing = playing;
      this.playerCount = playerCount;
   }
}
