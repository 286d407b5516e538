/*
 * Static helpers for integer trigonometry, random numbers, small persistent records and image
 * editing. cinitclone fills a sine table in whole degrees scaled by 1024, and buildTangentTable
 * then derives cosine and tangent tables from it, so the two must run in that order. sin and cos
 * fold any angle into the first quadrant, and atan2 scans the tangent table. saveRecord and
 * loadRecord keep one byte-inverted record per store name, and saveString and loadString wrap them
 * with UTF-8. clears drops the tables and generator until cinitclone runs again.
 */
package app.ui;

import java.io.InputStream;
import java.util.Random;

import javax.microedition.lcdui.Image;
import javax.microedition.rms.RecordStore;
import javax.microedition.rms.RecordStoreException;

public final class GameUtil {
    /**
     * Shared generator for the random helpers; clears sets it to null until cinitclone runs again.
     */
    public static Random random;

    static {
        Static.regClass(61);
        // Class loading builds the tables once; cinitclone is public so they can be rebuilt after
        // clears.
        cinitclone();
    }

    // Sine of 0..90 degrees, scaled by 1024.
    private static short[] sinTable;
    // Cosine of 0..90 degrees, scaled by 1024.
    private static short[] cosTable;
    // Tangent of 0..90 degrees, scaled by 1024.
    private static int[] tanTable;

    public static void cinitclone() {
        random = new Random();
        // Entry 0 keeps its default 0, so sin(0) is 0; every value up to 1024 fits in a short.
        short[] table = new short[91];
        table[1] = 18;
        table[2] = 36;
        table[3] = 54;
        table[4] = 71;
        table[5] = 89;
        table[6] = 107;
        table[7] = 125;
        table[8] = 143;
        table[9] = 160;
        table[10] = 178;
        table[11] = 195;
        table[12] = 213;
        table[13] = 230;
        table[14] = 248;
        table[15] = 265;
        table[16] = 282;
        table[17] = 299;
        table[18] = 316;
        table[19] = 333;
        table[20] = 350;
        table[21] = 367;
        table[22] = 384;
        table[23] = 400;
        table[24] = 416;
        table[25] = 433;
        table[26] = 449;
        table[27] = 465;
        table[28] = 481;
        table[29] = 496;
        table[30] = 512;
        table[31] = 527;
        table[32] = 543;
        table[33] = 558;
        table[34] = 573;
        table[35] = 587;
        table[36] = 602;
        table[37] = 616;
        table[38] = 630;
        table[39] = 644;
        table[40] = 658;
        table[41] = 672;
        table[42] = 685;
        table[43] = 698;
        table[44] = 711;
        table[45] = 724;
        table[46] = 737;
        table[47] = 749;
        table[48] = 761;
        table[49] = 773;
        table[50] = 784;
        table[51] = 796;
        table[52] = 807;
        table[53] = 818;
        table[54] = 828;
        table[55] = 839;
        table[56] = 849;
        table[57] = 859;
        table[58] = 868;
        table[59] = 878;
        table[60] = 887;
        table[61] = 896;
        table[62] = 904;
        table[63] = 912;
        table[64] = 920;
        table[65] = 928;
        table[66] = 935;
        table[67] = 943;
        table[68] = 949;
        table[69] = 956;
        table[70] = 962;
        table[71] = 968;
        table[72] = 974;
        table[73] = 979;
        table[74] = 984;
        table[75] = 989;
        table[76] = 994;
        table[77] = 998;
        table[78] = 1002;
        table[79] = 1005;
        table[80] = 1008;
        table[81] = 1011;
        table[82] = 1014;
        table[83] = 1016;
        table[84] = 1018;
        table[85] = 1020;
        table[86] = 1022;
        table[87] = 1023;
        table[88] = 1023;
        table[89] = 1024;
        table[90] = 1024;
        sinTable = table;
        // Must follow the sinTable assignment, because the cosine and tangent tables are read from
        // it.
        buildTangentTable();
    }

    /**
     * Cosine is the sine of the complementary angle, so cosTable[i] is sinTable[90 - i]; the
     * tangent stays at the 1024 scale because the sine is shifted left 10 bits before the
     * division.
     */
    public static void buildTangentTable() {
        cosTable = new short[91];
        tanTable = new int[91];
        int index = 0;
        while (index <= 90) {
            cosTable[index] = sinTable[90 - index];
            if (cosTable[index] == 0) {
                // At 90 degrees the cosine entry is 0, so the largest int represents an infinite
                // tangent and ends atan2's scan there for any non-negative ratio.
                tanTable[index] = 0x7FFFFFFF;
            } else {
                // Example: at 45 degrees (724 << 10) / 724 gives 1024, the scaled value of 1.
                tanTable[index] = (sinTable[index] << 10) / cosTable[index];
            }
            index = index + 1;
        }
    }

