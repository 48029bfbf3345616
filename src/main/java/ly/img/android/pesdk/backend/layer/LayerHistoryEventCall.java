/*
 * Dispatches an EventAccessorInterface.Call of the same shape as LayerEventCall, but maps
 * callIndex 0 through 19 to a different set of static accessor methods. These span layers, state
 * models, render operations, views, panels and buttons. Each branch returns right after
 * forwarding, so one call reaches exactly one accessor. Any other index treats the target as a
 * SpriteDurationToolPanel and passes it the HistoryState model fetched from the event set, without
 * looking at hasChanged.
 */
package ly.img.android.pesdk.backend.layer;

import ly.img.android.pesdk.backend.layer.base.$UILayer_EventAccessor;
import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.state.$LayerListSettings_EventAccessor;
import ly.img.android.pesdk.backend.model.state.$VideoState_EventAccessor;
import ly.img.android.pesdk.backend.model.state.HistoryState;
import ly.img.android.pesdk.backend.operator.rox.$RoxFilterOperation_EventAccessor;
import ly.img.android.pesdk.backend.operator.rox.$RoxLoadOperation_EventAccessor;
import ly.img.android.pesdk.backend.operator.rox.$RoxVideoCompositionOperation_EventAccessor;
import ly.img.android.pesdk.backend.views.$GlGround_EventAccessor;
import ly.img.android.pesdk.ui.activity.$EditorActivity_EventAccessor;
import ly.img.android.pesdk.ui.panels.$AdjustmentToolPanel_EventAccessor;
import ly.img.android.pesdk.ui.panels.$LegacyTextDesignOptionToolPanel_EventAccessor;
import ly.img.android.pesdk.ui.panels.$MenuToolPanel_EventAccessor;
import ly.img.android.pesdk.ui.panels.$StickerOptionToolPanel_EventAccessor;
import ly.img.android.pesdk.ui.panels.$TextDesignOptionToolPanel_EventAccessor;
import ly.img.android.pesdk.ui.panels.$TextOptionToolPanel_EventAccessor;
import ly.img.android.pesdk.ui.widgets.$EditorRootView_EventAccessor;
import ly.img.android.pesdk.ui.widgets.$TrimSlider_EventAccessor;
import ly.img.android.pesdk.ui.widgets.buttons.$AcceptButton_EventAccessor;
import ly.img.android.pesdk.ui.widgets.buttons.$CancelTextButton_EventAccessor;
import ly.img.android.pesdk_mobile_ui_sprite_duration.panels.SpriteDurationToolPanel;

/* Forwards an event call to the event accessor selected by callIndex. */
public final class LayerHistoryEventCall implements EventAccessorInterface.Call {
    /**
     * Fixed at construction. For each index from 0 to 19, the accessor reached here differs from
     * the one LayerEventCall reaches, so an index only has meaning within its own class.
     */
    public final int callIndex;

    public LayerHistoryEventCall(int callIndex) {
        this.callIndex = callIndex;
    }

    /**
     * The numbered branches hand eventSet, target and hasChanged on unchanged. Only the default
     * branch reads state from the event set itself.
     */
    @java.lang.Override
    public void call(ly.img.android.pesdk.backend.model.EventSetInterface eventSet, java.lang.Object target, boolean hasChanged) {
        // As in LayerEventCall, there is no range check, so indexes below 0 or above 19 take the
        // default branch.
        switch (callIndex) {
            case 0:
                $FrameGlLayer_EventAccessor.layerDirtyAndSettings(eventSet, target, hasChanged);
                // Returning ends the method at once. Since nothing follows the switch, this has
                // the same effect as break in the sibling dispatcher.
                return;
            case 1:
                $TextDesignGlLayer_EventAccessor.b(eventSet, target, hasChanged);
                return;
            case 2:
                $UILayer_EventAccessor.a(eventSet, target, hasChanged);
                return;
            case 3:
                $LayerListSettings_EventAccessor.a(eventSet, target, hasChanged);
                return;
            case 4:
                $VideoState_EventAccessor.g(eventSet, target, hasChanged);
                return;
            case 5:
                $RoxFilterOperation_EventAccessor.flagDirty(eventSet, target, hasChanged);
                return;
            case 6:
                $RoxLoadOperation_EventAccessor.doNothing(eventSet, target, hasChanged);
                return;
            case 7:
                $RoxVideoCompositionOperation_EventAccessor.requestNextFrame(eventSet, target, hasChanged);
                return;
            case 8:
                $GlGround_EventAccessor.f(eventSet, target, hasChanged);
                return;
            case 9:
                $EditorActivity_EventAccessor.l(eventSet, target, hasChanged);
                return;
            case 10:
                $AdjustmentToolPanel_EventAccessor.a(eventSet, target, hasChanged);
                return;
            case 11:
                $LegacyTextDesignOptionToolPanel_EventAccessor.e(eventSet, target, hasChanged);
                return;
            case 12:
                $MenuToolPanel_EventAccessor.j(eventSet, target, hasChanged);
                return;
            case 13:
                $StickerOptionToolPanel_EventAccessor.i(eventSet, target, hasChanged);
                return;
            case 14:
                $TextDesignOptionToolPanel_EventAccessor.i(eventSet, target, hasChanged);
                return;
            case 15:
                $TextOptionToolPanel_EventAccessor.d(eventSet, target, hasChanged);
                return;
            case 16:
                $EditorRootView_EventAccessor.e(eventSet, target, hasChanged);
                return;
            case 17:
                $TrimSlider_EventAccessor.handlePresentationTime(eventSet, target, hasChanged);
                return;
            case 18:
                $AcceptButton_EventAccessor.d(eventSet, target, hasChanged);
                return;
            case 19:
                $CancelTextButton_EventAccessor.e(eventSet, target, hasChanged);
                return;
            // hasChanged is not consulted here. HistoryState is looked up from the event set on
            // every call and passed to onMenuChanged. A target that is not a
            // SpriteDurationToolPanel makes the cast throw ClassCastException.
            default:
                ((SpriteDurationToolPanel) target).onMenuChanged(eventSet.getStateModel(HistoryState.class));
                return;
        }
    }
}
