package app.ui;

// All UI strings, pack names and colours.
public final class Texts {
   public static final String uiPack = "ui";
   public static final String menuPack = "menu";
   public static final String[] menuItems = {"Beginners", "Amateurs", "Masters", "Champions", "Map"};
   public static final String[] roomListTitles = {"Beginners", "Amateurs", "Masters", "Champions"};
   public static final String[] shortRoomListTitles = {"Beg.", "Ama.", "Mas.", "Cha."};
   public static final String[] categoryNames = {"Free tables", "Low stakes", "High stakes"};
   public static final String roomLabel = "Room ";
   public static final String menuLabel = "Menu";
   public static final String tilesPack = "tiles";
   public static final String refreshLabel = "Refresh";
   public static final String reloadLabel = "Reload";
   public static final String enterNumberLabel = "Enter number";
   public static final String infoLabel = "Info";
   public static final String playerMenuLabel = "Player menu";
   public static final String[] playerOptions = {"Friends", "Party", "Player", "Status", "Settings", "Profile"};
   public static final String tradeLabel = "Trade";
   public static final String whisperLabel = "Whisper";
   public static final String inspectLabel = "Inspect";
   public static final String inviteLabel = "Invite";
   public static final String followLabel = "Follow";
   public static final String addFriendLabel = "Add friend";
   public static final String blockLabel = "Block";
   public static final String[] settingNames = {"Sound", "Vibration"};
   public static final String onText = "on";
   public static final String offText = "off";
   public static final String versionLabel = "Version ";
   public static final String loadingText = "Loading...";
   public static final String waitingText = "Please wait...";
   public static final String lockedPrompt = "Table password";
   public static final String passwordPrompt = "Password";
   public static final String quickJoinLabel = "Quick join";
   public static final String createRoomLabel = "Create room";
   public static final String mainMenuLabel = "Main menu";
   public static final String select = "Select";
   public static final String back = "Back";
   public static final String exitLabel = "Exit";
   public static final int backgroundTop = 0x20304A;
   public static final int backgroundBottom = 0x0A1020;
   public static final int backgroundBorder = 0x6A7A9A;
   public static final int menuColor = 0x40506A;
   public static final int highlightColor = 0x8A6A20;
}
