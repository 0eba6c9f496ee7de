/*
 * Fills the two injectable fields of a TermsPreferencesFragment from Dagger providers. create or
 * the constructor captures the providers, and injectMembers then assigns both fields through the
 * static inject methods, which can also be called on their own to set a single field.
 */
package com.branovex.mobile.fragments;

import app.core.ApiServiceFactory;

import dagger.Lazy;
import dagger.MembersInjector;
import dagger.android.DispatchingAndroidInjector;
import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class TermsPreferencesFragment_MembersInjector implements MembersInjector<TermsPreferencesFragment> {
  private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;

  private final Provider<ApiServiceFactory> ccsWebClientProvider;

  public TermsPreferencesFragment_MembersInjector(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider<ApiServiceFactory> ccsWebClientProvider) {
    this.androidInjectorProvider = androidInjectorProvider;
    this.ccsWebClientProvider = ccsWebClientProvider;
  }

  public static MembersInjector<TermsPreferencesFragment> create(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider<ApiServiceFactory> ccsWebClientProvider) {
    return new TermsPreferencesFragment_MembersInjector(androidInjectorProvider, ccsWebClientProvider);
  }

  public void injectMembers(TermsPreferencesFragment instance) {
    injectAndroidInjector(instance, androidInjectorProvider.get());
    // DoubleCheck.lazy defers the provider call until the first get() on the Lazy and caches that
    // result, so the ApiServiceFactory is not built during injection and is built at most once per
    // injected fragment.
    injectCcsWebClient(instance, DoubleCheck.lazy(ccsWebClientProvider));
  }

  public static void injectAndroidInjector(TermsPreferencesFragment instance,
      DispatchingAndroidInjector<Object> androidInjector) {
    instance.androidInjector = androidInjector;
  }

  public static void injectCcsWebClient(TermsPreferencesFragment instance,
      Lazy<ApiServiceFactory> ccsWebClient) {
    instance.ccsWebClient = ccsWebClient;
  }
}
