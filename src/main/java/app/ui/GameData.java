/*
 * Keeps the chosen mode and the money as statics, plus a shared back button whose action presses a
 * button with id 2; getStatusLine formats the money between its label and suffix.
 */
package app.ui;

// What the player chose and what every menu shares.
public final class GameData {
   private static GameData instance;
   public static byte mode;
   public static int money;
   public Button backButton = new Button(Texts.back, new Button(Texts.back, 2));

   public static GameData getInstance() {
      if (instance == null) {
         instance = new GameData();
      }
      return instance;
   }

   public static String getStatusLine() {
      return Texts.moneyLabel + b.main.GameCanvas.formatNumber(money) + Texts.currencySuffix;
   }

   public static void clears() {
      instance = null;
      mode = 0;
   }

   static {
      Static.regClass(27);
   }
}
