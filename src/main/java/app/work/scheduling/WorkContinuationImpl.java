/*
 * Records a list of work requests to run as one continuation, with the existing-work policy fixed
 * to KEEP and the enqueued flag starting false. The constructor copies each request's id as a
 * string into two parallel lists, and a static helper hands out a prerequisite id set.
 */
package app.work.scheduling;

import androidx.work.ExistingWorkPolicy;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;

import work.Continuation;
import work.Logger;
import work.WorkRequest;

public final class WorkContinuationImpl extends Continuation {
    public static final String TAG = Logger.tagWithPrefix("WorkContinuationImpl");
    public final ArrayList allIds;
    public boolean enqueued;
    public final ExistingWorkPolicy existingWorkPolicy;
    public final ArrayList ids;
    public final List<? extends WorkRequest> work;
    public final WorkManagerImpl workManager;

    public WorkContinuationImpl(WorkManagerImpl workManagerImpl, List<? extends WorkRequest> list) {
        super();
        ExistingWorkPolicy existingWorkPolicy = ExistingWorkPolicy.KEEP;
        this.workManager = workManagerImpl;
        this.existingWorkPolicy = existingWorkPolicy;
        this.work = list;
        // A null list throws here; ids is sized to the request count, and duplicate ids are kept.
        this.ids = new ArrayList(list.size());
        this.allIds = new ArrayList();
        for (int i = 0; i < list.size(); i++) {
            // Both lists get the same id strings in request order, so ids and allIds begin
            // identical.
            String obj = list.get(i).id.toString();
            this.ids.add(obj);
            this.allIds.add(obj);
        }
    }

    // Returns an empty set of prerequisite ids
    public static HashSet createPrerequisiteSet(WorkContinuationImpl workContinuationImpl) {
        // The set is new on every call, so a caller may fill it without affecting other callers.
        HashSet hashSet = new HashSet();
        return hashSet;
    }
}
