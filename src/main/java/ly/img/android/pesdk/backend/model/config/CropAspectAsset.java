/*
 * Describes one crop option: a width/height ratio kept as a BigDecimal, the source sizes, whether
 * the size is fixed, and settings for an exported crop mask (color, corner radius, masked flag).
 * The shared FREE_CROP instance has a null ratio and sizes of -1, which getAspect, hasSpecificSize
 * and isFreeCrop turn into zero, false and true. The default mask color is read from app resources
 * in the static block, so loading the class needs application resources to be reachable. Instances
 * cross process boundaries through Parcel, and the read order matches writeToParcel.
 */
package ly.img.android.pesdk.backend.model.config;

import android.os.Parcel;
import android.os.Parcelable;

import java.math.BigDecimal;
import java.math.MathContext;

import kr.zalnobex.me.idus.R;

import ly.img.android.ApplicationContextProvider;
import ly.img.android.pesdk.utils.Is;

public class CropAspectAsset extends AbstractAsset {
	public static final String FREE_CROP_ID = "imgly_crop_free";
	public static final String MASK_CROP_ID = "imgly_crop_1_1_mask";
	public static final String RESET_CROP_ID = "imgly_crop_reset";
	public static final CropAspectAsset FREE_CROP = new CropAspectAsset();
	private static final int DEFAULT_CROP_MASK_COLOR;
	public static final Creator<CropAspectAsset> CREATOR;
	private final BigDecimal aspect;
	private final int cropWidth;
	private final int cropHeight;
	private final boolean hasFixedSize;
	private final boolean shouldExportCropMask;
	private final int cropMaskColor;
	private final float cropMaskCornerRadius;
	private final boolean isMaskedCrop;

	public CropAspectAsset(String identifier, int cropWidth, int cropHeight, boolean hasFixedSize) {
		super(identifier);
		// The ratio is width over height rounded to 7 significant digits (DECIMAL32); e.g. 16 and
		// 9 give 1.777778, and a height of 0 makes divide throw ArithmeticException.
		this.aspect = (new BigDecimal(cropWidth)).divide(new BigDecimal(cropHeight), MathContext.DECIMAL32);
		this.cropWidth = cropWidth;
		this.cropHeight = cropHeight;
		this.hasFixedSize = hasFixedSize;
		shouldExportCropMask = false;
		cropMaskColor = DEFAULT_CROP_MASK_COLOR;
		cropMaskCornerRadius = 0.5F;
		// This is the only public constructor that leaves isMaskedCrop false. Every constructor
		// that takes shouldExportCropMask sets it true.
		isMaskedCrop = false;
	}

	public CropAspectAsset(String identifier, int cropWidth, int cropHeight, boolean hasFixedSize, boolean shouldExportCropMask) {
		super(identifier);
		this.aspect = (new BigDecimal(cropWidth)).divide(new BigDecimal(cropHeight), MathContext.DECIMAL32);
		this.cropWidth = cropWidth;
		this.cropHeight = cropHeight;
		this.hasFixedSize = hasFixedSize;
		this.shouldExportCropMask = shouldExportCropMask;
		cropMaskColor = DEFAULT_CROP_MASK_COLOR;
		cropMaskCornerRadius = 0.5F;
		// The asset is marked as a masked crop even when shouldExportCropMask is passed as false;
		// only the export flag follows the argument.
		isMaskedCrop = true;
	}

	public CropAspectAsset(String identifier, int cropWidth, int cropHeight, boolean hasFixedSize, boolean shouldExportCropMask, int cropMaskColor) {
		super(identifier);
		this.aspect = (new BigDecimal(cropWidth)).divide(new BigDecimal(cropHeight), MathContext.DECIMAL32);
		this.cropWidth = cropWidth;
		this.cropHeight = cropHeight;
		this.hasFixedSize = hasFixedSize;
		this.shouldExportCropMask = shouldExportCropMask;
		this.cropMaskColor = cropMaskColor;
		cropMaskCornerRadius = 0.5F;
		isMaskedCrop = true;
	}

	public CropAspectAsset(String identifier, int cropWidth, int cropHeight, boolean hasFixedSize, boolean shouldExportCropMask, int cropMaskColor, float cropMaskCornerRadius) {
		super(identifier);
		this.aspect = (new BigDecimal(cropWidth)).divide(new BigDecimal(cropHeight), MathContext.DECIMAL32);
		this.cropWidth = cropWidth;
		this.cropHeight = cropHeight;
		this.hasFixedSize = hasFixedSize;
		this.shouldExportCropMask = shouldExportCropMask;
		this.cropMaskColor = cropMaskColor;
		// The corner radius is stored as given; the shorter constructors default it to 0.5.
		this.cropMaskCornerRadius = cropMaskCornerRadius;
		isMaskedCrop = true;
	}

