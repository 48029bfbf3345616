/*
 * Routes one callback to a target chosen by the index fixed at construction, passing the event
 * set, target object and incoming flag through. Index 0 is what the AudioSourcePlayer accessor
 * registers for EditorShowState.RESUME. Indexes 1 through 19 go to other accessors, and every
 * index without its own case treats the target as a SpriteDurationToolPanel. Unlike PauseEventCall
 * and ResumeEventCall, the default branch here acts whatever the incoming flag says.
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
import ly.img.android.pesdk.ui.activity.$EditorActivity_EventAccessor;
import ly.img.android.pesdk.ui.model.state.$UiStateMenu_EventAccessor;
import ly.img.android.pesdk.ui.panels.$BrushToolPanel_EventAccessor;
import ly.img.android.pesdk.ui.panels.$MenuToolPanel_EventAccessor;
import ly.img.android.pesdk.ui.panels.$StickerOptionToolPanel_EventAccessor;
import ly.img.android.pesdk.ui.panels.$TextDesignOptionToolPanel_EventAccessor;
import ly.img.android.pesdk.ui.panels.$TextOptionToolPanel_EventAccessor;
import ly.img.android.pesdk.ui.panels.$VideoTrimToolPanel_EventAccessor;
import ly.img.android.pesdk.ui.widgets.$EditorRootView_EventAccessor;
import ly.img.android.pesdk.ui.widgets.$ToolContainer_EventAccessor;
import ly.img.android.pesdk.ui.widgets.buttons.$CancelButton_EventAccessor;
import ly.img.android.pesdk_mobile_ui_sprite_duration.panels.SpriteDurationToolPanel;

@SuppressWarnings("all")
public final class PlayStateEventCall implements EventAccessorInterface.Call {

    /**
     * Set once in the constructor, so the same instance always reaches the same branch. Any int is
     * accepted.
     */
    public final int index;

    public PlayStateEventCall(final int $index) {
        index = $index;
    }

    @Override
    public final void call(final EventSetInterface $eventSet, final Object $self,
                           final boolean $inComing) {
        // Cases are matched by value only, and each ends in break, so exactly one branch runs per
        // call.
        switch (index) {
            // Example: the RESUME entry holds PlayStateEventCall(0). Calling it runs resumeEvent
            // and then resumePlayer, which casts the target to AudioSourcePlayer and calls
            // onAppResume.
            case 0:
                $AudioSourcePlayer_EventAccessor.resumeEvent($eventSet, $self, $inComing);
                break;
            case 1:
                $FrameGlLayer_EventAccessor.settingsChanged($eventSet, $self, $inComing);
                break;
            // Some accessors are reached through their onPlayStateEvent method and others through
            // differently named methods such as settingsChanged or flagDirty2. Which one runs
            // depends only on the index.
            case 2:
                $PaintGlLayer_EventAccessor.onPlayStateEvent($eventSet, $self, $inComing);
                break;
            case 3:
                $FrameSettings_EventAccessor.onPlayStateEvent($eventSet, $self, $inComing);
                break;
            case 4:
                $VideoState_EventAccessor.onPlayStateEvent($eventSet, $self, $inComing);
                break;
            case 5:
                $RoxClarityOperation_EventAccessor.flagIfInitCalled($eventSet, $self, $inComing);
                break;
            case 6:
                $RoxLayerCombineOperation_EventAccessor.flagDirty2($eventSet, $self, $inComing);
                break;
            case 7:
                $RoxVideoCompositionOperation_EventAccessor.sourceChangedIfInit($eventSet, $self, $inComing);
                break;
            case 8:
                $GlGround_EventAccessor.onPlayStateEvent($eventSet, $self, $inComing);
                break;
            case 9:
                $EditorActivity_EventAccessor.onPlayStateEvent($eventSet, $self, $inComing);
                break;
            case 10:
                $UiStateMenu_EventAccessor.onPlayStateEvent($eventSet, $self, $inComing);
                break;
            case 11:
                $BrushToolPanel_EventAccessor.onPlayStateEvent($eventSet, $self, $inComing);
                break;
            case 12:
                $MenuToolPanel_EventAccessor.onPlayStateEvent($eventSet, $self, $inComing);
                break;
            case 13:
                $StickerOptionToolPanel_EventAccessor.onPlayStateEvent($eventSet, $self, $inComing);
                break;
            case 14:
                $TextDesignOptionToolPanel_EventAccessor.onPlayStateEvent($eventSet, $self, $inComing);
                break;
            case 15:
                $TextOptionToolPanel_EventAccessor.onPlayStateEvent($eventSet, $self, $inComing);
                break;
            case 16:
                $VideoTrimToolPanel_EventAccessor.onPlayStateEvent($eventSet, $self, $inComing);
                break;
            case 17:
                $EditorRootView_EventAccessor.onPlayStateEvent($eventSet, $self, $inComing);
                break;
            case 18:
                $ToolContainer_EventAccessor.onPlayStateEvent($eventSet, $self, $inComing);
                break;
            case 19:
                $CancelButton_EventAccessor.onPlayStateEvent($eventSet, $self, $inComing);
                break;
            case 20:
                final GLSurfaceView $this$GLSurfaceChildView = (GLSurfaceView) $self;
                break;
            // Every index without a case of its own lands here, including negative ones. The
            // target must therefore be a SpriteDurationToolPanel, or the cast throws
            // ClassCastException.
            default:
                final SpriteDurationToolPanel $this$SpriteDurationChildView = (SpriteDurationToolPanel) $self;
                // Runs on every call with no $inComing check, so both incoming and outgoing calls
                // notify the panel. The default branches of the pause and resume dispatchers act
                // only when $inComing is false.
                $this$SpriteDurationChildView.onPlayStateChanged();
                break;
        }
    }

}
