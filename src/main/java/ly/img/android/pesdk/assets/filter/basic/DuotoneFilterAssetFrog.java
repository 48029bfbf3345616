package ly.img.android.pesdk.assets.filter.basic;

import ly.img.android.ApplicationContextProvider;
import ly.img.android.pesdk.backend.filter.DuotoneFilterAsset;
import ly.img.android.pesdk.ui.filter.R;

/**
 * The "frog" duotone filter of the basic filter pack: highlights take the light color,
 * shadows the dark color (res/values/imgly_duotone_colors.xml).
 */
public class DuotoneFilterAssetFrog extends DuotoneFilterAsset {
    public static final String ID = "imgly_duotone_frog";

    public DuotoneFilterAssetFrog() {
        super(ID,
                ApplicationContextProvider.getAppResources().getColor(R.color.imgly_duotone_frog_light),
                ApplicationContextProvider.getAppResources().getColor(R.color.imgly_duotone_frog_dark));
    }
}
