package tasks;

import android.content.Context;

import com.daldaro.hotgossip.api.job.FetchEntityInfoJob;

import java.util.List;

/**
 * Work posted to run later, chosen by its type; type 1 fetches the info (images) of the listed
 * entity ids.
 */
public final class DelayedTask implements Runnable {
    public final Object target;
    public final int type;
    public final Object arg;

    public DelayedTask(Object target, int type, Object arg) {
        this.target = target;
        this.type = type;
        this.arg = arg;
    }

    @Override
    public final void run() {
        switch (type) {
            case 1:
                // target must be a Context and arg a list of ids, or the casts throw; other types
                // do nothing.
                FetchEntityInfoJob.enqueueEntityInfo((Context) target, (List<Long>) arg);
                return;
        }
    }
}
