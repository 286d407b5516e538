package app.ui;

// A trade offer of the shop's second tab: choosing it opens the quantity detail, choosing it
// again there trades that quantity.
public final class TradeItem extends ItemData implements Action {
   public int price;
   public int premiumPrice;

   public final void perform() {
      if (ItemGridScreen.isDetailOpen()) {
         Connection connection = Network.getConnection();
         connection.writeCommand(Connection.TRADE_ITEM);
         connection.writeInt(type);
         connection.writeByte(ItemGridScreen.getQuantity());
         connection.send();
         // Closing the detail after sending makes the next choice open it again instead of trading
         // twice.
         ItemGridScreen.getInstance().closeDetail();
      } else {
         ItemGridScreen.openDetail();
      }
   }
}
