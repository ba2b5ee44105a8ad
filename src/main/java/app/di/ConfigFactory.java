/*
 * A multi-purpose callback whose behaviour comes from kind and from the object held in target.
 * get() either loads flag overrides from a file (kind 2) or wraps target in a lazy value inside a
 * SessionHandle. flush drives a TrackingHub's logger, resetFlag clears a SyncState's active flag
 * under its lock, and parseSettings picks a settings parser by version. Each method casts target
 * to the type it needs, so callers must use only the methods that match how the instance was
 * built.
 */
package app.di;

import android.content.Context;
import android.net.Uri;
import android.os.Build;
import android.os.StrictMode;
import android.os.UserManager;
import android.util.Log;

import binding.Binding;

import checks.Require;

import com.google.android.gms.internal.measurement.k5_2;
import com.google.android.gms.internal.measurement.q4_2;
import com.google.android.gms.internal.measurement.v4_2;
import com.google.android.gms.internal.measurement.z4_2;
import com.google.common.base.Optional;
import com.google.common.base.Supplier;

import env.SettingsEnvironment;

import java.io.BufferedReader;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.util.HashMap;

import lazyinit.LazyValue;
import lazyinit.LazyValues;
import lazyinit.ValueSource;

import maps.ArrayBackedMap;

import monitor.SessionMonitor;

import org.json.JSONException;
import org.json.JSONObject;

import session.SessionHandle;

import settings.AppSettings;
import settings.DefaultSettingsParser;
import settings.SettingsParser;
import settings.SettingsV3Parser;

import store.StoreListener;

import tracking.EventSink;
import tracking.TrackingHub;
import tracking.TrackingLogger;
import tracking.TrackingServices;

public class ConfigFactory implements StoreListener, Supplier, TrackingServices, ValueSource {
    /**
     * Selects the branch in get(). The dedicated constructors set 4 for a TrackingHub and 7 for a
     * Binding; the others take the value from the caller.
     */
    public final int kind;
    /**
     * An untyped payload whose required type depends on the method called: a Context for get()
     * with kind 2, a ValueSource for other get() kinds, and a TrackingHub, SyncState or
     * SettingsEnvironment for flush, resetFlag and parseSettings.
     */
    public Object target;

    public ConfigFactory(int kind) {
        this.kind = kind;
    }

