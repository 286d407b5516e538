package app.ui;

// Something on the map that a garrison can take for its value.
public final class Collectible extends Entity {
   public int value;

   /**
    * The position is in map pixels, like every Entity's.
    */
   public Collectible(int posX, int posY, int value) {
      this.posX = posX;
      this.posY = posY;
      this.value = value;
   }
}
