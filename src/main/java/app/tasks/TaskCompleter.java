package app.tasks;

import java.util.Objects;

/**
 * Copies the outcome of a finished task into completionSource. Both mode branches do the same
 * thing.
 */
public final class TaskCompleter implements app.async.TaskContinuation {

  public final int mode;
  public final app.async.TaskCompletionSource completionSource;

  @Override
  public final Object onComplete(app.async.Task task) {
    switch (mode) {
      case 0:
      {
        if (task.isSuccessful()) {
          completionSource.setResult(task.getResult());
        } else {
          // A failed task must carry an exception; a null one throws NullPointerException here
          // instead of completing the source.
          Exception error = task.getException();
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
    // The continuation itself has no result.
    return null;
  }

  public TaskCompleter(
      int i,
      app.async.TaskCompletionSource completionSource) {
    this.mode = i;
    this.completionSource = completionSource;
  }
}
