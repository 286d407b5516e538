/*
 * Builds and runs the map screen. The constructor loads the shared resources and marker images and
 * sets up the three buttons. load reads the server's overview, replaces the shared level state,
 * then reads tagged records until the stream is empty. While World is current, handleInput moves a
 * clamped cursor and keeps the camera on it, and update ticks every garrison. The shop opened by
 * key 2 places buildings at the cursor as construction sites or drops collectibles there.
 * paintContent draws everything in map coordinates, then the score in screen coordinates.
 */
package app.ui;

import app.ui.main.GameMidlet;
import b.main.GameCanvas;

import java.io.DataInputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// The map screen: the overview from the server, a cursor that the arrows move, the garrisons at work.
public final class World extends BaseScreen {
   public static World instance;
   /**
    * Two pools, picked by the pool byte of each collectible record; items used from the shop go to
    * pool 0. Every collectible is also in Level.units.
    */
   public static Vector[] unitPools;
   /**
    * Cursor position in tiles, not pixels.
    */
   public static IntPoint cursor;
   public static Image[] markerIcons;
   public static SpriteSheet markerSprites;
   public static Image actionIcon;
   /**
    * Indexed by owner, made with four slots by load: addScore fails before load or for an owner
    * outside 0 to 3.
    */
   private static int[] scores;
   /**
    * Both lists are emptied at the start of each load.
    */
   private final Vector mapObjects = new Vector();
   private final Vector sites = new Vector();

   public static World getInstance() {
      if (instance == null) {
         instance = new World();
      }
      return instance;
   }

   private World() {
      // A resource load failure becomes an unchecked exception carrying only the message, so
      // getInstance fails and no instance is kept.
      try {
         Resources.load();
      } catch (IOException e) {
         throw new RuntimeException(e.toString());
      }
      // Open and close bracket the image loads from the map pack.
      ResourcePack.open(Texts.mapPack);
      markerIcons = new Image[] {ResourcePack.loadImage("marker0"), ResourcePack.loadImage("marker1")};
      markerSprites = SpriteSheet.load("markers", 6, 6);
      actionIcon = ResourcePack.loadImage("action");
      ResourcePack.close();
      leftButton = new ImageButton(this, Texts.shopLabel, 0);
      centerButton = new Button(Texts.spritesLabel, 3);
      rightButton = new Button(Texts.back, 0);
   }

   // The overview: the ground, then the map objects, construction sites, garrisons and collectibles.
   public final void load(DataInputStream in) throws IOException {
      // The reads follow the packet layout: id, width and height as signed bytes, then width *
      // height tile bytes row by row.
      MapData.mapId = in.readByte();
      MapData.width = in.readByte();
      MapData.height = in.readByte();
      MapData.tiles = new byte[MapData.width * MapData.height];
      in.readFully(MapData.tiles);
      // Fresh level containers, so a second load drops the earlier garrisons and collectibles.
      Level.active = new Level();
      Level.objects = new Vector();
      Level.units = new Vector();
      unitPools = new Vector[] {new Vector(), new Vector()};
      scores = new int[4];
      cursor = new IntPoint(0, 0);
      mapObjects.removeAllElements();
      sites.removeAllElements();
      // The loop lasts as long as available() reports bytes; each record starts with a tag byte
      // that picks its kind.
      while (in.available() > 0) {
         switch (in.readByte()) {
         case 0: {
            // Java evaluates arguments left to right, so the kind and the four shorts are read in
            // parameter order before the flag.
            MapObject object = new MapObject(in.readByte(), in.readShort(), in.readShort(), in.readShort(), in.readShort());
            object.isTile = in.readBoolean();
            mapObjects.addElement(object);
            break;
         }
         case 1: {
            ConstructionSite site = new ConstructionSite();
            // Every field is read in this fixed order; reordering these lines would misread the
            // rest of the stream.
            site.buildingId = in.readByte();
            site.posX = in.readShort();
            site.posY = in.readShort();
            site.tileX = in.readByte();
            site.tileY = in.readByte();
            site.frame = in.readByte();
            site.startTime = in.readInt();
            site.finishTime = in.readShort();
            site.level = in.readByte();
            site.progress = in.readByte();
            site.hasBonus = in.readBoolean();
            site.hasLeftMark = in.readBoolean();
            sites.addElement(site);
            break;
         }
         case 2: {
            // x and y are read first because they are needed again after init: the position is set
            // after init, so init cannot leave it elsewhere.
            int x = in.readShort();
            int y = in.readShort();
            Garrison garrison = new Garrison(x, y, in.readInt(), in.readByte());
            garrison.kind = in.readByte();
            garrison.init();
            garrison.posX = x;
            garrison.posY = y;
            Level.objects.addElement(garrison);
            break;
         }
         default: {
            // Any tag other than 0, 1 or 2 is a collectible; its pool byte must be 0 or 1, or the
            // index fails.
            Vector pool = unitPools[in.readByte()];
            Collectible collectible = new Collectible(in.readShort(), in.readShort(), in.readInt());
            pool.addElement(collectible);
            Level.units.addElement(collectible);
            break;
         }
         }
      }
      // The camera starts at the map origin, even though the cursor is at tile 0, 0.
      Camera.getInstance().follow(0, 0);
      enter();
   }

