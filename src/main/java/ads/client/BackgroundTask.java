/*
 * Runs one of several unrelated jobs, chosen by the taskId given to the constructor, on a payload
 * whose type that id dictates. Id 0 passes an empty list to a completion listener. Id 1 sends the
 * app's name, icon and stored infos to a consent form. Id 2 logs a pending campaign event built
 * from a stored referrer. Id 3 records the app going to the background. Id 4 moves legacy
 * translate model files into new model directories, and any other id runs a TranslateJob. The
 * payload is cast without a check, so a payload that does not match its id throws
 * ClassCastException in run.
 */
package ads.client;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.Bundle;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Base64;
import android.util.Log;
import android.util.Pair;

import com.google.android.gms.internal.ads.gr;
import com.google.android.gms.internal.ads.l20;
import com.google.android.gms.internal.ads.ll0;
import com.google.android.gms.internal.measurement.pc_2;
import com.google.android.gms.internal.measurement.qc_2;
import com.google.mlkit.common.MlKitException;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.util.Collections;

import collect.IndexedList;
import consent.ConsentFormLoader;
import measurement.BackgroundEvent;
import measurement.CampaignTracker;
import measurement.EventLogger;
import measurement.MeasurementFlags;
import measurement.MeasurementLog;
import measurement.MeasurementPreferences;
import measurement.MeasurementService;
import measurement.ScheduledTask;
import measurement.SessionManager;
import measurement.StringPreference;
import measurement.WorkerScheduler;
import migration.LegacyModelMigrator;
import model.ModelType;
import translate.TranslateJob;
import translate.TranslateModelMigrator;
import translate.TranslateModelPaths;

import org.json.JSONException;
import org.json.JSONObject;

public final class BackgroundTask implements Runnable {
    /**
     * Cast in run to whatever type taskId selects; its runtime type has to match that branch.
     */
    public final Object payload;
    public final int taskId;

