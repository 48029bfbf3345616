/*
 * Crop option whose regular constructors all pass through parent constructors that set
 * isMaskedCrop to true. The Parcel constructor instead restores whatever flag was written.
 */
package ly.img.android.pesdk.backend.model.config;

import android.os.Parcel;

public class MaskedCropAspectAsset extends CropAspectAsset {
	/**
	 * Kept private, like the next constructor, so outside code builds instances only through the
	 * full constructor with a corner radius, or from a parcel.
	 */
	private MaskedCropAspectAsset(String identifier, int cropWidth, int cropHeight, boolean hasFixedSize, boolean shouldExportCropMask) {
		super(identifier, cropWidth, cropHeight, hasFixedSize, shouldExportCropMask);
	}

	private MaskedCropAspectAsset(String identifier, int cropWidth, int cropHeight, boolean hasFixedSize, boolean shouldExportCropMask, int cropMaskColor) {
		super(identifier, cropWidth, cropHeight, hasFixedSize, shouldExportCropMask, cropMaskColor);
	}

	public MaskedCropAspectAsset(String identifier, int cropWidth, int cropHeight, boolean hasFixedSize, boolean shouldExportCropMask, int cropMaskColor, float cropMaskCornerRadius) {
		super(identifier, cropWidth, cropHeight, hasFixedSize, shouldExportCropMask, cropMaskColor, cropMaskCornerRadius);
	}

	public MaskedCropAspectAsset(Parcel in) {
		super(in);
	}
}
