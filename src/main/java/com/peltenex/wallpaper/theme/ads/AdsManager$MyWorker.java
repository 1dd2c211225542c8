/*
 * WorkManager worker that does no work and reports success with empty output data as soon as it
 * runs; it is the job queued for push messages that carry data.
 */
package com.peltenex.wallpaper.theme.ads;

import android.content.Context;

import androidx.annotation.NonNull;
import androidx.work.Data;
import androidx.work.Worker;
import androidx.work.WorkerParameters;

 public class AdsManager$MyWorker extends Worker {
    public AdsManager$MyWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }
    
    @NonNull
    @Override
    public final Result doWork() {
        return Result.success(Data.EMPTY);
    }
}
