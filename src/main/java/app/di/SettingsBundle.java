/*
 * Mutable settings holder: key and id strings, an enabled flag, an auth source, entries and
 * headers that start as immutable empty collections, and factory and client objects.
 */
package app.di;

import com.google.android.gms.internal.ads.f21;
import com.google.android.gms.internal.ads.m6_2;

import java.util.Collections;
import java.util.List;
import java.util.Map;

public final class SettingsBundle {
    public String apiKey;
    public Boolean enabled;
    public String appId;
    public AuthSource authSource;
    public List entries = Collections.emptyList();
    public Map customHeaders = Collections.emptyMap();
    public String projectId;
    public ConfigFactory settingsFactory;
    public f21 configData;
    public m6_2 httpClient;
}
