package app.ui;

public final class ForwardAction implements Action {
    private Command target;

    ForwardAction(Command target) {
        this.target = target;
    }

    public final void perform() {
        this.target.execute();
    }
}
