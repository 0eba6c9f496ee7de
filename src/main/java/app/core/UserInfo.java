package app.core;

import app.ccs.AtmStatus;

public final class UserInfo {

    public static final org.slf4j.Logger log = org.slf4j.LoggerFactory.getLogger(UserInfo.class);

    /**
     * Returns "" when there is no jwt. A missing claim comes back from getClaim as an empty claim,
     * so null is never dereferenced.
     */
    public static String getUserId() {
        final com.auth0.android.jwt.JWT jwt = AtmStatus.getInstance().jwt;

        String userId = "";

        if (jwt == null) {
            log.warn("getUserId => jwt is null");
        } else  {

            com.auth0.android.jwt.Claim claim = jwt.getClaim("preferred_username");
            userId = claim.asString();
        }

        return userId;
    }

    /**
     * A null jwt, a missing claim or a null asBoolean() result all give false. The method never returns
     * null, even though it returns Boolean.
     */
    public static Boolean isPasswordChangeRequired() {
        final com.auth0.android.jwt.JWT jwt = AtmStatus.getInstance().jwt;


        Boolean res = null;

        if (jwt == null) {
            log.warn("requires_password_change => jwt is null");
        } else  {

            com.auth0.android.jwt.Claim claim = jwt.getClaim("requires_password_change");
            res = claim.asBoolean();
        }

        return res == null ? false : res;
    }
}
