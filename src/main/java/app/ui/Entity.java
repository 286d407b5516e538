package app.ui;

// An object of the map, at a position in map pixels (drawn at scale).
public abstract class Entity extends Widget {
   /**
    * Scaled to the screen by TileMap.scale, as Camera does.
    */
   public int posX;
   public int posY;
   public byte kind;
}
