/*
 * Supplies two static setters that DaggerAppComponent calls to fill PasswordFragment's
 * ccsWebClient, as a Lazy factory, and jwtService.
 */
package com.branovex.mobile.fragments.loginactivity;

import app.core.ApiServiceFactory;
import app.core.UserInfo;

import dagger.Lazy;

/**
 * Sets the injected fields of a PasswordFragment for DaggerAppComponent.
 */
public final class PasswordFragment_MembersInjector {

  public static void injectCcsWebClient(PasswordFragment instance, Lazy<ApiServiceFactory> ccsWebClient) {
    instance.ccsWebClient = ccsWebClient;
  }

  public static void injectJwtService(PasswordFragment instance, UserInfo jwtService) {
    instance.jwtService = jwtService;
  }
}
