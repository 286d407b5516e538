package app.ui;

// Named by GameScreen only to compare with; this program has no such screen.
public abstract class CombatScreen extends BaseScreen {
   public static CombatScreen instance;
}
