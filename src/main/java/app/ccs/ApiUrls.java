package app.ccs;

/**
 * The one place that holds the server hosts. Each can be pointed elsewhere (e.g. at this machine)
 * with a system property (ccs.api.url, ccs.email.url, ccs.version.url, ccs.udp.host, ccs.s3.url,
 * ccs.identity.url); today's hosts are the defaults.
 */
public final class ApiUrls {
    /**
     * The host literal matches its own pattern, so the HTTPS form without a port is always chosen.
     */
    public static String CCS_API_URL = System.getProperty("ccs.api.url",
            "ccs-api.service.example".matches(".*ccs-api.*\\.service\\.example") ?
                    "https://ccs-api.service.example/api/" :
                    "http://ccs-api.service.example:8080/api/");
    public static String EMAIL_API_URL = System.getProperty("ccs.email.url",
            "email-server.service.example".matches(".*email-server.*\\.service\\.example") ?
                    "https://email-server.service.example/api/" :
                    "http://email-server.service.example:8080/api/");
    public static String VERSION_URL = System.getProperty("ccs.version.url", "https://updates.example/version_and_date.txt");
    public static String UDP_HOST = System.getProperty("ccs.udp.host", "ccs-api-udp.example");
    /** Where the logs and crash traces are stored (S3, addressed path-style) and its sign-in (Cognito identity). */
    public static String S3_URL = System.getProperty("ccs.s3.url", "https://s3.eu-west-1.amazonaws.com");
    public static String IDENTITY_URL = System.getProperty("ccs.identity.url", "https://cognito-identity.eu-west-1.amazonaws.com");
}
