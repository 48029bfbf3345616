/*
 * Holds static int arrays of attribute ids. Code that reads styled attributes uses an entry's
 * position in its array as the TypedArray index.
 */
package app.injection;

/** Styleable attribute id arrays. */
public final class StyleableIds {
  public static final int[] layoutAttrs = {
    2130969262
  };

  public static final int[] paddingAttrs = {
    2130969266,
    2130969267,
    2130969268,
  };

  public static final int[] textAttrs = {
    2130968897,
    2130968898,
    2130969101,
    2130969331,
    2130969786,
  };

  public static final int[] marginAttrs = {
    2130969482,
    2130969554,
  };

  /**
   * This array has five entries, so the indices a reader may use run from 0 to 4.
   */
  public static final int[] colorAttrs = {
    2130969263
    , 2130969264,
    2130969265,
    2130969996,
    2130970335
  };

  /**
   * This array mixes two literal ids with three R.attr references. Adding or reordering entries
   * shifts every later index a reader uses.
   */
  public static final int[] sizeAttrs = {
    2130969204,
    2130969464,
    // GridPagerIndicator reads five: radius, spacing, padding, selected and unselected colour (ids ascending).
    kr.zalnobex.me.idus.R.attr.indicatorPadding,
    kr.zalnobex.me.idus.R.attr.indicatorSelectedColor,
    kr.zalnobex.me.idus.R.attr.indicatorUnselectedColor,
  };

  public static final int[] shapeAttrs = {
    2130969414
    , 2130969933,
  };

  public static final int[] dimenAttrs = {
    2130969580,
    2130970085,
  };
}
