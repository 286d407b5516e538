package app.ui;

// A line of text that scrolls through a narrower box, pausing at its ends.
public final class ScrollingText {
   public String text;
   public int width;
   public int offset = -20;

   public ScrollingText(String text, int width) {
      this.text = text;
      this.width = width;
   }

   public final void scroll(int boxWidth) {
      // Holds 20 steps before moving and 20 past the end: width 100 in a 60 box runs -20 to 60.
      if (++offset > width - boxWidth + 20) {
         offset = -20;
      }
   }
}
