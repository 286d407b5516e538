/*
 * Shows a native TextBox of at most 16 characters, numeric when type is 1, and registers itself as
 * GameCanvas.activeDialog. commandAction only records the command the user chose. handleInput,
 * called from the game loop, takes that command once and acts on it, so the screen is never called
 * from the UI thread.
 */
package app.ui;

import b.main.GameCanvas;

import javax.microedition.lcdui.Command;
import javax.microedition.lcdui.CommandListener;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Displayable;
import javax.microedition.lcdui.TextBox;
import javax.microedition.lcdui.TextField;

import app.ui.main.GameMidlet;

// Asks the user for a text; OK gives the dialog's id to the screen (in the game loop), Cancel closes it.
public final class InputDialog implements CommandListener {
   private final Command ok = new Command("OK", Command.OK, 1);
   private final Command cancel = new Command("Cancel", Command.CANCEL, 2);
   private TextBox box;
   private int id;
   private Command chosen;

   public final void show(String prompt, byte id, byte type) {
      this.id = id;
      box = new TextBox(prompt, "", 16, type == 1 ? TextField.NUMERIC : TextField.ANY);
      box.addCommand(ok);
      box.addCommand(cancel);
      box.setCommandListener(this);
      GameCanvas.activeDialog = this;
      Display.getDisplay(GameMidlet.instance).setCurrent(box);
   }

   public final String getText() {
      return box.getString();
   }

   public final void commandAction(Command command, Displayable displayable) {
      chosen = command;
   }

   public final void handleInput() {
      Command command = chosen;
      // The command is cleared before anything is done with it, so each press is handled once.
      chosen = null;
      if (command == ok) {
         // OK does not close the dialog here; the screen gets the id in onKey and can read
         // getText.
         GameCanvas.currentScreen.onKey(id);
      } else if (command == cancel) {
         GameCanvas.closeDialog();
      }
   }
}
