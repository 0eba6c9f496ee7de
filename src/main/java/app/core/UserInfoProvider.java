/*
 * Factory whose get() builds a new UserInfo on every call; InstanceHolder keeps one shared
 * factory.
 */
package app.core;

public final class UserInfoProvider implements dagger.internal.Factory {

    @Override
    public final Object get() {
        return new UserInfo();
    }

    public static final class InstanceHolder {
        public static final UserInfoProvider instance = new UserInfoProvider();
    }
}
