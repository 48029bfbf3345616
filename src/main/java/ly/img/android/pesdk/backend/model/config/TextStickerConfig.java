/*
 * Holds the mutable settings of one text sticker: text, alignment, font asset, text color and
 * background color. getTypeface delegates to the font asset and uses the platform default when no
 * font is set. loadExternalFont starts that asset's copy of a non-local font. equals and hashCode
 * cover the same five fields, so configs with equal content match in hash-based collections.
 * NO_CONFIG is a shared instance with empty text, center alignment, the system font and both
 * colors 0.
 */
package ly.img.android.pesdk.backend.model.config;

import android.graphics.Paint.Align;
import android.graphics.Typeface;
import android.os.Parcel;
import android.os.Parcelable;

public class TextStickerConfig implements Parcelable {
	public static final Creator<TextStickerConfig> CREATOR = new Creator<TextStickerConfig>() {
		public TextStickerConfig createFromParcel(Parcel source) {
			return new TextStickerConfig(source);
		}

		public TextStickerConfig[] newArray(int size) {
			return new TextStickerConfig[size];
		}
	};
	public static final TextStickerConfig NO_CONFIG;
	private FontAsset font;
	private int backgroundColor;
	private String text;
	private int color;
	private Align align;

	public TextStickerConfig(String text, Align align, FontAsset font, int color, int backgroundColor) {
		this.text = text;
		this.color = color;
		this.font = font;
		this.backgroundColor = backgroundColor;
		this.align = align;
	}

	public TextStickerConfig(Parcel in) {
		this.text = in.readString();
		this.font = (FontAsset)in.readParcelable(FontAsset.class.getClassLoader());
		this.color = in.readInt();
		this.backgroundColor = in.readInt();
		int tmpTextAlign = in.readInt();
		// Alignment is stored as its enum ordinal, or -1 for null, and maps back through
		// Align.values(); e.g. 1 restores CENTER.
		this.align = tmpTextAlign == -1?null:Align.values()[tmpTextAlign];
	}

	public FontAsset getFont() {
		return this.font;
	}

	public void setFont(FontAsset font) {
		this.font = font;
	}

	public int getBackgroundColor() {
		return this.backgroundColor;
	}

	public void setBackgroundColor(int backgroundColor) {
		this.backgroundColor = backgroundColor;
	}

	public String getText() {
		return this.text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public int getColor() {
		return this.color;
	}

	public void setColor(int color) {
		this.color = color;
	}

	public Align getAlign() {
		return this.align;
	}

	public void setAlign(Align align) {
		this.align = align;
	}

	public Typeface getTypeface() {
		// With no font set, the platform default is used without consulting any asset.
		return this.font == null?Typeface.DEFAULT:this.font.getTypeface();
	}

	public boolean loadExternalFont() {
		// Requires a non-null font. Returns true only when the font had a non-local URI that was
		// copied to a file.
		return this.font.cacheExternalAsset();
	}

	public boolean equals(Object o) {
		if(this == o) {
			return true;
		} else if(o != null && this.getClass() == o.getClass()) {
			TextStickerConfig that = (TextStickerConfig)o;
			if(this.color != that.color) {
				return false;
			} else if(this.backgroundColor != that.backgroundColor) {
				return false;
			} else {
				if(this.text != null) {
					if(!this.text.equals(that.text)) {
						return false;
					}
				} else if(that.text != null) {
					return false;
				}

				if(this.font != null) {
					// Font equality is delegated to the font asset's equals.
					if(!this.font.equals(that.font)) {
						return false;
					}
				} else if(that.font != null) {
					return false;
				}

				// Align is an enum, so identity comparison is enough and also matches when both
				// sides are null.
				return this.align == that.align;
			}
		} else {
			return false;
		}
	}

	public int hashCode() {
		int result = this.text != null?this.text.hashCode():0;
		result = 31 * result + (this.font != null?this.font.hashCode():0);
		result = 31 * result + this.color;
		result = 31 * result + this.backgroundColor;
		result = 31 * result + (this.align != null?this.align.hashCode():0);
		return result;
	}

	public String toString() {
		return "TextStickerConfig{text='" + this.text + '\'' + ", font=" + this.font + ", color=" + this.color + ", backgroundColor=" + this.backgroundColor + ", align=" + this.align + '\'' + '}';
	}

	public int describeContents() {
		return 0;
	}

	public void writeToParcel(Parcel dest, int flags) {
		dest.writeString(this.text);
		// The font is written as a nested Parcelable and read back with FontAsset's class loader.
		dest.writeParcelable(this.font, flags);
		dest.writeInt(this.color);
		dest.writeInt(this.backgroundColor);
		// Writing -1 for a null alignment pairs with the -1 check in the Parcel constructor.
		dest.writeInt(this.align == null?-1:this.align.ordinal());
	}

	/**
	 * Sets the text and the alignment in one call.
	 */
	public void setText(String currentText, Align align) {
		this.text = currentText;
		this.align = align;
	}

	static {
		NO_CONFIG = new TextStickerConfig("", Align.CENTER, FontAsset.SYSTEM_FONT, 0, 0);
	}
}