    /**
     * Uses the symmetry of each quadrant, e.g. sin(210) returns -sinTable[30] = -512; the input
     * must lie in -360..719 because normalizeAngle folds only once.
     */
    public static final int sin(int value) {
        int angle = normalizeAngle(value);
        if (angle >= 0 && angle < 90) {
            return sinTable[angle];
        }
        if (angle >= 90 && angle < 180) {
            return sinTable[180 - angle];
        }
        if (angle >= 180 && angle < 270) {
            return -sinTable[angle - 180];
        }
        // Covers 270..359; at 270 this reads sinTable[90] and returns -1024.
        return -sinTable[360 - angle];
    }

    /**
     * Mirrors sin with the cosine signs per quadrant, e.g. cos(120) returns -cosTable[60], which
     * is -sinTable[30] = -512.
     */
    public static final int cos(int value) {
        int angle = normalizeAngle(value);
        if (angle >= 0 && angle < 90) {
            return cosTable[angle];
        }
        if (angle >= 90 && angle < 180) {
            return -cosTable[180 - angle];
        }
        if (angle >= 180 && angle < 270) {
            return -cosTable[angle - 180];
        }
        return cosTable[360 - angle];
    }

    // Angle in degrees of the vector (value1, value2).
    public static final int atan2(int value1, int value2) {
        int angle;
        int ratio;
        if (value1 != 0) {
            // value1 is the x part and value2 the y part: the ratio is |y/x| at scale 1024,
            // matched against tanTable to find the first-quadrant angle.
            ratio = Math.abs((value2 << 10) / value1);
            angle = 0;
            // Takes the smallest angle whose tangent reaches the ratio, so any fraction rounds up
            // to the next whole degree.
            while (angle <= 90) {
                if (tanTable[angle] >= ratio) {
                    break;
                }
                angle = angle + 1;
            }
            // Quadrant fix-up, e.g. (-10, 10): the ratio 1024 matches 45, and a negative x with a
            // non-negative y gives 180 - 45 = 135.
            if (value2 >= 0 && value1 < 0) {
                angle = 180 - angle;
            }
            if (value2 < 0 && value1 < 0) {
                angle = angle + 180;
            }
            if (value2 < 0 && value1 >= 0) {
                angle = 360 - angle;
            }
        } else {
            // On the vertical axis only the sign of y decides; (0, 0) takes the else branch and
            // returns 270.
            if (value2 > 0) {
                angle = 90;
            } else {
                angle = 270;
            }
        }
        return angle;
    }

    /**
     * Adds or subtracts 360 only once, so only inputs from -360 to 719 end in 0..359; for example,
     * -30 becomes 330 and 400 becomes 40.
     */
    public static final int normalizeAngle(int angle) {
        if (angle >= 360) {
            angle = angle - 360;
        }
        if (angle < 0) {
            angle = angle + 360;
        }
        return angle;
    }

    public static int randomMod(int bound) {
        // The remainder keeps the sign of nextInt, so results range from -(bound-1) to bound-1; a
        // bound of 0 throws ArithmeticException.
        return random.nextInt() % bound;
    }

    public static int randomBelow(int bound) {
        // Uniform over 0..bound-1; Random.nextInt requires a positive bound.
        return random.nextInt(bound);
    }

    public static int randomChoice(int first, int second) {
        if (random.nextInt(2) == 0) {
            return first;
        }
        return second;
    }

    public static int abs(int value) {
        if (value >= 0)
            return value;
        else
            return -value;
    }

    // Integer square root of the squared distance, by Newton's method.
    public static int distance(int x1, int y1, int x2, int y2) {
        // Example: (0,0) to (3,4) gives 25, and the loop's estimates run 13, 7, 5, 5 before it
        // returns 5.
        int squared = ((x1 - x2) * (x1 - x2) + (y1 - y2) * (y1 - y2));
        // Coincident points return 0 here, which also keeps the loop from dividing by a zero
        // estimate.
        if (squared <= 0)
            return 0;
        int root = (squared + 1) / 2;
        int previous;
        do {
            previous = root;
            root = (root + squared / root) / 2;
        } while (Math.abs(previous - root) > 1);
        return root;
    }

    // Inverts every byte in place; used to obscure stored records.
    private static final byte[] xorBytes(byte[] data) {
        if (data != null) {
            // XOR with 255 undoes itself, so the same call encodes on save and decodes on load;
            // the caller's array is changed in place.
            for (int i = 0; i < data.length; i += 1) {
                data[i] ^= 255;
            }
            return data;
        } else {
            return data;
        }
    }


