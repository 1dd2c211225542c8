package com.peltenex.wallpaper.theme.ads;

import F0.WorkConfig;
import F0.WorkResultType;
import F0.WorkSuccessResult;

import android.content.Context;

import androidx.work.Worker;
import androidx.work.WorkerParameters;

 /**
  * Queued for data messages; it does no work and always succeeds.
  */
 public class AdsManager$MyWorker extends Worker {
    public AdsManager$MyWorker(Context context, WorkerParameters workerParams) {
        super(context, workerParams);
    }
    
    @Override
    public final WorkResultType doWork() {
        return new WorkSuccessResult(WorkConfig.EMPTY);
    }
}