	public CropAspectAsset(Parcel in) {
		super(in);
		// Fields are read in the exact order writeToParcel writes them. Aspect travels as a
		// Serializable, so the free crop's null survives the round trip.
		this.aspect = (BigDecimal)in.readSerializable();
		this.cropWidth = in.readInt();
		this.cropHeight = in.readInt();
		this.hasFixedSize = in.readByte() != 0;
		this.shouldExportCropMask = in.readByte() != 0;
		this.cropMaskColor = in.readInt();
		this.cropMaskCornerRadius = in.readFloat();
		this.isMaskedCrop = in.readByte() != 0;
	}

	/**
	 * Used only for FREE_CROP. A null aspect marks free cropping and sizes of -1 mean no specific
	 * size.
	 */
	private CropAspectAsset() {
		super(FREE_CROP_ID);
		this.aspect = null;
		this.cropWidth = -1;
		this.cropHeight = -1;
		this.hasFixedSize = false;
		this.shouldExportCropMask = false;
		this.cropMaskColor = DEFAULT_CROP_MASK_COLOR;
		this.cropMaskCornerRadius = 0.5F;
		this.isMaskedCrop = false;
	}

	public int describeContents() {
		return 0;
	}

	public final Class<? extends AbstractAsset> getConfigType() {
		return CropAspectAsset.class;
	}

	public BigDecimal getAspect() {
		// A free crop reports zero instead of null, so callers can use the ratio without a null
		// check.
		return this.aspect == null?BigDecimal.ZERO:this.aspect;
	}

	public boolean hasSpecificSize() {
		// False for the free crop, whose sizes are -1.
		return this.cropWidth > -1 && this.cropHeight > -1;
	}

	public int getCropWidth() {
		return this.cropWidth;
	}

	public int getCropHeight() {
		return this.cropHeight;
	}

	public boolean isFreeCrop() {
		return this.aspect == null;
	}

	public boolean hasEqualAspect(CropAspectAsset other) {
		// The other asset's ratio goes through getAspect, so a free crop on that side becomes
		// ZERO, while this side passes its raw field, which is null for a free crop.
		return this == other || other != null && Is.value(other.getAspect()).equal(this.aspect);
	}

	public int hashCode() {
		// The hash mixes only the ratio and the two sizes. Id and mask settings are not included.
		int result = this.aspect != null?this.aspect.hashCode():0;
		result = 31 * result + this.cropWidth;
		result = 31 * result + this.cropHeight;
		return result;
	}

	public boolean isHasFixedSize() {
		return this.hasFixedSize;
	}

	public boolean shouldExportCropMask() {
		return this.shouldExportCropMask;
	}

	public int getCropMaskColor() {
		return this.cropMaskColor;
	}

	public float getCropMaskCornerRadius() {
		return this.cropMaskCornerRadius;
	}

	public boolean isMaskedCrop() {
		return this.isMaskedCrop;
	}

	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		// The write order must stay in step with the Parcel constructor; a new field has to be
		// added at the same position in both.
		dest.writeSerializable(this.aspect);
		dest.writeInt(this.cropWidth);
		dest.writeInt(this.cropHeight);
		// Booleans go out as single bytes, 1 for true and 0 for false.
		dest.writeByte((byte)(this.hasFixedSize?1:0));
		dest.writeByte((byte)(this.shouldExportCropMask?1:0));
		dest.writeInt(this.cropMaskColor);
		dest.writeFloat(this.cropMaskCornerRadius);
		dest.writeByte((byte)(this.isMaskedCrop?1:0));
	}

	static {
		// Resolved once per class load and used by every constructor that is not given a mask
		// color.
		DEFAULT_CROP_MASK_COLOR = ApplicationContextProvider.getAppResources().getColor(R.color.imgly_crop_mask_color);
		CREATOR = new Creator<CropAspectAsset>() {
			public CropAspectAsset createFromParcel(Parcel source) {
				return new CropAspectAsset(source);
			}

			public CropAspectAsset[] newArray(int size) {
				return new CropAspectAsset[size];
			}
		};
	}
}
