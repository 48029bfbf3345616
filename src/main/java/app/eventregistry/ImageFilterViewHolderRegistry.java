/*
 * Holds a one-entry static map from the image filter view holder class to its event accessor,
 * filled once when the class initializes.
 */
package app.eventregistry;

import java.util.HashMap;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.ui.viewholder.$ImageFilterViewHolder_EventAccessor;
import ly.img.android.pesdk.ui.viewholder.ImageFilterViewHolder;

public final class ImageFilterViewHolderRegistry {

    public static final HashMap<Class<?>, EventAccessorInterface> accessors =
        new HashMap<Class<?>, EventAccessorInterface>();

    static {
        // A lookup by any other class gets null.
        accessors.put(ImageFilterViewHolder.class, new $ImageFilterViewHolder_EventAccessor());
    }
}
