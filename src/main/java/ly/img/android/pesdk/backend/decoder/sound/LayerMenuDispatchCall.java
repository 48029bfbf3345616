/*
 * Routes one event call to one of twenty-two targets, chosen by an integer fixed at construction.
 * An instance is built with an index, and each later call forwards the event owner, the receiving
 * object and the update flag unchanged to the static accessor method for that index. Indices 0 to
 * 20 have their own accessors. Every other value goes to a sprite duration panel handler that
 * takes the history state model read from the event owner.
 */
package ly.img.android.pesdk.backend.decoder.sound;

import ly.img.android.pesdk.backend.layer.$FrameGlLayer_EventAccessor;
import ly.img.android.pesdk.backend.layer.$StickerGlLayer_EventAccessor;
import ly.img.android.pesdk.backend.layer.base.$UILayer_EventAccessor;
import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;
import ly.img.android.pesdk.backend.model.state.$LayerListSettings_EventAccessor;
import ly.img.android.pesdk.backend.model.state.$VideoState_EventAccessor;
import ly.img.android.pesdk.backend.model.state.HistoryState;
import ly.img.android.pesdk.backend.operator.rox.$RoxCropMaskOperation_EventAccessor;
import ly.img.android.pesdk.backend.operator.rox.$RoxLoadOperation_EventAccessor;
import ly.img.android.pesdk.backend.operator.rox.$RoxVideoCompositionOperation_EventAccessor;
import ly.img.android.pesdk.backend.views.$GlGround_EventAccessor;
import ly.img.android.pesdk.ui.activity.$EditorActivity_EventAccessor;
import ly.img.android.pesdk.ui.panels.$AdjustmentToolPanel_EventAccessor;
import ly.img.android.pesdk.ui.panels.$ColorOptionToolPanel_EventAccessor;
import ly.img.android.pesdk.ui.panels.$LegacyTextDesignOptionToolPanel_EventAccessor;
import ly.img.android.pesdk.ui.panels.$MenuToolPanel_EventAccessor;
import ly.img.android.pesdk.ui.panels.$StickerOptionToolPanel_EventAccessor;
import ly.img.android.pesdk.ui.panels.$TextDesignOptionToolPanel_EventAccessor;
import ly.img.android.pesdk.ui.panels.$TextOptionToolPanel_EventAccessor;
import ly.img.android.pesdk.ui.widgets.$EditorRootView_EventAccessor;
import ly.img.android.pesdk.ui.widgets.$TrimSlider_EventAccessor;
import ly.img.android.pesdk.ui.widgets.buttons.$AcceptButton_EventAccessor;
import ly.img.android.pesdk_mobile_ui_sprite_duration.panels.SpriteDurationToolPanel;

/**
 * Forwards an event call to the event accessor selected by the dispatch index.
 */
public final class LayerMenuDispatchCall implements EventAccessorInterface.Call {

    /**
     * Fixed for the lifetime of the instance, so repeated calls on one instance always reach the
     * same branch; an instance built with 7, for example, always reaches the RoxLoadOperation
     * accessor.
     */
    public final int dispatchIndex;

    /**
     * The index is stored without validation, so any int is accepted and values outside 0 to 20
     * only surface as the default branch in call.
     */
    public LayerMenuDispatchCall(int dispatchIndex) {this.dispatchIndex = dispatchIndex;}

    @Override
    public final void call(EventSetInterface eventOwner, Object object, boolean update) {
        // Only one branch runs per call because every case ends in break, and all accessor
        // branches receive the three arguments exactly as passed in.
        switch (dispatchIndex) {
            case 0:
                // The AudioSourcePlayer accessor is used without an import, so Java resolves it
                // from this package.
                $AudioSourcePlayer_EventAccessor.ignorePlayerEvent(eventOwner, object, update);
                break;
            case 1:
                $FrameGlLayer_EventAccessor.layerDirtyOnly(eventOwner, object, update);
                break;
            case 2:
                $StickerGlLayer_EventAccessor.a(eventOwner, object, update);
                break;
            case 3:
                $UILayer_EventAccessor.b(eventOwner, object, update);
                break;
            case 4:
                $LayerListSettings_EventAccessor.b(eventOwner, object, update);
                break;
            case 5:
                $VideoState_EventAccessor.f(eventOwner, object, update);
                break;
            case 6:
                $RoxCropMaskOperation_EventAccessor.flagIfInitCalled(eventOwner, object, update);
                break;
            case 7:
                $RoxLoadOperation_EventAccessor.uploadIfNotSkipped(eventOwner, object, update);
                break;
            case 8:
                $RoxVideoCompositionOperation_EventAccessor.sourceChanged2(eventOwner, object, update);
                break;
            case 9:
                $GlGround_EventAccessor.i(eventOwner, object, update);
                break;
            case 10:
                $EditorActivity_EventAccessor.j(eventOwner, object, update);
                break;
            case 11:
                $AdjustmentToolPanel_EventAccessor.e(eventOwner, object, update);
                break;
            case 12:
                $ColorOptionToolPanel_EventAccessor.b(eventOwner, object, update);
                break;
            case 13:
                $LegacyTextDesignOptionToolPanel_EventAccessor.g(eventOwner, object, update);
                break;
            case 14:
                $MenuToolPanel_EventAccessor.h(eventOwner, object, update);
                break;
            case 15:
                $StickerOptionToolPanel_EventAccessor.n(eventOwner, object, update);
                break;
            case 16:
                $TextDesignOptionToolPanel_EventAccessor.m(eventOwner, object, update);
                break;
            case 17:
                $TextOptionToolPanel_EventAccessor.g(eventOwner, object, update);
                break;
            case 18:
                $EditorRootView_EventAccessor.d(eventOwner, object, update);
                break;
            case 19:
                // Index 19 here reaches a TrimSlider handler, just as index 19 does in
                // HistoryMenuDispatchCall, although the two handlers differ.
                $TrimSlider_EventAccessor.handleVideoStartTimeChange(eventOwner, object, update);
                break;
            case 20:
                $AcceptButton_EventAccessor.c(eventOwner, object, update);
                break;
            // Index 21 lands here, although the same index reaches the CancelButton accessor in
            // HistoryMenuDispatchCall, so indices are not interchangeable between these classes.
            // Every negative index also arrives here. The object is cast straight to
            // SpriteDurationToolPanel, which throws ClassCastException for any other type, and
            // onMenuChanged receives the HistoryState model looked up on eventOwner while update
            // is ignored.
            default:
                ((SpriteDurationToolPanel) object).onMenuChanged(eventOwner.getStateModel(HistoryState.class));
                break;
        }
    }
}
