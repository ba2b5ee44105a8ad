/*
 * Forwards each dispatched EncodableMarker to every Reporter in children, in insertion order. The
 * constructor adds a FileReporter only when the config is enabled. Otherwise children starts empty
 * and dispatch does nothing.
 */
package app.encoders;

import android.content.Context;

import java.util.ArrayList;
import java.util.Iterator;

public final class CompositeReporter implements Reporter {

    public final ArrayList children = new ArrayList();

    public CompositeReporter(Context context, ReporterConfig reporterConfig) {
        if (reporterConfig.isEnabled()) {
            children.add(new FileReporter(context, reporterConfig));
        }
    }

    @Override
    public final void dispatch(EncodableMarker encodable) {
        Iterator it = children.iterator();
        while (it.hasNext()) {
            Reporter reporter = (Reporter) it.next();
            reporter.dispatch(encodable);
        }
    }
}
