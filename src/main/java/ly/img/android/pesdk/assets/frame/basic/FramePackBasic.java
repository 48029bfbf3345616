package ly.img.android.pesdk.assets.frame.basic;

import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.backend.model.config.FrameAsset;
import ly.img.android.pesdk.ui.panels.item.FrameItem;
import ly.img.android.pesdk.ui.utils.DataSourceIdItemList;

/**
 * Static holder for the frame list of the frame tool: the "none" entry and the four frames that
 * AssetRegistry registers as FrameAssets. The ids must match those assets, because the frame
 * tool resolves each item's asset by its id.
 */
public abstract class FramePackBasic {

    /** Returns a new list on every call, so callers may change it without affecting others. */
    public static DataSourceIdItemList<FrameItem> getFramePack() {
        final DataSourceIdItemList<FrameItem> frames = new DataSourceIdItemList<FrameItem>();

        // The none entry shows its own layout (FrameItem.getLayout), so its icon is the cancel icon.
        frames.add(new FrameItem(FrameAsset.NONE_FRAME_ID,
                R.string.pesdk_frame_asset_none,
                ImageSource.create(ly.img.android.pesdk.ui.R.drawable.imgly_icon_cancel)));

        frames.add(new FrameItem("imgly_frame_dia",
                R.string.pesdk_frame_asset_dia,
                ImageSource.create(R.drawable.imgly_frame_dia_top_left)));

        frames.add(new FrameItem("imgly_frame_art_decor",
                R.string.pesdk_frame_asset_artDecor,
                ImageSource.create(R.drawable.imgly_frame_art_decor_top_left)));

        frames.add(new FrameItem("imgly_frame_black_passepartout",
                R.string.pesdk_frame_asset_blackPassepartout,
                ImageSource.create(R.drawable.imgly_frame_black_passepartout_top_left)));

        frames.add(new FrameItem("imgly_frame_wood_passepartout",
                R.string.pesdk_frame_asset_woodPassepartout,
                ImageSource.create(R.drawable.imgly_frame_wood_passepartout_top_left)));

        return frames;
    }
}
