package app.ui;

import app.ui.main.GameMidlet;

import javax.microedition.media.Manager;

// Sound effects, while the Sound setting is on: a tone of the given length in milliseconds.
public final class Effects {
   private static Effects instance;

   public static Effects getInstance() {
      if (instance == null) {
         instance = new Effects();
      }
      return instance;
   }

   public final void play(int length) {
      // Plays only when the first setting equals the on text. A missing setting stays silent.
      if (Texts.onText.equals(GameMidlet.instance.settings.get(Texts.settingNames[0]))) {
         try {
            // Note 72 at volume 80. Any failure to play is ignored.
            Manager.playTone(72, length, 80);
         } catch (Exception e) {
         }
      }
   }

   public static void clears() {
      instance = null;
   }

   static {
      Static.regClass(59);
   }
}
