package ly.img.android.pesdk.ui.widgets.buttons;

import ly.img.android.pesdk.backend.model.EventSetInterface;

/**
 * Timeout callback that forwards to the event accessor of CancelTextButton.
 */
public final class CancelTextButtonTimeOutCallback implements EventSetInterface.TimeOutCallback {
  /**
   * Forwards a delayed-event timeout to the CancelTextButton event accessor, which runs the
   * handler for that receiver.
   */
  @Override
  public final void onTimeOut(EventSetInterface instance, Object receiver) {
    $CancelTextButton_EventAccessor.handleTimeOut(instance, receiver);
  }
}
