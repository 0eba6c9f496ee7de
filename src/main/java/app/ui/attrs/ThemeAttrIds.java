package app.ui.attrs;

/**
 * Each entry's index is noted beside it; inserting or reordering entries shifts every later index.
 */
public final class ThemeAttrIds {

  public static final int[] ATTRS =
      new int[] {
        16842948, // index 0
        16842987, // index 1
        16842993, // index 2
        2130968940, // index 3
        2130968941, // index 4
        2130968942, // index 5
        2130968943, // index 6
        2130968944, // index 7
        2130969062, // index 8
        2130969291, // index 9
        2130969340, // index 10
        2130969346, // index 11
      };
}
