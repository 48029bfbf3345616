package ly.img.android.pesdk.backend.model.state;

import java.util.Map;
import java.util.TreeMap;
import ly.img.android.pesdk.backend.model.EventAccessorInterface;
import ly.img.android.pesdk.backend.model.EventSetInterface;
import ly.img.android.pesdk.backend.layer.c_2;
import ly.img.android.pesdk.backend.layer.d_2;

/**
 * GUESS (k3, session 28): TransformSettings has no @OnEvent handler. When the source's size is known
 * (LoadState.SOURCE_INFO) the crop of a fixed aspect is fitted to it again (setAspect with the current
 * aspect: "fits the largest crop of that aspect into the image"); the init call replays it. Method names
 * and Call indices are the ones c_2/d_2 call.
 */
public class $TransformSettings_EventAccessor implements EventAccessorInterface {
    private static final TreeMap<String, Call> synchronyCalls = new TreeMap<>();
    private static final TreeMap<String, Call> mainThreadCalls = new TreeMap<>();
    private static final TreeMap<String, Call> workerThreadCalls = new TreeMap<>();

    static {
        synchronyCalls.put("LoadState.SOURCE_INFO", new c_2(4));
    }

    private static final Call initCall = new d_2(4);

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
        ((TransformSettings) target).setAspect(((TransformSettings) target).getAspectConfig());
    }

    public static void b(EventSetInterface eventSet, Object target, boolean isRevert) {
        if (eventSet.hasInitCall("LoadState.SOURCE_INFO")) {
            ((TransformSettings) target).setAspect(((TransformSettings) target).getAspectConfig());
        }
    }
}
