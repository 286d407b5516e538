/*
 * Menu entry action that passes a code to SelectionMenu.select when performed: 4 for index 0,
 * otherwise the byte stored at its index in data.
 */
package app.ui;

public final class ClickAction implements Action {
    private SelectionMenu owner;
    private final int index;
    private final byte[] data;

    ClickAction(SelectionMenu owner, int index, byte[] data) {
        this.owner = owner;
        this.index = index;
        this.data = data;
    }

    public final void perform() {
        if (this.index == 0) {
            SelectionMenu.select(4);
        } else {
            SelectionMenu.select(this.data[this.index]);
        }
    }
}
