package app.ui;

// A screen transition; while it is active the screen paints no soft keys.
public final class Transition {
   /**
    * False when created, so soft keys are painted until it is set.
    */
   public boolean active;
}
