/*
 * Supplies a static setter that DaggerAppComponent calls to store a Lazy ApiServiceFactory in
 * ChangePasswordFragment's ccsWebClient.
 */
package com.branovex.mobile.fragments.loginactivity;

import app.core.ApiServiceFactory;

import dagger.Lazy;

/**
 * Sets the injected fields of a ChangePasswordFragment for DaggerAppComponent.
 */
public final class ChangePasswordFragment_MembersInjector {

  public static void injectCcsWebClient(ChangePasswordFragment instance, Lazy<ApiServiceFactory> ccsWebClient) {
    instance.ccsWebClient = ccsWebClient;
  }
}
