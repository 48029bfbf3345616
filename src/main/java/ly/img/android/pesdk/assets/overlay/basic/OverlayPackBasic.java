package ly.img.android.pesdk.assets.overlay.basic;

import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.backend.model.config.OverlayAsset;
import ly.img.android.pesdk.ui.panels.item.OverlayItem;
import ly.img.android.pesdk.ui.utils.DataSourceIdItemList;

/**
 * Static holder for the overlay list of the overlay tool: the "none" entry and the six overlays
 * that AssetRegistry registers as OverlayAssets, in the same order; each overlay's own image is
 * its thumbnail.
 */
public abstract class OverlayPackBasic {

    /** Returns a new list on every call, so callers may change it without affecting others. */
    public static DataSourceIdItemList<OverlayItem> getOverlayPack() {
        final DataSourceIdItemList<OverlayItem> overlays = new DataSourceIdItemList<OverlayItem>();

        overlays.add(new OverlayItem(OverlayAsset.NONE_BACKDROP_ID,
                R.string.pesdk_overlay_asset_none,
                ImageSource.create(ly.img.android.pesdk.ui.R.drawable.imgly_icon_cancel)));

        overlays.add(new OverlayItem("imgly_overlay_golden",
                R.string.pesdk_overlay_asset_golden,
                ImageSource.create(R.drawable.imgly_overlay_golden)));

        overlays.add(new OverlayItem("imgly_overlay_lightleak1",
                R.string.pesdk_overlay_asset_lightleak1,
                ImageSource.create(R.drawable.imgly_overlay_lightleak1)));

        overlays.add(new OverlayItem("imgly_overlay_rain",
                R.string.pesdk_overlay_asset_rain,
                ImageSource.create(R.drawable.imgly_overlay_rain)));

        overlays.add(new OverlayItem("imgly_overlay_mosaic",
                R.string.pesdk_overlay_asset_mosaic,
                ImageSource.create(R.drawable.imgly_overlay_mosaic)));

        overlays.add(new OverlayItem("imgly_overlay_paper",
                R.string.pesdk_overlay_asset_paper,
                ImageSource.create(R.drawable.imgly_overlay_paper)));

        overlays.add(new OverlayItem("imgly_overlay_vintage",
                R.string.pesdk_overlay_asset_vintage,
                ImageSource.create(R.drawable.imgly_overlay_vintage)));

        return overlays;
    }
}
