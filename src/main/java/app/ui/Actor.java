package app.ui;

// An entity that belongs to a player.
public abstract class Actor extends Entity {
   /**
    * Identifies, as one byte, the player this entity belongs to.
    */
   public byte owner;
}
