package app.ui;

// A unit that walks to its target, a fiftieth of its speed in map pixels each frame.
public class Unit extends Actor {
   public int value;
   public int speed;
   public int accuracy = 100;
   public boolean ready;
   public boolean hunting;
   public IntPoint target;

   public Unit(int type, int level, int value, byte group) {
      this.value = value;
      this.owner = group;
   }

   public void init() {
      speed = 200;
      idle();
   }

   public final void idle() {
      state = 0;
      target = null;
      ready = true;
   }

   // One frame: a step toward the target; on arrival the unit is ready.
   public void tick() {
      if (state == 2 && target != null) {
         ready = false;
         // At least one pixel a frame, so a speed under 50 still moves; speed 200 gives 4.
         int step = Math.max(1, speed / 50);
         int dx = target.xCoord - posX;
         int dy = target.yCoord - posY;
         // Each axis moves by at most the step, so the unit stops exactly on the target instead of
         // passing it.
         posX += Math.max(-step, Math.min(step, dx));
         posY += Math.max(-step, Math.min(step, dy));
         if (posX == target.xCoord && posY == target.yCoord) {
            state = 1;
            ready = true;
         }
      }
   }

   public void tryMerge() {
   }
}
