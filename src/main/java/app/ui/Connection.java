/*
 * Wraps one stream connection. The constructor starts a background reader thread that turns
 * incoming frames into Packet objects and queues them under a lock, and the game loop drains that
 * queue with poll. An outgoing packet is built in three steps on one shared buffer: writeCommand
 * sets the id and empties the buffer, the write methods append payload, and send frames and
 * flushes it. Because all three share that state, one packet must be finished before the next is
 * begun.
 */
package app.ui;

import java.io.ByteArrayOutputStream;
import java.io.DataInputStream;
import java.io.DataOutputStream;
import java.io.IOException;
import java.util.Vector;

import javax.microedition.io.StreamConnection;

// The game server's connection. Both ways a packet is: byte id, short length, payload.
public final class Connection implements Runnable {
   public static final byte SCREEN = 1;
   public static final byte OVERVIEW = 2;
   public static final byte QUICK_JOIN = 3;
   public static final byte CREATE_ROOM = 4;
   public static final byte ENTER_ROOM = 5;
   public static final byte LEAVE_ROOM = 6;
   public static final byte REFRESH = 7;
   public static final byte TABLES = 8;
   public static final byte JOIN_TABLE = 10;
   public static final byte LEAVE_TABLES = 11;
   public static final byte TRADE_ITEM = 12;
   public static final byte COMMAND = 13;
   public static final byte FRIENDS = 30;
   public static final byte PARTY = 31;
   public static final byte STATUS = 32;
   public static final byte INSPECT = 33;
   public static final byte INVITE = 34;
   public static final byte TRADE = 35;
   public static final byte FOLLOW = 36;
   public static final byte ADD_FRIEND = 37;
   public static final byte WHISPER = 38;
   public static final byte BLOCK = 39;
   public static final byte PLAYER_INFO = 40;
   private final StreamConnection stream;
   private final DataInputStream in;
   private final DataOutputStream out;
   private final ByteArrayOutputStream buffer = new ByteArrayOutputStream();
   private final DataOutputStream payload = new DataOutputStream(buffer);
   private final Vector received = new Vector();
   private byte command;

   public Connection(StreamConnection stream) throws IOException {
      this.stream = stream;
      in = stream.openDataInputStream();
      out = stream.openDataOutputStream();
      // The thread starts only after both streams are open, since run reads from in straight away.
      new Thread(this).start();
   }

   public final void writeCommand(byte id) {
      command = id;
      // Resetting here drops any payload left over from a packet that was never sent.
      buffer.reset();
   }

   public final void writeByte(int value) {
      try {
         payload.writeByte(value);
      } catch (IOException e) {
      }
   }

   public final void writeInt(int value) {
      try {
         payload.writeInt(value);
      } catch (IOException e) {
      }
   }

   public final void writeUTF(String value) {
      try {
         payload.writeUTF(value);
      } catch (IOException e) {
      }
   }

   public final void send() {
      byte[] data = buffer.toByteArray();
      try {
         out.writeByte(command);
         // The payload length goes out as a short before the bytes; for example a COMMAND packet
         // is the id, then 7, then seven bytes.
         out.writeShort(data.length);
         out.write(data);
         out.flush();
      } catch (IOException e) {
         e.printStackTrace();
      }
   }

   // A request with one byte of payload.
   public final void request(byte command, int value) {
      writeCommand(command);
      writeByte(value);
      send();
   }

   public final void requestScreen(int screen) {
      request(SCREEN, screen);
   }

   public final void requestOverview() {
      writeCommand(OVERVIEW);
      send();
   }

   public final void returnTo(BaseScreen screen) {
      screen.enter();
   }

   public final void run() {
      try {
         while (true) {
            byte id = in.readByte();
            // The length is read back as a signed short, matching send, and the frame is read in
            // full before it is queued, so poll never sees half a packet.
            byte[] data = new byte[in.readShort()];
            in.readFully(data);
            synchronized (received) {
               received.addElement(new Packet(id, data));
            }
         }
      } catch (IOException e) {
         // Any read failure, end of stream included, ends the loop and the thread; the streams are
         // closed before the notice is queued.
         close();
         // The game is told that the link is gone, as a message from the server.
         ByteArrayOutputStream message = new ByteArrayOutputStream();
         try {
            new DataOutputStream(message).writeUTF(Texts.connectionLost);
         } catch (IOException e1) {
         }
         synchronized (received) {
            received.addElement(new Packet(Controller.MESSAGE, message.toByteArray()));
         }
      }
   }

   public final Packet poll() {
      synchronized (received) {
         if (received.isEmpty()) {
            return null;
         }
         // Packets come out in arrival order; null means only that the queue is empty, not that
         // the link is closed.
         Packet packet = (Packet) received.firstElement();
         received.removeElementAt(0);
         return packet;
      }
   }

   public final void close() {
      try {
         in.close();
         out.close();
         stream.close();
      } catch (IOException e) {
      }
   }
}