   public static void refresh() {
      GameCanvas.refresh();
   }

   public static void addScore(int score, int owner) {
      scores[owner] += score;
   }

   // Every garrison each frame; one on its way keeps its target until it arrives.
   public final void update() {
      // Every entry of Level.objects is cast to Garrison; load adds only garrisons there.
      for (int i = 0; i < Level.objects.size(); ++i) {
         Garrison garrison = (Garrison) Level.objects.elementAt(i);
         garrison.tick();
         // State 2 is the walking state in Unit.tick.
         if (garrison.state != 2) {
            garrison.updateState();
         }
         garrison.tryMerge();
         garrison.checkFull();
      }
   }

   public final void handleInput() {
      // Arrow codes 4, 6, 2, 8 come from keyPressed's game action mapping. isKeyPressed consumes
      // the one pending key, so at most one direction moves per frame, and super.handleInput no
      // longer sees that key.
      int x = cursor.xCoord + (GameCanvas.isKeyPressed(4) ? -1 : GameCanvas.isKeyPressed(6) ? 1 : 0);
      int y = cursor.yCoord + (GameCanvas.isKeyPressed(2) ? -1 : GameCanvas.isKeyPressed(8) ? 1 : 0);
      // Clamped to the map: pressing left at column 0 gives -1, which becomes 0.
      cursor.xCoord = Math.max(0, Math.min(MapData.width - 1, x));
      cursor.yCoord = Math.max(0, Math.min(MapData.height - 1, y));
      // The camera follows the centre of the cursor tile: with a 16 pixel tile, tile 3, 2 gives
      // 56, 40.
      Camera.getInstance().follow(cursor.xCoord * MapData.TILE + MapData.TILE / 2, cursor.yCoord * MapData.TILE + MapData.TILE / 2);
      super.handleInput();
   }

   /**
    * Id 2 opens the shop, 3 the selection menu; any other id returns the connection to the main
    * screen.
    */
   public final void onKey(int id) {
      if (id == 2) {
         openShop();
      } else if (id == 3) {
         SelectionMenu.getInstance().open();
      } else {
         Network.getConnection().returnTo(GameMidlet.instance.mainScreen);
      }
   }

   // The shop grid: items to place (buildings) or use, and the trade offers.
   private void openShop() {
      Vector build = new Vector();
      for (int i = 0; i < ShopData.shopItems.length; ++i) {
         ItemData item = ShopData.shopItems[i];
         // Types below 50 are placed through a conditional action with the matching shop info;
         // others become a use action on a new Item of that type.
         Action action = item.type < 50 ? new ConditionalAction(this, item, ShopData.shopInfos[i]) : new ItemUseAction(this, new Item(item.type, item.name, 0));
         build.addElement(new UnitButton(this, item.name, action, item, i));
      }
      Vector trade = new Vector();
      for (int i = 0; i < ShopData.tradeItems.size(); ++i) {
         TradeItem item = (TradeItem) ShopData.tradeItems.elementAt(i);
         // A trade item serves as both the button's action and its data.
         trade.addElement(new UnitButton(this, item.name, item, item, i));
      }
      ItemGridScreen grid = ItemGridScreen.getInstance();
      // The grid is entered before it gets its two tabs.
      grid.enter();
      grid.setItems(Texts.shopTabs, new Vector[] {build, trade}, null);
   }

