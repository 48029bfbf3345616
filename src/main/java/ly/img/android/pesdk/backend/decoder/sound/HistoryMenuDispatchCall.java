/*
 * Routes one event call to one of twenty-three targets, chosen by an integer fixed when the
 * instance is built. A caller constructs an instance with an index and later invokes call with the
 * event owner, the receiving object and the update flag. The switch forwards those three values
 * unchanged to the static accessor method for that index. Indices 0 to 21 each have their own
 * accessor, and every other value reaches a sprite duration panel handler that reads the history
 * state model from the event owner.
 */
package ly.img.android.pesdk.backend.decoder.sound;

import ly.img.android.pesdk.backend.layer.$FrameGlLayer_EventAccessor;
import ly.img.android.pesdk.backend.layer.$StickerGlLayer_EventAccessor;
import ly.img.android.pesdk.backend.layer.base.$GlLayerBase_EventAccessor;
import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;
import ly.img.android.pesdk.backend.model.state.$HistoryState_EventAccessor;
import ly.img.android.pesdk.backend.model.state.$VideoState_EventAccessor;
import ly.img.android.pesdk.backend.model.state.HistoryState;
import ly.img.android.pesdk.backend.operator.rox.$RoxCropMaskOperation_EventAccessor;
import ly.img.android.pesdk.backend.operator.rox.$RoxLayerCombineOperation_EventAccessor;
import ly.img.android.pesdk.backend.operator.rox.$RoxVideoCompositionOperation_EventAccessor;
import ly.img.android.pesdk.backend.views.$GlGround_EventAccessor;
import ly.img.android.pesdk.ui.model.state.$UiState_EventAccessor;
import ly.img.android.pesdk.ui.panels.$ColorOptionToolPanel_EventAccessor;
import ly.img.android.pesdk.ui.panels.$LegacyTextDesignOptionToolPanel_EventAccessor;
import ly.img.android.pesdk.ui.panels.$MenuToolPanel_EventAccessor;
import ly.img.android.pesdk.ui.panels.$StickerOptionToolPanel_EventAccessor;
import ly.img.android.pesdk.ui.panels.$TextDesignOptionToolPanel_EventAccessor;
import ly.img.android.pesdk.ui.panels.$TextOptionToolPanel_EventAccessor;
import ly.img.android.pesdk.ui.panels.$VideoTrimToolPanel_EventAccessor;
import ly.img.android.pesdk.ui.widgets.$EditorRootView_EventAccessor;
import ly.img.android.pesdk.ui.widgets.$TrimSlider_EventAccessor;
import ly.img.android.pesdk.ui.widgets.buttons.$AcceptButton_EventAccessor;
import ly.img.android.pesdk.ui.widgets.buttons.$CancelButton_EventAccessor;
import ly.img.android.pesdk_mobile_ui_sprite_duration.panels.SpriteDurationToolPanel;

/**
 * Forwards an event call to the event accessor selected by the dispatch index.
 */
public final class HistoryMenuDispatchCall implements EventAccessorInterface.Call {

    /**
     * This value alone picks the branch taken in call, and because it is final one instance always
     * forwards to the same target; for example, an instance built with 5 always reaches VideoState
     * accessor method h.
     */
    public final int dispatchIndex;

    /**
     * No range check happens here, so an out-of-range value is accepted silently and only has an
     * effect when call falls through to the default branch.
     */
    public HistoryMenuDispatchCall(int dispatchIndex) {this.dispatchIndex = dispatchIndex;}

    @Override
    public final void call(EventSetInterface eventOwner, Object object, boolean update) {
        // Each case passes eventOwner, object and update through untouched and ends with break, so
        // exactly one target runs per call; without a break, control would fall into the next case
        // and fire a second, unrelated handler.
        switch (dispatchIndex) {
            case 0:
                // $AudioSourcePlayer_EventAccessor has no import, so by Java name resolution it is
                // found in this same package.
                $AudioSourcePlayer_EventAccessor.muteChangeEvent(eventOwner, object, update);
                break;
            case 1:
                $FrameGlLayer_EventAccessor.exportSettingsChanged(eventOwner, object, update);
                break;
            case 2:
                $StickerGlLayer_EventAccessor.b(eventOwner, object, update);
                break;
            case 3:
                $GlLayerBase_EventAccessor.a(eventOwner, object, update);
                break;
            case 4:
                // Index 4 goes through the HistoryState accessor, while the default branch below
                // looks up that same HistoryState model directly.
                $HistoryState_EventAccessor.a(eventOwner, object, update);
                break;
            case 5:
                $VideoState_EventAccessor.h(eventOwner, object, update);
                break;
            case 6:
                $RoxCropMaskOperation_EventAccessor.flagDirty2(eventOwner, object, update);
                break;
            case 7:
                $RoxLayerCombineOperation_EventAccessor.flagIfInitCalled(eventOwner, object, update);
                break;
            case 8:
                $RoxVideoCompositionOperation_EventAccessor.audioStateAndExportStart(eventOwner, object, update);
                break;
            case 9:
                $GlGround_EventAccessor.m(eventOwner, object, update);
                break;
            case 10:
                $UiState_EventAccessor.b(eventOwner, object, update);
                break;
            case 11:
                $ColorOptionToolPanel_EventAccessor.a(eventOwner, object, update);
                break;
            case 12:
                $LegacyTextDesignOptionToolPanel_EventAccessor.c(eventOwner, object, update);
                break;
            case 13:
                $MenuToolPanel_EventAccessor.e(eventOwner, object, update);
                break;
            case 14:
                $StickerOptionToolPanel_EventAccessor.a(eventOwner, object, update);
                break;
            case 15:
                $TextDesignOptionToolPanel_EventAccessor.g(eventOwner, object, update);
                break;
            case 16:
                $TextOptionToolPanel_EventAccessor.f(eventOwner, object, update);
                break;
            case 17:
                $VideoTrimToolPanel_EventAccessor.g(eventOwner, object, update);
                break;
            case 18:
                $EditorRootView_EventAccessor.c(eventOwner, object, update);
                break;
            case 19:
                $TrimSlider_EventAccessor.handleVideoListChange(eventOwner, object, update);
                break;
            case 20:
                $AcceptButton_EventAccessor.a(eventOwner, object, update);
                break;
            case 21:
                $CancelButton_EventAccessor.a(eventOwner, object, update);
                break;
            // Reached for any index above 21 and for every negative index, for example 22 or -1.
            // Unlike the other branches it uses no accessor, and object is cast directly, so it
            // must be a SpriteDurationToolPanel or the cast throws ClassCastException. The history
            // state model is fetched from eventOwner and passed to onMenuChanged, and the update
            // flag is not used on this path.
            default:
                ((SpriteDurationToolPanel) object).onMenuChanged(eventOwner.getStateModel(HistoryState.class));
                break;
        }
    }
}
