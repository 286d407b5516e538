/*
 * Wraps another action: it plays effect 50 through Effects, then performs the wrapped action; the
 * source popup is not kept.
 */
package app.ui;

public final class DelayedAction implements Action {
    private final Action action;

    DelayedAction(ListPopup source, Action action) {
        this.action = action;
    }

    public final void perform() {
        Effects.getInstance().play(50);
        action.perform();
    }
}
