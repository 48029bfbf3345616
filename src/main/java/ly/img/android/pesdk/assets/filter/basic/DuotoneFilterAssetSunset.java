package ly.img.android.pesdk.assets.filter.basic;

import ly.img.android.ApplicationContextProvider;
import ly.img.android.pesdk.backend.filter.DuotoneFilterAsset;
import ly.img.android.pesdk.ui.filter.R;

/**
 * The "sunset" duotone filter of the basic filter pack: highlights take the light color,
 * shadows the dark color (res/values/imgly_duotone_colors.xml).
 */
public class DuotoneFilterAssetSunset extends DuotoneFilterAsset {
    public static final String ID = "imgly_duotone_sunset";

    public DuotoneFilterAssetSunset() {
        super(ID,
                ApplicationContextProvider.getAppResources().getColor(R.color.imgly_duotone_sunset_light),
                ApplicationContextProvider.getAppResources().getColor(R.color.imgly_duotone_sunset_dark));
    }
}
