/*
 * Defines the frame tool's option buttons as fixed int codes and maps each code to a name string
 * and, for some codes, an icon. The one-argument constructor runs both lookups, so it works only
 * for codes that have both entries; the three-argument constructor takes the name and thumbnail
 * directly. Width and opacity are the only selectable options, and the parcel format is the one
 * OptionItem writes.
 */
package ly.img.android.pesdk.ui.panels.item;

import android.os.Parcel;
import android.os.Parcelable;

import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.ui.frame.R;

public class FrameOption extends OptionItem {

    /**
     * OPTION_NONE has neither a name nor an icon entry, so getNameRes and getThumbnailResId both
     * throw for it.
     */
    public static final int OPTION_NONE = 0;
    public static final int OPTION_REDO = 1;
    public static final int OPTION_UNDO = 2;

    public static final int OPTION_WIDTH = 3;
    public static final int OPTION_OPACITY = 4;
    public static final int OPTION_REPLACE = 5;

    /**
     * Constructors
     */
    public FrameOption(int id) {
        // Only OPTION_WIDTH, OPTION_OPACITY and OPTION_REPLACE pass both lookups. OPTION_REDO and
        // OPTION_UNDO have a name but no icon, so new FrameOption(OPTION_UNDO) throws a
        // RuntimeException from getThumbnailResId.
        super(id, getNameRes(id), ImageSource.create(getThumbnailResId(id)));
    }

    public FrameOption(int id, int itemName, ImageSource thumbnail) {
        super(id, itemName, thumbnail);
    }

    /**
     * Parcel-constructor
     */
    public FrameOption(Parcel in) {
        super(in);
    }

    @Override
    public boolean isSelectable() {
        // Example: id 3 or 4 returns true, while 5 (replace), 1 (redo) and 2 (undo) return false.
        return (id == OPTION_WIDTH || id == OPTION_OPACITY);
    }

    @Override
    public int getLayout() {
        return ly.img.android.pesdk.ui.R.layout.imgly_list_item_option;
    }

    @Override
    public int describeContents() {
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        super.writeToParcel(dest, flags);
    }

    /**
     * Parcel
     */
    @SuppressWarnings("rawtypes")
    public static final Creator<FrameOption> CREATOR = new Creator<FrameOption>() {
        @Override
        public FrameOption createFromParcel(Parcel in) {
            return new FrameOption(in);
        }

        @Override
        public FrameOption[] newArray(int size) {
            return new FrameOption[size];
        }
    };

    @Override
    public boolean hasStaticThumbnail() {
        return true;
    }

    public static int getNameRes(int id) {
        switch (id) {
            case OPTION_REDO:
                return ly.img.android.pesdk.ui.R.string.pesdk_common_button_redo;
            case OPTION_UNDO:
                return ly.img.android.pesdk.ui.R.string.pesdk_common_button_undo;
            case OPTION_WIDTH:
                return R.string.pesdk_frame_button_width;
            case OPTION_OPACITY:
                return R.string.pesdk_frame_button_opacity;
            case OPTION_REPLACE:
                return R.string.pesdk_frame_button_replace;
            default:
                // Redo and undo strings come from the shared ui module, the other three from the
                // frame module; any other code, 0 included, throws.
                throw new RuntimeException("Option not supported");
        }
    }

    public static int getThumbnailResId(int id) {
        switch (id) {
            case OPTION_WIDTH:
                return ly.img.android.pesdk.ui.R.drawable.imgly_icon_tool_text;
            case OPTION_OPACITY:
                return ly.img.android.pesdk.ui.R.drawable.imgly_icon_tool_overlay;
            case OPTION_REPLACE:
                return ly.img.android.pesdk.ui.R.drawable.imgly_icon_tool_sticker;
            default:
                throw new RuntimeException("Option not supported");
        }
    }
}
