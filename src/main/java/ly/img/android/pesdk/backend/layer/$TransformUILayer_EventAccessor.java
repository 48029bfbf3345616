package ly.img.android.pesdk.backend.layer;

import java.util.Map;
import java.util.TreeMap;
import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;
import ly.img.android.pesdk.backend.model.state.EditorShowState;
import ly.img.android.pesdk.backend.decoder.sound.PauseEventCall;

/**
 * GUESS (k3, session 28): no @OnEvent handler on the layer. EditorShowState.TRANSFORMATION ->
 * onWorldTransformationChanged (as the sprite layers), TransformSettings.CROP_RECT -> postInvalidateUi (the
 * crop frame it draws moved); PauseEventCall(3) is the init call.
 */
public class $TransformUILayer_EventAccessor implements EventAccessorInterface {
    private static final TreeMap<String, Call> synchronyCalls = new TreeMap<>();
    private static final TreeMap<String, Call> mainThreadCalls = new TreeMap<>();
    private static final TreeMap<String, Call> workerThreadCalls = new TreeMap<>();

    static {
        synchronyCalls.put("EditorShowState.TRANSFORMATION", new LayerEventCall(2));
        synchronyCalls.put("TransformSettings.CROP_RECT", new e_2(2));
    }

    private static final Call initCall = new PauseEventCall(3);

    @Override
    public Call getInitCall() {
        return initCall;
    }

    @Override
    public Map<String, Call> getMainThreadCalls() {
        return mainThreadCalls;
    }

    @Override
    public Map<String, Call> getSynchronyCalls() {
        return synchronyCalls;
    }

    @Override
    public Map<String, Call> getWorkerThreadCalls() {
        return workerThreadCalls;
    }

    public static void b(EventSetInterface eventSet, Object target, boolean isRevert) {
        ((TransformUILayer) target).onWorldTransformationChanged(eventSet.getStateModel(EditorShowState.class));
    }

    public static void d(EventSetInterface eventSet, Object target, boolean isRevert) {
        ((TransformUILayer) target).postInvalidateUi();
    }

    public static void onPauseEvent(EventSetInterface eventSet, Object target, boolean isRevert) {
        if (eventSet.hasInitCall("EditorShowState.TRANSFORMATION")) {
            ((TransformUILayer) target).onWorldTransformationChanged(eventSet.getStateModel(EditorShowState.class));
        }
        if (eventSet.hasInitCall("TransformSettings.CROP_RECT")) {
            ((TransformUILayer) target).postInvalidateUi();
        }
    }
}
