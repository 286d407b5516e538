/*
 * Holds three bytes; the four-argument constructor sets index to -1, state to 0, and stores value.
 */
package app.ui;

public final class ByteState {
   public byte index;
   public byte state;
   public byte value;

   public ByteState(byte first, byte second, byte third, byte value) {
      this.index = -1;
      this.state = 0;
      this.value = value;
   }

   public ByteState() {
   }
}
