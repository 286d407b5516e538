package app.ui;

// The session's figure shown in the lobby: the hash of the task buttons' names.
public final class Session {
   private static Session instance;
   public static int buttonHash;
   public int displayValue;
   private boolean active;

   public static Session getInstance() {
      if (instance == null) {
         instance = new Session();
      }
      return instance;
   }

   public final boolean isActive() {
      return active;
   }

   public final void update() {
      // Copies the hash now; later changes show only after the next update.
      displayValue = buttonHash;
      active = true;
   }

   public static void clears() {
      instance = null;
      // A new instance stays inactive until update().
      buttonHash = 0;
   }

   static {
      Static.regClass(28);
   }
}
