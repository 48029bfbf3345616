/*
 * Holds fixed integer arrays as public static final fields that are shared by every user of the
 * class, and several of them have no entries at all.
 */
package app.res;

public final class StyleableAttributes {
    /**
     * The final modifier only fixes which array each field points to; any element can still be
     * overwritten through the field, and every reader would then see the change, so these arrays
     * are meant to be read and not written. Code that reads an entry by its index depends on the
     * order in which the entries are listed, so reordering, inserting or removing entries shifts
     * every later index.
     */
    public static final int[] AppBarLayoutAttrs = {2130968892};
    public static final int[] ChipAttrs = {16843016, 2130969042, 2130969043, 2130969044};
    public static final int[] CompoundButtonAttrs = {16843015, 2130969010, 2130969020, 2130969021};
    public static final int[] CompoundButtonAttrs2 = {};
    public static final int[] DividerAttrs = {16843436, 16843437};
    public static final int[] FrameAttrs = {16843033, 2130970082, 2130970280, 2130970281};
    public static final int[] GradientAttrs = {16843074, 2130970252, 2130970253, 2130970254};
    public static final int[] ItemAttrs = {16842766, 16842960, 16843156, 16843230, 16843231, 16843232};
    public static final int[] ItemAttrs2 = {};
    public static final int[] ItemAttrs3 = {};
    public static final int[] LeadingAttrs = {};
    public static final int[] ListAttrs = {16842930, 16843126, 16843131, 16843362, 2130969926};
    public static final int[] ListAttrs2 = {};
    public static final int[] ListAttrs3 = {};
    public static final int[] ListAttrs4 = {};
    public static final int[] MenuAttrs = {16842752, 16842970, 2130969884, 2130969887, 2130970235};
    public static final int[] PlaneAttrs = {16842960, 16842994, 16842995};
    public static final int[] SwitchAttrs = {16842964, 2130968936, 2130968937};
    public static final int[] TabAttrs = {2130969882, 2130969888};
    public static final int[] TextAttrs2 = {16842804, 16843117, 16843118, 16843119, 16843120, 16843666, 16843667};
    public static final int[] TextAttrs3 = {};
    public static final int[] TextAttrs4 = {};
    public static final int[] ThemeAttrs2 = {2130968927, 2130968934, 2130969099, 2130969444, 2130970119, 2130970297};
    public static final int[] ThemeAttrs3 = {16843126, 16843465, 2130969880};
    public static final int[] ThemeAttrs4 = {};
    public static final int[] WindowAttrs = {16842931};
    public static final int[] WindowAttrs2 = {16843071};
}
