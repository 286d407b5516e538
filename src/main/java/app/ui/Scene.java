package app.ui;

import b.main.GameCanvas;

// The server's commands to the whole scene: -96 ends the game, 1 repaints, others do nothing.
public final class Scene {
   private static Scene instance;

   public static Scene getInstance() {
      if (instance == null) {
         instance = new Scene();
      }
      return instance;
   }

   public final Action command(byte code) {
      // A new action on each call; nothing happens until the caller performs it.
      return code == -96 ? new CleanupAction(this) : code == 1 ? new CallAction(this) : new NoOpAction(this);
   }

   public static void refresh() {
      GameCanvas.refresh();
   }

   public static void clears() {
      instance = null;
   }

   static {
      Static.regClass(56);
   }
}
