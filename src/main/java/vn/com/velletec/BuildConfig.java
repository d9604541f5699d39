package vn.com.velletec;

/**
 * Build settings, written by hand: Gradle's generated BuildConfig cannot hold the enum.
 */
public final class BuildConfig {
    public static final String APPLICATION_ID = "vn.com.velletec";
    /**
     * The more-app server that RetrofitBase asks; it points at this machine.
     */
    public static final String MORE_APP_URL = "http://127.0.0.1:8765/";

    public enum VersionType {
        STANDARD(APPLICATION_ID),
        PRO(APPLICATION_ID + ".pro");

        public final String ApplicationId;

        VersionType(String applicationId) {
            ApplicationId = applicationId;
        }
    }
}