   // A building placed at the cursor starts as a construction site (mode: its frame).
   public final void placeItem(ItemData item, int mode) {
      ConstructionSite site = new ConstructionSite();
      // The type is wrapped into the building list: with 10 building types, type 23 gives building
      // 3.
      site.buildingId = item.type % Catalog.buildingTypes.length;
      site.tileX = cursor.xCoord;
      site.tileY = cursor.yCoord;
      // The site is anchored at the middle of the tile's bottom edge: with a 16 pixel tile, tile
      // 2, 3 gives 40, 64.
      site.posX = site.tileX * MapData.TILE + MapData.TILE / 2;
      site.posY = site.tileY * MapData.TILE + MapData.TILE;
      site.frame = mode;
      sites.addElement(site);
   }

   // An item used on the map lies at the cursor for the garrisons, worth its price.
   public static void useItem(World owner, int type) {
      for (int i = 0; i < ShopData.shopItems.length; ++i) {
         // Each shop item with a matching type adds one collectible, so duplicate types add
         // several, each worth that item's first price.
         if (ShopData.shopItems[i].type == type) {
            Collectible collectible = new Collectible(cursor.xCoord * MapData.TILE + MapData.TILE / 2, cursor.yCoord * MapData.TILE + MapData.TILE / 2, ShopData.shopItems[i].prices[0]);
            unitPools[0].addElement(collectible);
            Level.units.addElement(collectible);
         }
      }
   }

   public final void paint(Graphics g) {
      // Content first, so the base screen's parts paint over the map.
      paintContent(g);
      super.paint(g);
   }

   public final void paintContent(Graphics g) {
      Camera camera = Camera.getInstance();
      GameCanvas.resetGraphics(g);
      // From here drawing is in scaled map pixels shifted by the camera.
      g.translate(-camera.x, -camera.y);
      TileMap.paint(g);
      for (int i = 0; i < mapObjects.size(); ++i) {
         ((MapObject) mapObjects.elementAt(i)).drawObject(g);
      }
      // Every Level.units entry must be a Collectible, or the cast fails.
      for (int i = 0; i < Level.units.size(); ++i) {
         Collectible collectible = (Collectible) Level.units.elementAt(i);
         Resources.draw(g, 1, collectible.posX * scale, collectible.posY * scale, Graphics.HCENTER | Graphics.VCENTER);
      }
      for (int i = 0; i < Level.objects.size(); ++i) {
         Garrison garrison = (Garrison) Level.objects.elementAt(i);
         // All garrisons use the sprite chosen in the selection menu, frame 0.
         Resources.getSprite((short) SelectionMenu.selected).drawAt(g, 0, garrison.posX * scale, garrison.posY * scale, 0);
      }
      for (int i = 0; i < sites.size(); ++i) {
         ((ConstructionSite) sites.elementAt(i)).paint(g);
      }
      int size = MapData.TILE * scale;
      g.setColor(0xFFFFFF);
      // Width and height are one less than the tile, so the outline stays inside the tile.
      g.drawRect(cursor.xCoord * size, cursor.yCoord * size, size - 1, size - 1);
      // Resetting the translation puts the score in screen coordinates, at 2, 2.
      GameCanvas.resetGraphics(g);
      GameCanvas.smallFont.drawString(g, Texts.scoreLabel + scores[0] + " / " + scores[1], 2, 2, 0);
   }

   /**
    * After this, getInstance builds a new World, and load must run again before update or paint
    * use the shared state.
    */
   public static void clears() {
      instance = null;
      unitPools = null;
      cursor = null;
      markerIcons = null;
      markerSprites = null;
      scores = null;
   }

   static {
      Static.regClass(54);
   }
}
