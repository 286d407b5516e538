/*
 * Holds an item's data with no behaviour; its arrays are allocated at fixed sizes up front and
 * both slots start at -1.
 */
package app.ui;

public final class ItemInfo {
	public byte typeA;
	public byte typeB;
	public byte typeC;
	public int cost;
	public int[] stats = new int[2];
	public short levelA;
	public short levelB;
	public short slotA = -1;
	public short slotB = -1;
	public short[] requirements = new short[3];
	public byte[][] frames = new byte[3][12];
	public String nameKey;
	public String descKey;
}
