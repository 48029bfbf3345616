package ly.img.android.pesdk.backend.operator.rox;

import ly.img.android.pesdk.backend.model.EventSetInterface;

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
    // Kind 1 and the default (moveDown_TO/moveUp_TO) were dropped: no file builds them and
    // $StickerOptionToolPanel_EventAccessor exists in no file.
    }
  }
}
