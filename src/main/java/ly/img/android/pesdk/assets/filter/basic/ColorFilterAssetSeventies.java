package ly.img.android.pesdk.assets.filter.basic;

import ly.img.android.pesdk.backend.decoder.ImageSource;
import ly.img.android.pesdk.backend.filter.LutColorFilterAsset;
import ly.img.android.pesdk.ui.filter.R;

/**
 * The "seventies" color-lookup filter of the basic filter pack. Its lookup image holds 4 x 4 blue
 * tiles of 16 x 16 pixels (red along x, green along y) in a 64 pixel texture.
 */
public class ColorFilterAssetSeventies extends LutColorFilterAsset {
    public static final String ID = "imgly_lut_seventies";

    public ColorFilterAssetSeventies() {
        super(ID, ImageSource.create(R.drawable.imgly_lut_seventies), 4, 4, 64);
    }
}
