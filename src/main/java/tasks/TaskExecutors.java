/*
 * One shared executor that runs work on the calling thread, for task listeners.
 */
package tasks;

public final class TaskExecutors {
    public static final ImmediateExecutor immediate = new ImmediateExecutor();
}
