/*
 * Sends one callback to a target picked by the index stored at construction, passing the event
 * set, target object and incoming flag on unchanged. The AudioSourcePlayer accessor registers
 * index 0 for EditorShowState.PAUSE. Indexes 1 through 21 go to other accessors. Index 22 resumes
 * a GLSurfaceView, and any other index schedules a timeout for a SpriteDurationToolPanel, and
 * these last two act only when the incoming flag is false.
 */
package ly.img.android.pesdk.backend.decoder.sound;

import ly.img.android.opengl.egl.GLSurfaceView;
import ly.img.android.pesdk.backend.layer.$FrameGlLayer_EventAccessor;
import ly.img.android.pesdk.backend.layer.$PaintGlLayer_EventAccessor;
import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;
import ly.img.android.pesdk.backend.model.state.$FrameSettings_EventAccessor;
import ly.img.android.pesdk.backend.model.state.$VideoState_EventAccessor;
import ly.img.android.pesdk.backend.operator.rox.$RoxClarityOperation_EventAccessor;
import ly.img.android.pesdk.backend.operator.rox.$RoxLayerCombineOperation_EventAccessor;
import ly.img.android.pesdk.backend.operator.rox.$RoxVideoCompositionOperation_EventAccessor;
import ly.img.android.pesdk.backend.views.$GlGround_EventAccessor;
import ly.img.android.pesdk.backend.views.abstracts.$ImgLyUITextureView_EventAccessor;
import ly.img.android.pesdk.ui.activity.$EditorActivity_EventAccessor;
import ly.img.android.pesdk.ui.model.state.$UiStateMenu_EventAccessor;
import ly.img.android.pesdk.ui.panels.$BrushToolPanel_EventAccessor;
import ly.img.android.pesdk.ui.panels.$FrameToolPanel_EventAccessor;
import ly.img.android.pesdk.ui.panels.$MenuToolPanel_EventAccessor;
import ly.img.android.pesdk.ui.panels.$StickerOptionToolPanel_EventAccessor;
import ly.img.android.pesdk.ui.panels.$TextDesignOptionToolPanel_EventAccessor;
import ly.img.android.pesdk.ui.panels.$TextOptionToolPanel_EventAccessor;
import ly.img.android.pesdk.ui.panels.$VideoTrimToolPanel_EventAccessor;
import ly.img.android.pesdk.ui.viewholder.$OverlayViewHolder_EventAccessor;
import ly.img.android.pesdk.ui.widgets.$ProgressView_EventAccessor;
import ly.img.android.pesdk.ui.widgets.buttons.$CancelButton_EventAccessor;
import ly.img.android.pesdk_mobile_ui_sprite_duration.panels.SpriteDurationToolPanel;
import app.events2.SpriteDurationEventAccessor;

@SuppressWarnings("all")
public final class ResumeEventCall implements EventAccessorInterface.Call {

    /**
     * Final and set only in the constructor, with no range check. An index above 22 or below 0
     * therefore takes the default branch without any error.
     */
    public final int index;

    public ResumeEventCall(final int $index) {
        index = $index;
    }

    @Override
    public final void call(final EventSetInterface $eventSet, final Object $self,
                           final boolean $inComing) {
        // Each case ends in break, so one call runs one branch. Case numbers here do not match
        // PauseEventCall or PlayStateEventCall for the same target. For example, the
        // VideoTrimToolPanel accessor is index 18 here, 17 in PauseEventCall and 16 in
        // PlayStateEventCall.
        switch (index) {
            // Example: the PAUSE entry holds ResumeEventCall(0). Calling it runs pauseEvent and
            // then pausePlayer, which casts the target to AudioSourcePlayer and calls onAppPause.
            case 0:
                $AudioSourcePlayer_EventAccessor.pauseEvent($eventSet, $self, $inComing);
                break;
            case 1:
                $FrameGlLayer_EventAccessor.aspectSettingsChanged($eventSet, $self, $inComing);
                break;
            case 2:
                $PaintGlLayer_EventAccessor.onResumeEvent($eventSet, $self, $inComing);
                break;
            case 3:
                $FrameSettings_EventAccessor.onResumeEvent($eventSet, $self, $inComing);
                break;
            case 4:
                $VideoState_EventAccessor.onResumeEvent($eventSet, $self, $inComing);
                break;
            case 5:
                $RoxClarityOperation_EventAccessor.flagDirty($eventSet, $self, $inComing);
                break;
            case 6:
                $RoxLayerCombineOperation_EventAccessor.flagDirty4($eventSet, $self, $inComing);
                break;
            case 7:
                $RoxVideoCompositionOperation_EventAccessor.videoReordered($eventSet, $self, $inComing);
                break;
            case 8:
                $GlGround_EventAccessor.onResumeEvent($eventSet, $self, $inComing);
                break;
            case 9:
                $ImgLyUITextureView_EventAccessor.onResumeEvent($eventSet, $self, $inComing);
                break;
            case 10:
                $EditorActivity_EventAccessor.onResumeEvent($eventSet, $self, $inComing);
                break;
            case 11:
                $UiStateMenu_EventAccessor.onResumeEvent($eventSet, $self, $inComing);
                break;
            case 12:
                $BrushToolPanel_EventAccessor.onResumeEvent($eventSet, $self, $inComing);
                break;
            case 13:
                $FrameToolPanel_EventAccessor.onResumeEvent($eventSet, $self, $inComing);
                break;
            case 14:
                $MenuToolPanel_EventAccessor.onResumeEvent($eventSet, $self, $inComing);
                break;
            case 15:
                $StickerOptionToolPanel_EventAccessor.onResumeEvent($eventSet, $self, $inComing);
                break;
            case 16:
                $TextDesignOptionToolPanel_EventAccessor.onResumeEvent($eventSet, $self, $inComing);
                break;
            case 17:
                $TextOptionToolPanel_EventAccessor.onResumeEvent($eventSet, $self, $inComing);
                break;
            case 18:
                $VideoTrimToolPanel_EventAccessor.onResumeEvent($eventSet, $self, $inComing);
                break;
            case 19:
                $OverlayViewHolder_EventAccessor.onResumeEvent($eventSet, $self, $inComing);
                break;
            case 20:
                $ProgressView_EventAccessor.onResumeEvent($eventSet, $self, $inComing);
                break;
            case 21:
                $CancelButton_EventAccessor.onResumeEvent($eventSet, $self, $inComing);
                break;
            // The target must be a GLSurfaceView or the cast throws. The resume call is made only
            // when $inComing is false.
            case 22:
                final GLSurfaceView $this$GLSurfaceOnResume = (GLSurfaceView) $self;
                if (!$inComing) $this$GLSurfaceOnResume.onResumeEvent();
                break;
            // Reached by every index outside 0 to 22, so the target is cast to
            // SpriteDurationToolPanel, and a target of another type throws ClassCastException.
            default:
                final SpriteDurationToolPanel $this$SpriteDurationOnResume = (SpriteDurationToolPanel) $self;
                // Only when $inComing is false, schedules the same timeout as the default branch
                // of PauseEventCall, passing 100, the panel and the shared
                // SpriteDurationEventAccessor lock. The timeout is registered on the event set,
                // not called on the panel directly.
                if (!$inComing)
                    $eventSet.setTimeOut(100, $this$SpriteDurationOnResume, SpriteDurationEventAccessor.lock);
                break;
        }
    }

}
