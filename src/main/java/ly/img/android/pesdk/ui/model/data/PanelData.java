/*
 * Parcelable asset that ties an identifier to a tool panel class and builds that panel on demand
 * by reflection, handing a state handler to the class's constructor. The class travels through a
 * parcel as a serialized Class object. Panels the license does not allow, or whose classes cannot
 * be loaded, come back as null, while other reflection failures are rethrown unchecked.
 */
package ly.img.android.pesdk.ui.model.data;

import android.os.Parcel;
import android.os.Parcelable;
import android.util.Log;

import java.lang.reflect.Constructor;
import java.lang.reflect.InvocationTargetException;

import ly.img.android.pesdk.backend.model.config.AbstractAsset;
import ly.img.android.pesdk.backend.model.state.manager.StateHandler;
import ly.img.android.pesdk.ui.panels.AbstractToolPanel;

public class PanelData extends AbstractAsset {
  public static final Parcelable.Creator<PanelData> CREATOR
      = new Parcelable.Creator<PanelData>() {
    public PanelData createFromParcel(Parcel source) {
      return new PanelData(source);
    }

    public PanelData[] newArray(int size) {
      return new PanelData[size];
    }
  };
  public Class<? extends AbstractToolPanel> panelClass;

  public PanelData(final String identifier, final Class<? extends AbstractToolPanel> panelClass) {
    super(identifier);
    this.panelClass = panelClass;
  }

  /**
   * Creates the panel of this class with the state handler.
   *
   * @param stateHandler is used to create the panel
   * @return the panel, or null if the license does not cover it or its class is missing
   */
  public AbstractToolPanel createPanel(StateHandler stateHandler) {
    try {
      AbstractToolPanel panel;
      // Each panel class must declare a public constructor taking exactly a StateHandler. Without
      // one, NoSuchMethodException is rethrown as a RuntimeException.
      Constructor<? extends AbstractToolPanel> singleton =
          panelClass.getConstructor(StateHandler.class);
      panel = singleton.newInstance(stateHandler);

      if (panel.allowedByLicense()) {
        return panel;
      } else {
        Log.e("IMGLY", "Your license do not cover this feature");
        return null;
      }
    } catch (NoClassDefFoundError e) {
      Log.e("IMGLY",
          "Panel class not found, you may not have included the package", e);

      return null;
    } catch (InstantiationException e) {
      throw new RuntimeException(e);
    } catch (IllegalAccessException e) {
      throw new RuntimeException(e);
    } catch (NoSuchMethodException e) {
      throw new RuntimeException(e);
    } catch (InvocationTargetException e) {
      throw new RuntimeException(e);
    }
  }


  @Override
  public int describeContents() {
    return 0;
  }


  @Override
  public void writeToParcel(Parcel dest, int flags) {
    super.writeToParcel(dest, flags);
    dest.writeSerializable(this.panelClass);
  }


  public PanelData(Parcel in) {
    super(in);
    // Fields are read in the same order writeToParcel writes them, after the parent's own data.
    this.panelClass = (Class<? extends AbstractToolPanel>) in.readSerializable();
  }

  @Override
  public Class<? extends AbstractAsset> getConfigType() {
    return PanelData.class;
  }

  public Class<? extends AbstractToolPanel> getPanelClass() {
    return panelClass;
  }
}
