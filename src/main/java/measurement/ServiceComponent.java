package measurement;

/**
 * A part of the measurement service; prepare checks it may run, scheduler gives its worker.
 */
public class ServiceComponent {
    public final WorkerScheduler scheduler;
    public boolean prepared;

    public ServiceComponent(WorkerScheduler scheduler) {
        this.scheduler = scheduler;
    }

    public final void prepare() {
        // Only marks the part prepared. Nothing is checked, and a second call changes nothing.
        prepared = true;
    }

    public final WorkerScheduler scheduler() {
        return scheduler;
    }
}
