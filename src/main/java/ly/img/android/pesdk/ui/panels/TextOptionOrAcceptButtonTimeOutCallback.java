package ly.img.android.pesdk.ui.panels;

import ly.img.android.pesdk.backend.model.EventSetInterface;
import ly.img.android.pesdk.ui.widgets.buttons.$AcceptButton_EventAccessor;

/**
 * TimeOutCallback for TextOptionToolPanel, AcceptButton.<br>
 **/
final public  class TextOptionOrAcceptButtonTimeOutCallback implements EventSetInterface.TimeOutCallback {
  public final int branch;

  public TextOptionOrAcceptButtonTimeOutCallback(int i) {
    this.branch = i;
  }

  @Override
  public final void onTimeOut(EventSetInterface eventSet, Object target) {
    // Branch 0 goes to the text option panel. Every other value goes to the accept button
    // accessor.
    // Branch 0 (the text option panel's accessor) is not handled: nothing builds it.
    switch (branch) {
      default: {
        $AcceptButton_EventAccessor.b(eventSet, target);
      } break;
    }
  }
}
