/*
 * Forwards each event call to one static accessor picked by a stored index, as its sibling tables
 * do. Here, though, the default branch reacts to the init calls the event set carries instead of
 * acting unconditionally. A video start or stop calls the panel directly on the current thread.
 * History changes and play-state changes both queue a menu update through
 * ThreadUtils.runOnMainThread, wrapped in a MenuChangedRunnable that holds the panel and the event
 * set.
 */
package ly.img.android.pesdk.backend.layer;

import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;
import ly.img.android.pesdk.backend.model.state.$LoadState_EventAccessor;
import ly.img.android.pesdk.backend.operator.rox.$RoxFocusOperation_EventAccessor;
import ly.img.android.pesdk.backend.operator.rox.$RoxSharpnessOperation_EventAccessor;
import ly.img.android.pesdk.backend.operator.rox.$RoxWatermarkOperation_EventAccessor;
import ly.img.android.pesdk.ui.panels.$FrameOptionToolPanel_EventAccessor;
import ly.img.android.pesdk.ui.panels.$LegacyTextDesignOptionToolPanel_EventAccessor;
import ly.img.android.pesdk.ui.widgets.$ImgLyTitleBar_EventAccessor;
import ly.img.android.pesdk.ui.widgets.buttons.$CancelTextButton_EventAccessor;

import app.events2.SpriteDurationEventAccessor.MenuChangedRunnable;

/** Dispatches an event call to the accessor selected by the index. */
public final class b_2 implements EventAccessorInterface.Call {

  /**
   * Fixed at construction. Index 17 is the highest with its own case, so 18 or more, like any
   * negative value, falls through to the default branch.
   */
  public final int a;

  public b_2(int callIndex) {
    this.a = callIndex;
  }

  @Override
  public final void call(EventSetInterface eventSet, Object target, boolean calledFromTimeOut) {
    // Cases are positional. This table ends at 17, one entry shorter than the neighbouring
    // dispatchers, so the same index can mean different accessors in different classes and must
    // not be reused across them.
    // Indexes 7, 8, 9, 12, 13, 14 and 15 are not handled: no accessor builds them.
    switch (a) {
      case 0: {
        $ColorPipetteUILayer_EventAccessor.previewRectIfInitialized(eventSet, target, calledFromTimeOut);
        break;
      }
      case 1: {
        $OverlayGlLayer_EventAccessor.cacheInvalidOnExport(eventSet, target, calledFromTimeOut);
        break;
      }
      case 2: {
        $TextGlLayer_EventAccessor.a(eventSet, target, calledFromTimeOut);
        break;
      }
      case 3: {
        $LoadState_EventAccessor.c(eventSet, target, calledFromTimeOut);
        break;
      }
      case 4: {
        $RoxFocusOperation_EventAccessor.flagDirty(eventSet, target, calledFromTimeOut);
        break;
      }
      case 5: {
        $RoxSharpnessOperation_EventAccessor.flagDirty(eventSet, target, calledFromTimeOut);
        break;
      }
      case 6: {
        $RoxWatermarkOperation_EventAccessor.invalidateAlignmentPosition(eventSet, target, calledFromTimeOut);
        break;
      }
      case 10: {
        $FrameOptionToolPanel_EventAccessor.c(eventSet, target, calledFromTimeOut);
        break;
      }
      case 11: {
        $LegacyTextDesignOptionToolPanel_EventAccessor.i(eventSet, target, calledFromTimeOut);
        break;
      }
      case 16: {
        $ImgLyTitleBar_EventAccessor.a(eventSet, target, calledFromTimeOut);
        break;
      }
      case 17: {
        $CancelTextButton_EventAccessor.b(eventSet, target, calledFromTimeOut);
        break;
      }
      // The cast is done before any init-call check, so a target of another type throws even when
      // none of the listed init calls is present.
      default: {
        final ly.img.android.pesdk_mobile_ui_sprite_duration.panels.SpriteDurationToolPanel toolPanel = ((ly.img.android.pesdk_mobile_ui_sprite_duration.panels.SpriteDurationToolPanel) target);
        if (eventSet.hasInitCall("VideoState.VIDEO_START") || eventSet.hasInitCall("VideoState.VIDEO_STOP")) {
          toolPanel.onPlayStateChanged();
        }
        // This test overlaps the first one. An event set holding VideoState.VIDEO_STOP calls
        // onPlayStateChanged and then also queues the menu update, while one holding only
        // HistoryState.UNDO queues the menu update alone. Within one pass, the direct call always
        // comes before the queuing.
        if (eventSet.hasInitCall("HistoryState.UNDO") || eventSet.hasInitCall("HistoryState.REDO") || eventSet.hasInitCall("HistoryState.HISTORY_CREATED") || eventSet.hasInitCall("VideoState.VIDEO_START") || eventSet.hasInitCall("VideoState.VIDEO_STOP")) {
          // The menu work is handed to ThreadUtils.runOnMainThread rather than run inline. This
          // differs from the play-state call above, which runs on whatever thread call is running
          // on.
          ly.img.android.pesdk.utils.ThreadUtils.runOnMainThread(new MenuChangedRunnable(toolPanel, eventSet));
        }
      }
    }
  }

}
