/*
 * Supplies two static setters that DaggerAppComponent calls to write AddUserFragment's
 * ccsWebClient and jwtService fields. ccsWebClient is a Lazy, so the factory is only built on its
 * first get.
 */
package com.branovex.mobile.fragments.loginactivity;

import app.core.ApiServiceFactory;
import app.core.UserInfo;

import dagger.Lazy;

/**
 * Sets the injected fields of a AddUserFragment for DaggerAppComponent.
 */
public final class AddUserFragment_MembersInjector {

  public static void injectCcsWebClient(AddUserFragment instance, Lazy<ApiServiceFactory> ccsWebClient) {
    instance.ccsWebClient = ccsWebClient;
  }

  public static void injectJwtService(AddUserFragment instance, UserInfo jwtService) {
    instance.jwtService = jwtService;
  }
}
