package app.ui;

import app.ui.main.GameCanvas;
import app.ui.main.GameMidlet;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class GridScreen extends BaseScreen {
   public static GridScreen instance;
   public static byte displayMode;
   private Vector items;
   private int columns;
   public byte categoryId;
   private byte cellSize;
   private int pendingValue;
   private int offsetX;
   private int offsetY;
   public static SpriteSheet tileRenderer;
   private static Image lockImage;
   private static Image playImage;
   private SoftKey tabFirst;
   private SoftKey tabSecond;
   private SoftKey tabThird;
   private int scrollY = 0;

   public static GridScreen getInstance() {
      return instance == null?(instance = new GridScreen()):instance;
   }

   public final void enterScreen() {
      rightCommand = tabThird;
      centerCommand = tabFirst;
      leftCommand = tabSecond;
      state = 0;
      GameCanvas.scroller.select((byte)0);
      updateScrollBounds();
      loadResources();
      super.enterScreen();
      BaseScreen.createBackground();
      GameCanvas.screenType = 1;
   }

   public static void loadResources() {
      ImageLoader.open(Strings.tilesPack);
      if(tileRenderer == null) {
         lockImage = ImageLoader.load("lock");
         playImage = ImageLoader.load("play");
         BaseScreen.logoImage = ImageLoader.load("tile1");
         BaseScreen.patternImage = ImageLoader.load("wood");
         GameCanvas.renderer.setMode(displayMode);
      }

      ImageLoader.close();
      if(GridMenuScreen.hidden) {
         GridMenuScreen.getInstance();
         GridMenuScreen.updateLayout();
      }

   }

   public static void releaseResources() {
      tileRenderer = null;
      BaseScreen.logoImage = null;
      BaseScreen.patternImage = null;
   }

   public GridScreen() {
      this.tabSecond = new SoftKey(Strings.menuLabel, (byte)0);
      this.tabFirst = new SoftKey(Strings.selectLabel, (byte)1);
      this.tabThird = new SoftKey(Strings.backLabel, (byte)2);
      this.centerCommand = this.tabFirst;
      this.cellSize = (byte)(60 * Device.scale);
      if(GameCanvas.largeScreen && Device.scale != 2) {
         this.cellSize = 80;
      }

      this.columns = GameCanvas.width / this.cellSize;
      if(this.columns * this.cellSize >= GameCanvas.width) {
         --this.cellSize;
      }

      this.offsetX = this.cellSize / 2;
      if(GameCanvas.width > this.columns * this.cellSize) {
         this.offsetX = (GameCanvas.width - this.columns * this.cellSize) / 2 + this.cellSize / 2;
      }

      this.offsetY = this.offsetX;
   }

   public final void handleMenu(int command) {
      switch(command) {
      case 1:
         GameCanvas.showWaiting();
         TableService.getInstance().refresh();
         return;
      case 2:
         GameCanvas.showProgress(Strings.loadingText);
         TableService.getInstance().requestTables(this.categoryId);
         return;
      case 3:
         GameCanvas.inputDialog.show(Strings.enterNumberLabel, (byte)100, (byte)1);
         return;
      case 4:
         GameCanvas.showWaiting();
         InfoScreen.getInstance().show(GameMidlet.instance.settings);
      default:
      }
   }

   public final void handleCommand(int command) {
      TableEntry entry;
      if(command == 0) {
         Vector menuItems = new Vector();
         menuItems.addElement(new SoftKey(Strings.refreshLabel, (byte)1));
         menuItems.addElement(new SoftKey(Strings.reloadLabel, (byte)2));
         menuItems.addElement(new SoftKey(Strings.enterNumberLabel, (byte)3));
         menuItems.addElement(MenuItems.getInstance().commonItem);
         menuItems.addElement(new SoftKey(Strings.infoLabel, (byte)4));
         GameCanvas.menu.show(menuItems, 0);
      } else {
         String password;
         switch(command) {
         case 1:
            entry = (TableEntry)this.items.elementAt(this.state);
            if(entry.locked) {
               GameCanvas.inputDialog.show(Strings.lockedPrompt, (byte)102, (byte)0);
               return;
            }

            password = "";
            TableService.getInstance().joinTable(this.categoryId, entry.number, password);
            GameCanvas.showWaiting();
            return;
         case 2:
            GameCanvas.scroller.active = false;
            TableService.getInstance().leave();
            GameCanvas.showWaiting();
            return;
         default:
            String enteredPassword;
            switch(command) {
            case 100:
               try {
                  this.pendingValue = Integer.parseInt(GameCanvas.inputDialog.getText());
               } catch (Exception exception) {
                  return;
               }

               GameCanvas.inputDialog.show(Strings.passwordPrompt, (byte)101, (byte)0);
               return;
            case 101:
               enteredPassword = GameCanvas.inputDialog.getText();
               TableService.getInstance().joinTable(this.categoryId, (byte)this.pendingValue, enteredPassword);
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
      if(GameCanvas.currentScreen == this) {
         this.scrollY = Scroller.position;
      }

      this.paintOverlay(graphics);
      if(GridMenuScreen.hidden) {
         GridMenuScreen.paintBackground(graphics);
      }

      super.paint(graphics);
   }

   public final void paintOverlay(Graphics graphics) {
      GameCanvas.resetGraphics(graphics);
      BaseScreen.drawBackground(graphics);
      GameCanvas.resetGraphics(graphics);
      graphics.setClip(0, 0, GameCanvas.width, GameCanvas.height + GameCanvas.barHeight);
      graphics.translate(0, -this.scrollY);
      // only the rows near the visible area are drawn
      int first = this.scrollY / this.cellSize * this.columns - this.columns;
      if(first < 0) {
         first = 0;
      }

      int last;
      if((last = first + GameCanvas.height / this.cellSize * this.columns + (this.columns << 1)) > this.items.size()) {
         last = this.items.size();
      }

      graphics.translate(this.offsetX, this.offsetY);

      for(int index = first; index < last; ++index) {
         int x = index % this.columns * this.cellSize;
         int y = index / this.columns * this.cellSize;
         TableEntry entry;
         tileRenderer.drawFrame((entry = (TableEntry)this.items.elementAt(index)).iconIndex, x, y, 0, 3, graphics);
         if(!selectionHidden && index == this.state) {
            graphics.setColor(14328855);
            graphics.drawRect(x - this.cellSize / 2 - 1, y - this.cellSize / 2, this.cellSize, this.cellSize);
            graphics.drawRect(x - this.cellSize / 2 + 1 - 1, y - this.cellSize / 2 + 1, this.cellSize - 2, this.cellSize - 2);
         }

         if(entry.locked) {
            graphics.drawImage(lockImage, x - this.cellSize / 4, y - this.cellSize / 4, 3);
         }

         GameCanvas.numberFont.drawString(graphics, (new StringBuffer()).append(entry.number).toString(), x, y - 2 - 5 * Device.scale + (displayMode == 0?-1:2) + (displayMode == 0?4:0), 2);
         if(entry.amount > 0) {
            GameCanvas.smallFont.drawString(graphics, entry.amountText, x + this.cellSize / 2 - 1, y + this.cellSize / 2 - 11, 1);
         }

         if(entry.playing) {
            graphics.drawImage(playImage, x - this.cellSize / 2 + 9, y + this.cellSize / 2 - 18, 0);
         }

         if(displayMode == 1 && entry.playerCount < 4) {
            GameCanvas.smallFont.drawString(graphics, (new StringBuffer()).append(entry.playerCount).toString(), x - this.cellSize / 2 + 14, y + this.cellSize / 2 - 18, 0);
         }
      }

   }

   public final void reset() {
      super.reset();
   }

   public final void setItems(Vector items) {
      this.items = items;
      this.centerCommand = this.tabFirst;
   }

   public final void update() {
   }

   public final void updateScrollBounds() {
      int rows = this.items.size() / this.columns;
      if(this.items.size() % this.columns != 0) {
         ++rows;
      }

      GameCanvas.scroller.setBounds(this.offsetX - this.cellSize / 2, this.offsetY - this.cellSize / 2, this.cellSize, this.cellSize, this.columns * this.cellSize, rows * this.cellSize + (this.offsetY - this.cellSize / 2 << 1), GameCanvas.width, GameCanvas.height - GameCanvas.barHeight, this.items.size());
   }

   public final void setState(int index, boolean touched) {
      if(touched && this.state == index && this.centerCommand != null) {
         this.centerCommand.fire();
      }

      if(index >= 0 && index < this.items.size()) {
         super.setState(index, touched);
      }
   }

   public static void clears() {
      instance = null;
      displayMode = 0;
      tileRenderer = null;
      lockImage = null;
      playImage = null;
   }

   static {
      Static.regClass(21);
      cinitclone();
   }

   public static void cinitclone() {
      displayMode = 1;
   }
}
