package delay;

import android.app.Service;

/**
 * Runs later on the handler that posted it: the service's work for startId is done, so the
 * service stops once that was its latest start. role names the job, as in the app's other
 * merged runnables; 9 is the only one posted.
 */
public final class DelayedTask implements Runnable {
    public final Service service;
    public final int startId;
    public final int role;

    public DelayedTask(Service service, int startId, int role) {
        this.service = service;
        this.startId = startId;
        this.role = role;
    }

    @Override
    public final void run() {
        // stopSelf(startId) does nothing if a newer start has arrived since, so later work keeps
        // the service running.
        service.stopSelf(startId);
    }
}
