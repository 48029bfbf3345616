package ly.img.android.pesdk.ui.panels;

import androidx.annotation.Keep;

import ly.img.android.pesdk.backend.model.state.manager.StateHandler;

/**
 * The option panel of a selected text design layer, opened under the tool id that
 * TextDesignLayerSettings names ("imgly_tool_text_design_options"). It shows the same options as
 * the legacy panel (invert, to front, delete, undo, redo, add) on the same layout; its own event
 * wiring is $TextDesignOptionToolPanel_EventAccessor.
 */
public class TextDesignOptionToolPanel extends LegacyTextDesignOptionToolPanel {
    public final static String TOOL_ID = "imgly_tool_text_design_options";

    @Keep
    public TextDesignOptionToolPanel(StateHandler stateHandler) {
        super(stateHandler);
    }
}
