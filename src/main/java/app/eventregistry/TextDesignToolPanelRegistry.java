/*
 * Maps three text design panel classes (the legacy option panel, the layout panel and the option
 * panel) to their event accessors in a static map filled once when the class initializes.
 */
package app.eventregistry;

import java.util.HashMap;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.ui.panels.$LegacyTextDesignOptionToolPanel_EventAccessor;
import ly.img.android.pesdk.ui.panels.$TextDesignLayoutToolPanel_EventAccessor;
import ly.img.android.pesdk.ui.panels.$TextDesignOptionToolPanel_EventAccessor;
import ly.img.android.pesdk.ui.panels.LegacyTextDesignOptionToolPanel;
import ly.img.android.pesdk.ui.panels.TextDesignLayoutToolPanel;
import ly.img.android.pesdk.ui.panels.TextDesignOptionToolPanel;

public final class TextDesignToolPanelRegistry {

    public static final HashMap<Class<?>, EventAccessorInterface> accessors =
        new HashMap<Class<?>, EventAccessorInterface>();

    static {
        // The legacy and current option panels are separate keys, so each keeps its own accessor
        // and neither lookup falls back to the other.
        accessors.put(LegacyTextDesignOptionToolPanel.class, new $LegacyTextDesignOptionToolPanel_EventAccessor());
        accessors.put(TextDesignLayoutToolPanel.class, new $TextDesignLayoutToolPanel_EventAccessor());
        accessors.put(TextDesignOptionToolPanel.class, new $TextDesignOptionToolPanel_EventAccessor());
    }
}
