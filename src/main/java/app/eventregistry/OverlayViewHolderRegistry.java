/*
 * Registers the overlay view holder class with one event accessor in a public static map, built
 * once when this class is initialized.
 */
package app.eventregistry;

import java.util.HashMap;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.ui.viewholder.$OverlayViewHolder_EventAccessor;
import ly.img.android.pesdk.ui.viewholder.OverlayViewHolder;

public final class OverlayViewHolderRegistry {

    public static final HashMap<Class<?>, EventAccessorInterface> accessors =
        new HashMap<Class<?>, EventAccessorInterface>();

    static {
        // The accessor is created once and reused by every lookup.
        accessors.put(OverlayViewHolder.class, new $OverlayViewHolder_EventAccessor());
    }
}
