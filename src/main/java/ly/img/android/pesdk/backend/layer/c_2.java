/*
 * Forwards each event call to one of nineteen static accessor methods chosen by a stored index,
 * passing the event set, the target and the timeout flag along unchanged. Its cases run without
 * gaps from 0 to 18, so only an index below 0 or above 18 reaches the default branch. That branch
 * treats the target as a SpriteDurationToolPanel. For a call that did not come from a timeout, it
 * registers a timeout on the event set naming the panel and SpriteDurationEventAccessor.lock.
 */
package ly.img.android.pesdk.backend.layer;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;
import ly.img.android.pesdk.backend.model.state.$EditorShowState_EventAccessor;
import ly.img.android.pesdk.backend.model.state.$TransformSettings_EventAccessor;
import ly.img.android.pesdk.backend.operator.rox.$RoxFocusOperation_EventAccessor;
import ly.img.android.pesdk.backend.operator.rox.$RoxSharpnessOperation_EventAccessor;
import ly.img.android.pesdk.backend.operator.rox.$RoxWatermarkOperation_EventAccessor;
import ly.img.android.pesdk.backend.views.$GlGround_EventAccessor;
import ly.img.android.pesdk.ui.activity.$EditorActivity_EventAccessor;
import ly.img.android.pesdk.ui.panels.$FrameOptionToolPanel_EventAccessor;
import ly.img.android.pesdk.ui.panels.$LegacyTextDesignOptionToolPanel_EventAccessor;
import ly.img.android.pesdk.ui.panels.$MenuToolPanel_EventAccessor;
import ly.img.android.pesdk.ui.panels.$StickerOptionToolPanel_EventAccessor;
import ly.img.android.pesdk.ui.panels.$TextDesignOptionToolPanel_EventAccessor;
import ly.img.android.pesdk.ui.panels.$TransformToolPanel_EventAccessor;
import ly.img.android.pesdk.ui.viewholder.$ColorViewHolder_EventAccessor;
import ly.img.android.pesdk.ui.widgets.$ImgLyTitleBar_EventAccessor;
import ly.img.android.pesdk.ui.widgets.buttons.$AcceptTextButton_EventAccessor;

import app.events2.SpriteDurationEventAccessor;

/** Dispatches an event call to the accessor selected by the index. */
public final class c_2 implements EventAccessorInterface.Call {

  /**
   * Read once per call to choose the case. No range check is done, so an out-of-range index lands
   * in the default branch instead of failing.
   */
  public final int a;

  public c_2(int callIndex) {
    this.a = callIndex;
  }

  @Override
  public final void call(EventSetInterface eventSet, Object target, boolean calledFromTimeOut) {
    // The same index means different accessors across the dispatcher classes. For example, 16
    // reaches ColorViewHolder here, ImgLyTitleBar in a_2 and b_2, and ProgressView in d_2.
    switch (a) {
      case 0: {
        $FocusUILayer_EventAccessor.transformationUpdated(eventSet, target, calledFromTimeOut);
        break;
      }
      case 1: {
        $OverlayGlLayer_EventAccessor.cacheInvalidOnBackdrop(eventSet, target, calledFromTimeOut);
        break;
      }
      case 2: {
        $TextGlLayer_EventAccessor.b(eventSet, target, calledFromTimeOut);
        break;
      }
      case 3: {
        $EditorShowState_EventAccessor.c(eventSet, target, calledFromTimeOut);
        break;
      }
      case 4: {
        $TransformSettings_EventAccessor.a(eventSet, target, calledFromTimeOut);
        break;
      }
      case 5: {
        $RoxFocusOperation_EventAccessor.flagDirty2(eventSet, target, calledFromTimeOut);
        break;
      }
      case 6: {
        $RoxSharpnessOperation_EventAccessor.flagDirtyIfInitCall(eventSet, target, calledFromTimeOut);
        break;
      }
      case 7: {
        $RoxWatermarkOperation_EventAccessor.invalidateImageSourceEvent(eventSet, target, calledFromTimeOut);
        break;
      }
      // Indexes 8 and 9 have their own cases in this table. In a_2 and b_2 the same indexes fall
      // through to the default branch.
      case 8: {
        $GlGround_EventAccessor.k(eventSet, target, calledFromTimeOut);
        break;
      }
      case 9: {
        $EditorActivity_EventAccessor.a(eventSet, target, calledFromTimeOut);
        break;
      }
      case 10: {
        $FrameOptionToolPanel_EventAccessor.i(eventSet, target, calledFromTimeOut);
        break;
      }
      case 11: {
        $LegacyTextDesignOptionToolPanel_EventAccessor.b(eventSet, target, calledFromTimeOut);
        break;
      }
      case 12: {
        $MenuToolPanel_EventAccessor.d(eventSet, target, calledFromTimeOut);
        break;
      }
      case 13: {
        $StickerOptionToolPanel_EventAccessor.c(eventSet, target, calledFromTimeOut);
        break;
      }
      case 14: {
        $TextDesignOptionToolPanel_EventAccessor.j(eventSet, target, calledFromTimeOut);
        break;
      }
      case 15: {
        $TransformToolPanel_EventAccessor.b(eventSet, target, calledFromTimeOut);
        break;
      }
      case 16: {
        $ColorViewHolder_EventAccessor.a(eventSet, target, calledFromTimeOut);
        break;
      }
      case 17: {
        $ImgLyTitleBar_EventAccessor.c(eventSet, target, calledFromTimeOut);
        break;
      }
      case 18: {
        $AcceptTextButton_EventAccessor.f(eventSet, target, calledFromTimeOut);
        break;
      }
      default: {
        // The cast happens before the timeout check, so a target of another type throws even on a
        // call flagged as coming from a timeout.
        final ly.img.android.pesdk_mobile_ui_sprite_duration.panels.SpriteDurationToolPanel toolPanel = ((ly.img.android.pesdk_mobile_ui_sprite_duration.panels.SpriteDurationToolPanel) target);
        // A call with calledFromTimeOut set does nothing beyond the cast, so the timeout path
        // cannot ask for a further timeout through this branch. Each direct call asks for one.
        if (!calledFromTimeOut) {
          // Work is handed to the event set with a delay of 100 rather than run directly. The
          // actual handling happens later through SpriteDurationEventAccessor.lock on this
          // panel.
          eventSet.setTimeOut(100, toolPanel, SpriteDurationEventAccessor.lock);
        }
      }
    }
  }

}
