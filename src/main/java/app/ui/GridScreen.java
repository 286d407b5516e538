/*
 * Shows the tables of one category as a grid of square cells, one per TableEntry in items, and
 * turns commands into TableService calls. The constructor fits the cell size and margins to the
 * screen width. enter resets the selection and sizes the shared scroll list from the item count,
 * and paintContent draws only the rows near the scroll offset. setItems must be called before
 * enter or paint, because both read items. onKey also handles the dialog command numbers 100, 101
 * and 102 that are passed to inputDialog.show.
 */
package app.ui;

import b.main.GameCanvas;
import app.ui.main.GameMidlet;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GridScreen extends GameScreen {
   public static GridScreen instance;
   public static byte displayMode;
   private Vector items;
   private int columns;
   public byte categoryId;
   private byte cellSize;
   private int tableNumber;
   private int offsetX;
   private int offsetY;
   public static SpriteSheet tileRenderer;
   private static Image lockImage;
   private static Image playImage;
   private Button selectButton;
   private Button menuButton;
   private Button backButton;
   private int scrollY = 0;

   /**
    * Creates the single instance on the first call and returns that same instance afterwards.
    */
   public static GridScreen getInstance() {
      return instance == null?(instance = new GridScreen()):instance;
   }

   /**
    * Moves the selection to the first cell (state 0 and scroll list 0) and rebuilds the scroll
    * bounds from the current items before super.enter runs.
    */
   public final void enter() {
      rightButton = backButton;
      centerButton = selectButton;
      leftButton = menuButton;
      state = 0;
      GameCanvas.scrollList.select(0);
      updateScrollBounds();
      loadResources();
      super.enter();
      GameScreen.createBackground();
      GameCanvas.screenType = 1;
   }

   /**
    * The images are loaded only while tileRenderer is null. The pack is closed in both cases.
    */
   public static void loadResources() {
      ResourcePack.open(Texts.tilesPack);
      if(tileRenderer == null) {
         lockImage = ResourcePack.loadImage("lock");
         playImage = ResourcePack.loadImage("play");
         GameScreen.logoImage = ResourcePack.loadImage("tile1");
         GameScreen.patternImage = ResourcePack.loadImage("wood");
         GameCanvas.skin.setMode(displayMode);
      }

      ResourcePack.close();
      if(GridMenuScreen.hidden) {
         GridMenuScreen.getInstance();
         GridMenuScreen.updateLayout();
      }

   }

   /**
    * lockImage and playImage are kept. The next loadResources call still reloads all four images,
    * because tileRenderer is now null.
    */
   public static void releaseResources() {
      tileRenderer = null;
      GameScreen.logoImage = null;
      GameScreen.patternImage = null;
   }

   public GridScreen() {
      this.menuButton = new Button(Texts.menuLabel, 0);
      this.selectButton = new Button(Texts.select, 1);
      this.backButton = new Button(Texts.back, 2);
      this.centerButton = this.selectButton;
      // Cell size is 60 pixels per unit of Device.scale, or 80 on a large layout unless the scale
      // is 2.
      this.cellSize = (byte)(60 * Device.scale);
      if(GameCanvas.largeLayout && Device.scale != 2) {
         this.cellSize = 80;
      }

      this.columns = GameCanvas.screenWidth / this.cellSize;
      // A grid exactly as wide as the screen loses one pixel per cell so that a margin remains.
      // columns keeps the value computed before. Example: width 240 and size 60 give 4 columns,
      // and the size becomes 59.
      if(this.columns * this.cellSize >= GameCanvas.screenWidth) {
         --this.cellSize;
      }

      // The offsets point at the centre of the first cell, and spare width is split evenly on both
      // sides. Continuing the example: (240 - 236) / 2 + 29 = 31. offsetY reuses this value, so
      // the top margin matches the side margin.
      this.offsetX = this.cellSize / 2;
      if(GameCanvas.screenWidth > this.columns * this.cellSize) {
         this.offsetX = (GameCanvas.screenWidth - this.columns * this.cellSize) / 2 + this.cellSize / 2;
      }

      this.offsetY = this.offsetX;
   }

   /**
    * Ids 1 to 4 match the Button ids of the popup entries built in onKey for command 0. Case 4
    * falls into the empty default.
    */
   public final void runAction(int command) {
      switch(command) {
      case 1:
         GameCanvas.showWaiting();
         TableService.getInstance().refresh();
         return;
      case 2:
         GameCanvas.showProgress(Texts.loadingText);
         TableService.getInstance().requestTables(this.categoryId);
         return;
      case 3:
         GameCanvas.inputDialog.show(Texts.enterNumberLabel, (byte)100, (byte)1);
         return;
      case 4:
         GameCanvas.showWaiting();
         InfoScreen.getInstance().show(GameMidlet.instance.settings);
      default:
      }
   }

   /**
    * Command 0 opens the popup menu. 1 joins the selected table, or asks for a password first if
    * the table is locked. 2 leaves. 100 to 102 continue the dialogs opened by runAction and by
    * this method.
    */
   public final void onKey(int command) {
      TableEntry entry;
      if(command == 0) {
         Vector menuItems = new Vector();
         menuItems.addElement(new Button(Texts.refreshLabel, 1));
         menuItems.addElement(new Button(Texts.reloadLabel, 2));
         menuItems.addElement(new Button(Texts.enterNumberLabel, 3));
         menuItems.addElement(MenuItems.getInstance().commonItem);
         menuItems.addElement(new Button(Texts.infoLabel, 4));
         GameCanvas.popupMenu.show(menuItems, 0);
      } else {
         String password;
         switch(command) {
         case 1:
            // state is the index of the selected cell. An unlocked table is joined with an empty
            // password.
            entry = (TableEntry)this.items.elementAt(this.state);
            if(entry.locked) {
               GameCanvas.inputDialog.show(Texts.lockedPrompt, (byte)102, (byte)0);
               return;
            }

            password = "";
            TableService.getInstance().joinTable(this.categoryId, entry.number, password);
            GameCanvas.showWaiting();
            return;
         case 2:
            GameCanvas.scrollList.active = false;
            TableService.getInstance().leave();
            GameCanvas.showWaiting();
            return;
         default:
            String enteredPassword;
            switch(command) {
            case 100:
               try {
                  // Text that is not a number returns without opening the password prompt.
                  this.tableNumber = Integer.parseInt(GameCanvas.inputDialog.getText());
               } catch (Exception exception) {
                  return;
               }

               GameCanvas.inputDialog.show(Texts.passwordPrompt, (byte)101, (byte)0);
               return;
            case 101:
               enteredPassword = GameCanvas.inputDialog.getText();
               // The number typed earlier is narrowed to a byte here.
               TableService.getInstance().joinTable(this.categoryId, (byte)this.tableNumber, enteredPassword);
               GameCanvas.closeDialog();
               return;
            case 102:
               entry = (TableEntry)this.items.elementAt(this.state);
               password = GameCanvas.inputDialog.getText();
               TableService.getInstance().joinTable(this.categoryId, entry.number, password);
               GameCanvas.closeDialog();
            default:
            }
         }
      }
   }

   public final void paint(Graphics graphics) {
      // The scroll offset is copied only while this screen is current, so an overlaying screen
      // sees the grid at its last offset.
      if(GameCanvas.currentScreen == this) {
         this.scrollY = ScrollList.scrollOffset;
      }

      this.paintContent(graphics);
      if(GridMenuScreen.hidden) {
         GridMenuScreen.paintBackground(graphics);
      }

      super.paint(graphics);
   }

   public final void paintContent(Graphics graphics) {
      GameCanvas.resetGraphics(graphics);
      GameScreen.drawBackground(graphics);
      GameCanvas.resetGraphics(graphics);
      graphics.setClip(0, 0, GameCanvas.screenWidth, GameCanvas.screenHeight + GameCanvas.bottomBarHeight);
      graphics.translate(0, -this.scrollY);
      // only the rows near the visible area are drawn
      int first = this.scrollY / this.cellSize * this.columns - this.columns;
      if(first < 0) {
         first = 0;
      }

      int last;
      // Covers the rows that fit on screen plus two extra rows, clamped to the item count. With
      // screenHeight 320: 4 + 5 * 4 + 8 = 32.
      if((last = first + GameCanvas.screenHeight / this.cellSize * this.columns + (this.columns << 1)) > this.items.size()) {
         last = this.items.size();
      }

      graphics.translate(this.offsetX, this.offsetY);

      for(int index = first; index < last; ++index) {
         // Index to column and row. x and y are cell centres relative to the translated offsets.
         int x = index % this.columns * this.cellSize;
         int y = index / this.columns * this.cellSize;
         TableEntry entry;
         tileRenderer.drawFrame((entry = (TableEntry)this.items.elementAt(index)).iconIndex, x, y, 0, 3, graphics);
         // The selected cell gets a double outline, the inner one inset by one pixel.
         if(!selectionHidden && index == this.state) {
            graphics.setColor(14328855);
            graphics.drawRect(x - this.cellSize / 2 - 1, y - this.cellSize / 2, this.cellSize, this.cellSize);
            graphics.drawRect(x - this.cellSize / 2 + 1 - 1, y - this.cellSize / 2 + 1, this.cellSize - 2, this.cellSize - 2);
         }

         if(entry.locked) {
            graphics.drawImage(lockImage, x - this.cellSize / 4, y - this.cellSize / 4, 3);
         }

         // The number shifts by +3 in mode 0 and by +2 in other modes.
         GameCanvas.numberFont.drawString(graphics, String.valueOf(entry.number), x, y - 2 - 5 * Device.scale + (displayMode == 0?-1:2) + (displayMode == 0?4:0), 2);
         if(entry.amount > 0) {
            GameCanvas.smallFont.drawString(graphics, entry.amountText, x + this.cellSize / 2 - 1, y + this.cellSize / 2 - 11, 1);
         }

         if(entry.playing) {
            graphics.drawImage(playImage, x - this.cellSize / 2 + 9, y + this.cellSize / 2 - 18, 0);
         }

         // The player count is shown only in mode 1 and only below 4.
         if(displayMode == 1 && entry.playerCount < 4) {
            GameCanvas.smallFont.drawString(graphics, String.valueOf(entry.playerCount), x - this.cellSize / 2 + 14, y + this.cellSize / 2 - 18, 0);
         }
      }

   }

   public final void reset() {
      super.reset();
   }

   public final void setItems(Vector items) {
      this.items = items;
      this.centerButton = this.selectButton;
   }

   public final void update() {
   }

   public final void updateScrollBounds() {
      // Rows are rounded up, so 10 items in 4 columns give 3 rows, and no items give 0.
      int rows = this.items.size() / this.columns;
      if(this.items.size() % this.columns != 0) {
         ++rows;
      }

      // Content height adds the top margin twice. The visible height excludes the bottom bar.
      GameCanvas.scrollList.configure(this.offsetX - this.cellSize / 2, this.offsetY - this.cellSize / 2, this.cellSize, this.cellSize, this.columns * this.cellSize, rows * this.cellSize + (this.offsetY - this.cellSize / 2 << 1), GameCanvas.screenWidth, GameCanvas.screenHeight - GameCanvas.bottomBarHeight, this.items.size());
   }

   public final void selectItem(int index, boolean touched) {
      // Touching the cell that is already selected presses the centre button, and this happens
      // before the index is range-checked.
      if(touched && this.state == index && this.centerButton != null) {
         this.centerButton.press();
      }

      // Indices outside items are ignored.
      if(index >= 0 && index < this.items.size()) {
         super.selectItem(index, touched);
      }
   }

   /**
    * Leaves displayMode at 0. Only cinitclone sets it to 1.
    */
   public static void clears() {
      instance = null;
      displayMode = 0;
      tileRenderer = null;
      lockImage = null;
      playImage = null;
   }

   static {
      // Registers the class with Static under id 21, then applies the defaults.
      Static.regClass(21);
      cinitclone();
   }

   public static void cinitclone() {
      displayMode = 1;
   }
}
