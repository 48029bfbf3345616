/*
 * Links the frame tool panel and frame option panel classes to their event accessors through a
 * static map filled once on class initialization.
 */
package app.eventregistry;

import java.util.HashMap;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.ui.panels.$FrameOptionToolPanel_EventAccessor;
import ly.img.android.pesdk.ui.panels.$FrameToolPanel_EventAccessor;
import ly.img.android.pesdk.ui.panels.FrameOptionToolPanel;
import ly.img.android.pesdk.ui.panels.FrameToolPanel;

public final class FrameToolPanelRegistry {

    public static final HashMap<Class<?>, EventAccessorInterface> accessors =
        new HashMap<Class<?>, EventAccessorInterface>();

    static {
        // The option panel gets its own entry, so a lookup by the frame tool panel class does not
        // return it.
        accessors.put(FrameOptionToolPanel.class, new $FrameOptionToolPanel_EventAccessor());
        accessors.put(FrameToolPanel.class, new $FrameToolPanel_EventAccessor());
    }
}
