/*
 * A unit that alternates between staying home and hunting pooled units of its kind in
 * World.unitPools[kind]. checkFull switches hunting on or off from the pool and the ready flag.
 * updateState picks a destination: a random pooled unit, or another Garrison whose owner equals
 * slot. tryMerge collects a nearby pooled unit and scores it for owner. A unit counts as home when
 * owner equals slot.
 */
package app.ui;

public class Garrison extends Unit {
    public byte kind;
    /**
     * slot is compared with owner throughout; when they are equal the unit is treated as at home.
     */
    public int slot = 0;

    public Garrison(int x, int y, int value, byte group) {
        // The x and y arguments are not passed on; the superclass receives 0, 0 together with
        // value and group.
        super(0, 0, value, group);
    }

    public void init() {
	super.init();
    }

    public final void tick() {
        super.tick();
        // At home and not hunting, speed is capped at 150.
        if (!hunting && owner == slot
                && speed > 150) {
            speed = 150;
        }
    }

    /**
     * Chooses a pooled unit at the index GameUtil.randomBelow gives for the pool size; callers
     * check first that the pool is not empty.
     */
    public Collectible pickUnit() {
        return (Collectible) World.unitPools[kind]
                .elementAt(GameUtil
                        .randomBelow(World.unitPools[kind]
                                .size()));
    }

    public final void updateState() {
        if (!hunting && slot == owner) {
            idle();
            return;
        }

        IntPoint dest = new IntPoint();

        // While hunting, the unit targets a randomly chosen pooled unit's position and sets state
        // 2; a null pick leaves it idle.
        if (hunting && World.unitPools[kind].size() > 0) {
            Entity unit = pickUnit();
            if (unit != null) {
                dest.xCoord = unit.posX;
                dest.yCoord = unit.posY;
                state = 2;
                target = dest;
                return;
            }
            idle();
            return;
        }

        // head for another garrison of the same owner
        int size = Level.objects.size();
        for (int i = 0; i < size; ++i) {
            Actor other;
            if ((other = (Actor) Level.objects
                    .elementAt(i)) instanceof Garrison
                    && other.owner == slot) {
                dest = new IntPoint(
                        other.posX, other.posY);
                break;
            }
        }

        // Units whose kind is not 1 stay idle when their current tile is not walkable.
        if (kind != 1 && !Level.isWalkable(posX, posY)) {
            idle();
            return;
        }

        // dest is the first matching Garrison's position, or a default IntPoint when none matches;
        // onPlace receives it and does nothing in this class.
        onPlace(dest);
    }

    public void onPlace(IntPoint loc) {
    }

    public final void tryMerge() {
        int poolSize = World.unitPools[kind].size();
        // Only a ready, hunting unit collects. It takes the first pooled unit within 2 on both
        // axes, removes it from the pool and the level, and stops hunting.
        if (ready && hunting && poolSize > 0) {
            for (int i = 0; i < poolSize; ++i) {
                Collectible unit = (Collectible) World.unitPools[kind]
                        .elementAt(i);
                if (GameUtil.abs(unit.posX - posX) <= 2
                        && GameUtil.abs(unit.posY - posY) <= 2) {
                    World.unitPools[kind].removeElement(unit);
                    Level.units.removeElement(unit);
                    ready = false;
                    hunting = false;
                    state = 1;
                    World.refresh();
                    // The collected unit's value is credited to owner after World.refresh.
                    World.addScore(unit.value, owner);
                    break;
                }
            }
        }

        super.tryMerge();
        // At home accuracy is 100; away it drops by kind times a random amount, so kind 1 and a
        // draw of 30 give 70.
        accuracy = 100 - (slot != owner ? kind
                * GameUtil.randomBelow(70) : 0);
    }

    public final void checkFull() {
        int poolSize = World.unitPools[kind].size();
        // An empty pool always ends hunting. Otherwise a ready unit that is not hunting starts
        // hunting on this call.
        if (poolSize == 0) {
            hunting = false;
            return;
        }

        if (ready && !hunting) {
            hunting = true;
            return;
        }
    }
}
