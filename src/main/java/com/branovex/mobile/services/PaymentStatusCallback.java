/*
 * Handles the reply to the job payment-status request that PaymentStatusTask enqueues, and the
 * task's payNow flag chooses how. A delivered response goes to one of MainService's static
 * handlers. An IOException from a handler, or a failure after the poll window, switches the job to
 * cash with a fixed message.
 */
package com.branovex.mobile.services;

import com.branovex.mobile.R;

import java.io.IOException;

import android.util.Log;

import okhttp3.ResponseBody;
import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

public final class PaymentStatusCallback implements Callback<ResponseBody> {
  public final PaymentStatusTask task;


  public PaymentStatusCallback(PaymentStatusTask task) {
    this.task = task;
  }

  @Override
  public void onFailure(Call<ResponseBody> call, Throwable t) {
    MainService.log.error("Payment status for job {} cannot be checked: {}", task.job.getCcsId(), Log.getStackTraceString(t));

    MainService service = task.service;
    // For an immediate pay action, both timers are cleared and the pay dialog is shown again. No
    // retry happens.
    if (task.payNow) {
      service.paymentPollStart = null;
      service.paymentActionStart = null;
      service.showPayDialog();
    } else {
      // Seconds since polling began. paymentPollStart must be set on this path, because a null
      // value would throw when unboxed.
      int time = (int) ((System.currentTimeMillis() - service.paymentPollStart) / 1000);

      // Polling retries within 60 s. Started 45 s ago, it polls again. At 60 s or more, it
      // switches to cash.
      if (time < 60) {
        service.pollPaymentStatus(task.job, task.byUser, false, false);
      } else {
        service.switchToCash(task.job, task.byUser, service.getString(R.string.msg_job_pay_switch_to_cash1));
      }
    }
  }

  @Override
  public void onResponse(Call<ResponseBody> call, Response<ResponseBody> response) {
    try {
      if (task.payNow) {
        // The same payNow choice that governs failure decides which handler parses the response.
        MainService.handleActionPaymentResponse(task.service, response, task.job, task.byUser);
      } else {
        MainService.handlePaymentStatusResponse(task.service, response, task.job, task.byUser);
      }
    } catch (IOException e) {
      MainService.log.error("getPaymentIntentStatus error: ", e);

      MainService service = task.service;
      service.switchToCash(task.job, task.byUser, service.getString(R.string.msg_job_pay_switch_to_cash1));
    }
  }

}
