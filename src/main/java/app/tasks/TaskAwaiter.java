/*
 * Blocks the calling thread until a CompletableTask finishes or four seconds pass, then turns the
 * task's state into a result or an exception.
 */
package app.tasks;

import java.util.concurrent.CancellationException;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.TimeoutException;

public abstract class TaskAwaiter {

  public static final ExecutorService awaitExecutor =
      app.executors.ExecutorFactory.newNamedExecutor("awaitEvenIfOnMainThread task continuation executor");

  public static Object await(app.async.CompletableTask task) throws InterruptedException, TimeoutException {

    final CountDownLatch tempLatch = new CountDownLatch(1);

    // The listener runs on awaitExecutor rather than on the waiting thread, so the latch can be
    // released while this thread is blocked.
    task.addOnCompleteListener(awaitExecutor,
        ignore -> tempLatch.countDown()
    );

    // Wait at most four seconds for the task to finish
    tempLatch.await(4, TimeUnit.SECONDS);

    // The latch's timeout result is ignored, and a task still incomplete after the wait ends in
    // TimeoutException.
    if (task.isSuccessful()) {
      return task.getResult();
    } else if (task.canceled) {
      throw new CancellationException("Task is already canceled");
    } else if (task.isComplete()) {
      throw new IllegalStateException(task.getException());
    } else {
      throw new TimeoutException();
    }
  }

}
