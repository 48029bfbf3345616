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
    // Other kinds (the sticker option panel's moveDown_TO/moveUp_TO) are not handled: nothing
    // builds them.
    }
  }
}
