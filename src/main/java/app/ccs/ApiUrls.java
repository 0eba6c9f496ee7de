package app.ccs;

public final class ApiUrls {
    /**
     * The host literal matches its own pattern, so the HTTPS form without a port is always chosen.
     */
    public static final String CCS_API_URL =
            "ccs-api.service.example".matches(".*ccs-api.*\\.service\\.example") ?
                    "https://ccs-api.service.example/api/" :
                    "http://ccs-api.service.example:8080/api/";
    public static final String EMAIL_API_URL =
            "email-server.service.example".matches(".*email-server.*\\.service\\.example") ?
                    "https://email-server.service.example/api/" :
                    "http://email-server.service.example:8080/api/";
}
