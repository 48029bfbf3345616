/*
 * Forwards one event call to a single static accessor method chosen by a stored index, passing the
 * event set, the target object and the timeout flag through unchanged. An index with no case of
 * its own ends in the default branch. That branch treats the target as a SpriteDurationToolPanel
 * and hands it the HistoryState model taken from the event set. Instances hold only the final
 * index, so one instance can serve any number of calls.
 */
package ly.img.android.pesdk.backend.layer;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;
import ly.img.android.pesdk.backend.model.state.$LoadState_EventAccessor;
import ly.img.android.pesdk.backend.model.state.HistoryState;
import ly.img.android.pesdk.backend.operator.rox.$RoxFilterOperation_EventAccessor;
import ly.img.android.pesdk.backend.operator.rox.$RoxScreenOperation_EventAccessor;
import ly.img.android.pesdk.backend.operator.rox.$RoxVideoCompositionOperation_EventAccessor;
import ly.img.android.pesdk.ui.panels.$FrameOptionToolPanel_EventAccessor;
import ly.img.android.pesdk.ui.panels.$LegacyTextDesignOptionToolPanel_EventAccessor;
import ly.img.android.pesdk.ui.widgets.$ImgLyTitleBar_EventAccessor;
import ly.img.android.pesdk.ui.widgets.buttons.$AcceptButton_EventAccessor;
import ly.img.android.pesdk.ui.widgets.buttons.$CancelTextButton_EventAccessor;

/** Dispatches an event call to the accessor selected by the index. */
public final class a_2 implements EventAccessorInterface.Call {

  /**
   * Set once in the constructor and read on every call. Any int is accepted, and a value outside
   * the listed cases, negative ones included, selects the default branch.
   */
  public final int a;

  public a_2(int callIndex) {
    this.a = callIndex;
  }

  @Override
  public final void call(EventSetInterface eventSet, Object target, boolean calledFromTimeOut) {
    // Case numbers are positional: whoever builds these instances relies on each index pointing to
    // this exact accessor method. Inserting or reordering a case silently reroutes every later
    // index, so new entries belong at the end, ahead of the default.
    // Indexes 7, 8, 9, 12, 13, 14 and 15 are not handled: no accessor builds them.
    switch (a) {
      // Index 0 here reaches the ColorPipetteUILayer accessor, while in b_2 it reaches a different
      // method of that accessor. An index is therefore only meaningful together with its class.
      case 0: {
        $ColorPipetteUILayer_EventAccessor.previewRect(eventSet, target, calledFromTimeOut);
        break;
      }
      case 1: {
        $FrameGlLayer_EventAccessor.settingsOrLayerDirty(eventSet, target, calledFromTimeOut);
        break;
      }
      case 2: {
        $TextDesignGlLayer_EventAccessor.c(eventSet, target, calledFromTimeOut);
        break;
      }
      case 3: {
        $LoadState_EventAccessor.a(eventSet, target, calledFromTimeOut);
        break;
      }
      case 4: {
        $RoxFilterOperation_EventAccessor.flagIfInitCalled(eventSet, target, calledFromTimeOut);
        break;
      }
      case 5: {
        $RoxScreenOperation_EventAccessor.flagDirtyIfInitCall(eventSet, target, calledFromTimeOut);
        break;
      }
      case 6: {
        $RoxVideoCompositionOperation_EventAccessor.refreshAudioStateAfterSeek(eventSet, target, calledFromTimeOut);
        break;
      }
      case 10: {
        $FrameOptionToolPanel_EventAccessor.b(eventSet, target, calledFromTimeOut);
        break;
      }
      case 11: {
        $LegacyTextDesignOptionToolPanel_EventAccessor.f(eventSet, target, calledFromTimeOut);
        break;
      }
      case 16: {
        $ImgLyTitleBar_EventAccessor.d(eventSet, target, calledFromTimeOut);
        break;
      }
      case 17: {
        $AcceptButton_EventAccessor.e(eventSet, target, calledFromTimeOut);
        break;
      }
      case 18: {
        $CancelTextButton_EventAccessor.c(eventSet, target, calledFromTimeOut);
        break;
      }
      // Every index without a case arrives here: in this table that is 7 to 9, 12 to 15, and
      // anything below 0 or above 18. The cast throws ClassCastException when the target is not a
      // SpriteDurationToolPanel.
      default: {
        ((ly.img.android.pesdk_mobile_ui_sprite_duration.panels.SpriteDurationToolPanel) target).onMenuChanged(eventSet.getStateModel(HistoryState.class));
      }
    }
  }

}
