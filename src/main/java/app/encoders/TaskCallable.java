/*
 * Loads a value from its TaskInput's source through ValueLoader.instance when called. A null input
 * fails with NullPointerException at call time, not at construction.
 */
package app.encoders;

import java.util.concurrent.Callable;

public final class TaskCallable implements Callable {

    public final TaskInput input;

    public TaskCallable(TaskInput input) {
        this.input = input;
    }

    @Override
    public final Object call() {
        TaskInput input = this.input;
        input.getClass();
        return loader.ValueLoader.instance.load(input.source);
    }
}
