package app.core;

import app.ccs.AtmStatus;

public final class UserInfo {

    public static final org.slf4j.Logger log = org.slf4j.LoggerFactory.getLogger(UserInfo.class);

    /**
     * Returns "" when there is no jwt. A missing claim is replaced by new a3.a_2(), so a() is
     * still called and null is never dereferenced.
     */
    public static String getUserId() {
        final a3.d_2 jwt = AtmStatus.getInstance().jwt;

        String userId = "";

        if (jwt == null) {
            log.warn("getUserId => jwt is null");
        } else  {

            a3.b_2 claim = jwt.e.b.get("preferred_username");
            userId =
                    (claim == null ? new a3.a_2() : claim)
                            .a();
        }

        return userId;
    }

    /**
     * A null jwt, a missing claim or a null b() result all give false. The method never returns
     * null, even though it returns Boolean.
     */
    public static Boolean isPasswordChangeRequired() {
        final a3.d_2 jwt = AtmStatus.getInstance().jwt;


        Boolean res = null;

        if (jwt == null) {
            log.warn("requires_password_change => jwt is null");
        } else  {

            a3.b_2 claim = jwt.e.b.get("requires_password_change");
            res =
                    (claim == null ? new a3.a_2() : claim)
                            .b();
        }

        return res == null ? false : res;
    }
}
