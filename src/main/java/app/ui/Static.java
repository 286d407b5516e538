package app.ui;

import java.util.Vector;

// Keeps the ids of the classes whose statics are set, so that the MIDlet can clear them on exit.
public final class Static {
   public static Vector classes = new Vector();

   public static void regClass(int id) {
      // The id needs a case in GameMidlet.cleanup; an id without one is skipped there.
      classes.addElement(new Integer(id));
   }
}
