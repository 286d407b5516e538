/*
 * Maps key and pointer input onto a grid of equal cells and reports selections to the given
 * screen. configure must run first, because it sets the geometry and marks the list active.
 * scrollOffset is static, so all instances share it, and configure only clamps it to the new
 * range. Keys move the selection, a press inside the view starts a drag, and a release with little
 * movement selects the tapped cell.
 */
package app.ui;

import b.main.GameCanvas;

// The list or grid under the current screen: keys move the selection, a drag scrolls, a tap selects.
public final class ScrollList {
   public static int scrollOffset;
   public boolean active;
   public int left;
   public int top;
   private int cellWidth;
   private int cellHeight;
   private int columns;
   private int viewWidth;
   private int viewHeight;
   private int maxOffset;
   private int count;
   private int selected;
   private int dragOffset = -1;

   public final void configure(int left, int top, int cellWidth, int cellHeight, int contentWidth, int contentHeight, int viewWidth, int viewHeight, int count) {
      this.left = left;
      this.top = top;
      this.cellWidth = cellWidth;
      this.cellHeight = cellHeight;
      // The column count is how many whole cells fit the content width, but never less than 1.
      // Content 200 wide with 48-pixel cells gives 4 columns.
      this.columns = Math.max(1, contentWidth / cellWidth);
      this.viewWidth = viewWidth;
      this.viewHeight = viewHeight;
      // Content 500 high in a 300-high view allows offsets 0 to 200. Content shorter than the view
      // gives 0.
      this.maxOffset = Math.max(0, contentHeight - viewHeight);
      this.count = count;
      scrollOffset = Math.min(scrollOffset, maxOffset);
      active = true;
   }

   public final void select(int index) {
      selected = index;
      // The list scrolls only as far as needed to show the row. With 2 columns, cells 40 high, a
      // view 100 high and offset 0, index 7 is in row 3 at y 120; 160 > 100, so the offset becomes
      // 60.
      int y = index / Math.max(1, columns) * cellHeight;
      if (y < scrollOffset) {
         scrollOffset = y;
      } else if (y + cellHeight > scrollOffset + viewHeight) {
         scrollOffset = Math.min(maxOffset, y + cellHeight - viewHeight);
      }
   }

   public final void handleInput(BaseScreen screen) {
      if (!active) {
         return;
      }
      // Keys 2 and 8 move by a whole row. Keys 4 and 6 move by one cell, but only in grids with
      // more than one column.
      int next = GameCanvas.isKeyPressed(2) ? selected - columns : GameCanvas.isKeyPressed(8) ? selected + columns : -1;
      if (columns > 1 && next == -1) {
         next = GameCanvas.isKeyPressed(4) ? selected - 1 : GameCanvas.isKeyPressed(6) ? selected + 1 : -1;
      }
      // -1 also marks no move. With one column and selection 0, moving up gives -1 and is ignored,
      // while in a 2-column grid -2 is clamped to 0. An empty list ignores keys.
      if (next != -1 && count > 0) {
         next = Math.max(0, Math.min(count - 1, next));
         select(next);
         screen.selectItem(next, false);
      }
      if (GameCanvas.pointerPressed && GameCanvas.isPointerIn(left, top, viewWidth, viewHeight)) {
         // Clearing the flag stops the same press from being handled again.
         GameCanvas.pointerPressed = false;
         dragOffset = scrollOffset;
      }
      if (dragOffset != -1) {
         // While dragging, the offset is the one saved at the press minus the vertical drag,
         // clamped to 0 through maxOffset.
         scrollOffset = Math.max(0, Math.min(maxOffset, dragOffset - GameCanvas.getDragY()));
         if (GameCanvas.pointerReleased) {
            GameCanvas.pointerReleased = false;
            dragOffset = -1;
            // Cells 40 by 40 in 3 columns, at left 0 and top 0, with scroll 60 and a press at (90,
            // 30), give row (30 + 60) / 40 = 2, column 2, index 2 * 3 + 2 = 8.
            int index = (GameCanvas.pressY - top + scrollOffset) / cellHeight * columns + (GameCanvas.pressX - left) / cellWidth;
            // Movement under 10 pixels (a squared distance under 100) counts as a tap. The count
            // check ignores taps below the last item.
            if (GameCanvas.getDragX() * GameCanvas.getDragX() + GameCanvas.getDragY() * GameCanvas.getDragY() < 100 && index < count) {
               screen.selectItem(index, true);
            }
         }
      }
   }
}
