/*
 * An Action that performs by calling the static Scene.refresh.
 */
package app.ui;

public final class CallAction implements Action {
   CallAction(Scene scene) {
   }

   public final void perform() {
      Scene.refresh();
   }
}
