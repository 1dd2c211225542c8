package com.peltenex.wallpaper.theme;

import android.content.Context;

import androidx.work.Configuration;
import androidx.work.impl.WorkManagerImpl;
import androidx.work.impl.utils.taskexecutor.WorkManagerTaskExecutor;

/**
 * WorkManager for one test, bound to that test's Application and running its work at once on the
 * calling thread, as work-testing's WorkManagerTestInitHelper does (work-testing is not served).
 * WorkManager's instance is static: the app's InitializationProvider makes it only once in a JVM,
 * for the first test's Application and with background executors.
 */
public final class SyncWorkManager {

    private SyncWorkManager() {
    }

    public static void install(Context app) {
        // With Runnable::run for both executors, each work item runs on the thread that enqueues
        // it and finishes before the enqueue returns.
        Configuration config = new Configuration.Builder()
                .setExecutor(Runnable::run).setTaskExecutor(Runnable::run).build();
        // setDelegate replaces the static instance, so WorkManager now answers with this one,
        // bound to this test's Application.
        WorkManagerImpl.setDelegate(new WorkManagerImpl(app, config,
                new WorkManagerTaskExecutor(config.getTaskExecutor()), true));
    }
}
