/*
 * Continuation that decides whether a fetched config result needs storing, reading the two tasks
 * it captured rather than the task passed in. A failed or empty fetch yields false. If the
 * activated task succeeded with a result whose c equals the fetched one, nothing is written and
 * the result is false. Otherwise the fetched value is written to the config store on the store's
 * executor, ConfigStoreWriteContinuation runs after a successful write, and ConsumerWrapper(13)
 * then runs on the activator's executor.
 */
package app.message.upload;

import app.callbacks2.ConsumerWrapper;

import configcache.ConfigStore;
import configcache.ConfigStoreWriteContinuation;
import configcache.ConfigStoreWriteTask;


import java.util.concurrent.Executor;


import remoteconfig.ConfigActivator;

import tasks.CrashReportResult;
import tasks.CrashReportTask;
import tasks.ResultCallback;

public final class MessageUploadCallback implements ResultCallback {

    public final Object first;

    public final Object second;

    public final Object third;

    public MessageUploadCallback(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }

    @Override
    public final Object then(CrashReportTask crashReportTask) {
        ConfigActivator configActivator = (ConfigActivator) this.first;
        CrashReportTask fetchedTask = (CrashReportTask) this.second;
        CrashReportTask activatedTask = (CrashReportTask) this.third;
        if (fetchedTask.isSuccessful() && fetchedTask.getResult() != null) {
            com.google.firebase.remoteconfig.internal.b_2 fetched = (com.google.firebase.remoteconfig.internal.b_2) fetchedTask.getResult();
            if (activatedTask.isSuccessful()) {
                com.google.firebase.remoteconfig.internal.b_2 activated = (com.google.firebase.remoteconfig.internal.b_2) activatedTask.getResult();
                // A null activated result counts as different, so the write goes ahead.
                if (activated != null && fetched.c.equals(activated.c)) {
                    return CrashReportResult.forResult(Boolean.FALSE);
                }
            }
            ConfigStore configStore = configActivator.configStore;
            Executor executor = configStore.executor;
            return CrashReportResult.call(new ConfigStoreWriteTask(configStore, fetched), executor).onSuccessTask(executor, new ConfigStoreWriteContinuation(configStore, fetched)).continueWith(configActivator.executor, new ConsumerWrapper(13, configActivator));
        }
        return CrashReportResult.forResult(Boolean.FALSE);
    }

    // Consumer path moved: MessageBaseService.imageUploadFailure
}
