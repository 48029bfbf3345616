/*
 * Forwards each event call to one of eighteen static accessor methods selected by a stored index,
 * covering cases 0 to 17 with no gaps. The event set, the target and the timeout flag are passed
 * through unchanged. Only an index below 0 or above 17 reaches the default branch. That branch
 * casts the target to SpriteDurationToolPanel and, unless the call came from a timeout, asks the
 * event set for a timeout of 100 that names the panel and SpriteDurationEventAccessor.lock. The
 * layout matches c_2, except that this table is one entry shorter and its accessor methods differ.
 */
package ly.img.android.pesdk.backend.layer;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;
import ly.img.android.pesdk.backend.model.state.$EditorShowState_EventAccessor;
import ly.img.android.pesdk.backend.model.state.$TransformSettings_EventAccessor;
import ly.img.android.pesdk.backend.operator.preview.$GlFilterOperation_EventAccessor;
import ly.img.android.pesdk.backend.operator.rox.$RoxFocusOperation_EventAccessor;
import ly.img.android.pesdk.backend.operator.rox.$RoxWatermarkOperation_EventAccessor;
import ly.img.android.pesdk.backend.views.$GlGround_EventAccessor;
import ly.img.android.pesdk.ui.activity.$EditorActivity_EventAccessor;
import ly.img.android.pesdk.ui.panels.$BrushToolPanel_EventAccessor;
import ly.img.android.pesdk.ui.panels.$FrameOptionToolPanel_EventAccessor;
import ly.img.android.pesdk.ui.panels.$LegacyTextDesignOptionToolPanel_EventAccessor;
import ly.img.android.pesdk.ui.panels.$TextDesignOptionToolPanel_EventAccessor;
import ly.img.android.pesdk.ui.panels.$TransformToolPanel_EventAccessor;
import ly.img.android.pesdk.ui.viewholder.$ColorViewHolder_EventAccessor;
import ly.img.android.pesdk.ui.widgets.$ProgressView_EventAccessor;
import ly.img.android.pesdk.ui.widgets.buttons.$AcceptTextButton_EventAccessor;

import app.events2.SpriteDurationEventAccessor;

/** Dispatches an event call to the accessor selected by the index. */
public final class d_2 implements EventAccessorInterface.Call {

  /**
   * Chosen at construction and never changed, so one instance always dispatches to the same
   * accessor. Index 18 is the first value that falls to the default branch.
   */
  public final int a;

  public d_2(int callIndex) {
    this.a = callIndex;
  }

  @Override
  public final void call(EventSetInterface eventSet, Object target, boolean calledFromTimeOut) {
    // Shared accessors sit at different indexes from table to table. For example, 10 is
    // BrushToolPanel here but FrameOptionToolPanel in c_2, because this table adds BrushToolPanel
    // and lacks MenuToolPanel and StickerOptionToolPanel.
    switch (a) {
      case 0: {
        $FocusUILayer_EventAccessor.focusAdjust(eventSet, target, calledFromTimeOut);
        break;
      }
      case 1: {
        $OverlayGlLayer_EventAccessor.renderNeeded(eventSet, target, calledFromTimeOut);
        break;
      }
      case 2: {
        $TextGlLayer_EventAccessor.c(eventSet, target, calledFromTimeOut);
        break;
      }
      case 3: {
        $EditorShowState_EventAccessor.d(eventSet, target, calledFromTimeOut);
        break;
      }
      case 4: {
        $TransformSettings_EventAccessor.b(eventSet, target, calledFromTimeOut);
        break;
      }
      case 5: {
        $GlFilterOperation_EventAccessor.flagOperationDirty(eventSet, target, calledFromTimeOut);
        break;
      }
      case 6: {
        $RoxFocusOperation_EventAccessor.flagDirty3(eventSet, target, calledFromTimeOut);
        break;
      }
      case 7: {
        $RoxWatermarkOperation_EventAccessor.invalidateInsetPosition(eventSet, target, calledFromTimeOut);
        break;
      }
      case 8: {
        $GlGround_EventAccessor.b(eventSet, target, calledFromTimeOut);
        break;
      }
      case 9: {
        $EditorActivity_EventAccessor.g(eventSet, target, calledFromTimeOut);
        break;
      }
      case 10: {
        $BrushToolPanel_EventAccessor.d(eventSet, target, calledFromTimeOut);
        break;
      }
      case 11: {
        $FrameOptionToolPanel_EventAccessor.e(eventSet, target, calledFromTimeOut);
        break;
      }
      case 12: {
        $LegacyTextDesignOptionToolPanel_EventAccessor.k(eventSet, target, calledFromTimeOut);
        break;
      }
      case 13: {
        $TextDesignOptionToolPanel_EventAccessor.e(eventSet, target, calledFromTimeOut);
        break;
      }
      case 14: {
        $TransformToolPanel_EventAccessor.a(eventSet, target, calledFromTimeOut);
        break;
      }
      case 15: {
        $ColorViewHolder_EventAccessor.b(eventSet, target, calledFromTimeOut);
        break;
      }
      case 16: {
        $ProgressView_EventAccessor.d(eventSet, target, calledFromTimeOut);
        break;
      }
      case 17: {
        $AcceptTextButton_EventAccessor.a(eventSet, target, calledFromTimeOut);
        break;
      }
      default: {
        // The cast comes first, so a target of another type throws even when the timeout flag
        // would have skipped the work.
        final ly.img.android.pesdk_mobile_ui_sprite_duration.panels.SpriteDurationToolPanel toolPanel = ((ly.img.android.pesdk_mobile_ui_sprite_duration.panels.SpriteDurationToolPanel) target);
        // With the flag set, the branch ends right after the cast. This keeps a call that came
        // from a timeout from requesting another one here.
        if (!calledFromTimeOut) {
          // The delay of 100 passes control to SpriteDurationEventAccessor.lock for this
          // panel instead of acting immediately.
          eventSet.setTimeOut(100, toolPanel, SpriteDurationEventAccessor.lock);
        }
      }
    }
  }

}
