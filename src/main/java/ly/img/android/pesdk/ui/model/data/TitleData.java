/*
 * Parcelable asset pairing an identifier with a display title, given either as literal text or as
 * a string resource resolved through the application context.
 */
package ly.img.android.pesdk.ui.model.data;

import android.os.Parcel;
import android.os.Parcelable;

import ly.img.android.ApplicationContextProvider;
import ly.img.android.pesdk.backend.model.config.AbstractAsset;

public class TitleData extends AbstractAsset {
  public static final Parcelable.Creator<TitleData> CREATOR
      = new Parcelable.Creator<TitleData>() {
    public TitleData createFromParcel(Parcel source) {
      return new TitleData(source);
    }

    public TitleData[] newArray(int size) {
      return new TitleData[size];
    }
  };
  public String name;
  private int titleResId;

  public TitleData(String identifier, String name) {
    super(identifier);
    this.name = name;
  }

  public TitleData(String identifier, int titleResId) {
    super(identifier);
    this.titleResId = titleResId;
    this.name = ApplicationContextProvider.getContext().getString(titleResId);
  }


  public int describeContents() {
    return 0;
  }

  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    // The id is written before the name, the order the parcel constructor reads them back.
    dest.writeInt(this.titleResId);
    dest.writeString(this.name);
  }

  public TitleData(Parcel in) {
    super(in);
    this.titleResId = in.readInt();
    this.name = in.readString();
  }

  @Override
  public Class<? extends AbstractAsset> getConfigType() {
    return TitleData.class;
  }

  public String getName() {
    // A resource id of zero means none was given, which is the int default left by the text-only
    // constructor. Otherwise the title is looked up again on every call, so it follows the current
    // resources rather than the text stored at creation.
    if (titleResId != 0) {
      return ApplicationContextProvider.getContext().getString(titleResId);
    }
    return name;
  }
}
