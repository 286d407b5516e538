package app.ui;

// A building or object standing on the map.
public abstract class Building extends Entity {
}
