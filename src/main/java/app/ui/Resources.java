/*
 * Parses the sprite data file into arrays of images, regions, frames, building types, item types
 * and renderers. load reads the whole text, splits each line into words and groups the lines by
 * their first word. It then builds each array in the order its lines appear. The lookups index
 * those arrays directly. release drops images and sprites, reset drops the rest, and clears does
 * both.
 */
package app.ui;

import java.io.IOException;
import java.io.InputStream;
import java.util.Vector;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

// The sprite and image cache, read from the sprite data /map/sprites.txt: one entry a line,
//   image NAME | region IMAGE X Y W H | frame REGION OFFSET_X OFFSET_Y
//   building BUILD_HOURS EXTRA_HOURS REGION*8 | sprite TYPE FRAME OFFSET_X OFFSET_Y (type -1: none)
//   item IMAGE (the item types from 50 on)
public final class Resources {
   public static Image[] images;
   public static TileImage[] sprites;
   public static Region[] regions;
   public static FrameInfo[] frames;
   public static Renderable[] renderers;

   public static void load() throws IOException {
      InputStream in = Resources.class.getResourceAsStream("/map/sprites.txt");
      StringBuffer buffer = new StringBuffer();
      // Each byte becomes one char, so only single-byte text reads as intended.
      for (int c; (c = in.read()) != -1;) {
         buffer.append((char) c);
      }
      in.close();
      String text = buffer.toString();
      Vector[] parts = {new Vector(), new Vector(), new Vector(), new Vector(), new Vector(), new Vector()};
      String[] names = {"image", "region", "frame", "building", "sprite", "item"};
      int start = 0;
      for (int end; start < text.length(); start = end + 1) {
         // A last line without a trailing newline still ends at the text's length.
         if ((end = text.indexOf('\n', start)) == -1) {
            end = text.length();
         }
         Vector words = new Vector();
         // The appended space means every word, the last one included, is followed by a space.
         // Once only the space is left, indexOf returns 0 and the loop stops. Trimming after each
         // word folds runs of spaces together, so "region 0 4 8 16 16" gives six words.
         String line = text.substring(start, end).trim() + " ";
         for (int space; (space = line.indexOf(' ')) > 0; line = line.substring(space).trim() + " ") {
            words.addElement(line.substring(0, space));
         }
         // Lines with fewer than two words, or with an unknown first word, are dropped. An entry's
         // index is its position among the lines of its kind, not its line number in the file.
         for (int i = 0; i < names.length && words.size() > 1; ++i) {
            if (names[i].equals(words.elementAt(0))) {
               parts[i].addElement(words);
            }
         }
      }
      images = new Image[parts[0].size()];
      sprites = new TileImage[images.length];
      for (int i = 0; i < images.length; ++i) {
         images[i] = Image.createImage("/map/" + word(parts[0], i, 1) + ".png");
         // TileImage i wraps image i, so images and sprites share indices.
         sprites[i] = new TileImage(i, images[i]);
      }
      regions = new Region[parts[1].size()];
      for (int i = 0; i < regions.length; ++i) {
         regions[i] = new Region();
         regions[i].imageIndex = (short) number(parts[1], i, 1);
         regions[i].x = number(parts[1], i, 2);
         regions[i].y = number(parts[1], i, 3);
         regions[i].width = number(parts[1], i, 4);
         regions[i].height = number(parts[1], i, 5);
      }
      frames = new FrameInfo[parts[2].size()];
      for (int i = 0; i < frames.length; ++i) {
         frames[i] = new FrameInfo();
         frames[i].spriteIndex = (short) number(parts[2], i, 1);
         frames[i].offsetX = number(parts[2], i, 2);
         frames[i].offsetY = number(parts[2], i, 3);
      }
      Catalog.buildingTypes = new BuildingType[parts[3].size()];
      for (int i = 0; i < Catalog.buildingTypes.length; ++i) {
         BuildingType type = Catalog.buildingTypes[i] = new BuildingType();
         type.buildTime = number(parts[3], i, 1);
         type.extraTime = number(parts[3], i, 2);
         type.frames = new SpriteFrame();
         // A building line holds the keyword, two times and then the cell ids, so ids = words - 3.
         // With 8 regions the line has 11 words and 8 ids.
         type.frames.cellIds = new short[((Vector) parts[3].elementAt(i)).size() - 3];
         for (int j = 0; j < type.frames.cellIds.length; ++j) {
            type.frames.cellIds[j] = (short) number(parts[3], i, 3 + j);
         }
      }
      Catalog.itemTypes = new FrameInfo[parts[5].size()];
      for (int i = 0; i < Catalog.itemTypes.length; ++i) {
         Catalog.itemTypes[i] = new FrameInfo();
         Catalog.itemTypes[i].spriteIndex = (short) number(parts[5], i, 1);
      }
      renderers = new Renderable[parts[4].size()];
      for (int i = 0; i < renderers.length; ++i) {
         SpriteRenderer sprite = new SpriteRenderer();
         // A type of -1 stores a StubScreen; the SpriteRenderer built in this pass then ends up in
         // no array.
         renderers[i] = number(parts[4], i, 1) == -1 ? new StubScreen() : sprite;
         renderers[i].spriteType = (short) number(parts[4], i, 1);
         sprite.frameIds = new short[] {(short) number(parts[4], i, 2)};
         // The offsets are cast to byte, so they must lie between -128 and 127 to survive.
         sprite.offsetX = new byte[] {(byte) number(parts[4], i, 3)};
         sprite.offsetY = new byte[] {(byte) number(parts[4], i, 4)};
      }
   }

   private static String word(Vector part, int line, int index) {
      return (String) ((Vector) part.elementAt(line)).elementAt(index);
   }

   private static int number(Vector part, int line, int index) {
      return Integer.parseInt(word(part, line, index));
   }

   /**
    * The argument's static type chooses the overload: an int returns a FrameInfo from frames,
    * while a short calls the next method and returns a TileImage from sprites.
    */
   public static FrameInfo getFrame(int id) {
      return frames[id];
   }

   public static TileImage getFrame(short id) {
      return sprites[id];
   }

   public static TileImage getImage(short id) {
      return sprites[id];
   }

   public static TileImage getTile(short id) {
      return sprites[id];
   }

   public static TileImage getSheet(int id) {
      return sprites[id];
   }

   public static Renderable getSprite(short id) {
      return renderers[id];
   }

   public static void draw(Graphics g, int index, int x, int y, int anchor) {
      sprites[index].draw(g, x, y, anchor);
   }

   public static void drawFrame(Graphics g, int image, int srcX, int srcY, int width, int height, int x, int y, int transform, int anchor) {
      // The source rectangle is given in unscaled units and multiplied by Metrics.scale, while the
      // destination point is used as is. With scale 2, a source x of 10 and width of 16 become 20
      // and 32.
      g.drawRegion(images[image], srcX * Metrics.scale, srcY * Metrics.scale, width * Metrics.scale, height * Metrics.scale, transform, x, y, anchor);
   }

   public static void release() {
      images = null;
      sprites = null;
   }

   public static void reset() {
      regions = null;
      frames = null;
      renderers = null;
   }

   public static void clears() {
      release();
      reset();
   }

   static {
      Static.regClass(53);
   }
}
