/*
 * Toggles translated pages in the article web view: saves the choice under
 * "pref_translate_websites_enabled", shows the progress bar, calls prepareReload, then loads
 * either a translated form of the current URL from AppConfig or the activity's originalUrl.
 */
package app.clicklisteners;

import android.view.View;
import android.widget.CompoundButton;

import com.daldaro.hotgossip.ui.activity.DetailActivity;

import app.settings.AppConfig;

public final class DetailTranslateCheckListener implements CompoundButton.OnCheckedChangeListener {
    public final DetailActivity activity;

    public DetailTranslateCheckListener(DetailActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
        activity.settings.prefs.edit().putBoolean("pref_translate_websites_enabled", isChecked).apply();
        activity.progressBar.setVisibility(View.VISIBLE);
        activity.prepareReload();

        if(isChecked) {
            // The translated URL is built from webView.getUrl(), the page currently shown.
            activity.webView.loadUrl(AppConfig.getTranslatedPageUrl(activity.webView.getUrl()));
        } else {
            activity.webView.loadUrl(activity.originalUrl);
        }
    }
}
