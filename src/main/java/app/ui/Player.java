package app.ui;

// A player: the user or another one.
public final class Player {
   public int id;
   public String name;

   public Player(int id, String name) {
      // The id is what every player request sends to the server.
      this.id = id;
      this.name = name;
   }
}
