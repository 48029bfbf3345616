/*
 * Maps the transform tool panel class to a single event accessor, kept in a public static map
 * built once when the class initializes.
 */
package app.eventregistry;

import java.util.HashMap;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.ui.panels.$TransformToolPanel_EventAccessor;
import ly.img.android.pesdk.ui.panels.TransformToolPanel;

public final class TransformToolPanelRegistry {

    public static final HashMap<Class<?>, EventAccessorInterface> accessors =
        new HashMap<Class<?>, EventAccessorInterface>();

    static {
        // Only this exact class key matches.
        accessors.put(TransformToolPanel.class, new $TransformToolPanel_EventAccessor());
    }
}
