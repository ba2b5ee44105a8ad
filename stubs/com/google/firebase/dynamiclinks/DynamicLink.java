/*
 * Stand-in for Firebase Dynamic Links (see FirebaseDynamicLinks). The builder keeps the
 * parameters in the order set; the long link is the domain prefix with them as its query, and the
 * short link is the domain prefix with a path computed from the long link.
 */
package com.google.firebase.dynamiclinks;

import android.net.Uri;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import java.util.LinkedHashMap;
import java.util.Map;

public final class DynamicLink {

    public static final class Builder {
        private final Map<String, String> params = new LinkedHashMap<>();
        private String domainUriPrefix;

        public Builder setLink(Uri link) {
            params.put("link", link.toString());
            return this;
        }

        public Builder setDomainUriPrefix(String prefix) {
            domainUriPrefix = prefix;
            return this;
        }

        public Builder setAndroidParameters(AndroidParameters parameters) {
            params.putAll(parameters.params);
            return this;
        }

        public Builder setIosParameters(IosParameters parameters) {
            params.putAll(parameters.params);
            return this;
        }

        public Builder setGoogleAnalyticsParameters(GoogleAnalyticsParameters parameters) {
            params.putAll(parameters.params);
            return this;
        }

        public Builder setSocialMetaTagParameters(SocialMetaTagParameters parameters) {
            params.putAll(parameters.params);
            return this;
        }

        public Builder setNavigationInfoParameters(NavigationInfoParameters parameters) {
            params.putAll(parameters.params);
            return this;
        }

        /**
         * Firebase gets the short link from its service; this stub makes it locally and returns a
         * task that is already complete, or an already failed task when no domain prefix is set.
         */
        public Task<ShortDynamicLink> buildShortDynamicLink() {
            if (domainUriPrefix == null || domainUriPrefix.isEmpty()) {
                return Tasks.forException(new IllegalArgumentException("FDL domain is missing. Set with setDomainUriPrefix()."));
            }
            String prefix = domainUriPrefix.startsWith("https://") ? domainUriPrefix : "https://" + domainUriPrefix;
            Uri.Builder longLink = Uri.parse(prefix).buildUpon().path("/");
            for (Map.Entry<String, String> param : params.entrySet()) {
                if (param.getValue() != null) {
                    longLink.appendQueryParameter(param.getKey(), param.getValue());
                }
            }
            // The path is the long link's String hash read as an unsigned 32-bit number and
            // written in base 36, so the same prefix and parameters, set in the same order, always
            // give the same short link.
            String path = Long.toString(longLink.build().toString().hashCode() & 0xffffffffL, 36);
            Uri shortLink = Uri.parse(prefix + "/" + path);
            return Tasks.forResult(() -> shortLink);
        }
    }

    public static final class AndroidParameters {
        final Map<String, String> params = new LinkedHashMap<>();

        public static final class Builder {
            private final AndroidParameters parameters = new AndroidParameters();

            public Builder(String packageName) {
                parameters.params.put("apn", packageName);
            }

            public AndroidParameters build() {
                return parameters;
            }
        }
    }

    public static final class IosParameters {
        final Map<String, String> params = new LinkedHashMap<>();

        public static final class Builder {
            private final IosParameters parameters = new IosParameters();

            public Builder(String bundleId) {
                parameters.params.put("ibi", bundleId);
            }

            public Builder setAppStoreId(String appStoreId) {
                parameters.params.put("isi", appStoreId);
                return this;
            }

            public IosParameters build() {
                return parameters;
            }
        }
    }

    public static final class GoogleAnalyticsParameters {
        final Map<String, String> params = new LinkedHashMap<>();

        public static final class Builder {
            private final GoogleAnalyticsParameters parameters = new GoogleAnalyticsParameters();

            public Builder(String source, String medium, String campaign) {
                parameters.params.put("utm_source", source);
                parameters.params.put("utm_medium", medium);
                parameters.params.put("utm_campaign", campaign);
            }

            public GoogleAnalyticsParameters build() {
                return parameters;
            }
        }
    }

    public static final class SocialMetaTagParameters {
        final Map<String, String> params = new LinkedHashMap<>();

        public static final class Builder {
            private final SocialMetaTagParameters parameters = new SocialMetaTagParameters();

            public Builder setTitle(String title) {
                parameters.params.put("st", title);
                return this;
            }

            public Builder setDescription(String description) {
                parameters.params.put("sd", description);
                return this;
            }

            public Builder setImageUrl(Uri imageUrl) {
                if (imageUrl != null) {
                    parameters.params.put("si", imageUrl.toString());
                }
                return this;
            }

            public SocialMetaTagParameters build() {
                return parameters;
            }
        }
    }

    public static final class NavigationInfoParameters {
        final Map<String, String> params = new LinkedHashMap<>();

        public static final class Builder {
            private final NavigationInfoParameters parameters = new NavigationInfoParameters();

            public Builder setForcedRedirectEnabled(boolean forcedRedirect) {
                parameters.params.put("efr", forcedRedirect ? "1" : "0");
                return this;
            }

            public NavigationInfoParameters build() {
                return parameters;
            }
        }
    }
}
