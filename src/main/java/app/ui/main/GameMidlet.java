/*
 * Starts the game once: later startApp calls return at once because instance is set. It reads the
 * Account and Player-Id properties, puts the canvas on the display, tries to connect, makes the
 * settings screen, enters the grid menu as the main screen and starts the canvas loop. cleanup
 * goes through the registered class ids, calls each one's clears method, then ends the MIDlet.
 */
package app.ui.main;

import app.ui.*;
import b.main.GameCanvas;

import java.io.IOException;
import java.util.Hashtable;

import javax.microedition.lcdui.Display;
import javax.microedition.midlet.MIDlet;

// The MIDlet: builds the canvas, connects to the JAD's Server-URL and shows the main menu.
public class GameMidlet extends MIDlet {
   public static GameMidlet instance;
   public static int deviceType;
   public static Player player;
   public static String account;
   public BaseScreen mainScreen;
   public Hashtable settings = new Hashtable();

   protected void startApp() {
      if (instance != null) {
         return;
      }
      instance = this;
      account = getAppProperty("Account");
      // Integer.parseInt throws NumberFormatException if Player-Id is absent or not a decimal
      // number.
      player = new Player(Integer.parseInt(getAppProperty("Player-Id")), account);
      GameCanvas canvas = new GameCanvas();
      Display.getDisplay(this).setCurrent(canvas);
      try {
         // A failed connection is only printed; startup goes on.
         Network.connect(getAppProperty("Server-URL"));
      } catch (IOException e) {
         e.printStackTrace();
      }
      // Called only so the settings screen exists before the main screen is entered.
      SettingsScreen.getInstance();
      mainScreen = GridMenuScreen.getInstance();
      mainScreen.enter();
      // The loop starts last, after a current screen exists; until then it handles and paints
      // nothing.
      canvas.start();
   }

   protected void pauseApp() {
   }

   protected void destroyApp(boolean unconditional) {
   }

   // Clears the statics of every class that registered them, then ends the MIDlet.
   public void cleanup() {
      // Ids are registered by static initializers as each class loads, so a class never loaded has
      // no entry and its clears is not called. Ids with no case are skipped.
      for (int i = 0; i < Static.classes.size(); ++i) {
         switch (((Integer) Static.classes.elementAt(i)).intValue()) {
         // GameCanvas.clears sets running to false, so the loop thread ends after its current
         // pass.
         case 1: GameCanvas.clears(); break;
         case 22: Widget.clears(); break;
         case 23: Metrics.clears(); break;
         case 24: BaseScreen.clears(); break;
         case 25: Panel.clears(); break;
         case 26: ResourcePack.clears(); break;
         case 27: GameData.clears(); break;
         case 28: Session.clears(); break;
         case 29: ButtonList.clears(); break;
         case 30: Network.clears(); break;
         case 31: Controller.clears(); break;
         case 32: Callbacks.clears(); break;
         case 33: RoomScreen.clears(); break;
         case 34: RoomSession.clears(); break;
         case 35: LoadingOverlay.clears(); break;
         case 36: ListPopup.clears(); break;
         case 37: TableService.clears(); break;
         case 38: MenuItems.clears(); break;
         case 39: InfoScreen.clears(); break;
         case 40: Popups.clears(); break;
         case 41: MenuItem.clears(); break;
         case 42: PlayerActions.clears(); break;
         case 43: PlayerInfoScreen.clears(); break;
         case 44: SettingsScreen.clears(); break;
         case 80: ChoiceMenuScreen.clears(); break;
         case 2: PacketHandler.clears(); break;
         case 45: StoragePanel.clears(); break;
         case 46: EquipmentPanel.clears(); break;
         case 47: InventoryPanel.clears(); break;
         case 48: Level.clears(); break;
         case 49: Camera.clears(); break;
         case 50: MapData.clears(); break;
         case 51: TileMap.clears(); break;
         case 52: Catalog.clears(); break;
         case 53: Resources.clears(); break;
         case 54: World.clears(); break;
         case 55: ShopData.clears(); break;
         case 56: Scene.clears(); break;
         case 57: SelectionMenu.clears(); break;
         case 58: CommandHandler.clears(); break;
         case 59: Effects.clears(); break;
         case 60: ListView.clears(); break;
         case 79: ItemGridScreen.clears(); break;
         case 3: GameScreen.clears(); break;
         case 21: GridScreen.clears(); break;
         case 66: ItemListScreen.clears(); break;
         case 61: GameUtil.clears(); break;
         case 67: GridMenuScreen.clears(); break;
         default: break;
         }
      }
      // Emptying the list and instance lets a later startApp pass its guard and set everything up
      // again.
      Static.classes.removeAllElements();
      instance = null;
      notifyDestroyed();
   }
}
