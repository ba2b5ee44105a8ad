/*
 * Posts one news notification per run, taking one of two paths depending on whether the
 * notification center reports pending pieces. With none pending, it looks for a person name tied
 * to the last notified piece. It then posts either a generic notification or a grouped custom
 * notification for a freshly fetched piece, with images and actions. With pending pieces, it asks
 * the entity-news endpoint for stories since the later of two stored timestamps and posts the
 * first one. Both paths end by calling onNotificationShown and posting a NotificationDoneEvent;
 * the only early return is when the personalised path finds no content.
 */
package com.daldaro.hotgossip.api.job;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.view.Gravity;
import android.view.View;
import android.widget.RemoteViews;

import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationManagerCompat;
import androidx.core.app.TaskStackBuilder;
import androidx.core.content.ContextCompat;
import androidx.preference.PreferenceManager;
import androidx.work.ListenableWorker;
import androidx.work.WorkerParameters;

import com.google.firebase.crashlytics.FirebaseCrashlytics;
import com.google.gson.Gson;
import com.daldaro.hotgossip.MainActivity;
import com.daldaro.hotgossip.R;
import com.daldaro.hotgossip.api.response.EntitiesInfoResponse;
import com.daldaro.hotgossip.api.response.NewsResponse;
import com.daldaro.hotgossip.api.response.SearchNewsResponse;
import com.daldaro.hotgossip.database.model.Entity;
import com.daldaro.hotgossip.database.model.Piece;
import com.daldaro.hotgossip.notification.NotificationCenter;
import com.daldaro.hotgossip.ui.activity.DetailActivity;
import com.squareup.picasso.Picasso;
import com.squareup.picasso.RequestCreator;

import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.List;
import java.util.Locale;

import analytics.AnalyticsTracker;
import app.entity.EntityManager;
import app.entity.PieceManager;
import org.greenrobot.eventbus.EventBus;
import retrofit2.Response;
import api.ApiClient;
import app.settings.AppConfig;

public class BuildNotificationJob extends GossipWorker {

    public final PieceManager pieceManager;
    public final NotificationCenter notificationCenter;
    public final AnalyticsTracker analytics;
    public final EntityManager entityManager;
    /**
     * The default shared preferences, which hold the entity-news fetch time; the last notified id
     * and last opened time are read from the notification center's own preferences instead.
     */
    public final SharedPreferences preferences;

    public BuildNotificationJob(Context context, WorkerParameters params) {
        super(context, params);
        pieceManager = PieceManager.getInstance(context);
        notificationCenter = NotificationCenter.getInstance(context);
        analytics = AnalyticsTracker.getInstance(context);
        entityManager = EntityManager.getInstance(context);
        preferences = PreferenceManager.getDefaultSharedPreferences(context);
    }

