/*
 * Builds one lookup table from twelve UI classes to the objects that give event access for them.
 * The classes are UI state models, a color option panel and view holder, root, title bar, progress
 * and tool container widgets, and four accept or cancel buttons. The static initializer fills the
 * public HashMap once, when the class is first initialized, so callers reading accessors find all
 * twelve entries already in place. Keys match by exact Class, so a class not listed here gets null
 * from get.
 */
package app.eventregistry;

import java.util.HashMap;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.ui.model.state.$UiStateMenu_EventAccessor;
import ly.img.android.pesdk.ui.model.state.$UiState_EventAccessor;
import ly.img.android.pesdk.ui.model.state.UiState;
import ly.img.android.pesdk.ui.model.state.UiStateMenu;
import ly.img.android.pesdk.ui.panels.$ColorOptionToolPanel_EventAccessor;
import ly.img.android.pesdk.ui.panels.ColorOptionToolPanel;
import ly.img.android.pesdk.ui.viewholder.$ColorViewHolder_EventAccessor;
import ly.img.android.pesdk.ui.viewholder.ColorViewHolder;
import ly.img.android.pesdk.ui.widgets.$EditorRootView_EventAccessor;
import ly.img.android.pesdk.ui.widgets.$ImgLyTitleBar_EventAccessor;
import ly.img.android.pesdk.ui.widgets.$ProgressView_EventAccessor;
import ly.img.android.pesdk.ui.widgets.$ToolContainer_EventAccessor;
import ly.img.android.pesdk.ui.widgets.EditorRootView;
import ly.img.android.pesdk.ui.widgets.ImgLyTitleBar;
import ly.img.android.pesdk.ui.widgets.ProgressView;
import ly.img.android.pesdk.ui.widgets.ToolContainer;
import ly.img.android.pesdk.ui.widgets.buttons.$AcceptButton_EventAccessor;
import ly.img.android.pesdk.ui.widgets.buttons.$AcceptTextButton_EventAccessor;
import ly.img.android.pesdk.ui.widgets.buttons.$CancelButton_EventAccessor;
import ly.img.android.pesdk.ui.widgets.buttons.$CancelTextButton_EventAccessor;
import ly.img.android.pesdk.ui.widgets.buttons.AcceptButton;
import ly.img.android.pesdk.ui.widgets.buttons.AcceptTextButton;
import ly.img.android.pesdk.ui.widgets.buttons.CancelButton;
import ly.img.android.pesdk.ui.widgets.buttons.CancelTextButton;

public final class UiStateViewRegistry {

    /**
     * Any code can modify this map, and a later put under one of these keys replaces the accessor
     * set here.
     */
    public static final HashMap<Class<?>, EventAccessorInterface> accessors =
        new HashMap<Class<?>, EventAccessorInterface>();

    static {
        // UiState and UiStateMenu are separate keys, so a lookup by one never returns the other's
        // accessor.
        accessors.put(UiState.class, new $UiState_EventAccessor());
        accessors.put(UiStateMenu.class, new $UiStateMenu_EventAccessor());
        accessors.put(ColorOptionToolPanel.class, new $ColorOptionToolPanel_EventAccessor());
        accessors.put(ColorViewHolder.class, new $ColorViewHolder_EventAccessor());
        accessors.put(EditorRootView.class, new $EditorRootView_EventAccessor());
        accessors.put(ImgLyTitleBar.class, new $ImgLyTitleBar_EventAccessor());
        accessors.put(ProgressView.class, new $ProgressView_EventAccessor());
        accessors.put(ToolContainer.class, new $ToolContainer_EventAccessor());
        // The plain and text variants of the accept and cancel buttons each need their own entry,
        // since a shared key would let the later put replace the earlier one.
        accessors.put(AcceptButton.class, new $AcceptButton_EventAccessor());
        accessors.put(AcceptTextButton.class, new $AcceptTextButton_EventAccessor());
        accessors.put(CancelButton.class, new $CancelButton_EventAccessor());
        accessors.put(CancelTextButton.class, new $CancelTextButton_EventAccessor());
    }
}
