package ly.img.android.pesdk.ui.model.constants;

/**
 * Which frame property the frame option panel's seek bar currently edits; NONE hides the seek
 * bar.
 */
public enum FrameOptionsSeekBarMode {
    NONE,
    WIDTH,
    OPACITY
}
