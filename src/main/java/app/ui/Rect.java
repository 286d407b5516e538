/*
 * Rectangle holder whose constructor takes height first, then left, top and width, and does not
 * use its flag argument.
 */
package app.ui;

public final class Rect {
    public int left;
    public int top;
    public int width;
    public int height;
    public int extra;

    public Rect(int height, int left, int top, int width, boolean flag) {
        this.height = height;
        this.left = left;
        this.top = top;
        this.width = width;
    }
}
