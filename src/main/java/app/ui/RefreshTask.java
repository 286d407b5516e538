/*
 * Deferred action that refreshes its ListView when perform is called.
 */
package app.ui;

public final class RefreshTask implements Action {
   private ListView owner;

   RefreshTask(ListView owner) {
      this.owner = owner;
   }

   public final void perform() {
      this.owner.refresh();
   }
}
