package measurement;

/**
 * Whether an install campaign is still to be logged, and whether to log the default one.
 */
public final class CampaignTracker {
    /**
     * Both flags are plain fields, false until set. The getters only read them.
     */
    public MeasurementService service;
    public boolean campaignPending;
    public boolean defaultCampaign;

    public final boolean isCampaignPending() {
        return campaignPending;
    }

    public final boolean useDefaultCampaign() {
        return defaultCampaign;
    }
}
