package consent;

import android.content.Context;

/**
 * Loads the consent form: the app's context, the stored consent infos, and the form's view.
 */
public final class ConsentFormLoader {
    /**
     * Kept as passed; whether it is the application context is up to the caller.
     */
    public final Context context;
    public final StoredInfos storedInfos;
    public final ConsentFormView formView;

    public ConsentFormLoader(Context context, StoredInfos storedInfos, ConsentFormView formView) {
        this.context = context;
        this.storedInfos = storedInfos;
        this.formView = formView;
    }
}
