package ly.img.android.pesdk.assets.filter.basic;

import ly.img.android.ApplicationContextProvider;
import ly.img.android.pesdk.backend.filter.DuotoneFilterAsset;
import ly.img.android.pesdk.ui.filter.R;

/**
 * The "peach" duotone filter of the basic filter pack: highlights take the light color,
 * shadows the dark color (res/values/imgly_duotone_colors.xml).
 */
public class DuotoneFilterAssetPeach extends DuotoneFilterAsset {
    public static final String ID = "imgly_duotone_peach";

    public DuotoneFilterAssetPeach() {
        super(ID,
                ApplicationContextProvider.getAppResources().getColor(R.color.imgly_duotone_peach_light),
                ApplicationContextProvider.getAppResources().getColor(R.color.imgly_duotone_peach_dark));
    }
}
