/*
 * Sends a callback to one of many generated accessors or view types, picked by the index fixed at
 * construction. Indexes 0 through 19 pass the event set, target and incoming flag unchanged to an
 * accessor method. The AudioCompositionPCMData accessor uses index 0 as its init call. Index 20
 * and every other index act on the target directly, and both act only when the incoming flag is
 * false.
 */
package ly.img.android.pesdk.backend.decoder.sound;

import ly.img.android.opengl.egl.GLSurfaceView;
import ly.img.android.pesdk.backend.layer.$FocusUILayer_EventAccessor;
import ly.img.android.pesdk.backend.layer.$PaintGlLayer_EventAccessor;
import ly.img.android.pesdk.backend.layer.$TransformUILayer_EventAccessor;
import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;
import ly.img.android.pesdk.backend.model.state.$EditorShowState_EventAccessor;
import ly.img.android.pesdk.backend.model.state.$VideoState_EventAccessor;
import ly.img.android.pesdk.backend.operator.rox.$RoxAdjustOperation_EventAccessor;
import ly.img.android.pesdk.backend.operator.rox.$RoxLayerCombineOperation_EventAccessor;
import ly.img.android.pesdk.backend.operator.rox.$RoxVideoCompositionOperation_EventAccessor;
import ly.img.android.pesdk.backend.views.abstracts.$ImgLyUITextureView_EventAccessor;
import ly.img.android.pesdk.ui.activity.$EditorActivity_EventAccessor;
import ly.img.android.pesdk.ui.model.state.$UiStateMenu_EventAccessor;
import ly.img.android.pesdk.ui.panels.$BrushToolPanel_EventAccessor;
import ly.img.android.pesdk.ui.panels.$FrameToolPanel_EventAccessor;
import ly.img.android.pesdk.ui.panels.$MenuToolPanel_EventAccessor;
import ly.img.android.pesdk.ui.panels.$StickerOptionToolPanel_EventAccessor;
import ly.img.android.pesdk.ui.panels.$TextOptionToolPanel_EventAccessor;
import ly.img.android.pesdk.ui.panels.$VideoTrimToolPanel_EventAccessor;
import ly.img.android.pesdk.ui.viewholder.$OverlayViewHolder_EventAccessor;
import ly.img.android.pesdk.ui.widgets.$ProgressView_EventAccessor;
import ly.img.android.pesdk_mobile_ui_sprite_duration.panels.SpriteDurationToolPanel;
import app.events2.SpriteDurationEventAccessor;

@SuppressWarnings("all")
public final class PauseEventCall implements EventAccessorInterface.Call {

    /**
     * Fixed per instance. Any int is accepted, and all values outside 0 to 20 take the default
     * branch.
     */
    public final int index;

    public PauseEventCall(final int $index) {
        index = $index;
    }

    @Override
    public final void call(final EventSetInterface $eventSet, final Object $self,
                           final boolean $inComing) {
        // Each case ends in break, so one call runs exactly one branch. The target is chosen by
        // index alone, whatever this class's name suggests.
        switch (index) {
            case 0:
                $AudioCompositionPCMData_EventAccessor.clearCacheOnVideoRemoved($eventSet, $self, $inComing);
                break;
            case 1:
                $FocusUILayer_EventAccessor.dispatchFocusInit($eventSet, $self, $inComing);
                break;
            case 2:
                $PaintGlLayer_EventAccessor.onPauseEvent($eventSet, $self, $inComing);
                break;
            case 3:
                $TransformUILayer_EventAccessor.onPauseEvent($eventSet, $self, $inComing);
                break;
            case 4:
                $EditorShowState_EventAccessor.onPauseEvent($eventSet, $self, $inComing);
                break;
            case 5:
                $VideoState_EventAccessor.onPauseEvent($eventSet, $self, $inComing);
                break;
            case 6:
                $RoxAdjustOperation_EventAccessor.flagIfInitCalled($eventSet, $self, $inComing);
                break;
            case 7:
                $RoxLayerCombineOperation_EventAccessor.flagDirty($eventSet, $self, $inComing);
                break;
            case 8:
                // Index 8 reaches resumeEditor, not a pause method. A maintainer adding entries
                // must match indexes to the case list here, not to the class name.
                $RoxVideoCompositionOperation_EventAccessor.resumeEditor($eventSet, $self, $inComing);
                break;
            case 9:
                $ImgLyUITextureView_EventAccessor.onPauseEvent($eventSet, $self, $inComing);
                break;
            case 10:
                $EditorActivity_EventAccessor.onPauseEvent($eventSet, $self, $inComing);
                break;
            case 11:
                $UiStateMenu_EventAccessor.onPauseEvent($eventSet, $self, $inComing);
                break;
            case 12:
                $BrushToolPanel_EventAccessor.onPauseEvent($eventSet, $self, $inComing);
                break;
            case 13:
                $FrameToolPanel_EventAccessor.onPauseEvent($eventSet, $self, $inComing);
                break;
            case 14:
                $MenuToolPanel_EventAccessor.onPauseEvent($eventSet, $self, $inComing);
                break;
            case 15:
                $StickerOptionToolPanel_EventAccessor.onPauseEvent($eventSet, $self, $inComing);
                break;
            case 16:
                $TextOptionToolPanel_EventAccessor.onPauseEvent($eventSet, $self, $inComing);
                break;
            case 17:
                $VideoTrimToolPanel_EventAccessor.onPauseEvent($eventSet, $self, $inComing);
                break;
            case 18:
                $OverlayViewHolder_EventAccessor.onPauseEvent($eventSet, $self, $inComing);
                break;
            case 19:
                $ProgressView_EventAccessor.onPauseEvent($eventSet, $self, $inComing);
                break;
            // The target itself must be a GLSurfaceView or the cast throws ClassCastException. The
            // pause is passed on only when $inComing is false, so an incoming call returns without
            // effect.
            case 20:
                final GLSurfaceView $this$GLSurfaceOnPause = (GLSurfaceView) $self;
                if (!$inComing) $this$GLSurfaceOnPause.onPauseEvent();
                break;
            // Any index other than 0 to 20 lands here, so a wrong index is not reported. Instead
            // the target is treated as a SpriteDurationToolPanel, and a target of another type
            // makes the cast throw.
            default:
                final SpriteDurationToolPanel $this$SpriteDurationOnPause = (SpriteDurationToolPanel) $self;
                // When $inComing is false, registers a timeout with the event set for this panel,
                // passing 100 and the shared lock from SpriteDurationEventAccessor. The default
                // branch of ResumeEventCall schedules the same timeout in the same way.
                if (!$inComing)
                    $eventSet.setTimeOut(100, $this$SpriteDurationOnPause, SpriteDurationEventAccessor.lock);
                break;
        }
    }

}
