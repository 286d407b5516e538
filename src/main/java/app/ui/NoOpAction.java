/*
 * An Action whose perform does nothing; the Scene argument is ignored.
 */
package app.ui;

public final class NoOpAction implements Action {
   NoOpAction(Scene scene) {
   }

   public final void perform() {
   }
}
