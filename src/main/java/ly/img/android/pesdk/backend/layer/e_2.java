/*
 * Forwards each event call to one of twenty-one static accessor methods chosen by a stored index,
 * passing the event set, the target and the timeout flag through unchanged. Cases cover 0 to 20
 * without gaps, making this the longest of the dispatch tables. The default branch is therefore
 * reached only by an index below 0 or above 20. In that branch the target is cast to
 * SpriteDurationToolPanel. For a call not coming from a timeout, a timeout of 100 is then
 * registered with the event set for the panel and SpriteDurationEventAccessor.lock.
 */
package ly.img.android.pesdk.backend.layer;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;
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
import ly.img.android.pesdk.ui.panels.$TextDesignOptionToolPanel_EventAccessor;
import ly.img.android.pesdk.ui.panels.$TransformToolPanel_EventAccessor;
import ly.img.android.pesdk.ui.viewholder.$ColorViewHolder_EventAccessor;
import ly.img.android.pesdk.ui.widgets.$ProgressView_EventAccessor;
import ly.img.android.pesdk.ui.widgets.buttons.$AcceptTextButton_EventAccessor;

import app.events2.SpriteDurationEventAccessor;

/** Dispatches an event call to the accessor selected by the index. */
public final class e_2 implements EventAccessorInterface.Call {

  /**
   * Any int is stored as given. An index of 21 or above, or a negative one, selects the default
   * branch.
   */
  public final int a;

  public e_2(int callIndex) {
    this.a = callIndex;
  }

  @Override
  public final void call(EventSetInterface eventSet, Object target, boolean calledFromTimeOut) {
    // Two entries point into the same accessor class: 14 and 15 both reach StickerOptionToolPanel
    // through different methods. Their order matters as much as that of any other pair.
    switch (a) {
      case 0: {
        $FocusUILayer_EventAccessor.focusIntensityChanged(eventSet, target, calledFromTimeOut);
        break;
      }
      case 1: {
        $OverlayGlLayer_EventAccessor.renderNeededOnIntensity(eventSet, target, calledFromTimeOut);
        break;
      }
      case 2: {
        $TransformUILayer_EventAccessor.d(eventSet, target, calledFromTimeOut);
        break;
      }
      case 3: {
        $EditorShowState_EventAccessor.e(eventSet, target, calledFromTimeOut);
        break;
      }
      case 4: {
        $VideoCompositionSettings_EventAccessor.a(eventSet, target, calledFromTimeOut);
        break;
      }
      case 5: {
        $GlFilterOperation_EventAccessor.flagOperationDirtyOnEvent(eventSet, target, calledFromTimeOut);
        break;
      }
      case 6: {
        $RoxFocusOperation_EventAccessor.flagDirty4(eventSet, target, calledFromTimeOut);
        break;
      }
      // Index 7 reaches RoxVideoCompositionOperation here. In a_2 that accessor sits at 6, and 7
      // falls to the default branch, so matching entries by class name across tables is not
      // enough.
      case 7: {
        $RoxVideoCompositionOperation_EventAccessor.refreshAudioState(eventSet, target, calledFromTimeOut);
        break;
      }
      case 8: {
        $RoxWatermarkOperation_EventAccessor.invalidateSizeEvent(eventSet, target, calledFromTimeOut);
        break;
      }
      case 9: {
        $GlGround_EventAccessor.g(eventSet, target, calledFromTimeOut);
        break;
      }
      case 10: {
        $EditorActivity_EventAccessor.h(eventSet, target, calledFromTimeOut);
        break;
      }
      case 11: {
        $BrushToolPanel_EventAccessor.b(eventSet, target, calledFromTimeOut);
        break;
      }
      case 12: {
        $FrameOptionToolPanel_EventAccessor.a(eventSet, target, calledFromTimeOut);
        break;
      }
      case 13: {
        $LegacyTextDesignOptionToolPanel_EventAccessor.j(eventSet, target, calledFromTimeOut);
        break;
      }
      case 14: {
        $StickerOptionToolPanel_EventAccessor.l(eventSet, target, calledFromTimeOut);
        break;
      }
      case 15: {
        $StickerOptionToolPanel_EventAccessor.g(eventSet, target, calledFromTimeOut);
        break;
      }
      case 16: {
        $TextDesignOptionToolPanel_EventAccessor.b(eventSet, target, calledFromTimeOut);
        break;
      }
      case 17: {
        $TransformToolPanel_EventAccessor.c(eventSet, target, calledFromTimeOut);
        break;
      }
      case 18: {
        $ColorViewHolder_EventAccessor.c(eventSet, target, calledFromTimeOut);
        break;
      }
      case 19: {
        $ProgressView_EventAccessor.e(eventSet, target, calledFromTimeOut);
        break;
      }
      case 20: {
        $AcceptTextButton_EventAccessor.e(eventSet, target, calledFromTimeOut);
        break;
      }
      default: {
        // The cast comes before the flag test, so a target that is not a SpriteDurationToolPanel
        // throws ClassCastException on every call reaching this branch.
        final ly.img.android.pesdk_mobile_ui_sprite_duration.panels.SpriteDurationToolPanel toolPanel = ((ly.img.android.pesdk_mobile_ui_sprite_duration.panels.SpriteDurationToolPanel) target);
        // Only a direct call schedules work. With calledFromTimeOut true, nothing happens after
        // the cast, so a timeout-driven call does not request another timeout here. The panel is
        // reached later through SpriteDurationEventAccessor.lock rather than now.
        if (!calledFromTimeOut) {
          eventSet.setTimeOut(100, toolPanel, SpriteDurationEventAccessor.lock);
        }
      }
    }
  }

}
