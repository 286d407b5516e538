package app.ui;

// Where a text is drawn: a point and a BitmapFont anchor.
public final class Position {
   public int x;
   public int y;
   public int anchor;

   /**
    * The anchor decides which part of the text sits on (x, y).
    */
   public Position(int x, int y, int anchor) {
      this.x = x;
      this.y = y;
      this.anchor = anchor;
   }
}
