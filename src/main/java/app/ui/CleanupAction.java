/*
 * An Action that runs the midlet instance's cleanup, then Resources.release and Resources.reset.
 */
package app.ui;

public final class CleanupAction implements Action {
   CleanupAction(Scene scene) {
   }

   public final void perform() {
      app.ui.main.GameMidlet.instance.cleanup();
      Resources.release();
      Resources.reset();
   }
}
