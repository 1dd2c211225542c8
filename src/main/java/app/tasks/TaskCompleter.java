/*
 * Forwards a finished Google Play services task's result or exception into a TaskCompletionSource,
 * so the source's own task completes the same way.
 */
package app.tasks;

import java.util.Objects;

public final class TaskCompleter implements com.google.android.gms.tasks.Continuation {

  public final int mode;
  public final com.google.android.gms.tasks.TaskCompletionSource completionSource;

  @Override
  public final Object then(com.google.android.gms.tasks.Task task) {
    // Every mode runs the same logic; the mode only picks the branch.
    switch (mode) {
      case 0:
      {
        if (task.isSuccessful()) {
          completionSource.setResult(task.getResult());
        } else {
          Exception error = task.getException();
          // A failed task with no exception throws NullPointerException here, leaving the source
          // uncompleted.
          Objects.requireNonNull(error);
          completionSource.setException(error);
        }
        break;
      }
      default:
            if(task.isSuccessful()) completionSource.setResult ( task.getResult () );
            else {
                Exception re = task.getException ();
                Objects.requireNonNull(re);
                completionSource.setException ( re );
            }
    }
    // The continuation's own return value is always null.
    return null;
  }

  public TaskCompleter(
      int i,
      com.google.android.gms.tasks.TaskCompletionSource completionSource) {
    this.mode = i;
    this.completionSource = completionSource;
  }
}