    public static void saveRecord(String name, byte[] record) throws RecordStoreException {
        RecordStore recordStore;
        // The caller's array is inverted in place and is not restored after writing.
        byte[] recordData = xorBytes(record);

        // Each name gets its own store under a fixed prefix, created if absent; only record 1 is
        // ever read or replaced.
        recordStore = RecordStore.openRecordStore("1.9.3" + name, true);

        try {
            // Replaces record 1 when the store has any record; otherwise adds the first record,
            // which a new store numbers 1.
            if (recordStore.getNumRecords() > 0) {
                recordStore.setRecord(1, recordData, 0, recordData.length);
            } else {
                recordStore.addRecord(recordData, 0, recordData.length);
            }
        } finally {
            // Runs even when writing fails, and any exception still reaches the caller.
            recordStore.closeRecordStore();
        }
    }

    public static byte[] loadRecord(String recordName) {
        RecordStore recordStore;
        byte[] data;

        try {
            // Opened without create, so a name that was never saved throws and yields null.
            recordStore = RecordStore.openRecordStore("1.9.3" + recordName, false);
            try {
                data = recordStore.getRecord(1);
            } finally {
                recordStore.closeRecordStore();
            }
        } catch (Exception e1) {
            // Any failure, including a missing store or record, returns null rather than throwing.
            return null;
        }

        return xorBytes(data);
    }


    public static void saveString(String name, String value) {
        try {
            // Failures are printed and not passed on, so callers cannot tell whether the save
            // happened.
            saveRecord(name, value.getBytes("UTF-8"));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static String loadString(String name) {
        byte[] data = loadRecord(name);
        if (data == null) {
            return null;
        } else {
            try {
                // Decodes UTF-8 to match saveString, falling back to the platform default encoding
                // if that decoding throws.
                return new String(data, "UTF-8");
            } catch (Exception e) {
                return new String(data); // Fallback
            }
        }
    }

    public static Image cropImage(int x, int y, int width, int height, Image original) {
        // Copies the width by height region at (x, y) row by row, with the region width as the
        // scan length, into a new image that keeps alpha.
        int[] pixels = new int[width * height];
        original.getRGB(pixels, 0, width, x, y, width, height);
        return Image.createRGBImage(pixels, width, height, true);
    }

    public static Image createImage(byte[] data) {
        return Image.createImage(data, 0, data.length);
    }

    public static void updateTaskHash() {
        // Restarts at 1 and adds each button label's hashCode, letting int overflow wrap, before
        // Session's update is called.
        Session.buttonHash = 1;
        for (int i = 0; i < ButtonList.getInstance().buttons.size(); i++) {
            Button task = (Button) ButtonList.getInstance().buttons.elementAt(i);
            Session.buttonHash += task.label.hashCode();
        }

        Session.getInstance().update();
    }

    public static Image createImageFromParts(byte[] part1, byte[] part2) {
        // Joins both arrays end to end and decodes them as one encoded image, so part1 holds the
        // start of the data.
        byte[] combinedData = new byte[part1.length + part2.length];
        System.arraycopy(part1, 0, combinedData, 0, part1.length);
        System.arraycopy(part2, 0, combinedData, part1.length, part2.length);
        return Image.createImage(combinedData, 0, combinedData.length);
    }

    public static InputStream getResourceStream(String resourcePath) {
        // Resolves the path through String's class, and the result is null when no such resource
        // exists.
        return "".getClass().getResourceAsStream(resourcePath);
    }

    public static Image replaceColor(Image original, int targetColor) {
        int imgWidth = original.getWidth();
        int imgHeight = original.getHeight();
        int[] pixels = new int[imgWidth * imgHeight];

        // Pixels arrive as ARGB, so targetColor must match exactly including alpha, e.g.
        // 0xFFFF00FF for opaque magenta.
        original.getRGB(pixels, 0, imgWidth, 0, 0, imgWidth, imgHeight);

        for (int i = 0; i < pixels.length; i++) {
            if (pixels[i] == targetColor) {
                // Alpha 0 makes each matched pixel fully transparent.
                pixels[i] = 0x00FFFFFF;
            }
        }

        return Image.createRGBImage(pixels, imgWidth, imgHeight, true);
    }

    public static void clears() {
        // After this, sin, cos, atan2 and the random helpers throw NullPointerException until
        // cinitclone runs again.
        random = null;
        sinTable = null;
        cosTable = null;
        tanTable = null;
    }

}
