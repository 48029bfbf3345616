/*
 * Main-thread runnable that stores a PaintGlLayer and an event set; when run, it passes the event
 * set's EditorShowState model to the layer's onWorldTransformationChanged.
 */
package ly.img.android.pesdk.backend.layer;

import ly.img.android.pesdk.backend.model.EventSetInterface;
import ly.img.android.pesdk.backend.model.state.EditorShowState;
import ly.img.android.pesdk.utils.ThreadUtils;

class $PaintGlLayer_EventAccessor$1 extends ThreadUtils.MainThreadRunnable {
    final PaintGlLayer layer;
    final EventSetInterface caller;

    /**
     * Both references are stored as given and read only when run executes.
     */
    public $PaintGlLayer_EventAccessor$1(final PaintGlLayer layer,
                                         final EventSetInterface caller) {
        this.layer = layer;
        this.caller = caller;
    }

    @Override
    public void run() {
        this.layer.onWorldTransformationChanged(
              this.caller.getStateModel(EditorShowState.class));
    }
}
