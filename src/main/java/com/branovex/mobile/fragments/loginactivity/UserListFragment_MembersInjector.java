/*
 * Fills a UserListFragment's injected fields: first the DaggerFragment's Android injector from its
 * provider, then a lazy ApiServiceFactory handle. create and the constructor only store the
 * providers, so no dependency is requested until injectMembers runs.
 */
package com.branovex.mobile.fragments.loginactivity;

import app.core.ApiServiceFactory;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.android.support.DaggerFragment_MembersInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class UserListFragment_MembersInjector implements MembersInjector<UserListFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ApiServiceFactory> ccsWebClientProvider;

  public UserListFragment_MembersInjector(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider<ApiServiceFactory> ccsWebClientProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.ccsWebClientProvider = ccsWebClientProvider;
  }

  public static MembersInjector<UserListFragment> create(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider<ApiServiceFactory> ccsWebClientProvider) {
    return new UserListFragment_MembersInjector(androidInjectorProvider, ccsWebClientProvider);
  }

  public void injectMembers(UserListFragment instance) {
    // The Android injector is fetched at once, so it is ready before any lazy field is used.
    DaggerFragment_MembersInjector.injectAndroidInjector(instance, androidInjectorProvider.get());
    // DoubleCheck.lazy defers the provider call to the first get() on the field and returns that
    // cached result on every later call.
    injectCcsWebClient(instance, DoubleCheck.lazy(ccsWebClientProvider));
  }

  public static void injectCcsWebClient(UserListFragment instance, Lazy<ApiServiceFactory> ccsWebClient) {
    instance.ccsWebClient = ccsWebClient;
  }
}
