package tasks;

/**
 * The next step after a task succeeds: then gives the task that follows.
 */
public interface Continuation {
    /**
     * May throw any exception; result is the finished task's value.
     */
    PendingTask then(Object result) throws Exception;
}
