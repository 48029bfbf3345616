/*
 * Maps the adjustment tool panel class to one shared event accessor, stored in a static map that
 * is filled once when this class is initialized.
 */
package app.eventregistry;

import java.util.HashMap;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.ui.panels.$AdjustmentToolPanel_EventAccessor;
import ly.img.android.pesdk.ui.panels.AdjustmentToolPanel;

public final class AdjustmentToolPanelRegistry {

    public static final HashMap<Class<?>, EventAccessorInterface> accessors =
        new HashMap<Class<?>, EventAccessorInterface>();

    static {
        // Keys compare by Class identity, so only this exact class finds the entry.
        accessors.put(AdjustmentToolPanel.class, new $AdjustmentToolPanel_EventAccessor());
    }
}
