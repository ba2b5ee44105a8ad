package event;

/** A fetch job gave up; jobClass tells which. */
public final class FetchErrorEvent {
    /**
     * Compare with a job's class to tell whose fetch gave up.
     */
    public final Class<?> jobClass;

    public FetchErrorEvent(Class<?> jobClass) {
        this.jobClass = jobClass;
    }
}
