/*
 * Runs only while a level is active, then asks the owning World to place the target item, passing
 * 0 when the item info's typeA is 1 and 1 otherwise.
 */
package app.ui;

public final class ConditionalAction implements Action {
    private final ItemData target;
    private World owner;
    private final ItemInfo info;

    ConditionalAction(World owner,
            ItemData target, ItemInfo item) {
        this.owner = owner;

        this.target = target;
        this.info = item;
    }

    public final void perform() {
        if (Level.active != null) {
            owner.placeItem(target, info.typeA == 1 ? 0 : 1);
        }
    }
}
