/*
 * Options type with no fields, offered as one shared instance.
 */
package app.auth;

import app.api.ClientApi;

public final class EmptyAuthOptions implements ClientApi.Options {

    public static final EmptyAuthOptions instance = new EmptyAuthOptions();
}
