/*
 * Runnable holding one job and two flags. run only enqueues the job's payment-status request, and
 * PaymentStatusCallback reads these fields back to pick a handler and to retry or switch to cash.
 */
package com.branovex.mobile.services;

import com.lorvotix.ccs.client.dtos.JobDTO;

public final class PaymentStatusTask implements Runnable {

  public final MainService service;
  public final JobDTO job;
  public final boolean payNow;
  public final boolean byUser;

  public PaymentStatusTask(MainService service, JobDTO job, boolean payNow, boolean byUser) {
    this.service = service;
    this.job = job;
    this.payNow = payNow;
    this.byUser = byUser;
  }

  public void run() {
    service.ccsWebClient.jsonApi.getJobPaymentStatus(job.getCcsId()).enqueue(new PaymentStatusCallback(this));
  }

}
