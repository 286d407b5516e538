package app.ui;

// Performs an option's callback for ChoiceMenuScreen.
public final class MenuCallback implements Action {
   private final Action callback;

   public MenuCallback(ChoiceMenuScreen menu, Action callback) {
      this.callback = callback;
   }

   /**
    * Runs only the callback given at construction, which must not be null.
    */
   public final void perform() {
      callback.perform();
   }
}
