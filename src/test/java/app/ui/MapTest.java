/*
 * Loads a small map from a scripted reply and checks the world simulation and its drawing. Units
 * in the level run frame by frame until none remain, and the scores they leave are compared. A
 * construction site's progress and time bars are read back pixel by pixel. A map object drawn with
 * the camera moved away must leave the image white.
 */
package app.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;

import b.main.GameCanvas;
import b.main.Harness;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

import org.junit.BeforeClass;
import org.junit.Test;

public class MapTest {
   @BeforeClass
   public static void start() throws Exception {
      // Opening the map sends request 2, which is answered by a single packet 6 carrying the map
      // and the objects these tests rely on.
      Harness.start("on 2\nreply 6 b:1 b:6 b:6 x:010101010101010101010101010101010101010101010101010101010101010101010101"
            + " b:0 b:0 s:40 s:40 s:0 s:0 b:0 b:2 s:10 s:10 i:0 b:0 b:0 b:2 s:130 s:130 i:0 b:1 b:1"
            + " b:3 b:0 s:100 s:20 i:50 b:3 b:0 s:20 s:120 i:30 b:3 b:1 s:100 s:100 i:7\n");
      Harness.key(-4);
      Harness.key(-2);
      Harness.key(-5);
      assertEquals("request 2", Harness.request());
      // Two frames let the game thread handle the reply before any test reads the world.
      Harness.frames(2);
   }

   /**
    * Reads one pixel and masks off the alpha byte, so results compare directly with 0xRRGGBB
    * constants.
    */
   private static int pixel(Image image, int x, int y) {
      int[] rgb = new int[1];
      image.getRGB(rgb, 0, 1, x, y, 1, 1);
      return rgb[0] & 0xFFFFFF;
   }

   @Test
   public void garrisonsHuntTheirPoolsForTheirOwners() throws Exception {
      assertSame(World.getInstance(), GameCanvas.currentScreen);
      // Runs at most 100 frames and stops early once the level's unit list is empty.
      for (int i = 0; i < 100 && Level.units.size() > 0; ++i) {
         Harness.frames(1);
      }
      assertEquals(0, Level.units.size());
      assertEquals(0, World.unitPools[0].size());
      int[] scores = (int[]) Harness.field(World.getInstance(), "scores");
      assertArrayEquals(new int[] {80, 7, 0, 0}, scores);
      Harness.frames(2);
      // Two frames after the pools empty, the first level object, a garrison, must no longer be
      // hunting.
      Garrison garrison = (Garrison) Level.objects.elementAt(0);
      assertEquals(false, garrison.hunting);
   }

   @Test
   public void constructionBarsFollowProgressAndTime() {
      Image image = Image.createImage(176, 220);
      Graphics g = image.getGraphics();
      ConstructionSite site = new ConstructionSite();
      site.posX = site.posY = 100;
      site.tileX = site.tileY = 4;
      site.progress = 40;
      site.finishTime = 30;
      World.cursor.xCoord = World.cursor.yCoord = 4;
      Camera.getInstance().x = Camera.getInstance().y = 0;
      site.paint(g);
      // With progress 40, the green bar is lit at x offset 11 and dark at 12. The yellow time bar,
      // 6 rows lower, ends after offset 6 for a finish time of 30. ORing with 1 accepts a dark
      // pixel read as either 0x000000 or 0x000001.
      assertEquals(0x00FF00, pixel(image, 93 + 11, 96 - 37));
      assertEquals(0x000001, pixel(image, 93 + 12, 96 - 37) | 1);
      assertEquals(0xFFFF00, pixel(image, 93 + 6, 96 - 31));
      assertEquals(0x000001, pixel(image, 93 + 7, 96 - 31) | 1);
      // A finish time of 121 must stretch the yellow bar to at least offset 29.
      site.finishTime = 121;
      site.paint(g);
      assertEquals(0xFFFF00, pixel(image, 93 + 29, 96 - 31));
      // A negative finish time draws no time bar, so a fresh image stays white where that bar
      // would start.
      site.finishTime = -1;
      Image blank = Image.createImage(176, 220);
      site.paint(blank.getGraphics());
      assertEquals(0xFFFFFF, pixel(blank, 93 + 6, 96 - 31));
   }

   @Test
   public void cameraCullsMapObjects() {
      MapObject object = new MapObject(0, 40, 40, 0, (short) 0);
      Image image = Image.createImage(176, 220);
      // With the camera 200 pixels to the right, the object is expected to fall outside the view
      // and not be drawn. At 0, its colour appears at (45, 33).
      Camera.getInstance().x = 200;
      object.drawObject(image.getGraphics());
      assertEquals(0xFFFFFF, pixel(image, 45, 33));
      Camera.getInstance().x = 0;
      object.drawObject(image.getGraphics());
      assertEquals(0x6A4A2A, pixel(image, 45, 33));
   }
}
