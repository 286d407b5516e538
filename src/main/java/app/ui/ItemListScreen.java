/*
 * Room list screen. setItems sorts the room entries by category and inserts a header entry (id -1)
 * before each category. refreshLayout sizes the Panel and the shared scroll list to the resulting
 * count. paintContent draws only the visible rows. Headers can't be selected, and onKey acts on
 * the selected room or opens a popup menu. Whether GridMenuScreen.hidden is set decides between
 * the full panel and titles and a plain gradient style.
 */
package app.ui;

import b.main.GameCanvas;
import app.ui.main.GameMidlet;

import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ItemListScreen extends BaseScreen {
    public static ItemListScreen instance;

    /**
     * Static images are loaded in cinitclone when the class initialises and dropped in clears.
     */
    private static Image roomImage;
    public static SpriteSheet statSprite;

    /**
     * Holds rooms plus the inserted headers; after setItems, index 0 is always a header.
     */
    private Vector items;
    /**
     * Starts at 1 because index 0 is a header.
     */
    private int selectedIndex;
    private int rowHeight;

    public static String title;

    private Button menuButton;
    private Button selectButton;
    private Button backButton;

    public static ItemListScreen getInstance() {
        if (instance == null) {
            instance = new ItemListScreen();
        }
        return instance;
    }

    /**
     * Restores the three soft buttons and rebuilds the layout, which only takes effect if this
     * screen is already current.
     */
    public final void enter() {
        super.enter();
        selectedIndex = 1;
        centerButton = selectButton;
        leftButton = menuButton;
        rightButton = backButton;
        refreshLayout();
    }

    public ItemListScreen() {
        refreshLayout();
        initButtons();
    }

    /**
     * Popup commands: 1 prepares a session and joins quickly, 2 creates a room and 3 returns to
     * the midlet's main screen.
     */
    public final void runAction(int commandIndex) {
        switch (commandIndex) {
        case 1:
            GameCanvas.clearPopups();
            RoomSession.prepareJoin();
            RoomScreen.getInstance().joinQuick();
            break;
        case 2:
            GameCanvas.clearPopups();
            RoomScreen.getInstance().createRoom();
            break;
        case 3:
            GameCanvas.clearPopups();
            Network.getConnection().returnTo(GameMidlet.instance.mainScreen);
            break;
        default:
            break;
        }
    }

    public final void onKey(int action) {
        switch (action) {
        // Builds a four-entry popup: quick join, create room, the shared back button and main
        // menu.
        case 0: {
            Vector menuItems = new Vector();
            menuItems.addElement(new Button(Texts.quickJoinLabel, 1));
            menuItems.addElement(new Button(Texts.createRoomLabel, 2));
            menuItems.addElement(GameData.getInstance().backButton);
            menuItems.addElement(new Button(Texts.mainMenuLabel, 3));
            GameCanvas.popupMenu.show(menuItems, 0);
            break;
        }
        case 1:
            byte roomId;
            // Enters a room only when the selection is within the list and is not a header.
            if (selectedIndex < items.size() && (roomId = ((RoomEntry) items.elementAt(selectedIndex)).id) != -1) {
                RoomScreen.getInstance().enterRoom(roomId);
                GameCanvas.clearPopups();
            }
            break;
        case 2:
            // Requests screen 9, then leaves the room session and resets it.
            Network.getConnection().requestScreen(9);
            GameCanvas.clearPopups();
            RoomSession.leave();
            RoomSession.reset();
            break;
        }
    }

    public final void initButtons() {
        menuButton = new Button(Texts.menuLabel, 0);
        selectButton = new Button(Texts.select, 1);
        backButton = new Button(Texts.back, 2);
        leftButton = menuButton;
        centerButton = selectButton;
        rightButton = backButton;
    }

    /**
     * The row height is taken from the base screen on every call; the panel and scroll list are
     * reconfigured only while this screen is current.
     */
    public final void refreshLayout() {
        rowHeight = BaseScreen.defaultRowHeight;
        if (GameCanvas.currentScreen == this) {
            // The panel is 40 pixels narrower and leaves room for the top bar plus 20, or it spans
            // the full width with 12 spare when the grid menu is hidden.
            int widthChange = -40;
            int heightChange = -GameCanvas.topBarHeight - 20;
            if (GridMenuScreen.hidden) {
                widthChange = 0;
                heightChange = -12;
            }
            Panel.getInstance().open(Texts.roomLabel + " " + title, GameCanvas.screenWidth + widthChange,
                    GameCanvas.canvasHeight - GameCanvas.bottomBarHeight + heightChange, 1);
            Panel.getInstance().top = 12;
            // The scroll content height is the item count times rowHeight, and the viewport is the
            // panel height minus its border, 6 and two margins.
            GameCanvas.scrollList.configure(Panel.getInstance().left,
                    Panel.getInstance().top + Panel.border + Metrics.margin,
                    Panel.getInstance().width, rowHeight, Panel.getInstance().width, items.size()
                            * rowHeight, Panel.getInstance().width, Panel.getInstance().height
                            - Panel.border - 6 - (Metrics.margin << 1), items.size());
            GameCanvas.scrollList.select(selectedIndex);
        }
    }

    /**
     * Chooses the full or short title list by the hidden flag and stores the callback for later
     * use by other code.
     */
    public static void setTitle(int titleIdx, RoomCallback callback) {
        if (!GridMenuScreen.hidden) {
            title = Texts.roomListTitles[titleIdx];
        } else {
            title = Texts.shortRoomListTitles[titleIdx];
        }
        Callbacks.roomCallback = callback;
    }

    public final void paint(Graphics g) {
        paintContent(g);
        if (GridMenuScreen.hidden) {
            GridMenuScreen.paintBackground(g);
        }

        super.paint(g);
    }

    public final void update() {
    }

    public final void paintContent(Graphics g) {
        // A dialog being open stops painting after the background.
        if (!GridMenuScreen.hidden) GameCanvas.skin.paintBackground(g);
        GameCanvas.resetGraphics(g);

        if (GridMenuScreen.hidden) {
            GameCanvas.skin.fillGradient(g, Texts.backgroundTop, Texts.backgroundBottom, Texts.backgroundBorder);
        }

        if (GameCanvas.activeDialog != null) {
            GameCanvas.resetGraphics(g);
            return;
        }

        if (!GridMenuScreen.hidden) {
            Panel.getInstance().paint(g);
        }

        GameCanvas.resetGraphics(g);
        g.translate(Panel.getInstance().left, GameCanvas.scrollList.top);

        if (GridMenuScreen.hidden) {
            g.setClip(0, 1, Panel.getInstance().width, GameCanvas.screenHeight);
        } else {
            g.setClip(0, 1, Panel.getInstance().width, Panel.getInstance().height
                    - (Panel.border + 2 * Metrics.margin));
        }

        g.translate(0, -ScrollList.scrollOffset);

        // spacing centres a line of text vertically within a row.
        final int spacing = (rowHeight - Metrics.fontHeight) / 2;

        // only the rows inside the visible area are drawn
        int firstIndex;
        if ((firstIndex = ScrollList.scrollOffset / rowHeight) < 0) {
            firstIndex = 0;
        }

        int lastIndex;
        // The last row is the first plus the rows that fit in screen height minus 40, plus one,
        // capped at the list size. For example, row height 20, offset 45 and height 320 give rows
        // 2 to 16.
        if ((lastIndex = firstIndex
                + (GameCanvas.screenHeight - 40) / rowHeight + 1) > items
                .size()) {
            lastIndex = items.size();
        }

        // yPos stays in scrolled content space, since the scroll offset was already applied by
        // translation; the 4 is a top inset.
        int yPos = 4 + firstIndex * rowHeight;

        for (int i = firstIndex; i < lastIndex; ++i) {

            RoomEntry item = (RoomEntry) items.elementAt(i);
            // The highlight is skipped for headers and when the base screen hides selection; the
            // hidden style uses a flat filled bar instead.
            if (!selectionHidden && i == selectedIndex && item.id != -1) {
                if (!GridMenuScreen.hidden) {
                    GameCanvas.skin.paintHighlight(g, 7 * Metrics.scale,
                            yPos, GameCanvas.screenWidth - 40
                                    - 14 * Metrics.scale, rowHeight);
                } else {
                    g.setColor(14328855);
                    g.fillRect(2, yPos, GameCanvas.screenWidth - 4, rowHeight);
                }
            }

            BitmapFont font = GameCanvas.mainFont;
            if (GridMenuScreen.hidden && Metrics.scale != 2) {
                font = GameCanvas.altFont;
            }

            // entries with id -1 are category headers
            if (item.id == -1) {
                font.drawString(g, Texts.categoryNames[item.category], 15, yPos
                                + rowHeight / 2 + 7 - Metrics.fontHeight - 2, 0);
                // A one-pixel line under each header separates the category.
                Panel.fillColor(2, yPos + rowHeight / 2 + 7,
                        GameCanvas.screenWidth - 4, 1, 6728277, g);
            } else {
                g.drawImage(roomImage, 13 * Metrics.scale, yPos + rowHeight / 2, 3);
                font.drawString(g, Texts.roomLabel + item.id, 18 * Metrics.scale + 16, yPos
                                + spacing, 0);

                // A status sprite is drawn only for statuses 0 to 2; other values show no icon.
                if (item.status >= 0 && item.status <= 2) {
                    statSprite.drawFrame(item.status,
                            Panel.getInstance().width - 20 - 5 * Metrics.scale, yPos
                                    + rowHeight / 2, 0, 3, g);
                }
            }

            yPos += rowHeight;
        }
        GameCanvas.resetGraphics(g);
    }

    public final void setItems(Vector vector) {
        // sort by category, then insert a header entry before each category
        for (int i = 0; i < vector.size(); ++i) {
            RoomEntry entry = (RoomEntry) vector.elementAt(i);
            // Each pass moves the smallest remaining category into position i; the caller's vector
            // is reordered in place. For example, categories [2, 0, 1] become [0, 1, 2].
            for (int j = i; j < vector.size();) {
                RoomEntry other = (RoomEntry) vector.elementAt(j);
                if (other.category < entry.category) {
                    vector.setElementAt(entry, j);
                    vector.setElementAt(other, i);
                    entry = other;
                }
                ++j;
            }
        }
        items = new Vector();
        byte lastCategory = -1;
        for (int i = 0; i < vector.size(); ++i) {
            RoomEntry entry = (RoomEntry) vector.elementAt(i);
            // A header entry with id -1 carrying the category goes before the first entry and at
            // each category change. For example, 0, 0, 1 becomes H0, a, b, H1, c.
            if (lastCategory == -1
                    || entry.category != lastCategory) {
                items.addElement(new RoomEntry((byte) -1,
                        (byte) 0, (byte) 0, entry.category));
            }
            items.addElement(entry);
            lastCategory = entry.category;

        }
        selectedIndex = 1;
        refreshLayout();
    }

    /**
     * A double tap on the row already selected presses the center button before the selection is
     * updated.
     */
    public final void selectItem(int index, boolean doubleTap) {
        if (doubleTap) {
            if (selectedIndex == index && centerButton != null) {
                centerButton.press();
            }
        }

        // Applies only when the current selection is a valid room row. Landing on a header steps
        // past it in the direction of travel: one further down when moving down, one further up
        // when moving up.
        if (selectedIndex > 0 && selectedIndex < items.size()) {
            RoomEntry thisItem = (RoomEntry) items.elementAt(index);
            // headers can't be selected, so skip past them
            if (thisItem.id == -1) {
                if (selectedIndex < index) {
                    selectedIndex = index + 1;
                } else if (selectedIndex > index) {
                    selectedIndex = index - 1;
                }
            } else if (index >= 0 && index < items.size()) {
                selectedIndex = index;
            }
            GameCanvas.scrollList.select(selectedIndex);
        }
        // A selection at or before the first header wraps to the last entry.
        if (selectedIndex <= 0) {
            selectedIndex = items.size() - 1;
            GameCanvas.scrollList.select(selectedIndex);
        }
    }

    /**
     * Clearing the static images means cinitclone must run again before any further painting.
     */
    public static void clears() {
        instance = null;
        roomImage = null;
        statSprite = null;
        title = null;
    }

    static {
        Static.regClass(66);
        cinitclone();
    }

    public static void cinitclone() {
        ResourcePack.open(Texts.uiPack);
        roomImage = ResourcePack.loadImage("room");
        // The status sprite frame size depends on the size class: 7, 21 for class 1 and 36 for
        // class 2.
        int frameSize = 7;
        if (GameCanvas.sizeClass == 2) {
            frameSize = 36;
        } else if (GameCanvas.sizeClass == 1) {
            frameSize = 21;
        }
        statSprite = SpriteSheet.load("stat", frameSize, frameSize);
        ResourcePack.close();
    }
}
