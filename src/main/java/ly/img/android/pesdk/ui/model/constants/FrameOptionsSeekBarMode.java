package ly.img.android.pesdk.ui.model.constants;

/**
 * Which frame property the frame option panel's seek bar currently edits; NONE hides the seek
 * bar.
 */
public enum FrameOptionsSeekBarMode {
    NONE(-1, 0f, 0f),
    WIDTH(3, 0f, 1f),
    OPACITY(4, 0f, 1f);

    /** The id of the option item (UiConfigFrame's option list) that opens this mode; -1 for NONE. */
    public final int id;
    /** The seek bar's range in this mode: FrameSettings.frameScale (relative) or frameOpacity (0..1). */
    public final float min;
    public final float max;

    FrameOptionsSeekBarMode(int id, float min, float max) {
        this.id = id;
        this.min = min;
        this.max = max;
    }
}
