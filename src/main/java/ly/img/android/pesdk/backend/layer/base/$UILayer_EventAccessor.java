package ly.img.android.pesdk.backend.layer.base;

import java.util.Map;
import java.util.TreeMap;
import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;
import ly.img.android.pesdk.backend.model.state.EditorShowState;
import ly.img.android.pesdk.backend.layer.LayerHistoryEventCall;
import ly.img.android.pesdk.backend.decoder.sound.LayerMenuDispatchCall;

/**
 * GUESS (k3, session 28): the target has no @OnEvent handler; the entry follows the sprite layers'
 * accessors ($TextGlLayer/$TextDesignGlLayer: EditorShowState.TRANSFORMATION -> onWorldTransformationChanged,
 * the init call replays it), with the method names and Call indices the dispatch switches already use.
 */
public class $UILayer_EventAccessor implements EventAccessorInterface {
    private static final TreeMap<String, Call> synchronyCalls = new TreeMap<>();
    private static final TreeMap<String, Call> mainThreadCalls = new TreeMap<>();
    private static final TreeMap<String, Call> workerThreadCalls = new TreeMap<>();

    static {
        synchronyCalls.put("EditorShowState.TRANSFORMATION", new LayerHistoryEventCall(2));
    }

    private static final Call initCall = new LayerMenuDispatchCall(3);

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

    public static void a(EventSetInterface eventSet, Object target, boolean isRevert) {
        ((UILayer) target).onWorldTransformationChanged(eventSet.getStateModel(EditorShowState.class));
    }

    public static void b(EventSetInterface eventSet, Object target, boolean isRevert) {
        if (eventSet.hasInitCall("EditorShowState.TRANSFORMATION")) {
            ((UILayer) target).onWorldTransformationChanged(eventSet.getStateModel(EditorShowState.class));
        }
    }
}
