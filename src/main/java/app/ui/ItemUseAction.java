package app.ui;

public final class ItemUseAction implements Action {
    private final InventoryItem item;
    private World owner;

    ItemUseAction(World owner, InventoryItem item) {
        this.owner = owner;

        this.item = item;
    }

    public final void run() {
        World.useItem(owner, item.id);
    }
}
