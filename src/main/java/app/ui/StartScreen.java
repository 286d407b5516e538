package app.ui;

// Named by GameScreen only to compare with; this program has no such screen.
public abstract class StartScreen extends BaseScreen {
   /**
    * Not registered with Static, so GameMidlet.cleanup never resets it.
    */
   public static StartScreen instance;
}