    @Override
    public final void run() {
        switch (this.taskId) {
            case 0:
                gr listener = ((CompletionNotifier) this.payload).listener;
                // A null listener leaves no one to notify. A RemoteException from the call goes to
                // l20.h with a message instead of propagating out of run.
                if (listener != null) {
                    try {
                        // the listener call declares no checked exception; this keeps the handler below legal
                        if (false) {
                            throw (RemoteException) null;
                        }
                        listener.z3(Collections.emptyList());
                        return;
                    } catch (RemoteException e) {
                        l20.h("Could not notify onComplete event.", e);
                        return;
                    }
                } else {
                    return;
                }
            case 1:
                ConsentFormLoader formLoader = (ConsentFormLoader) this.payload;
                Context context = formLoader.context;
                String iconKey = "app_icon";
                // Built with the keys app_name, app_icon and stored_infos_map. The catch below is
                // empty, so if a put throws JSONException the keys added so far are still sent to
                // the form.
                JSONObject assets = new JSONObject();
                try {
                    // The label and the icon both come from the package manager, looked up by this
                    // app's own ApplicationInfo.
                    assets.put("app_name", context.getPackageManager().getApplicationLabel(context.getApplicationInfo()).toString());
                    Drawable applicationIcon = context.getPackageManager().getApplicationIcon(context.getApplicationInfo());
                    String iconData = null;
                    if (applicationIcon != null) {
                        // The icon is drawn at its intrinsic size onto an ARGB_8888 bitmap. It is
                        // then PNG-encoded and Base64-encoded into a data URI string.
                        Bitmap bitmap = Bitmap.createBitmap(applicationIcon.getIntrinsicWidth(), applicationIcon.getIntrinsicHeight(), Bitmap.Config.ARGB_8888);
                        Canvas canvas = new Canvas(bitmap);
                        applicationIcon.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
                        applicationIcon.draw(canvas);
                        ByteArrayOutputStream stream = new ByteArrayOutputStream();
                        // PNG is lossless, so the quality value 100 has no effect. NO_WRAP keeps
                        // the data URI on one line.
                        bitmap.compress(Bitmap.CompressFormat.PNG, 100, stream);
                        iconData = "data:image/png;base64," + Base64.encodeToString(stream.toByteArray(), Base64.NO_WRAP);
                    }
                    // JSONObject.put with a null value removes the key, so without an icon the
                    // object carries no app_icon entry at all.
                    assets.put(iconKey, iconData);
                    assets.put("stored_infos_map", formLoader.storedInfos.toMap());
                } catch (JSONException e) {
                }
                // Runs after the try block whether or not it completed, sending the assets as a
                // JSON string.
                formLoader.formView.bridge.call("UMP_configureFormWithAppAssets", assets.toString());
                return;
            case 2:
                CampaignTracker campaignTracker = ((EventLogger) this.payload).campaignTracker;
                MeasurementService service = campaignTracker.service;
                WorkerScheduler scheduler = service.scheduler;
                // The scheduler's worker-thread check comes before any campaign state is read or
                // changed.
                MeasurementService.checkComponent(scheduler);
                scheduler.checkOnWorkerThread();
                // Nothing happens unless a campaign is pending. Every pending path ends by setting
                // referrerTime to 0, and both branches also clear the stored referrer.
                if (campaignTracker.isCampaignPending()) {
                    boolean useDefault = campaignTracker.useDefaultCampaign();
                    EventLogger eventLogger = service.eventLogger;
                    MeasurementPreferences preferences = service.preferences;
                    // The default branch clears the referrer first. It then logs _cmpx with source
                    // and medium set to "(not set)", _cis set to intent and _cc set to 1.
                    if (useDefault) {
                        MeasurementService.checkPreferences(preferences);
                        preferences.referrer.set(null);
                        Bundle defaults = new Bundle();
                        defaults.putString("source", "(not set)");
                        defaults.putString("medium", "(not set)");
                        defaults.putString("_cis", "intent");
                        defaults.putLong("_cc", 1L);
                        MeasurementService.checkEventLogger(eventLogger);
                        eventLogger.logEvent("auto", "_cmpx", defaults);
                    } else {
                        MeasurementService.checkPreferences(preferences);
                        StringPreference referrerPreference = preferences.referrer;
                        String referrer = referrerPreference.get();
                        // A null or empty referrer only produces a debug message. The referrer
                        // preference is still cleared afterwards.
                        if (TextUtils.isEmpty(referrer)) {
                            MeasurementLog log = service.log;
                            MeasurementService.checkComponent(log);
                            log.debug.log("Cache still valid but referrer not found");
                        } else {
                            // The stored time in milliseconds is cut to whole hours and one is
                            // subtracted. For example, 9,000,000 ms gives 2 − 1 = 1, so _cc
                            // becomes 3,600,000. A stored time of 0 gives −1, so _cc becomes
                            // −3,600,000.
                            long previousHour = (preferences.referrerTime.get() / 3600000) - 1;
                            Uri parse = Uri.parse(referrer);
                            Bundle bundle = new Bundle();
                            Pair pair = new Pair(parse.getPath(), bundle);
                            // Every query parameter of the referrer URI becomes a string extra.
                            // The URI path becomes the event origin, and "app" is used when the
                            // URI has no path.
                            for (String key : parse.getQueryParameterNames()) {
                                bundle.putString(key, parse.getQueryParameter(key));
                            }
                            ((Bundle) pair.second).putLong("_cc", previousHour * 3600000);
                            Object origin = pair.first;
                            if (origin == null) {
                                origin = "app";
                            }
                            MeasurementService.checkEventLogger(eventLogger);
                            eventLogger.logEvent((String) origin, "_cmp", (Bundle) pair.second);
                        }
                        referrerPreference.set(null);
                    }
                    MeasurementService.checkPreferences(preferences);
                    preferences.referrerTime.set(0);
                    return;
                }
                return;
            case 3:
                BackgroundEvent event = (BackgroundEvent) this.payload;
                ll0 callback = event.callback;
                // The timestamp is used only for the final log or event. The engagement record
                // uses elapsedMillis instead.
                long timestamp = event.timestampMillis;
                ((SessionManager) callback.B).checkOnThread();
                MeasurementLog sessionLog = ((MeasurementService) ((SessionManager) callback.B).owner).log;
                MeasurementService.checkComponent(sessionLog);
                sessionLog.info.log("Application going to the background");
                MeasurementPreferences sessionPreferences = ((MeasurementService) ((SessionManager) callback.B).owner).preferences;
                MeasurementService.checkPreferences(sessionPreferences);
                // The persisted backgrounded flag is set before the in-memory inBackground field,
                // and each step is preceded by the session thread check.
                sessionPreferences.backgroundedFlag.set(true);
                ((SessionManager) callback.B).checkOnThread();
                ((SessionManager) callback.B).inBackground = true;
                // Unless engagement is disabled, the pending engagement task is cancelled first
                // and engagement is then recorded up to elapsedMillis.
                if (!((MeasurementService) ((SessionManager) callback.B).owner).config.isEngagementDisabled()) {
                    ((ScheduledTask) ((SessionManager) callback.B).engagementTracker.pendingTask).cancel();
                    ((SessionManager) callback.B).engagementTracker.recordEngagement(event.elapsedMillis, false, false);
                }
                ((qc_2) pc_2.A.z.get()).a();
                // With backgroundTimestampFlag on, the timestamp only goes to the verbose log.
                // Otherwise an _ab event is logged at that timestamp under origin auto.
                if (((MeasurementService) ((SessionManager) callback.B).owner).config.isEnabled(null, MeasurementFlags.backgroundTimestampFlag)) {
                    MeasurementLog timestampLog = ((MeasurementService) ((SessionManager) callback.B).owner).log;
                    MeasurementService.checkComponent(timestampLog);
                    timestampLog.verbose.logValue(Long.valueOf(timestamp), "Application backgrounded at: timestamp_millis");
                } else {
                    EventLogger backgroundLogger = ((MeasurementService) ((SessionManager) callback.B).owner).eventLogger;
                    MeasurementService.checkEventLogger(backgroundLogger);
                    backgroundLogger.logEventAt(timestamp, new Bundle(), "auto", "_ab");
                }
                return;
            case 4:
                LegacyModelMigrator migrator = (LegacyModelMigrator) this.payload;
                File modelsDir = new File(migrator.context.getNoBackupFilesDir(), "com.google.firebase.ml.translate.models");
                // listFiles returns null when the directory is missing or cannot be read. In that
                // case nothing is moved or deleted, and only the completion result is set.
                File[] languageDirs = modelsDir.listFiles();
                if (languageDirs != null) {
                    for (File languageDir : languageDirs) {
                        TranslateModelMigrator translateMigrator = (TranslateModelMigrator) migrator;
                        boolean valid = false;
                        // a legacy folder name is two Base64 parts joined by '+'
                        String[] split = languageDir.getName().split("\\+", -1);
                        // split with -1 keeps empty parts, so "a+" yields two parts. The decoded
                        // bytes are discarded, and only an IllegalArgumentException marks the
                        // name invalid.
                        if (split.length == 2) {
                            try {
                                String first = split[0];
                                if (first != null) {
                                    // URL_SAFE decoding uses '-' and '_' in place of '+' and '/',
                                    // so '+' cannot occur inside a part and can separate the two.
                                    // NO_PADDING accepts parts without trailing '='.
                                    Base64.decode(first, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
                                }
                                String second = split[1];
                                if (second != null) {
                                    Base64.decode(second, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
                                }
                                valid = true;
                            } catch (IllegalArgumentException e) {
                            }
                        }
                        // Folders with invalid names, or that are not directories, are skipped
                        // without deletion. A valid folder is deleted only when its listing
                        // succeeds.
                        if (valid && languageDir.isDirectory()) {
                            File[] entries = languageDir.listFiles();
                            if (entries != null) {
                                for (File entry : entries) {
                                    String name = entry.getName();
                                    int length;
                                    try {
                                        // Entries whose names splitModelName rejects with
                                        // IllegalArgumentException are skipped. Only names that
                                        // split into two parts and are directories get migrated.
                                        length = TranslateModelPaths.splitModelName(name).length;
                                    } catch (IllegalArgumentException e) {
                                        continue;
                                    }
                                    if (length == 2 && entry.isDirectory()) {
                                        File target;
                                        try {
                                            // the directory lookup declares no checked exception; this keeps the handler below legal
                                            if (false) {
                                                throw (MlKitException) null;
                                            }
                                            // Asks modelStorage for this name's TRANSLATE model
                                            // directory. If that fails with MlKitException, the
                                            // error is logged and the entry is left in place.
                                            target = translateMigrator.modelStorage.getModelDir(name, ModelType.TRANSLATE, false);
                                        } catch (MlKitException e) {
                                            Log.e("TranslateMigrator", "Error creating model directory for ".concat(String.valueOf(name)), e);
                                            continue;
                                        }
                                        IndexedList modelFiles = TranslateModelPaths.getModelFiles(name);
                                        int count = modelFiles.count;
                                        // getModelFiles gives the expected file names for this
                                        // model. Any name with no matching file in the legacy
                                        // entry is passed over.
                                        for (int i = 0; i < count; i++) {
                                            String fileName = (String) modelFiles.get(i);
                                            File source = new File(entry, fileName);
                                            File destination = new File(target, fileName);
                                            if (source.exists()) {
                                                // A file is renamed only when the destination is
                                                // absent. The source is then deleted if it still
                                                // exists, so an existing destination is kept and the
                                                // legacy copy is dropped.
                                                if (!destination.exists() && !source.renameTo(destination)) {
                                                    Log.e("MlKitLegacyMigration", "Error moving model file " + String.valueOf(source) + " to " + String.valueOf(destination));
                                                }
                                                if (source.exists() && !source.delete()) {
                                                    Log.e("MlKitLegacyMigration", "Error deleting model file ".concat(String.valueOf(source)));
                                                }
                                            }
                                        }
                                        // The entry is handed to deleteFile after its files are
                                        // handled, even when some moves or deletes failed.
                                        LegacyModelMigrator.deleteFile(entry);
                                    }
                                }
                                LegacyModelMigrator.deleteFile(languageDir);
                            }
                        }
                    }
                    // deleteFile is called on the root legacy directory once every language folder
                    // has been visited.
                    LegacyModelMigrator.deleteFile(modelsDir);
                }
                // Set to null on every path through this branch, including when the root could not
                // be listed.
                migrator.completion.setResult(null);
                return;
            // Any id other than 0 to 4 lands here and runs a TranslateJob payload.
            default:
                ((TranslateJob) this.payload).execute();
                return;
        }
    }

    /**
     * Nothing is checked here; a payload of the wrong type only fails when run casts it.
     */
    public BackgroundTask(int taskId, Object payload) {
        this.taskId = taskId;
        this.payload = payload;
    }
}
