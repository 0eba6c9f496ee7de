/*
 * Assigns this dialog fragment's two injected fields from providers. create() builds the injector
 * from the two providers, and injectMembers sets both fields on one fragment instance. The static
 * inject methods write the package-private fields directly.
 */
package com.branovex.mobile.fragments;

import app.core.ApiServiceFactory;

import dagger.android.DispatchingAndroidInjector;

public final class ChangePasswordPreferenceDialogFragmentCompat_MembersInjector
  implements dagger.MembersInjector<ChangePasswordPreferenceDialogFragmentCompat>
{
  private final javax.inject.Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;
  private final javax.inject.Provider<ApiServiceFactory> ccsWebClientProvider;
  
  public ChangePasswordPreferenceDialogFragmentCompat_MembersInjector(javax.inject.Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, javax.inject.Provider<ApiServiceFactory> ccsWebClientProvider)
  {
    this.androidInjectorProvider = androidInjectorProvider;
    this.ccsWebClientProvider = ccsWebClientProvider;
  }
  
  public static dagger.MembersInjector<ChangePasswordPreferenceDialogFragmentCompat> create(javax.inject.Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, javax.inject.Provider<ApiServiceFactory> ccsWebClientProvider)
  {
    return new ChangePasswordPreferenceDialogFragmentCompat_MembersInjector(androidInjectorProvider, ccsWebClientProvider);
  }
  
  public static void injectAndroidInjector(ChangePasswordPreferenceDialogFragmentCompat instance, DispatchingAndroidInjector<Object> androidInjector)
  {
    instance.androidInjector = androidInjector;
  }
  
  public static void injectCcsWebClient(ChangePasswordPreferenceDialogFragmentCompat instance, dagger.Lazy<ApiServiceFactory> ccsWebClient)
  {
    instance.ccsWebClient = ccsWebClient;
  }
  
  /**
   * The dispatching injector is resolved right away. The service factory is wrapped so its
   * provider runs on the first get(), and each later get() on the same handle returns that first
   * instance.
   */
  public void injectMembers(ChangePasswordPreferenceDialogFragmentCompat instance)
  {
    injectAndroidInjector(instance, this.androidInjectorProvider.get());
    // The field's type differs from the provider's, so this provider goes through DoubleCheck.lazy instead
    // of get().
    injectCcsWebClient(instance, dagger.internal.DoubleCheck.lazy(this.ccsWebClientProvider));
  }
}
