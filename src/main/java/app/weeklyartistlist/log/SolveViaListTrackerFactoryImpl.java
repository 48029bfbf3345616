package app.weeklyartistlist.log;

import androidx.lifecycle.LifecycleOwner;
import kr.zalnobex.me.idus.v2.presentation.solvevia.list.log.SolveViaListLogService;

/**
 * Creates a new SolveViaListLogService (the weekly artist list's page logger) for each call, tied to the
 * screen passed to create.
 */
public final class SolveViaListTrackerFactoryImpl implements SolveViaListLogService.LogServiceFactory {
    @Override
    public final SolveViaListLogService create(LifecycleOwner lifecycleOwner) {
        return new SolveViaListLogService(lifecycleOwner);
    }
}
