/*
 * Routes one event call to one of twenty-one targets, chosen by an integer fixed at construction.
 * After an instance is built with an index, each call forwards the event owner, the receiving
 * object and the update flag unchanged to that index's static accessor method. Indices 0 to 19
 * have their own accessors. Any other value triggers the sprite duration panel's play-state
 * handler, which takes no arguments.
 */
package ly.img.android.pesdk.backend.decoder.sound;

import ly.img.android.pesdk.backend.layer.$FrameGlLayer_EventAccessor;
import ly.img.android.pesdk.backend.layer.$PaintGlLayer_EventAccessor;
import ly.img.android.pesdk.backend.layer.base.$GlLayerBase_EventAccessor;
import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;
import ly.img.android.pesdk.backend.model.state.$HistoryState_EventAccessor;
import ly.img.android.pesdk.backend.model.state.$VideoState_EventAccessor;
import ly.img.android.pesdk.backend.operator.rox.$RoxCropMaskOperation_EventAccessor;
import ly.img.android.pesdk.backend.operator.rox.$RoxLayerCombineOperation_EventAccessor;
import ly.img.android.pesdk.backend.operator.rox.$RoxVideoCompositionOperation_EventAccessor;
import ly.img.android.pesdk.backend.views.$GlGround_EventAccessor;
import ly.img.android.pesdk.ui.model.state.$UiState_EventAccessor;
import ly.img.android.pesdk.ui.panels.$BrushToolPanel_EventAccessor;
import ly.img.android.pesdk.ui.panels.$LegacyTextDesignOptionToolPanel_EventAccessor;
import ly.img.android.pesdk.ui.panels.$MenuToolPanel_EventAccessor;
import ly.img.android.pesdk.ui.panels.$StickerOptionToolPanel_EventAccessor;
import ly.img.android.pesdk.ui.panels.$TextDesignOptionToolPanel_EventAccessor;
import ly.img.android.pesdk.ui.panels.$VideoTrimToolPanel_EventAccessor;
import ly.img.android.pesdk.ui.widgets.$EditorRootView_EventAccessor;
import ly.img.android.pesdk.ui.widgets.$ToolContainer_EventAccessor;
import ly.img.android.pesdk.ui.widgets.buttons.$CancelButton_EventAccessor;
import ly.img.android.pesdk_mobile_ui_sprite_duration.panels.SpriteDurationToolPanel;

/**
 * Forwards an event call to the event accessor selected by the dispatch index.
 */
public final class PlayStateDispatchCall implements EventAccessorInterface.Call {

    /**
     * Final, so the target never changes after construction; for example, an instance built with
     * 18 always reaches the ToolContainer accessor.
     */
    public final int dispatchIndex;

    /**
     * Any int is accepted and stored as is; values outside 0 to 19 are not rejected but route to
     * the default branch.
     */
    public PlayStateDispatchCall(int dispatchIndex) {this.dispatchIndex = dispatchIndex;}

    @Override
    public final void call(EventSetInterface eventOwner, Object object, boolean update) {
        // Exactly one target runs per call because each case ends with break, and every accessor
        // branch receives the three arguments unmodified.
        switch (dispatchIndex) {
            case 0:
                // The AudioSourcePlayer accessor carries no import, so Java resolves it from this
                // package.
                $AudioSourcePlayer_EventAccessor.stopEvent(eventOwner, object, update);
                break;
            case 1:
                $FrameGlLayer_EventAccessor.layerDirty(eventOwner, object, update);
                break;
            case 2:
                $PaintGlLayer_EventAccessor.b(eventOwner, object, update);
                break;
            case 3:
                $GlLayerBase_EventAccessor.b(eventOwner, object, update);
                break;
            case 4:
                $HistoryState_EventAccessor.b(eventOwner, object, update);
                break;
            case 5:
                $VideoState_EventAccessor.c(eventOwner, object, update);
                break;
            case 6:
                $RoxCropMaskOperation_EventAccessor.flagDirty(eventOwner, object, update);
                break;
            case 7:
                $RoxLayerCombineOperation_EventAccessor.flagDirty3(eventOwner, object, update);
                break;
            case 8:
                $RoxVideoCompositionOperation_EventAccessor.audioStateChanged(eventOwner, object, update);
                break;
            case 9:
                $GlGround_EventAccessor.l(eventOwner, object, update);
                break;
            case 10:
                $UiState_EventAccessor.a(eventOwner, object, update);
                break;
            case 11:
                $BrushToolPanel_EventAccessor.g(eventOwner, object, update);
                break;
            case 12:
                $LegacyTextDesignOptionToolPanel_EventAccessor.d(eventOwner, object, update);
                break;
            case 13:
                $MenuToolPanel_EventAccessor.l(eventOwner, object, update);
                break;
            case 14:
                $StickerOptionToolPanel_EventAccessor.o(eventOwner, object, update);
                break;
            case 15:
                $TextDesignOptionToolPanel_EventAccessor.k(eventOwner, object, update);
                break;
            case 16:
                $VideoTrimToolPanel_EventAccessor.a(eventOwner, object, update);
                break;
            case 17:
                $EditorRootView_EventAccessor.b(eventOwner, object, update);
                break;
            case 18:
                $ToolContainer_EventAccessor.a(eventOwner, object, update);
                break;
            case 19:
                $CancelButton_EventAccessor.c(eventOwner, object, update);
                break;
            // Index 20 and above, and every negative index, arrive here. The object is cast
            // directly, so it must be a SpriteDurationToolPanel or a ClassCastException is thrown.
            // onPlayStateChanged takes no arguments, so on this path neither eventOwner nor update
            // is read, unlike the default branches of the two menu dispatch classes, which look up
            // HistoryState.
            default:
                ((SpriteDurationToolPanel) object).onPlayStateChanged();
                break;
        }
    }
}
