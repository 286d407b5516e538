/*
 * Each test class calls start once. It writes the script to a temp file, picks a free port,
 * launches the scripted server with this JVM's java and waits for its first line. It then starts
 * the MIDlet headless with a JAD pointing at that port. A daemon thread queues every later server
 * line for request to take in order. Input goes straight into the static canvas, and frames waits
 * on the canvas tick so the game thread catches up after each action.
 */
package b.main;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileWriter;
import java.io.InputStreamReader;
import java.net.ServerSocket;
import java.util.concurrent.LinkedBlockingQueue;
import java.util.concurrent.TimeUnit;

// Runs the game server's stand-in with a test's script and the real MIDlet headless in this JVM.
public final class Harness {
   /**
    * Filled by the reader thread and drained by request. A line not taken stays queued for the
    * next call, so each expected request must be consumed in order.
    */
   private static final LinkedBlockingQueue<String> requests = new LinkedBlockingQueue<String>();
   private static Process server;

   public static void start(String script) throws Exception {
      File scriptFile = File.createTempFile("session", ".txt");
      write(scriptFile, script);
      // Port 0 lets the system choose a free port, and the socket is closed again so the server
      // can bind it.
      ServerSocket probe = new ServerSocket(0);
      int port = probe.getLocalPort();
      probe.close();
      // The server source is run directly by the java launcher with the port and script path.
      // Error output is merged so every line passes through the one reader.
      server = new ProcessBuilder(System.getProperty("java.home") + "/bin/java", "stubs/GameServer.java", "" + port, scriptFile.getPath()).redirectErrorStream(true).start();
      final BufferedReader out = new BufferedReader(new InputStreamReader(server.getInputStream()));
      // Reading this first line blocks until the server prints its listening notice, so the MIDlet
      // is only started once the server accepts connections.
      if (!out.readLine().startsWith("listening")) {
         throw new IllegalStateException("stand-in did not start");
      }
      Thread reader = new Thread() {
         public void run() {
            try {
               // Queues request lines and the server's 'client left' notice alike, until the
               // process's output closes.
               for (String line; (line = out.readLine()) != null;) {
                  requests.add(line);
               }
            } catch (Exception e) {
            }
         }
      };
      // A daemon thread does not keep the JVM running after the tests end.
      reader.setDaemon(true);
      reader.start();
      // Kills the server when the test JVM exits, covering classes that never call stopServer.
      Runtime.getRuntime().addShutdownHook(new Thread() {
         public void run() {
            server.destroy();
         }
      });
      File jad = File.createTempFile("game", ".jad");
      // JAD properties: the server URL at the chosen port, an account name and a player id.
      write(jad, "Server-URL: socket://localhost:" + port + "\nAccount: Tester\nPlayer-Id: 7\n");
      // Runs the MIDlet in MicroEmulator's headless mode on the system class loader, so its static
      // fields are the same ones the tests read.
      org.microemu.app.Headless.main(new String[] {"--usesystemclassloader", "--propertiesjad", jad.getPath(), "app.ui.main.GameMidlet"});
      // Three frames give the first screen time to appear before a test's first key.
      frames(3);
   }

   /**
    * Waits for the process to end so the connection has dropped before the test goes on.
    */
   public static void stopServer() throws InterruptedException {
      server.destroy();
      server.waitFor();
   }

   private static void write(File file, String text) throws Exception {
      FileWriter writer = new FileWriter(file);
      writer.write(text);
      writer.close();
   }

   // The next line that the stand-in printed for a request, or null after five seconds.
   public static String request() throws InterruptedException {
      return requests.poll(5, TimeUnit.SECONDS);
   }

   /**
    * Waits first for the canvas to exist, then until the tick has advanced by count. For example,
    * count 2 at tick 40 waits for tick 42. Both loops share one 10-second limit, so a stalled game
    * thread ends the wait instead of hanging it.
    */
   public static void frames(int count) throws InterruptedException {
      long end = System.currentTimeMillis() + 10000;
      while (GameCanvas.canvas == null && System.currentTimeMillis() < end) {
         Thread.sleep(10);
      }
      int target = GameCanvas.getTick() + count;
      while (GameCanvas.getTick() < target && System.currentTimeMillis() < end) {
         Thread.sleep(10);
      }
   }

   /**
    * Calls the canvas key handler directly on the test thread, then gives the game two frames to
    * react.
    */
   public static void key(int code) throws InterruptedException {
      GameCanvas.canvas.keyPressed(code);
      frames(2);
   }

   // A private field of an object of the program (or of its class's parents).
   public static Object field(Object target, String name) throws Exception {
      // Walks from the object's class up through its superclasses, and the first declaration of
      // the name wins. The exception is rethrown only after the topmost class has been searched.
      for (Class type = target.getClass();; type = type.getSuperclass()) {
         try {
            java.lang.reflect.Field field = type.getDeclaredField(name);
            field.setAccessible(true);
            return field.get(target);
         } catch (NoSuchFieldException e) {
            if (type.getSuperclass() == null) {
               throw e;
            }
         }
      }
   }

   // Types a text into the input dialog and chooses OK.
   public static void dialog(String text) throws Exception {
      // The dialog keeps its text box and OK command in private fields named box and ok. Passing
      // them to commandAction runs the dialog's own OK handling.
      javax.microedition.lcdui.TextBox textBox = (javax.microedition.lcdui.TextBox) field(GameCanvas.activeDialog, "box");
      textBox.setString(text);
      GameCanvas.activeDialog.commandAction((javax.microedition.lcdui.Command) field(GameCanvas.activeDialog, "ok"), textBox);
      frames(2);
   }

   /**
    * Press, drag and release each get two frames, so the screen handles them one at a time.
    */
   public static void drag(int x, int fromY, int toY) throws InterruptedException {
      GameCanvas.canvas.pointerPressed(x, fromY);
      frames(2);
      GameCanvas.canvas.pointerDragged(x, toY);
      frames(2);
      GameCanvas.canvas.pointerReleased(x, toY);
      frames(2);
   }

   public static void tap(int x, int y) throws InterruptedException {
      GameCanvas.canvas.pointerPressed(x, y);
      frames(2);
      GameCanvas.canvas.pointerReleased(x, y);
      frames(2);
   }
}
