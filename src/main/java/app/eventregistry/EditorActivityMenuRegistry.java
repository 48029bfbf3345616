/*
 * Pairs the editor activity and menu tool panel classes with their event accessors in a static map
 * that is filled once, when this class is first initialized.
 */
package app.eventregistry;

import java.util.HashMap;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.ui.activity.$EditorActivity_EventAccessor;
import ly.img.android.pesdk.ui.activity.EditorActivity;
import ly.img.android.pesdk.ui.panels.$MenuToolPanel_EventAccessor;
import ly.img.android.pesdk.ui.panels.MenuToolPanel;

public final class EditorActivityMenuRegistry {

    public static final HashMap<Class<?>, EventAccessorInterface> accessors =
        new HashMap<Class<?>, EventAccessorInterface>();

    static {
        // The two keys differ, so neither put replaces the other.
        accessors.put(EditorActivity.class, new $EditorActivity_EventAccessor());
        accessors.put(MenuToolPanel.class, new $MenuToolPanel_EventAccessor());
    }
}
