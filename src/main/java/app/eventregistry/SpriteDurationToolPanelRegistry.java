/*
 * Registers the sprite duration tool panel class in a static map filled once, using an accessor
 * from app.events2 rather than one of the dollar-prefixed accessor classes.
 */
package app.eventregistry;

import java.util.HashMap;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk_mobile_ui_sprite_duration.panels.SpriteDurationToolPanel;
import app.events2.SpriteDurationEventAccessor;

public final class SpriteDurationToolPanelRegistry {

    public static final HashMap<Class<?>, EventAccessorInterface> accessors =
        new HashMap<>();

    static {
        // Only this exact class finds the entry.
        accessors.put(SpriteDurationToolPanel.class, new SpriteDurationEventAccessor());
    }
}
