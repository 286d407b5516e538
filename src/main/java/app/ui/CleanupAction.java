package app.ui;

public final class CleanupAction implements Action {
   CleanupAction(Scene scene) {
   }

   public final void execute() {
      main.instance.cleanup();
      Resources.release();
      Resources.reset();
   }
}
