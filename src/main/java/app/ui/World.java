package app.ui;

// The map screen.
public final class World extends BaseScreen {
   public static World instance;
}
