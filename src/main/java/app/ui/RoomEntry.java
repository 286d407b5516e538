package app.ui;

// A room of the room list; id -1 is a category's header row.
public final class RoomEntry {
   /**
    * A byte, so ids run -128..127; -1 marks a header row.
    */
   public byte id;
   public byte status;
   public byte category;

   public RoomEntry(byte id, byte players, byte status, byte category) {
      this.id = id;
      this.status = status;
      this.category = category;
   }
}
