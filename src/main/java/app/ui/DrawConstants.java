package app.ui;

public final class DrawConstants {
   public static final int transMirror = 2;
}
