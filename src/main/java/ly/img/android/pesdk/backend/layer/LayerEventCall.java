/*
 * Implements EventAccessorInterface.Call as one class that stands in for many event handlers, each
 * instance fixed by the callIndex it is built with. When the event set invokes call, the index
 * picks one static accessor method, and the event set, target and hasChanged flag are passed
 * through unchanged. Indexes 0 through 19 map to accessors. Any other index runs an inline handler
 * that treats the target as a SpriteDurationToolPanel and, only when hasChanged is false, asks the
 * event set to schedule a timeout for it.
 */
package ly.img.android.pesdk.backend.layer;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.state.$EditorShowState_EventAccessor;
import ly.img.android.pesdk.backend.model.state.$VideoCompositionSettings_EventAccessor;
import ly.img.android.pesdk.backend.operator.preview.$GlFilterOperation_EventAccessor;
import ly.img.android.pesdk.backend.operator.rox.$RoxFocusOperation_EventAccessor;
import ly.img.android.pesdk.backend.operator.rox.$RoxVideoCompositionOperation_EventAccessor;
import ly.img.android.pesdk.backend.operator.rox.$RoxWatermarkOperation_EventAccessor;
import ly.img.android.pesdk.backend.views.$GlGround_EventAccessor;
import ly.img.android.pesdk.ui.activity.$EditorActivity_EventAccessor;
import ly.img.android.pesdk.ui.panels.$BrushToolPanel_EventAccessor;
import ly.img.android.pesdk.ui.panels.$FrameOptionToolPanel_EventAccessor;
import ly.img.android.pesdk.ui.panels.$LegacyTextDesignOptionToolPanel_EventAccessor;
import ly.img.android.pesdk.ui.panels.$StickerOptionToolPanel_EventAccessor;
import ly.img.android.pesdk.ui.panels.$TextDesignLayoutToolPanel_EventAccessor;
import ly.img.android.pesdk.ui.panels.$VideoTrimToolPanel_EventAccessor;
import ly.img.android.pesdk.ui.viewholder.$ImageFilterViewHolder_EventAccessor;
import ly.img.android.pesdk.ui.widgets.$ProgressView_EventAccessor;
import ly.img.android.pesdk.ui.widgets.buttons.$AcceptTextButton_EventAccessor;
import ly.img.android.pesdk_mobile_ui_sprite_duration.panels.SpriteDurationToolPanel;
import app.events2.SpriteDurationEventAccessor;

/* Forwards an event call to the event accessor selected by callIndex. */
public final class LayerEventCall implements EventAccessorInterface.Call {
    /**
     * Chosen once at construction and never changed, so an instance always dispatches to the same
     * branch. It must match the kind of target the event set pairs it with, because each accessor
     * receives the target only as a plain Object.
     */
    public final int callIndex;

    public LayerEventCall(int callIndex) {
        this.callIndex = callIndex;
    }

    /**
     * Returns nothing; every effect comes from the selected accessor. Exactly one branch runs per
     * call because each case ends with break.
     */
    @java.lang.Override
    public void call(ly.img.android.pesdk.backend.model.EventSetInterface eventSet, java.lang.Object target, boolean hasChanged) {
        // No range check is made: negative values and anything above 19 fall to the default branch
        // rather than being rejected. So index 20 and index -1 both reach the
        // SpriteDurationToolPanel handler.
        switch (this.callIndex) {
            case 0:
                $FocusUILayer_EventAccessor.focusModeChanged(eventSet, target, hasChanged);
                break;
            case 1:
                $OverlayGlLayer_EventAccessor.cacheInvalid(eventSet, target, hasChanged);
                break;
            case 2:
                $TransformUILayer_EventAccessor.b(eventSet, target, hasChanged);
                break;
            case 3:
                $EditorShowState_EventAccessor.g(eventSet, target, hasChanged);
                break;
            case 4:
                $VideoCompositionSettings_EventAccessor.c(eventSet, target, hasChanged);
                break;
            case 5:
                $GlFilterOperation_EventAccessor.flagOperationDirtyIfInitialized(eventSet, target, hasChanged);
                break;
            case 6:
                $RoxFocusOperation_EventAccessor.flagIfInitCalled(eventSet, target, hasChanged);
                break;
            case 7:
                $RoxVideoCompositionOperation_EventAccessor.refreshAudioStateOnVideoStop(eventSet, target, hasChanged);
                break;
            case 8:
                $RoxWatermarkOperation_EventAccessor.ignoreEvent(eventSet, target, hasChanged);
                break;
            case 9:
                $GlGround_EventAccessor.n(eventSet, target, hasChanged);
                break;
            case 10:
                $EditorActivity_EventAccessor.d(eventSet, target, hasChanged);
                break;
            case 11:
                $BrushToolPanel_EventAccessor.a(eventSet, target, hasChanged);
                break;
            case 12:
                $FrameOptionToolPanel_EventAccessor.d(eventSet, target, hasChanged);
                break;
            case 13:
                $LegacyTextDesignOptionToolPanel_EventAccessor.h(eventSet, target, hasChanged);
                break;
            case 14:
                $StickerOptionToolPanel_EventAccessor.f(eventSet, target, hasChanged);
                break;
            case 15:
                $TextDesignLayoutToolPanel_EventAccessor.a(eventSet, target, hasChanged);
                break;
            case 16:
                $VideoTrimToolPanel_EventAccessor.f(eventSet, target, hasChanged);
                break;
            case 17:
                $ImageFilterViewHolder_EventAccessor.b(eventSet, target, hasChanged);
                break;
            case 18:
                $ProgressView_EventAccessor.a(eventSet, target, hasChanged);
                break;
            case 19:
                $AcceptTextButton_EventAccessor.b(eventSet, target, hasChanged);
                break;
            default: {
                // The cast throws ClassCastException if a default-branch index is paired with a
                // target of any other type.
                SpriteDurationToolPanel panel = (SpriteDurationToolPanel) target;
                // Schedule the panel's delayed update
                if (!hasChanged) {
                    // When hasChanged is true this branch does nothing at all. Otherwise the panel
                    // and SpriteDurationEventAccessor.lock are handed to the event set together
                    // with the delay value 100.
                    eventSet.setTimeOut(100, panel, SpriteDurationEventAccessor.lock);
                }
                break;
            }
        }
    }
}
