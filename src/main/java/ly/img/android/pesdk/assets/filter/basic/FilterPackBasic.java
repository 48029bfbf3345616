package ly.img.android.pesdk.assets.filter.basic;

import ly.img.android.pesdk.backend.filter.FilterAsset;
import ly.img.android.pesdk.ui.filter.R;
import ly.img.android.pesdk.ui.panels.item.AbstractIdItem;
import ly.img.android.pesdk.ui.panels.item.FilterItem;
import ly.img.android.pesdk.ui.utils.DataSourceIdItemList;

/**
 * Static holder for the filter list of the filter tool and the camera: the "none" filter first
 * (the filter tool looks up the current filter's id in this list), then the duotone filters and
 * the color-lookup filters in the order AssetRegistry registers their FilterAssets. An item's id
 * is the ID of the FilterAsset class it applies; the view holder renders each filter's preview, so the
 * items carry no thumbnail.
 */
public abstract class FilterPackBasic {

    /** Returns a new list on every call, so callers may change it without affecting others. */
    public static DataSourceIdItemList<AbstractIdItem> getFilterPack() {
        final DataSourceIdItemList<AbstractIdItem> filters = new DataSourceIdItemList<AbstractIdItem>();

        filters.add(new FilterItem(FilterAsset.NONE_FILTER_ID, R.string.pesdk_filter_asset_none));

        filters.add(new FilterItem(DuotoneFilterAssetBreezy.ID, R.string.pesdk_filter_asset_duotoneBreezy));
        filters.add(new FilterItem(DuotoneFilterAssetClash.ID, R.string.pesdk_filter_asset_duotoneClash));
        filters.add(new FilterItem(DuotoneFilterAssetDeepBlue.ID, R.string.pesdk_filter_asset_duotoneDeepBlue));
        filters.add(new FilterItem(DuotoneFilterAssetDesert.ID, R.string.pesdk_filter_asset_duotoneDesert));
        filters.add(new FilterItem(DuotoneFilterAssetFrog.ID, R.string.pesdk_filter_asset_duotoneFrog));
        filters.add(new FilterItem(DuotoneFilterAssetPeach.ID, R.string.pesdk_filter_asset_duotonePeach));
        filters.add(new FilterItem(DuotoneFilterAssetPlum.ID, R.string.pesdk_filter_asset_duotonePlum));
        filters.add(new FilterItem(DuotoneFilterAssetSunset.ID, R.string.pesdk_filter_asset_duotoneSunset));

        filters.add(new FilterItem(ColorFilterAssetAD1920.ID, R.string.pesdk_filter_asset_ad1920));
        filters.add(new FilterItem(ColorFilterAssetAncient.ID, R.string.pesdk_filter_asset_ancient));
        filters.add(new FilterItem(ColorFilterAssetBleached.ID, R.string.pesdk_filter_asset_bleached));
        filters.add(new FilterItem(ColorFilterAssetBleachedBlue.ID, R.string.pesdk_filter_asset_bleachedBlue));
        filters.add(new FilterItem(ColorFilterAssetBlues.ID, R.string.pesdk_filter_asset_blues));
        filters.add(new FilterItem(ColorFilterAssetBlueShadows.ID, R.string.pesdk_filter_asset_blueShadows));
        filters.add(new FilterItem(ColorFilterAssetBreeze.ID, R.string.pesdk_filter_asset_breeze));
        filters.add(new FilterItem(ColorFilterAssetBW.ID, R.string.pesdk_filter_asset_bw));
        filters.add(new FilterItem(ColorFilterAssetCelsius.ID, R.string.pesdk_filter_asset_celsius));
        filters.add(new FilterItem(ColorFilterAssetChest.ID, R.string.pesdk_filter_asset_chest));
        filters.add(new FilterItem(ColorFilterAssetClassic.ID, R.string.pesdk_filter_asset_classic));
        filters.add(new FilterItem(ColorFilterAssetColorful.ID, R.string.pesdk_filter_asset_colorful));
        filters.add(new FilterItem(ColorFilterAssetCool.ID, R.string.pesdk_filter_asset_cool));
        filters.add(new FilterItem(ColorFilterAssetCottonCandy.ID, R.string.pesdk_filter_asset_cottonCandy));
        filters.add(new FilterItem(ColorFilterAssetCreamy.ID, R.string.pesdk_filter_asset_creamy));
        filters.add(new FilterItem(ColorFilterAssetEighties.ID, R.string.pesdk_filter_asset_eighties));
        filters.add(new FilterItem(ColorFilterAssetElder.ID, R.string.pesdk_filter_asset_elder));
        filters.add(new FilterItem(ColorFilterAssetEvening.ID, R.string.pesdk_filter_asset_evening));
        filters.add(new FilterItem(ColorFilterAssetFall.ID, R.string.pesdk_filter_asset_fall));
        filters.add(new FilterItem(ColorFilterAssetFixie.ID, R.string.pesdk_filter_asset_fixie));
        filters.add(new FilterItem(ColorFilterAssetFood.ID, R.string.pesdk_filter_asset_food));
        filters.add(new FilterItem(ColorFilterAssetFridge.ID, R.string.pesdk_filter_asset_fridge));
        filters.add(new FilterItem(ColorFilterAssetFront.ID, R.string.pesdk_filter_asset_front));
        filters.add(new FilterItem(ColorFilterAssetGlam.ID, R.string.pesdk_filter_asset_glam));
        filters.add(new FilterItem(ColorFilterAssetGobblin.ID, R.string.pesdk_filter_asset_gobblin));
        filters.add(new FilterItem(ColorFilterAssetHighCarb.ID, R.string.pesdk_filter_asset_highCarb));
        filters.add(new FilterItem(ColorFilterAssetHighContrast.ID, R.string.pesdk_filter_asset_highContrast));
        filters.add(new FilterItem(ColorFilterAssetK1.ID, R.string.pesdk_filter_asset_k1));
        filters.add(new FilterItem(ColorFilterAssetK2.ID, R.string.pesdk_filter_asset_k2));
        filters.add(new FilterItem(ColorFilterAssetK6.ID, R.string.pesdk_filter_asset_k6));
        filters.add(new FilterItem(ColorFilterAssetKDynamic.ID, R.string.pesdk_filter_asset_kDynamic));
        filters.add(new FilterItem(ColorFilterAssetKeen.ID, R.string.pesdk_filter_asset_keen));
        filters.add(new FilterItem(ColorFilterAssetLenin.ID, R.string.pesdk_filter_asset_lenin));
        filters.add(new FilterItem(ColorFilterAssetLitho.ID, R.string.pesdk_filter_asset_litho));
        filters.add(new FilterItem(ColorFilterAssetLomo.ID, R.string.pesdk_filter_asset_lomo));
        filters.add(new FilterItem(ColorFilterAssetLomo100.ID, R.string.pesdk_filter_asset_lomo100));
        filters.add(new FilterItem(ColorFilterAssetLucid.ID, R.string.pesdk_filter_asset_lucid));
        filters.add(new FilterItem(ColorFilterAssetMellow.ID, R.string.pesdk_filter_asset_mellow));
        filters.add(new FilterItem(ColorFilterAssetNeat.ID, R.string.pesdk_filter_asset_neat));
        filters.add(new FilterItem(ColorFilterAssetNoGreen.ID, R.string.pesdk_filter_asset_noGreen));
        filters.add(new FilterItem(ColorFilterAssetOrchid.ID, R.string.pesdk_filter_asset_orchid));
        filters.add(new FilterItem(ColorFilterAssetPale.ID, R.string.pesdk_filter_asset_pale));
        filters.add(new FilterItem(ColorFilterAssetPitched.ID, R.string.pesdk_filter_asset_pitched));
        filters.add(new FilterItem(ColorFilterAssetPlate.ID, R.string.pesdk_filter_asset_plate));
        filters.add(new FilterItem(ColorFilterAssetPola669.ID, R.string.pesdk_filter_asset_pola669));
        filters.add(new FilterItem(ColorFilterAssetPolaSx.ID, R.string.pesdk_filter_asset_polaSx));
        filters.add(new FilterItem(ColorFilterAssetPro400.ID, R.string.pesdk_filter_asset_pro400));
        filters.add(new FilterItem(ColorFilterAssetQuozi.ID, R.string.pesdk_filter_asset_quozi));
        filters.add(new FilterItem(ColorFilterAssetSepiahigh.ID, R.string.pesdk_filter_asset_sepiahigh));
        filters.add(new FilterItem(ColorFilterAssetSettled.ID, R.string.pesdk_filter_asset_settled));
        filters.add(new FilterItem(ColorFilterAssetSeventies.ID, R.string.pesdk_filter_asset_seventies));
        filters.add(new FilterItem(ColorFilterAssetSin.ID, R.string.pesdk_filter_asset_sin));
        filters.add(new FilterItem(ColorFilterAssetSoft.ID, R.string.pesdk_filter_asset_soft));
        filters.add(new FilterItem(ColorFilterAssetSteel.ID, R.string.pesdk_filter_asset_steel));
        filters.add(new FilterItem(ColorFilterAssetSummer.ID, R.string.pesdk_filter_asset_summer));
        filters.add(new FilterItem(ColorFilterAssetSunset.ID, R.string.pesdk_filter_asset_sunset));
        filters.add(new FilterItem(ColorFilterAssetTender.ID, R.string.pesdk_filter_asset_tender));
        filters.add(new FilterItem(ColorFilterAssetTexas.ID, R.string.pesdk_filter_asset_texas));
        filters.add(new FilterItem(ColorFilterAssetTwilight.ID, R.string.pesdk_filter_asset_twilight));
        filters.add(new FilterItem(ColorFilterAssetWinter.ID, R.string.pesdk_filter_asset_winter));
        filters.add(new FilterItem(ColorFilterAssetX400.ID, R.string.pesdk_filter_asset_x400));

        return filters;
    }
}