    public ConfigFactory(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    public ConfigFactory(TrackingHub hub) {
        this.kind = 4;
        Require.nonNull(hub);
        this.target = hub;
    }

    public ConfigFactory(Binding binding) {
        this.kind = 7;
        this.target = binding;
    }

    @Override
    public final androidx.activity.p_2 getUtilities() {
        throw null;
    }

    @Override
    public final SessionMonitor getSessions() {
        throw null;
    }

    @Override
    public final Object get() {
        switch (this.kind) {
            case 2: {
                Context context = (Context) this.target;
                Object flagsState = k5_2.f;
                Optional overrides;
                // The class lock serializes loading, so concurrent callers wait for a single read.
                // The result goes into a static field, and later calls reuse it while that field
                // is non-null.
                synchronized (z4_2.class) {
                    overrides = z4_2.a;
                    if (overrides == null) {
                        String buildType = Build.TYPE;
                        String buildTags = Build.TAGS;
                        // the override file is only read on eng or userdebug builds signed with dev or test keys
                        if (!buildType.equals("eng") && !buildType.equals("userdebug")
                                || !buildTags.contains("dev-keys") && !buildTags.contains("test-keys")) {
                            // Other builds get an absent result that is still cached, so the build
                            // checks run only once while the field stays set.
                            overrides = Optional.absent();
                        } else {
                            UserManager userManager = q4_2.a;
                            // On API 24 and later the directory comes from device-protected
                            // storage, which is readable before the user unlocks the device.
                            if (Build.VERSION.SDK_INT >= 24 && !context.isDeviceProtectedStorage()) {
                                context = context.createDeviceProtectedStorageContext();
                            }
                            // allowThreadDiskReads returns the caller's policy, which the finally
                            // block restores. Writes are relaxed too because getDir may create the
                            // directory.
                            StrictMode.ThreadPolicy allowThreadDiskReads = StrictMode.allowThreadDiskReads();
                            try {
                                StrictMode.allowThreadDiskWrites();
                                File file;
                                try {
                                    // A RuntimeException while resolving the directory is logged
                                    // and handled the same way as a missing file.
                                    file = new File(context.getDir("phenotype_hermetic", 0), "overrides.txt");
                                } catch (RuntimeException e) {
                                    Log.e("HermeticFileOverrides", "no data dir", e);
                                    file = null;
                                }
                                Optional fileSource;
                                if (file != null && file.exists()) {
                                    fileSource = Optional.of(file);
                                } else {
                                    fileSource = Optional.absent();
                                }
                                if (fileSource.isPresent()) {
                                    File overridesFile = (File) fileSource.get();
                                    final String name = context.getPackageName();
                                    try {
                                        // An IOException while opening or reading is rethrown
                                        // wrapped in a RuntimeException. This happens before the
                                        // static field is assigned, so a later call reads the file
                                        // again.
                                        BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(new FileInputStream(overridesFile)));
                                        String path = overridesFile.toString();
                                        v4_2 parsed;
                                        try {
                                            // The result maps a config package to a map of flag
                                            // name to value. A later line with the same package
                                            // and flag overwrites the earlier value.
                                            ArrayBackedMap flags = new ArrayBackedMap<>();
                                            // Keyed by the raw encoded text, so a value repeated
                                            // across lines is decoded only once.
                                            HashMap decodedValues = new HashMap();
                                            while (true) {
                                                String readLine = bufferedReader.readLine();
                                                if (readLine == null) {
                                                    break;
                                                }
                                                // The limit of 3 keeps spaces inside the value. For
                                                // example, "pkgA my%20flag on off" splits into pkgA,
                                                // my%20flag and "on off", stored as flags[pkgA][my
                                                // flag] = "on off". An empty line or one with fewer
                                                // than three parts is logged and skipped.
                                                String[] split = readLine.split(" ", 3);
                                                if (split.length != 3) {
                                                    Log.e("HermeticFileOverrides", "Invalid: " + readLine);
                                                } else {
                                                    String configPackage = new String(split[0]);
                                                    String flagName = Uri.decode(new String(split[1]));
                                                    String value = (String) decodedValues.get(split[2]);
                                                    if (value == null) {
                                                        String encodedValue = new String(split[2]);
                                                        value = Uri.decode(encodedValue);
                                                        // cache short values and values that decoding left unchanged
                                                        if (value.length() < 1024 || value == encodedValue) {
                                                            decodedValues.put(encodedValue, value);
                                                        }
                                                    }
                                                    if (!flags.containsKey(configPackage)) {
                                                        flags.put(configPackage, new ArrayBackedMap<>());
                                                    }
                                                    ((ArrayBackedMap) flags.getOrDefault(configPackage, null)).put(flagName, value);
                                                }
                                            }
                                            Log.w("HermeticFileOverrides", "Parsed " + path + " for Android package " + name);
                                            parsed = new v4_2(flags);
                                        } catch (Throwable error) {
                                            // On failure the reader is still closed. A close error
                                            // is attached to the original as suppressed through
                                            // reflection, and the original is rethrown.
                                            try {
                                                bufferedReader.close();
                                            } catch (Throwable closeError) {
                                                try {
                                                    Throwable.class.getDeclaredMethod("addSuppressed", Throwable.class).invoke(error, closeError);
                                                } catch (Exception ignored) {
                                                }
                                            }
                                            throw error;
                                        }
                                        bufferedReader.close();
                                        overrides = Optional.of(parsed);
                                    } catch (IOException e) {
                                        throw new RuntimeException(e);
                                    }
                                } else {
                                    overrides = Optional.absent();
                                }
                            } finally {
                                StrictMode.setThreadPolicy(allowThreadDiskReads);
                            }
                        }
                        // Stores absent and parsed results alike, so a missing file is not looked
                        // for again while the field stays set.
                        z4_2.a = overrides;
                    }
                }
                return overrides;
            }
            default: {
                // Any kind other than 2 lands here and needs a ValueSource in target. Each call
                // returns a new SessionHandle.
                LazyValue lazyValue = LazyValues.of((ValueSource) this.target);
                return new SessionHandle(lazyValue);
            }
        }
    }

    @Override
    public final Context getContext() {
        throw null;
    }

    @Override
    public final EventSink getEventSink() {
        throw null;
    }

    @Override
    public final TrackingLogger getLogger() {
        throw null;
    }

    public void flush() {
        // Requires target to be the TrackingHub given to the kind-4 constructor.
        TrackingLogger logger = ((TrackingHub) this.target).logger;
        TrackingHub.checkInitialized(logger);
        logger.flush();
    }

    @Override
    public final void resetFlag() {
        // Target must be a SyncState. Taking its lock makes the cleared flag visible to threads
        // that read active under the same lock.
        SyncState state = (SyncState) this.target;
        synchronized (state.lock) {
            state.active = false;
        }
    }

    public final AppSettings parseSettings(JSONObject settingsJson) throws JSONException {
        SettingsParser parser;
        // getInt throws JSONException when settings_version is missing or not a number. Version 3
        // gets the V3 parser; any other value, such as 2 or 4, logs an error and falls back to
        // default values.
        int version = settingsJson.getInt("settings_version");
        if (version != 3) {
            Log.e("FirebaseCrashlytics", "Could not determine SettingsJsonTransform for settings version " + version + ". Using default settings values.", (Throwable) null);
            parser = new DefaultSettingsParser();
        } else {
            parser = new SettingsV3Parser();
        }
        // Target must be the SettingsEnvironment the parser reads alongside the JSON.
        return parser.parse((SettingsEnvironment) this.target, settingsJson);
    }
}
