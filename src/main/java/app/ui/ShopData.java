/*
 * Decodes the shop message. It reads the money into GameData, then a byte count of shop items,
 * each a shared header, two prices and a type byte. Trade items follow until no data is left.
 * Every read must follow the server's field order.
 */
package app.ui;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

// The shop from the server: the player's money, the items to place or use, the trade offers.
public final class ShopData {
   public static ItemData[] shopItems;
   public static ItemInfo[] shopInfos;
   public static Vector tradeItems;

   public static void load(DataInputStream in) throws IOException {
      GameData.money = in.readInt();
      // readByte is signed, so the count must lie between 0 and 127, or the array cannot be
      // created.
      shopItems = new ItemData[in.readByte()];
      shopInfos = new ItemInfo[shopItems.length];
      for (int i = 0; i < shopItems.length; ++i) {
         shopItems[i] = read(in, new ItemData());
         shopItems[i].prices = new int[] {in.readInt(), in.readInt()};
         shopInfos[i] = new ItemInfo();
         shopInfos[i].typeA = in.readByte();
      }
      tradeItems = new Vector();
      // Each trade item is a header, a price and a premium price. The two prices are also copied
      // into prices so trade items match shop items.
      while (in.available() > 0) {
         TradeItem item = (TradeItem) read(in, new TradeItem());
         item.price = in.readInt();
         item.premiumPrice = in.readInt();
         item.prices = new int[] {item.price, item.premiumPrice};
         tradeItems.addElement(item);
      }
   }

   /**
    * The header is a short type, a UTF name and a byte count. Returning the same object lets a
    * caller pass a TradeItem and cast it back.
    */
   private static ItemData read(DataInputStream in, ItemData item) throws IOException {
      item.type = in.readShort();
      item.name = in.readUTF();
      item.count = in.readByte();
      return item;
   }

   public static void clears() {
      shopItems = null;
      shopInfos = null;
      tradeItems = null;
   }

   static {
      Static.regClass(55);
   }
}
