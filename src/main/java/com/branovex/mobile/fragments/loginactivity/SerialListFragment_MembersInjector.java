/*
 * Fills a SerialListFragment's injected fields after the fragment is created. It sets the Android
 * injector on the DaggerFragment base, then sets lazy handles to an ApiServiceFactory and a
 * UserInfo. create and the constructor only store the three providers. injectMembers applies them
 * in that order, and the static inject methods can also be called one at a time.
 */
package com.branovex.mobile.fragments.loginactivity;

import app.core.ApiServiceFactory;
import app.core.UserInfo;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class SerialListFragment_MembersInjector implements MembersInjector<SerialListFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ApiServiceFactory> ccsWebClientProvider;

  private final Provider<UserInfo> jwtServiceProvider;

  public SerialListFragment_MembersInjector(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider<ApiServiceFactory> ccsWebClientProvider, Provider<UserInfo> jwtServiceProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.ccsWebClientProvider = ccsWebClientProvider;
    this.jwtServiceProvider = jwtServiceProvider;
  }

  public static MembersInjector<SerialListFragment> create(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider<ApiServiceFactory> ccsWebClientProvider, Provider<UserInfo> jwtServiceProvider) {
    return new SerialListFragment_MembersInjector(androidInjectorProvider, ccsWebClientProvider, jwtServiceProvider);
  }

  public void injectMembers(SerialListFragment instance) {
    // This provider is resolved at once during injection, unlike the two lazy fields below.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    // DoubleCheck.lazy wraps the provider, so the fragment's first get() calls the provider once
    // and later calls return that same object. Nothing is built during injection itself.
    injectCcsWebClient(instance, DoubleCheck.lazy(ccsWebClientProvider));
    injectJwtService(instance, DoubleCheck.lazy(jwtServiceProvider));
  }

  public static void injectCcsWebClient(SerialListFragment instance, Lazy<ApiServiceFactory> ccsWebClient) {
    instance.ccsWebClient = ccsWebClient;
  }

  /**
   * Assigns the field directly, so it must be visible from this package.
   */
  public static void injectJwtService(SerialListFragment instance, Lazy<UserInfo> jwtService) {
    instance.jwtService = jwtService;
  }
}
