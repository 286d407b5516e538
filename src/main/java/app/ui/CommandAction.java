/*
 * Stores a mode, a flag and an owning menu; perform forwards them to the CommandHandler singleton
 * with the menu's selection at that moment and -1.
 */
package app.ui;

public final class CommandAction implements Action {
   private final int mode;
   private final byte flag;
   private Menu owner;

   CommandAction(Menu owner, int mode, byte flag) {
      this.owner = owner;
      this.mode = mode;
      this.flag = flag;
   }

   public final void perform() {
      CommandHandler.getInstance().handle(this.mode, this.flag, this.owner.selection, (byte)-1);
   }
}
