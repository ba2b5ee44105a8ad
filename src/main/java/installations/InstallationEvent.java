package installations;

/**
 * The installation calls whose outcome is logged.
 */
public enum InstallationEvent {
    /**
     * The only call logged through this enum.
     */
    INSTALLATION_ID_FIS_GENERATE_AUTH_TOKEN
}
