// Replacement for the small runtime library the client was ported onto (not this project's code):
// its Canvas is the host's MIDP canvas.
package lib;

public abstract class Canvas extends javax.microedition.lcdui.Canvas {
}
