/*
 * Sends one event callback to one of several generated accessors, chosen by the index fixed at
 * construction. Accessors place instances of this class in their event tables. For example, the
 * AudioCompositionPCMData accessor maps the VIDEO_REMOVED key to index 0. The event system then
 * invokes call with the event set, the target object and the incoming flag.
 */
package ly.img.android.pesdk.backend.decoder.sound;

import ly.img.android.pesdk.backend.layer.$FocusUILayer_EventAccessor;
import ly.img.android.pesdk.backend.layer.$OverlayGlLayer_EventAccessor;
import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;
import ly.img.android.pesdk.backend.model.state.$EditorShowState_EventAccessor;
import ly.img.android.pesdk.backend.model.state.$VideoCompositionSettings_EventAccessor;
import ly.img.android.pesdk.backend.operator.rox.$RoxAdjustOperation_EventAccessor;
import ly.img.android.pesdk.backend.operator.rox.$RoxLayerCombineOperation_EventAccessor;
import ly.img.android.pesdk.backend.operator.rox.$RoxVideoCompositionOperation_EventAccessor;
import ly.img.android.pesdk.ui.panels.$BrushToolPanel_EventAccessor;
import ly.img.android.pesdk.ui.panels.$FrameOptionToolPanel_EventAccessor;
import ly.img.android.pesdk.ui.panels.$VideoTrimToolPanel_EventAccessor;
import ly.img.android.pesdk.ui.viewholder.$ImageFilterViewHolder_EventAccessor;
import ly.img.android.pesdk.ui.widgets.buttons.$AcceptTextButton_EventAccessor;

@SuppressWarnings("all")
public final class IndexedEventCall implements EventAccessorInterface.Call {

    /**
     * Final and set only by the constructor, so one instance always routes to the same target. The
     * constructor accepts any int without checking it.
     */
    public final int index;

    public IndexedEventCall(final int $index) {
        index = $index;
    }

    @Override
    public final void call(final EventSetInterface $eventSet, final Object $self,
                           final boolean $inComing) {
        // All three arguments pass through unchanged. The switch only chooses the target.
        // Indexes 3, 9, 10, 13, 14, 15 and 18 are not handled: no accessor builds them.
        switch (index) {
            case 0:
                // This is the entry the AudioCompositionPCMData accessor registers for
                // VIDEO_REMOVED. Unlike index 0 of PauseEventCall, it clears the PCM cache without
                // checking for an init call.
                $AudioCompositionPCMData_EventAccessor.clearUnusedPcmCache2($eventSet, $self, $inComing);
                break;
            case 1:
                $FocusUILayer_EventAccessor.focusAdjustSynced($eventSet, $self, $inComing);
                break;
            case 2:
                $OverlayGlLayer_EventAccessor.cacheInvalidOnState($eventSet, $self, $inComing);
                break;
            case 4:
                $EditorShowState_EventAccessor.onIndexedEvent($eventSet, $self, $inComing);
                break;
            case 5:
                $VideoCompositionSettings_EventAccessor.onIndexedEvent($eventSet, $self, $inComing);
                break;
            case 6:
                $RoxAdjustOperation_EventAccessor.flagDirty($eventSet, $self, $inComing);
                break;
            case 7:
                $RoxLayerCombineOperation_EventAccessor.flagDirty5($eventSet, $self, $inComing);
                break;
            case 8:
                $RoxVideoCompositionOperation_EventAccessor.scheduleExportTimeout($eventSet, $self, $inComing);
                break;
            case 11:
                $BrushToolPanel_EventAccessor.onIndexedEvent($eventSet, $self, $inComing);
                break;
            case 12:
                $FrameOptionToolPanel_EventAccessor.onIndexedEvent($eventSet, $self, $inComing);
                break;
            case 16:
                $VideoTrimToolPanel_EventAccessor.onIndexedEvent($eventSet, $self, $inComing);
                break;
            case 17:
                $ImageFilterViewHolder_EventAccessor.onIndexedEvent($eventSet, $self, $inComing);
                break;
            // Catches every index not listed above, including negative or very large values. Such
            // an index therefore reaches the AcceptTextButton accessor rather than being ignored
            // by the switch.
            default:
                $AcceptTextButton_EventAccessor.onIndexedEvent($eventSet, $self, $inComing);
                break;
        }
    }

}
