/*
 * Handles server packets on whatever thread calls poll, not on the reader thread. handle switches
 * on the packet id and reads the payload with a DataInputStream. It then either builds a list and
 * opens a screen or popup, or passes the stream on to World, ShopData or Scene. Any id it does not
 * handle goes to the listener, and every packet first hides the loading overlay.
 */
package app.ui;

import app.ui.main.GameMidlet;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

// Hands each packet from the server, in the game loop, to the part that handles it.
public final class Controller {
   public static final byte ROOMS = 3;
   public static final byte TABLES = 4;
   public static final byte MESSAGE = 5;
   public static final byte PLAYERS = 12;
   public static final byte MAP = 6;
   public static final byte SHOP = 7;
   public static final byte SCENE = 8;
   public static final byte MAIN_MENU = 9;
   public static final byte SERVER_MENU = 10;
   public static final byte INVENTORY = 19;
   public static Controller instance;
   public static InventoryPanel view;
   public ItemListener listener;

   public final void poll() {
      Connection connection = Network.getConnection();
      Packet packet;
      // Loops until the queue is empty, so all packets that arrived between frames are handled in
      // one call; with a null connection nothing happens.
      while (connection != null && (packet = connection.poll()) != null) {
         handle(packet);
      }
   }

   public final void handle(Packet packet) {
      DataInputStream in = packet.reader();
      LoadingOverlay.visible = false;
      try {
         switch (packet.id) {
         case ROOMS: {
            Vector rooms = new Vector();
            // List payloads carry no count: records are read until the bytes run out, so each
            // record has a fixed layout, here four bytes per room.
            while (in.available() > 0) {
               rooms.addElement(new RoomEntry(in.readByte(), in.readByte(), in.readByte(), in.readByte()));
            }
            ItemListScreen.setTitle(GameData.mode, null);
            ItemListScreen.getInstance().setItems(rooms);
            ItemListScreen.getInstance().enter();
            break;
         }
         case TABLES: {
            GridScreen grid = GridScreen.getInstance();
            grid.categoryId = in.readByte();
            Vector tables = new Vector();
            while (in.available() > 0) {
               // A table record is byte, byte, boolean, int, boolean, byte: nine bytes.
               tables.addElement(new TableEntry(in.readByte(), in.readByte(), in.readBoolean(), in.readInt(), in.readBoolean(), in.readByte()));
            }
            grid.setItems(tables);
            grid.enter();
            break;
         }
         case PLAYERS: {
            Vector names = new Vector();
            PlayerActions.target = null;
            while (in.available() > 0) {
               Player player = new Player(in.readInt(), in.readUTF());
               names.addElement(player.name);
               // The first player listed becomes PlayerActions.target; with an empty list it stays
               // null.
               if (PlayerActions.target == null) {
                  PlayerActions.target = player;
               }
            }
            ListPopup.getInstance().show(names, ListView.getInstance().task);
            break;
         }
         case MESSAGE: {
            Vector lines = new Vector();
            lines.addElement(in.readUTF());
            ListPopup.getInstance().show(lines);
            break;
         }
         case MAP:
            World.getInstance().load(in);
            break;
         case SHOP:
            ShopData.load(in);
            break;
         case SCENE:
            // The scene byte picks a command object, which is performed at once.
            Scene.getInstance().command(in.readByte()).perform();
            break;
         case SERVER_MENU: {
            int mode = in.readInt();
            byte flag = in.readByte();
            Vector labels = new Vector();
            while (in.available() > 0) {
               labels.addElement(in.readUTF());
            }
            b.main.GameCanvas.popupMenu.showCommands(labels, mode, flag);
            break;
         }
         case MAIN_MENU:
            Network.getConnection().returnTo(GameMidlet.instance.mainScreen);
            break;
         case INVENTORY: {
            byte tab = in.readByte();
            InventoryPanel.items = new Vector();
            while (in.available() > 0) {
               InventoryPanel.items.addElement(new Item(in.readInt(), in.readUTF(), in.readInt()));
            }
            PacketHandler.showScreen(tab);
            // view is read from Callbacks.roomCallback only after showScreen has run;
            // checkResponse writes its messages through it, and the cast throws if that callback
            // is not an InventoryPanel.
            view = (InventoryPanel) Callbacks.roomCallback;
            break;
         }
         default:
            if (listener != null) {
               listener.onEvent(packet);
            }
            break;
         }
      } catch (IOException e) {
         e.printStackTrace();
      }
   }

   public static void clears() {
      instance = null;
      view = null;
   }

   static {
      Static.regClass(31);
      cinitclone();
   }

   public static void cinitclone() {
      instance = new Controller();
   }
}
