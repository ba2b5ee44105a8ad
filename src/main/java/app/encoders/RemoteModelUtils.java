/*
 * Provides one static GmsLogger, tagged RemoteModelUtils, for shared logging.
 */
package app.encoders;

import com.google.android.gms.common.internal.GmsLogger;

public final class RemoteModelUtils {
  public static final GmsLogger LOGGER = new GmsLogger("RemoteModelUtils");

}
