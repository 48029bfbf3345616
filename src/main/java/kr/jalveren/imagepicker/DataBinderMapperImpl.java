/*
 * Turns inflated data-binding layouts into their generated binding objects. A layout resource id
 * is first translated through layoutIds to a local constant from 1 to 8. The root view's tag is
 * then checked against the expected "layout/<name>_0" string before the matching binding class is
 * built. LayoutTags gives the reverse lookup from tag to resource id. collectDependencies returns
 * the base adapters mapper, the one other mapper this module names.
 */
package kr.jalveren.imagepicker;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatButton;
import kotlin.jvm.internal.Intrinsics;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBinderMapper;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import kr.zalnobex.me.idus.R;

import app.binding3.ActivityAlbumsBinding;
import app.binding3.ImageItemBinding;
import app.binding3.ItemCameraBinding;
import app.binding3.ItemRetryIncludeBinding;
import app.binding3.LayoutLoadingViewBinding;
import app.binding3.LayoutToolbarBinding;
import app.binding3.MediaBinding;
import app.binding3.MediaItemBinding;
import app.binding3.MediaLoadingBinding;

public class DataBinderMapperImpl extends DataBinderMapper {

  /**
   * Local ids start at 1 because SparseIntArray.get returns 0 for a missing key, so in
   * getDataBinder a result of 0 means the layout does not belong to this module.
   */
  private static final int LAYOUT_ACTIVITYALBUMS = 1;

  private static final int LAYOUT_ACTIVITYMEDIA = 2;

  private static final int LAYOUT_ITEMALBUM = 3;

  private static final int LAYOUT_ITEMCAMERA = 4;

  private static final int LAYOUT_ITEMPICTURE = 5;

  private static final int LAYOUT_ITEMRETRY = 6;

  private static final int LAYOUT_LAYOUTLOADINGVIEW = 7;

  private static final int LAYOUT_LAYOUTTOOLBAR = 8;

  /**
   * Keyed by R.layout id and valued by the local constants; it is filled once in the static block
   * and only read afterwards.
   */
  public static final SparseIntArray layoutIds;

  static {
    // The capacity of 8 matches the eight layouts put below.
    SparseIntArray sparseIntArray = new SparseIntArray(8);
    layoutIds = sparseIntArray;
    sparseIntArray.put(R.layout.activity_albums, LAYOUT_ACTIVITYALBUMS);
    sparseIntArray.put(R.layout.activity_media, LAYOUT_ACTIVITYMEDIA);
    sparseIntArray.put(R.layout.item_album, LAYOUT_ITEMALBUM);
    sparseIntArray.put(R.layout.item_camera, LAYOUT_ITEMCAMERA);
    sparseIntArray.put(R.layout.item_picture, LAYOUT_ITEMPICTURE);
    sparseIntArray.put(R.layout.item_retry, LAYOUT_ITEMRETRY);
    sparseIntArray.put(R.layout.layout_loading_view, LAYOUT_LAYOUTLOADINGVIEW);
    sparseIntArray.put(R.layout.layout_toolbar, LAYOUT_LAYOUTTOOLBAR);
  }

