/*
 * Collects the app's log files from internal storage and uploads each one to an S3 bucket through
 * a TransferUtility built on a client that gets its credentials from Cognito. It then polls on a
 * Handler until no upload is waiting or running, and at that point notifies the context it was
 * built with. The constructor sets up the shared GMT timestamp format and the S3 client, and
 * uploadLogs does the rest in one call. The log file still in use is copied first, and the copy is
 * uploaded in its place. Upload errors are only logged, so the end of the work is found by polling
 * rather than by listener events.
 */
package com.branovex.mobile.services;

import android.content.Context;
import android.os.Handler;

import com.amazonaws.auth.AnonymousAWSCredentials;
import com.amazonaws.auth.CognitoCachingCredentialsProvider;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferListener;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferObserver;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferState;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferType;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.regions.Region;
import com.amazonaws.regions.Regions;
import com.amazonaws.services.cognitoidentity.AmazonCognitoIdentityClient;
import com.amazonaws.services.s3.AmazonS3Client;
import com.amazonaws.services.s3.S3ClientOptions;

import app.ccs.ApiUrls;
import app.core.UserInfo;

import org.slf4j.Logger;
import org.slf4j.LoggerFactory;

import java.io.File;
import java.io.FileFilter;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public final class LogUploader {

	/**
	 * Accepts any file whose name contains the log base name, so the live log and files named from
	 * it with a suffix, such as the .0 copy made in uploadLogs, are all picked up.
	 */
	public static final class LogFileFilter implements FileFilter {
		/*
		 * (non-Javadoc)
		 * 
		 * @see java.io.FileFilter#accept(java.io.File)
		 */
		@Override
		public final boolean accept(File pathname) {

			return pathname.getName().contains("aurigaTaxiMobileLog");
		}
	}

	/**
	 * Must be implemented by the Context given to the constructor; it is called once the polling
	 * in uploadLogs finds no pending uploads.
	 */
	public interface UploadCallback {
		void onPendingTransfersDone();
	}

	/**
	 * One instance is shared by every transfer of an uploadLogs call; it only logs errors, and
	 * progress and state changes are ignored.
	 */
	public static final class UploadProgressListener implements
			TransferListener {

		/*
		 * (non-Javadoc)
		 * 
		 * @see
		 * com.amazonaws.mobileconnectors.s3.transferutility.TransferListener
		 * #onError(int, java.lang.Exception)
		 */
		@Override
		public final void onError(int id, Exception ex) {
			log.error("Error sending log", ex);
		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see
		 * com.amazonaws.mobileconnectors.s3.transferutility.TransferListener
		 * #onProgressChanged(int, long, long)
		 */
		@Override
		public final void onProgressChanged(int id, long bytesCurrent, long bytesTotal) {

		}

		/*
		 * (non-Javadoc)
		 * 
		 * @see
		 * com.amazonaws.mobileconnectors.s3.transferutility.TransferListener
		 * #onStateChanged(int,
		 * com.amazonaws.mobileconnectors.s3.transferutility.TransferState)
		 */
		@Override
		public final void onStateChanged(int id, TransferState newState) {

		}
	}

	public static final Logger log = LoggerFactory.getLogger(LogUploader.class);

	/**
	 * Static and shared by all instances; the constructor sets its zone to GMT, so the timestamp
	 * folder in each upload key is GMT time shaped yyyyMMdd-HHmmss.SSS.
	 */
	public static final SimpleDateFormat dateFormat = new SimpleDateFormat(
			"yyyyMMdd-HHmmss.SSS", new Locale("es", "ES"));

	public final Context context;
	public final AmazonS3Client s3Client;

	public final UploadCallback callback;

	public final UserInfo session;

	public Handler handler;
	public Runnable pendingCheck;

	public LogUploader(Context appCtx, UserInfo userInfo) {

		session = userInfo;

		this.context = appCtx;

		// The context passed in must implement UploadCallback, or this cast throws
		// ClassCastException.
		callback = (UploadCallback) appCtx;

		context.getSharedPreferences("atmSharedPreferences", Context.MODE_MULTI_PROCESS);

		dateFormat.setTimeZone(TimeZone.getTimeZone("GMT"));

		// The identity service and S3 (path-style) are reached where ApiUrls points them.
		final AmazonCognitoIdentityClient identityClient = new AmazonCognitoIdentityClient(new AnonymousAWSCredentials());
		identityClient.setRegion(Region.getRegion(Regions.EU_WEST_1));
		identityClient.setEndpoint(ApiUrls.IDENTITY_URL);

		// The provider is handed the identity client configured above, so credential requests go
		// to the ApiUrls identity endpoint as well.
		final CognitoCachingCredentialsProvider credentialsProvider = new CognitoCachingCredentialsProvider(
				context, null, "YOUR_COGNITO_IDENTITY_POOL_ID", null, null, identityClient, null);

		final Region region = Region.getRegion(Regions.EU_WEST_1);

		s3Client = new AmazonS3Client(credentialsProvider, region);
		s3Client.setEndpoint(ApiUrls.S3_URL);
		// Path-style access puts the bucket name in the URL path instead of the host name, so
		// requests to the custom endpoint address the bucket as a path segment.
		s3Client.setS3ClientOptions(S3ClientOptions.builder().setPathStyleAccess(true).build());

	}

	public final void uploadLogs(String address) {
		// upload every log file to S3
		final String logTS = dateFormat.format(new Date());

		final String fileStore = context.getApplicationContext()
				.getFilesDir().getAbsolutePath();

		final File logDir = new File(fileStore);

		final ArrayList<File> logFiles = new ArrayList<File>();

		final File[] logs = logDir.listFiles(new LogFileFilter());

		logFiles.addAll(Arrays.asList(logs));

		final TransferUtility transferUtil = TransferUtility.builder()
				.context(context).s3Client(s3Client).build();

		final UploadProgressListener progressListener = new UploadProgressListener();

		for (File f : logFiles) {
			final String fileName = f.getName();

			// Only the exact base name is the live log; it is copied to the same name plus .0 and
			// the copy is uploaded, so the upload reads a snapshot. If copying fails, the live
			// file itself is uploaded.
			if (fileName.equals("aurigaTaxiMobileLog")) {
				log.info("Backing up current logging file");

				// if currently using this file, copy content first.
				final File backup = new File(f.getPath() + ".0");

				try {
					try (InputStream in = new FileInputStream(f);
							OutputStream out = new FileOutputStream(backup)) {

						byte[] buf = new byte[1024];
						int len;

						while ((len = in.read(buf)) > 0) {
							out.write(buf, 0, len);
						}
					}
					// Reassigning the loop variable makes the key and upload below use the copy;
					// it is skipped when the copy throws.
					f = backup;
				} catch (IOException ex) {
					log.warn("Couldn't backup file", ex);
				}
			}

			// The key is address/userId/timestamp/fileName; for example, the backup copy goes to
			// address/userId/<yyyyMMdd-HHmmss.SSS>/<base>.0.
			final String key = address + "/" + session.getUserId() + "/"
					+ logTS + "/" + f.getName();
			final TransferObserver transferObserver = transferUtil.upload(
					"example-log-bucket", key, f);
			transferObserver.setTransferListener(progressListener);
		}

		// check existence of pending file transfers
		final TransferState[] pendingStates = { TransferState.WAITING,
				TransferState.WAITING_FOR_NETWORK, TransferState.IN_PROGRESS };

		// The no-argument Handler binds to the calling thread's Looper, so uploadLogs must run on
		// a Looper thread, and the checks and the callback run there too.
		handler = new Handler();
		pendingCheck = new Runnable() {
			@Override
			public final void run() {
				log.info("checkPendingTransferRunnable");

				// Uploads that have left the three pending states, such as completed or failed
				// ones, no longer keep the polling going.
				if (transferUtil.getTransfersWithTypeAndStates(
						TransferType.UPLOAD, pendingStates).isEmpty()) {
					log.info("no pending transfers");
					callback.onPendingTransfersDone();
				} else {
					log.info("still pending transfers");
					// Re-posts itself every 500 ms until nothing is pending, so the callback fires
					// once, on the first empty check.
					handler.postDelayed(pendingCheck, 500);
				}
			}
		};

		handler.post(pendingCheck);

	}
}
