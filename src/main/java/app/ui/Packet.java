package app.ui;

import java.io.ByteArrayInputStream;
import java.io.DataInputStream;

// One packet from the server: its id and a reader over its payload.
public final class Packet {
   public final byte id;
   private final DataInputStream reader;

   public Packet(byte id, byte[] payload) {
      this.id = id;
      // Reads start at the payload's first byte and advance, so fields must be read in the order
      // sent.
      this.reader = new DataInputStream(new ByteArrayInputStream(payload));
   }

   public final DataInputStream reader() {
      return reader;
   }
}
