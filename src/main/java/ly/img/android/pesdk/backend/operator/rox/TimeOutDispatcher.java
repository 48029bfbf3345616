package ly.img.android.pesdk.backend.operator.rox;

import ly.img.android.pesdk.backend.model.EventSetInterface;
import ly.img.android.pesdk.ui.panels.$StickerOptionToolPanel_EventAccessor;

/**
 * A single timeout callback class whose kind field decides which accessor receives the timeout.
 */
public final class TimeOutDispatcher
 implements EventSetInterface.TimeOutCallback {

 public final int kind;

 public TimeOutDispatcher(int kind){
   this.kind = kind;
 }

  @Override
  public final void onTimeOut(EventSetInterface esi, Object ros) {
    switch (kind) {

    case 0:
      $RoxVideoCompositionOperation_EventAccessor.videoExportDone(esi, ros);
      break;
    case 1:
      $StickerOptionToolPanel_EventAccessor.moveDown_TO(esi, ros);
      break;
    // Every kind other than 0 and 1, including negative values, falls through to moveUp_TO.
    default:
      $StickerOptionToolPanel_EventAccessor.moveUp_TO(esi, ros);
      break;
    }
  }
}
