/*
 * Wraps one packed ARGB color int as an asset whose identifier comes from its four channels, so
 * two assets with the same color get the same id. Each numeric constructor funnels into the int
 * constructor. Parceling writes the parent's data and then the color, and the Parcel constructor
 * reads them back in that order.
 */
package ly.img.android.pesdk.backend.model.config;

import android.graphics.Color;
import android.os.Parcel;
import android.os.Parcelable;

public class ColorAsset extends AbstractAsset {
	public static final Creator<ColorAsset> CREATOR = new Creator<ColorAsset>() {
		public ColorAsset createFromParcel(Parcel source) {
			return new ColorAsset(source);
		}

		public ColorAsset[] newArray(int size) {
			return new ColorAsset[size];
		}
	};
	private final int color;

	public ColorAsset(int red, int green, int blue, int alpha) {
		this(Color.argb(alpha, red, green, blue));
	}

	public ColorAsset(int color) {
		// The id lists the channels as red, green, blue, then alpha; e.g. Color.argb(255, 10, 20,
		// 30) gives "color_rgba_10_20_30_255".
		super("color_rgba_" + Color.red(color) + "_" + Color.green(color) + "_" + Color.blue(color) + "_" + Color.alpha(color));
		this.color = color;
	}

	public ColorAsset(Parcel src) {
		super(src);
		color = src.readInt();
	}

	public ColorAsset(int red, int green, int blue, float alpha) {
		// Alpha is scaled from 0..1 to 0..255 and rounded, so 0.5 becomes Math.round(127.5) = 128.
		this(Color.argb(Math.round(alpha * 255f), red, green, blue));
	}

	public ColorAsset(float red, float green, float blue, float alpha) {
		// All four channels are scaled the same way, so (1, 0, 0, 1) becomes opaque red, argb(255,
		// 255, 0, 0).
		this(Color.argb(Math.round(alpha * 255f), Math.round(red * 255f), Math.round(green * 255f), Math.round(blue * 255f)));
	}

	public int describeContents() {
		return 0;
	}

	public final Class<? extends AbstractAsset> getConfigType() {
		return ColorAsset.class;
	}

	public int getColor() {
		return color;
	}

	public int hashCode() {
		int result = super.hashCode();
		result = 31 * result + this.color;
		return result;
	}

	public boolean equals(Object o) {
		if(this == o) {
			return true;
		} else if(o != null && this.getClass() == o.getClass()) {
			if(!super.equals(o)) {
				return false;
			} else {
				ColorAsset that = (ColorAsset)o;
				return this.color == that.color;
			}
		} else {
			return false;
		}
	}

	public void writeToParcel(Parcel dest, int flags) {
		super.writeToParcel(dest, flags);
		dest.writeInt(this.color);
	}
}
