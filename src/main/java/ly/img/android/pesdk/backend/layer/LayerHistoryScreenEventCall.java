/*
 * Dispatches an EventAccessorInterface.Call to one of eighteen static accessor methods, picked by
 * the callIndex fixed at construction, and forwards the event set, target and hasChanged flag
 * untouched. The accessors span layers, load and video state, render operations, the editor
 * activity, tool panels, a title bar, a trim slider and buttons. Indexes 0 through 17 are mapped.
 * Any other index runs the same inline default as LayerHistoryEventCall, handing a
 * SpriteDurationToolPanel the HistoryState from the event set.
 */
package ly.img.android.pesdk.backend.layer;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.state.$LoadState_EventAccessor;
import ly.img.android.pesdk.backend.model.state.$VideoState_EventAccessor;
import ly.img.android.pesdk.backend.model.state.HistoryState;
import ly.img.android.pesdk.backend.operator.rox.$RoxFilterOperation_EventAccessor;
import ly.img.android.pesdk.backend.operator.rox.$RoxScreenOperation_EventAccessor;
import ly.img.android.pesdk.backend.operator.rox.$RoxVideoCompositionOperation_EventAccessor;
import ly.img.android.pesdk.backend.views.$GlGround_EventAccessor;
import ly.img.android.pesdk.ui.activity.$EditorActivity_EventAccessor;
import ly.img.android.pesdk.ui.panels.$AdjustmentToolPanel_EventAccessor;
import ly.img.android.pesdk.ui.panels.$FrameOptionToolPanel_EventAccessor;
import ly.img.android.pesdk.ui.panels.$MenuToolPanel_EventAccessor;
import ly.img.android.pesdk.ui.panels.$StickerOptionToolPanel_EventAccessor;
import ly.img.android.pesdk.ui.panels.$TextOptionToolPanel_EventAccessor;
import ly.img.android.pesdk.ui.widgets.$ImgLyTitleBar_EventAccessor;
import ly.img.android.pesdk.ui.widgets.$TrimSlider_EventAccessor;
import ly.img.android.pesdk.ui.widgets.buttons.$AcceptButton_EventAccessor;
import ly.img.android.pesdk.ui.widgets.buttons.$CancelTextButton_EventAccessor;
import ly.img.android.pesdk_mobile_ui_sprite_duration.panels.SpriteDurationToolPanel;

/* Forwards an event call to the event accessor selected by callIndex. */
public final class LayerHistoryScreenEventCall implements EventAccessorInterface.Call {
    /**
     * Set once in the constructor. For each index from 0 to 17, the accessor reached here differs
     * from the one either sibling dispatcher reaches, so a value is tied to this class.
     */
    public final int callIndex;

    public LayerHistoryScreenEventCall(int callIndex) {
        this.callIndex = callIndex;
    }

    /**
     * Numbered branches only forward their arguments and return, so any ordering or state rules
     * live in the called accessors.
     */
    @java.lang.Override
    public void call(ly.img.android.pesdk.backend.model.EventSetInterface eventSet, java.lang.Object target, boolean hasChanged) {
        // Only 0 to 17 are listed, so 18, 19 and any negative value take the default branch.
        // Unlike the sibling dispatchers, 18 and 19 therefore do not reach an accessor here.
        switch (callIndex) {
            case 0:
                $FrameGlLayer_EventAccessor.cropLayerDirty(eventSet, target, hasChanged);
                return;
            case 1:
                $TextDesignGlLayer_EventAccessor.a(eventSet, target, hasChanged);
                return;
            case 2:
                $LoadState_EventAccessor.b(eventSet, target, hasChanged);
                return;
            case 3:
                $VideoState_EventAccessor.d(eventSet, target, hasChanged);
                return;
            case 4:
                $RoxFilterOperation_EventAccessor.flagDirty2(eventSet, target, hasChanged);
                return;
            case 5:
                $RoxScreenOperation_EventAccessor.flagDirty(eventSet, target, hasChanged);
                return;
            case 6:
                $RoxVideoCompositionOperation_EventAccessor.refreshAudioStateOnStop(eventSet, target, hasChanged);
                return;
            case 7:
                $GlGround_EventAccessor.d(eventSet, target, hasChanged);
                return;
            case 8:
                $EditorActivity_EventAccessor.c(eventSet, target, hasChanged);
                return;
            case 9:
                $AdjustmentToolPanel_EventAccessor.c(eventSet, target, hasChanged);
                return;
            case 10:
                $FrameOptionToolPanel_EventAccessor.f(eventSet, target, hasChanged);
                return;
            case 11:
                $MenuToolPanel_EventAccessor.k(eventSet, target, hasChanged);
                return;
            case 12:
                $StickerOptionToolPanel_EventAccessor.e(eventSet, target, hasChanged);
                return;
            case 13:
                $TextOptionToolPanel_EventAccessor.l(eventSet, target, hasChanged);
                return;
            case 14:
                $ImgLyTitleBar_EventAccessor.b(eventSet, target, hasChanged);
                return;
            case 15:
                $TrimSlider_EventAccessor.handlePresentationAndVideoChange(eventSet, target, hasChanged);
                return;
            case 16:
                $AcceptButton_EventAccessor.f(eventSet, target, hasChanged);
                return;
            case 17:
                $CancelTextButton_EventAccessor.a(eventSet, target, hasChanged);
                return;
            // Same as LayerHistoryEventCall's default: hasChanged is ignored, and the HistoryState
            // model fetched from the event set is passed to the panel. A target of another type
            // fails the cast with ClassCastException.
            default:
                ((SpriteDurationToolPanel) target).onMenuChanged(eventSet.getStateModel(HistoryState.class));
                return;
        }
    }
}
