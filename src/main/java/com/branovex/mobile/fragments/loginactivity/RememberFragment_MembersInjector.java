/*
 * Supplies a static setter that DaggerAppComponent calls to store a Lazy ApiServiceFactory in
 * RememberFragment's ccsWebClient.
 */
package com.branovex.mobile.fragments.loginactivity;

import app.core.ApiServiceFactory;

import dagger.Lazy;

/**
 * Sets the injected fields of a RememberFragment for DaggerAppComponent.
 */
public final class RememberFragment_MembersInjector {

  public static void injectCcsWebClient(RememberFragment instance, Lazy<ApiServiceFactory> ccsWebClient) {
    instance.ccsWebClient = ccsWebClient;
  }
}
