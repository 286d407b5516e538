package app.ui;

public final class DelayedAction implements Action {
    private final Action action;

    DelayedAction(Popup source, Action action) {
        this.action = action;
    }

    public final void run() {
        Effects.getInstance().play(50);
        action.run();
    }
}
