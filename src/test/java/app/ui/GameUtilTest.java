/*
 * Checks GameUtil's integer math: angles in degrees with sine and cosine scaled so 1024 is one, so
 * sin 30 is 512 and cos 210 is -887, the rounded -0.866 * 1024; atan2 gives 0 to 359 degrees;
 * distance gives whole numbers.
 */
package app.ui;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

public class GameUtilTest {
   @Test
   public void trigonometryInAllQuadrants() {
      assertEquals(512, GameUtil.sin(30));
      assertEquals(512, GameUtil.sin(150));
      assertEquals(-512, GameUtil.sin(210));
      assertEquals(-512, GameUtil.sin(-30));
      assertEquals(1024, GameUtil.cos(0));
      assertEquals(-512, GameUtil.cos(120));
      assertEquals(-887, GameUtil.cos(210));
      assertEquals(512, GameUtil.cos(300));
      // The first argument is x and the second y: -10, 10 lies up and to the left, which gives
      // 135.
      assertEquals(45, GameUtil.atan2(10, 10));
      assertEquals(135, GameUtil.atan2(-10, 10));
      assertEquals(225, GameUtil.atan2(-10, -10));
      assertEquals(315, GameUtil.atan2(10, -10));
      assertEquals(90, GameUtil.atan2(0, 5));
      assertEquals(270, GameUtil.atan2(0, -5));
   }

   @Test
   public void distanceIsTheIntegerRoot() {
      assertEquals(5, GameUtil.distance(0, 0, 3, 4));
      assertEquals(0, GameUtil.distance(7, 7, 7, 7));
      assertEquals(1, GameUtil.distance(0, 0, 1, 0));
      // The offsets 60 and 80 give the root of 10000, exactly 100.
      assertEquals(100, GameUtil.distance(-60, 0, 0, -80));
   }
}
