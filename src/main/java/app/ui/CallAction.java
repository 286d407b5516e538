package app.ui;

public final class CallAction implements Action {
   CallAction(Scene scene) {
   }

   public final void execute() {
      Scene.refresh();
   }
}