  @Override
  public final List<DataBinderMapper> collectDependencies() {
    ArrayList<DataBinderMapper> result = new ArrayList<DataBinderMapper>(1);
    result.add(new androidx.databinding.library.baseAdapters.DataBinderMapperImpl());
    return result;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View view, int layoutId) {
    // Example: R.layout.item_camera gives 4 and reaches the LAYOUT_ITEMCAMERA case, while a layout
    // id from another module gives 0 and the method returns null.
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // A null tag throws before the switch, and a tag for another layout throws
      // IllegalArgumentException in its case, so a view is never bound with a mismatched binding
      // class.
      final Object tag = view.getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      switch(localizedLayoutId) {
        case  LAYOUT_ACTIVITYALBUMS: {
          if("layout/activity_albums_0".equals(tag)) {
            return new ActivityAlbumsBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for activity_albums is invalid. Received: ", tag));
        }
        // Binding class names do not follow the layout names here: activity_media builds
        // MediaBinding, item_album builds ImageItemBinding and item_picture builds
        // MediaItemBinding.
        case  LAYOUT_ACTIVITYMEDIA: {
          if("layout/activity_media_0".equals(tag)) {
            return new MediaBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for activity_media is invalid. Received: ", tag));
        }
        case  LAYOUT_ITEMALBUM: {
          if("layout/item_album_0".equals(tag)) {
            return new ImageItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for item_album is invalid. Received: ", tag));
        }
        case  LAYOUT_ITEMCAMERA: {
          if("layout/item_camera_0".equals(tag)) {
            return new ItemCameraBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for item_camera is invalid. Received: ", tag));
        }
        case  LAYOUT_ITEMPICTURE: {
          if("layout/item_picture_0".equals(tag)) {
            return new MediaItemBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for item_picture is invalid. Received: ", tag));
        }
        case  LAYOUT_ITEMRETRY: {
          if("layout/item_retry_0".equals(tag)) {
            // Mapped views: 0 is the root layout, 1 the retry button, 2 the included layout.
            // mapBindings, setRootTag and the included layouts are protected in ViewDataBinding, so
            // MediaLoadingBinding maps its views, clears their tags and sets the root tag itself.
            return new MediaLoadingBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for item_retry is invalid. Received: ", tag));
        }
        case  LAYOUT_LAYOUTLOADINGVIEW: {
          if("layout/layout_loading_view_0".equals(tag)) {
            return new LayoutLoadingViewBinding(bindingComponent, view);
          }
          throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for layout_loading_view is invalid. Received: ", tag));
        }
        case  LAYOUT_LAYOUTTOOLBAR: {
          if("layout/layout_toolbar_0".equals(tag)) {
            // The toolbar binding's constructor takes a View array, so the single root is wrapped;
            // the array overload below handles the same layout when it has several root views.
            return new LayoutToolbarBinding(bindingComponent, new View[]{view});
          }
          throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for layout_toolbar is invalid. Received: ", tag));
        }
      }
    }
    // Every value stored in layoutIds has a case above, so null is returned only when layoutId is
    // not in layoutIds.
    return null;
  }

  @Override
  public final ViewDataBinding getDataBinder(DataBindingComponent bindingComponent, View[] views, int layoutId) {
    // Returning null for an empty array keeps views[0] from throwing
    // ArrayIndexOutOfBoundsException.
    if(views.length == 0) {
      return null;
    }
    int localizedLayoutId = layoutIds.get(layoutId);
    if(localizedLayoutId > 0) {
      // Only the first root view's tag is checked; the other views are passed on unchecked.
      final Object tag = views[0].getTag();
      if(tag == null) {
        throw new RuntimeException("view must have a tag");
      }
      // Only layout_toolbar is accepted here, so any other known layout id skips the switch and
      // returns null, even when its tag is valid.
      switch(localizedLayoutId) {
        case  LAYOUT_LAYOUTTOOLBAR: {
          if("layout/layout_toolbar_0".equals(tag)) {
            return new LayoutToolbarBinding(bindingComponent, views);
          }
          throw new IllegalArgumentException(Intrinsics.stringPlus("The tag for layout_toolbar is invalid. Received: ", tag));
        }
      }
    }
    return null;
  }

  /** This module keeps no table of BR names; id 0 is the "all properties" id. */
  @Override
  public final String convertBrIdToString(int localId) {
    // Any nonzero id gives null.
    return localId == 0 ? "_all" : null;
  }

  @Override
  public final int getLayoutId(String tag) {
    // Example: "layout/item_retry_0" gives R.layout.item_retry, while an unknown or null tag has
    // no entry in the map and gives 0.
    Integer tmpVal = LayoutTags.layoutIdsByTag.get(tag);
    return tmpVal == null ? 0 : tmpVal;
  }

  public static final class LayoutTags {
    /**
     * This is the reverse of layoutIds: each tag maps to an R.layout id rather than to a local
     * constant.
     */
    public static final HashMap<String, Integer> layoutIdsByTag = new HashMap<>(8);

    static {
      // Each tag maps to its layout id; the eight layouts are registered in pairs.
      layoutIdsByTag.put("layout/activity_albums_0", R.layout.activity_albums);
      layoutIdsByTag.put("layout/activity_media_0", R.layout.activity_media);
      layoutIdsByTag.put("layout/item_album_0", R.layout.item_album);
      layoutIdsByTag.put("layout/item_camera_0", R.layout.item_camera);
      layoutIdsByTag.put("layout/item_picture_0", R.layout.item_picture);
      layoutIdsByTag.put("layout/item_retry_0", R.layout.item_retry);
      layoutIdsByTag.put("layout/layout_loading_view_0", R.layout.layout_loading_view);
      layoutIdsByTag.put("layout/layout_toolbar_0", R.layout.layout_toolbar);
    }
  }
}
