package realtimediscovery;

import androidx.lifecycle.LifecycleOwner;
import kr.zalnobex.me.idus.presentation.home.discovery.content.realtime.log.RealTimeDiscoveryLogService;

/**
 * The realtime discovery fragment's presenter factory (RealTimeDiscoveryMembersInjector's first provider): the screen's
 * log service for its lifecycle.
 */
public final class RealTimeDiscoveryPresenterFactory implements RealTimeDiscoveryLogService.Factory {
    @Override
    public final RealTimeDiscoveryLogService create(LifecycleOwner lifecycleOwner) {
        return new RealTimeDiscoveryLogService(lifecycleOwner);
    }
}
