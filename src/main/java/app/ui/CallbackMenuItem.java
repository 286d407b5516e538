package app.ui;

// An option of ChoiceMenuScreen that performs its callback.
public final class CallbackMenuItem extends MenuItem {
   public CallbackMenuItem(ChoiceMenuScreen menu, String label, MenuCallback callback, int icon) {
      // Id -1: the option has no id, only its callback.
      super(menu, label, -1, icon);
      action = callback;
   }
}
