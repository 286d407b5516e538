/*
 * Action whose perform simply calls press on the button it was built with.
 */
package app.ui;

public final class ForwardAction implements Action {
    private Button target;

    ForwardAction(Button target) {
        this.target = target;
    }

    public final void perform() {
        this.target.press();
    }
}
