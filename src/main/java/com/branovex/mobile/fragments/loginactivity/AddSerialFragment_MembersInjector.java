/*
 * Fills the injectable fields of an AddSerialFragment from three Dagger providers. injectMembers
 * sets the Android injector through DaggerFragment_MembersInjector, which holds the setter for
 * that field, then sets the web client and the UserInfo field through the static methods here,
 * which can also be used alone.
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

public final class AddSerialFragment_MembersInjector implements MembersInjector<AddSerialFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ApiServiceFactory> ccsWebClientProvider;

  /**
   * Supplies the value for the fragment's jwtService field, which holds a Lazy of UserInfo.
   */
  private final Provider<UserInfo> jwtServiceProvider;

  public AddSerialFragment_MembersInjector(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ApiServiceFactory> ccsWebClientProvider,
      Provider<UserInfo> jwtServiceProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.ccsWebClientProvider = ccsWebClientProvider;
    this.jwtServiceProvider = jwtServiceProvider;
  }

  public static MembersInjector<AddSerialFragment> create(
      Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider,
      Provider<ApiServiceFactory> ccsWebClientProvider,
      Provider<UserInfo> jwtServiceProvider) {
    return new AddSerialFragment_MembersInjector(androidInjectorProvider, ccsWebClientProvider, jwtServiceProvider);
  }

  public void injectMembers(AddSerialFragment instance) {
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    // Both services are wrapped with DoubleCheck.lazy, so neither provider is called during
    // injection; each is called on the first get() of its Lazy and the result is reused
    // afterwards.
    injectCcsWebClient(instance, DoubleCheck.lazy(ccsWebClientProvider));
    injectJwtService(instance, DoubleCheck.lazy(jwtServiceProvider));
  }

  public static void injectCcsWebClient(AddSerialFragment instance,
      Lazy<ApiServiceFactory> ccsWebClient) {
    instance.ccsWebClient = ccsWebClient;
  }

  public static void injectJwtService(AddSerialFragment instance, Lazy<UserInfo> jwtService) {
    instance.jwtService = jwtService;
  }
}
