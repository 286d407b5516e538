/*
 * Work with no arguments, run when a button or menu entry fires.
 */
package app.ui;

public interface Action {
   void perform();
}
