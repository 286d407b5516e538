/*
 * Performing it asks World.useItem to use the stored item's id on behalf of the owning World.
 */
package app.ui;

public final class ItemUseAction implements Action {
    private final Item item;
    private World owner;

    ItemUseAction(World owner, Item item) {
        this.owner = owner;

        this.item = item;
    }

    public final void perform() {
        World.useItem(owner, item.id);
    }
}
