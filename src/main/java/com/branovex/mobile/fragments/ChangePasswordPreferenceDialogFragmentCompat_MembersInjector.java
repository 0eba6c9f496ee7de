package com.branovex.mobile.fragments;

import app.core.ApiServiceFactory;

import m5.d_2;

/**
 * Sets the fragment's two injected fields from their providers. The fields are package-private so
 * these static setters can reach them.
 */
public final class ChangePasswordPreferenceDialogFragmentCompat_MembersInjector
  implements l5.b_2<ChangePasswordPreferenceDialogFragmentCompat>
{
  private final o5.a_2<d_2<Object>> androidInjectorProvider;
  private final o5.a_2<ApiServiceFactory> ccsWebClientProvider;
  
  public ChangePasswordPreferenceDialogFragmentCompat_MembersInjector(o5.a_2<d_2<Object>> androidInjectorProvider, o5.a_2<ApiServiceFactory> ccsWebClientProvider)
  {
    this.androidInjectorProvider = androidInjectorProvider;
    this.ccsWebClientProvider = ccsWebClientProvider;
  }
  
  public static l5.b_2<ChangePasswordPreferenceDialogFragmentCompat> create(o5.a_2<d_2<Object>> androidInjectorProvider, o5.a_2<ApiServiceFactory> ccsWebClientProvider)
  {
    return new ChangePasswordPreferenceDialogFragmentCompat_MembersInjector(androidInjectorProvider, ccsWebClientProvider);
  }
  
  public static void injectAndroidInjector(ChangePasswordPreferenceDialogFragmentCompat instance, d_2<Object> androidInjector)
  {
    instance.androidInjector = androidInjector;
  }
  
  public static void injectCcsWebClient(ChangePasswordPreferenceDialogFragmentCompat instance, l5.a_2<ApiServiceFactory> ccsWebClient)
  {
    instance.ccsWebClient = ccsWebClient;
  }
  
  public void injectMembers(ChangePasswordPreferenceDialogFragmentCompat instance)
  {
    injectAndroidInjector(instance, this.androidInjectorProvider.get());
    // The field's type differs from the provider's, so this provider goes through n5.a_2.b instead
    // of get().
    injectCcsWebClient(instance, n5.a_2.b(this.ccsWebClientProvider));
  }
}
