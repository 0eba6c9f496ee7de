/*
 * Fills the two injected fields of PaymentPreferencesFragment from Dagger providers. injectMembers
 * calls the DispatchingAndroidInjector provider on every injection. The ApiServiceFactory provider
 * is wrapped in DoubleCheck.lazy, so the factory is not requested until the fragment first calls
 * get(), and after that the fragment keeps the same instance. The static inject methods write the
 * package-visible fields directly, which is why this class must live in the fragment's package.
 */
package com.branovex.mobile.fragments;

import app.core.ApiServiceFactory;

import dagger.Lazy;
import dagger.MembersInjector;

import dagger.android.DispatchingAndroidInjector;

import dagger.internal.DoubleCheck;

import javax.inject.Provider;

public final class PaymentPreferencesFragment_MembersInjector implements MembersInjector<PaymentPreferencesFragment> {
    private final Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider;
    private final Provider<ApiServiceFactory> ccsWebClientProvider;

    public PaymentPreferencesFragment_MembersInjector(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider<ApiServiceFactory> ccsWebClientProvider) {
        this.androidInjectorProvider = androidInjectorProvider;
        this.ccsWebClientProvider = ccsWebClientProvider;
    }

    public static MembersInjector<PaymentPreferencesFragment> create(Provider<DispatchingAndroidInjector<Object>> androidInjectorProvider, Provider<ApiServiceFactory> ccsWebClientProvider) {
        return new PaymentPreferencesFragment_MembersInjector(androidInjectorProvider, ccsWebClientProvider);
    }

    public void injectMembers(PaymentPreferencesFragment instance) {
        injectAndroidInjector(instance, this.androidInjectorProvider.get());
        injectCcsWebClient(instance, DoubleCheck.lazy(this.ccsWebClientProvider));
    }

    public static void injectAndroidInjector(PaymentPreferencesFragment instance, DispatchingAndroidInjector<Object> androidInjector) {
        instance.androidInjector = androidInjector;
    }

    public static void injectCcsWebClient(PaymentPreferencesFragment instance, Lazy<ApiServiceFactory> ccsWebClient) {
        instance.ccsWebClient = ccsWebClient;
    }
}
