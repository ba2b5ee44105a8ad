/*
 * Wraps an Application in a final field so it can be passed around as a single dependency.
 */
package app.di;

import android.app.Application;

public final class ApplicationHolder {
    public final Application application;

    public ApplicationHolder(Application application) {
        this.application = application;
    }
}