    @Override
    public final ListenableWorker.Result doWork() {
        AnalyticsTracker analyticsTracker = analytics;
        NotificationCenter center = notificationCenter;

        if (!center.isEnabled()) {
            return new ListenableWorker.Result.Success();
        }

        // An empty pending list leads to the lookup-and-fetch path below; a non-empty one leads to
        // the entity-news path in the else branch.
        boolean noActivePushes = center.getPendingPieces().isEmpty();
        SharedPreferences prefs = center.preferences;
        PieceManager piecesStore = pieceManager;

        if (noActivePushes) {
            // 0 is used when nothing was stored. If no piece matches the id, lastNotifiedPiece
            // stays null, which skips both name searches and the newer-id check later.
            long lastNotifiedPieceId = prefs.getLong("pref_notification_last_news_id", 0);
            Piece lastNotifiedPiece = piecesStore.getPieceById(lastNotifiedPieceId);

            String personFromLastDisplayed = null;

            Context context = getApplicationContext();
            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);

            // Only the exact value "notification_experiment_person" turns on the personalised
            // path; any other value, null included, gives the generic notification.
            boolean prominentEntity = "notification_experiment_person".equals(AppConfig.notificationType);
            Date date = new Date();
            // A time-based id: on the 15th at 09:30:45 the text "15093045" parses to 15093045. The
            // largest possible value, 31235959, still fits in an int.
            int notificationId = Integer.parseInt(new SimpleDateFormat("ddHHmmss", Locale.US).format(date));

            EntityManager entityManagerLocal = entityManager;
            if (lastNotifiedPiece != null && lastNotifiedPiece.entities != null) {
                // Walks the piece's entity ids in order and stops at the first one that yields a
                // non-empty name, trying the local store before the network.
                for (Long id : lastNotifiedPiece.entities) {
                    Entity entityInDatabase = entityManagerLocal.getEntityById(id);
                    String entityName;
                    if (entityInDatabase != null && entityInDatabase.name != null && entityInDatabase.name.length() > 0) {
                        entityName = entityInDatabase.name;
                        personFromLastDisplayed = entityName;
                        break;
                    } else {
                        try {
                            // A missing or unnamed local entity triggers a blocking API lookup; a
                            // response with a null or empty entity list skips to the next id.
                            Response<EntitiesInfoResponse> apiResponse = ApiClient.getService().getEntityInfo(id).execute();
                            EntitiesInfoResponse res = apiResponse.body();
                            if (res.entities != null) {
                                if (res.entities.size() < 1) {
                                    continue;
                                }
                            } else {
                                continue;
                            }
                            // Every returned entity is saved locally before the first one's name
                            // is checked, so a later run can find it without a network call.
                            entityManagerLocal.updateEntities(res.entities, true);
                            Entity entity = res.entities.get(0);
                            if (entity != null && entity.name != null && entity.name.length() > 0) {
                                entityName = entity.name;
                                personFromLastDisplayed = entityName;
                                break;
                            }
                        } catch (Throwable tr) {
                            // Every failure, IOException included, goes to Crashlytics, but only
                            // non-network failures are counted in analytics; the loop then moves
                            // on to the next id.
                            FirebaseCrashlytics.getInstance().recordException(tr);
                            if (!(tr instanceof IOException)) {
                                String eventLabel = "exception";
                                analyticsTracker.logEvent("entity_id_not", eventLabel);
                            }
                        }
                    }
                }
            }

            // The title fallback runs only for the personalised config, and only when no entity
            // name was found.
            if (personFromLastDisplayed == null && lastNotifiedPiece != null && prominentEntity) {
                String[] titleWords = lastNotifiedPiece.title.split(" ");
                List<String> titleWordsList = Arrays.asList(titleWords);
                List<String> uppercaseWordsList = titleWordsList.subList(0, Math.min(4, titleWordsList.size()));

                // Every word of the full title is matched against known names. The first word that
                // yields exactly one name wins; words matching none or several names are skipped.
                for (String word : titleWordsList) {
                    ArrayList<String> results = entityManagerLocal.searchNames(word, true);
                    if (results.size() == 1) {
                        String entityName = results.get(0);
                        personFromLastDisplayed = entityName;
                        break;
                    }
                }

                if (personFromLastDisplayed == null) {
                    for (String word : uppercaseWordsList) {
                        // Falls back to the longest of the first four words, keeping the earlier
                        // one on ties. For "Star wins big award tonight" this picks "award": 5
                        // letters beats "Star" at 4.
                        if (personFromLastDisplayed == null || word.length() > personFromLastDisplayed.length()) {
                            personFromLastDisplayed = word;
                        }
                    }
                }
            }

            Context notificationContext = center.context;
            // The generic path shows a configured text in big-text style and opens MainActivity
            // with an extra flag. It is posted under the fixed id 10010, so each run replaces the
            // previous one.
            if (!prominentEntity) {
                String notificationTitle = AppConfig.notificationTitleGeneric;
                Intent mainIntent = new Intent(notificationContext, MainActivity.class);
                mainIntent.putExtra("main_extra_notification", true);
                NotificationCompat.Builder builder = new NotificationCompat.Builder(notificationContext, "com.daldaro.hotgossip.channel.notifications");
                builder.setSmallIcon(R.drawable.ic_notification);
                Bitmap largeIcon = BitmapFactory.decodeResource(notificationContext.getResources(), R.mipmap.ic_notification_large);
                builder.setLargeIcon(largeIcon);
                builder.setColor(ContextCompat.getColor(notificationContext, R.color.brand));
                NotificationCompat.BigTextStyle bigTextStyle = new NotificationCompat.BigTextStyle();
                bigTextStyle.bigText(notificationTitle);
                builder.setStyle(bigTextStyle);
                builder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
                // FLAG_UPDATE_CURRENT makes an existing PendingIntent with request code 1001 take
                // the new extras.
                builder.setContentIntent(PendingIntent.getActivity(notificationContext, 1001, mainIntent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_MUTABLE));
                builder.setDeleteIntent(center.createDeleteIntent());

                builder.setAutoCancel(true);

                notificationManager.notify(10010, builder.build());

            } else {
                PendingIntent clickIntent;
                Piece content = null;
                // A name-based search result is used only if its newest piece has a higher id than
                // the last notified piece. With no last piece recorded, the results are still
                // saved but never become the content.
                if (personFromLastDisplayed != null) {
                    try {
                        Response<SearchNewsResponse> apiResponse =
                                ApiClient.getService().searchNews(personFromLastDisplayed, null, null, null, null).execute();
                        NewsResponse feedResponse = apiResponse.body();
                        List<Piece> pieces = feedResponse != null ? feedResponse.news : null;
                        if (pieces != null && pieces.size() > 0) {
                            piecesStore.savePieces(feedResponse.news, false);
                            Piece fresh = pieces.get(0);
                            if (lastNotifiedPiece != null && fresh.id > lastNotifiedPiece.id) {
                                content = fresh;
                            }
                        } else {
                            String stringBuilder = "null" + '+' + apiResponse.code();
                            analyticsTracker.logEvent("search", stringBuilder);
                        }
                    } catch (IOException ignore) {
                    } catch (Exception ex) {
                        String stringBuilder = new StringBuilder().append("ex").append(ex.getClass().getSimpleName()).toString();
                        analyticsTracker.logEvent("search", stringBuilder);
                        FirebaseCrashlytics.getInstance().recordException(ex);
                    }
                }

                // The fallback takes the first piece of the general feed whatever its id. The
                // first locally known entity among its ids then replaces the chosen name; if that
                // entity's name is null, the label later uses the piece source.
                if (content == null) {
                    try {
                        Response<NewsResponse> apiResponse =
                                ApiClient.getService().getNews(null, null, null).execute();
                        NewsResponse feedResponse = apiResponse.body();
                        List<Piece> pieces = feedResponse != null ? feedResponse.news : null;
                        if (pieces != null && pieces.size() > 0) {
                            piecesStore.savePieces(feedResponse.news, false);
                            content = pieces.get(0);
                            List<Long> idsSubset = content.entities;
                            Entity knownEntity = null;
                            if (idsSubset != null) {
                                for (Long id : idsSubset) {
                                    Entity candidate = entityManagerLocal.getEntityById(id);
                                    if (candidate != null) {
                                        knownEntity = candidate;
                                        break;
                                    }
                                }
                            }
                            if (knownEntity != null) {
                                personFromLastDisplayed = knownEntity.name;
                            }
                        } else {
                            String stringBuilder = "null" + '+' + apiResponse.code();
                            analyticsTracker.logEvent("news_not", stringBuilder);
                        }
                    } catch (IOException ignore) {
                    } catch (Exception ex) {
                        String stringBuilder = new StringBuilder().append("ex").append(ex.getClass().getSimpleName()).toString();
                        analyticsTracker.logEvent("news_not", stringBuilder);
                        FirebaseCrashlytics.getInstance().recordException(ex);
                    }
                }

                // Reaching here means both fetches failed, came back empty or gave nothing newer.
                // The false event is posted only when failure() equals a plain Failure result, and
                // onNotificationShown is skipped.
                if (content == null) {
                    ListenableWorker.Result result = failure();
                    if (result.equals(new ListenableWorker.Result.Failure())) {
                        EventBus.getDefault().post(new NotificationDoneEvent(false));
                    }
                    return result;
                }

                Intent contentNotif = DetailActivity.createIntent(notificationContext, content.link, true, null);
                Bitmap iconSmall = null;
                try {
                    // A blocking download; any failure is recorded and leaves the small bitmap
                    // null.
                    iconSmall = Picasso.get().load(content.getImageURL(false)).get();
                } catch (Exception ex) {
                    FirebaseCrashlytics.getInstance().recordException(ex);
                }

                // The picture prefers the cropped large image, the thumbnail prefers the small one.
                Bitmap iconLarge = null;
                Bitmap thumbnail = iconSmall;
                try {
                    RequestCreator request = Picasso.get().load(content.getImageURL(true));
                    // Scales to 500x500 and crops while keeping the top edge of the image.
                    request.resize(500, 500).centerCrop(Gravity.TOP);
                    iconLarge = request.get();
                    if (iconSmall == null) {
                        thumbnail = iconLarge;
                    }
                } catch (Exception ex) {
                    FirebaseCrashlytics.getInstance().recordException(ex);
                    iconLarge = null;
                }
                // If the large download failed, the thumbnail stands in, so the picture is missing
                // only when both downloads failed.
                if (iconLarge == null && thumbnail != null) {
                    iconLarge = thumbnail;
                }

                // The back stack: ancestors of MainActivity, then MainActivity, then the detail
                // screen, started in a fresh task above home.
                Intent main = new Intent(notificationContext, MainActivity.class);
                clickIntent = TaskStackBuilder.create(notificationContext).addNextIntentWithParentStack(main)
                        .addNextIntent(contentNotif).getPendingIntent(1002, PendingIntent.FLAG_MUTABLE);

                // Carries this run's time-based notificationId as an extra. FLAG_ONE_SHOT lets the
                // PendingIntent be sent only once.
                Intent disableBroadcast = new Intent(notificationContext, NotificationCenter.NotificationDisableReceiver.class).setAction("com.daldaro.hotgossip.NOTIFICATION_DISABLE").putExtra("extra.notification.id", notificationId);
                PendingIntent disableAction = PendingIntent.getBroadcast(notificationContext, 1004, disableBroadcast, PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_MUTABLE);

                NotificationManager systemNotificationManager = (NotificationManager) notificationContext.getSystemService(Context.NOTIFICATION_SERVICE);
                NotificationCompat.Builder summaryBuilder = new NotificationCompat.Builder(notificationContext, "com.daldaro.hotgossip.channel.notifications");
                summaryBuilder.setSmallIcon(R.drawable.ic_notification);
                summaryBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
                summaryBuilder.setColor(ContextCompat.getColor(notificationContext, R.color.brand));
                // The group summary ties the content notification below into the same group. It
                // uses the fixed id 10010, the same as the generic notification, and is posted
                // only if the center is still enabled after the network work.
                summaryBuilder.setGroupSummary(true);
                summaryBuilder.setGroup("com.daldaro.hotgossip.GROUP_NEWS");
                if (center.isEnabled()) {
                    systemNotificationManager.notify(10010, summaryBuilder.build());
                }

                NotificationCompat.Builder contentBuilder = new NotificationCompat.Builder(notificationContext, "com.daldaro.hotgossip.channel.notifications");
                contentBuilder.setSmallIcon(R.drawable.ic_notification);
                // This empty title is a placeholder; both layout branches below replace it with
                // the piece title.
                contentBuilder.setContentTitle("");
                contentBuilder.setVisibility(NotificationCompat.VISIBILITY_PUBLIC);
                contentBuilder.setContentIntent(clickIntent);

                contentBuilder.setDeleteIntent(center.createDeleteIntent());

                contentBuilder.setColor(ContextCompat.getColor(notificationContext, R.color.brand));
                contentBuilder.setGroup("com.daldaro.hotgossip.GROUP_NEWS");

                // The two action labels come from string resources. The disable action fires the
                // one-shot broadcast, and the details action reuses the same click intent as
                // tapping the notification.
                String dismissAction = notificationContext.getString(2132017307);
                contentBuilder.addAction(R.drawable.ic_notification_disable, dismissAction, disableAction);
                String detailsAction = notificationContext.getString(2132017573);
                contentBuilder.addAction(R.drawable.ic_notification_details, detailsAction, clickIntent);

                contentBuilder.setAutoCancel(true);


                // In the big-picture variant, the title and large image go into the layout set as
                // the big content view. The thumbnail and label go into both layouts, and the
                // other layout is used as the collapsed view.
                if ("notification_experiment_big_picture".equals(AppConfig.notificationSize)) {
                    RemoteViews notificationLayout = new RemoteViews(notificationContext.getPackageName(), 2131558481);
                    RemoteViews notificationLayoutExpanded = new RemoteViews(notificationContext.getPackageName(), 2131558480);

                    notificationLayout.setTextViewText(2131362336, content.title);

                    if (iconLarge != null) {
                        notificationLayout.setImageViewBitmap(2131362331, iconLarge);
                    } else {
                        // A missing bitmap hides its image view rather than leaving an empty slot.
                        notificationLayout.setViewVisibility(2131362331, View.GONE);
                    }

                    if (thumbnail != null) {
                        notificationLayoutExpanded.setImageViewBitmap(2131361913, thumbnail);
                        notificationLayout.setImageViewBitmap(2131361913, thumbnail);
                    } else {
                        notificationLayoutExpanded.setViewVisibility(2131361913, View.GONE);
                        notificationLayout.setViewVisibility(2131361913, View.GONE);
                    }

                    // The label format is filled with the chosen person name, or with the piece
                    // source when no name was found.
                    String notificationLabelSource = notificationContext.getString(2132017313, personFromLastDisplayed != null ? personFromLastDisplayed : content.source);
                    notificationLayout.setTextViewText(2131362026, notificationLabelSource);
                    notificationLayoutExpanded.setTextViewText(2131362026, notificationLabelSource);

                    contentBuilder.setContentTitle(content.title);
                    contentBuilder.setCustomContentView(notificationLayoutExpanded);
                    contentBuilder.setCustomBigContentView(notificationLayout);
                    contentBuilder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
                } else {

                    // The default variant uses a single layout with the large image and title, and
                    // sets no expanded view.
                    RemoteViews notificationLayout = new RemoteViews(notificationContext.getPackageName(), 2131558482);

                    if (iconLarge != null) {
                        notificationLayout.setImageViewBitmap(2131361913, iconLarge);
                    } else {
                        notificationLayout.setViewVisibility(2131361913, View.GONE);
                    }

                    notificationLayout.setTextViewText(2131362026, content.title);

                    contentBuilder.setContentTitle(content.title);
                    contentBuilder.setCustomContentView(notificationLayout);
                    contentBuilder.setStyle(new NotificationCompat.DecoratedCustomViewStyle());
                }

                Notification contentNotification = contentBuilder.build();
                // Using the time-based id means content notifications from different runs sit side
                // by side instead of replacing one another.
                notificationManager.notify(notificationId, contentNotification);
            }

            center.onNotificationShown();
            EventBus.getDefault().post(new NotificationDoneEvent(true));
            return new ListenableWorker.Result.Success();

        } else {
            // The window starts at the later of the two times. For example, 1000 and 4000 give a
            // threshold of 4000, and with now at 10000 elapsed is 6000 ms. If both are 0, elapsed
            // equals now.
            long lastNewsTime = prefs.getLong("pref_notification_last_news_time_opened", 0);
            long lastEntityNotificationTime = preferences.getLong("pref_last_time_entity_notif_fetched", 0);
            long threshold = Math.max(lastNewsTime, lastEntityNotificationTime);

            // The result of getRecentPieces(30), serialised to JSON, is passed as the first
            // argument of the entity-news request.
            String seenNotifications = new Gson().toJson(center.getRecentPieces(30));
            long now = new Date().getTime();
            long elapsed = now - threshold;

            Context context = getApplicationContext();

            NotificationManagerCompat notificationManager = NotificationManagerCompat.from(context);
            Date date = new Date();
            int notificationId = Integer.parseInt(new SimpleDateFormat("ddHHmmss", Locale.US).format(date));

            try {
                Response<NewsResponse> apiResponse =
                        ApiClient.getService().getEntityNews(seenNotifications, null, now, elapsed, null).execute();
                NewsResponse feedResponse = apiResponse.body();
                okhttp3.Response rawResponse = apiResponse.raw();
                // The fetch time is stored on any HTTP success, even with an empty body, so the
                // next window starts here. A failed call keeps the old window.
                if (rawResponse.isSuccessful()) {
                    preferences.edit().putLong("pref_last_time_entity_notif_fetched", now).apply();
                }
                if (feedResponse != null && feedResponse.news != null && feedResponse.news.size() > 0) {
                    // All returned pieces are saved, but only the first one becomes a
                    // notification.
                    pieceManager.savePieces(feedResponse.news, false);

                    Piece piece = feedResponse.news.get(0);
                    Notification notification = center.buildNotification(piece);
                    notificationManager.notify(notificationId, notification);

                } else {
                    // The label is "null+" followed by the HTTP code, e.g. "null+204".
                    String eventLabel = "null" + '+' + rawResponse.code();
                    analyticsTracker.logEvent("news_ent_not", eventLabel);
                }

            } catch (IOException ignore) {
            } catch (Exception ex) {
                // An IOException is ignored and the run still succeeds. Other exceptions are
                // logged under "news_not", the same event name the general-feed fallback uses.
                String eventLabel = "ex" + ex.getClass().getSimpleName();
                analyticsTracker.logEvent("news_not", eventLabel);
                FirebaseCrashlytics.getInstance().recordException(ex);
            }
        }

        center.onNotificationShown();
        EventBus.getDefault().post(new NotificationDoneEvent(true));
        return new ListenableWorker.Result.Success();
    }

    /**
     * Posted on the default EventBus: true after either path completes, false only on the early
     * no-content return.
     */
    public static final class NotificationDoneEvent {
        public final boolean succeeded;

        public NotificationDoneEvent(boolean _succeeded) {
            this.succeeded = _succeeded;
        }
    }
}
