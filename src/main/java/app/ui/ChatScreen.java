package app.ui;

// Named by GameScreen only to compare with; this program has no such screen.
public abstract class ChatScreen extends BaseScreen {
   /**
    * A static slot for one screen of this kind, compared by reference.
    */
   public static ChatScreen instance;
}
