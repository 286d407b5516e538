package app.ui;

// The waiting or progress text shown until the server answers.
public final class LoadingOverlay {
   /**
    * Cleared by every server packet in Controller and by each popup shown.
    */
   public static boolean visible;
   public static String text;

   public static void clears() {
      visible = false;
      text = null;
   }

   static {
      Static.regClass(35);
   }
}
