/*
 * Base activity with navigation helpers for subclasses. Each navigateTo method finishes the
 * current activity and then starts its target, and the map helpers open a view intent only when an
 * installed app can handle it.
 */
package app.ui.callbacks;

import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.branovex.mobile.activities.BluetoothActivity;
import com.branovex.mobile.activities.ConnectingActivity;
import com.branovex.mobile.activities.LoginActivity;
import com.branovex.mobile.activities.MainActivity;

public abstract class NavigationActivity extends AppCompatActivity {

	public final void navigateToBluetooth() {
		finish();
		Intent bluetoothIntent = new Intent(this, BluetoothActivity.class);
		startActivity(bluetoothIntent);
    }

	public final void navigateToConnecting() {
		finish();
		Intent connectingIntent = new Intent(this, ConnectingActivity.class);
		startActivity(connectingIntent);
    }
    
	public final void openMapNavigation(double latitude, double longitude) {
		// With Java's default double formatting, latitude 48.1 and longitude 11.5 become
		// "google.navigation:q=48.1,11.5".
		openUriOrWarn(Uri.parse("google.navigation:q=" + latitude + "," + longitude));
    }
    
	public final void openUriOrWarn(Uri uri) {
		Intent intent = new Intent(Intent.ACTION_VIEW);
		intent.setData(uri);
		// resolveActivity returns null when no app handles the URI; startActivity would then throw
		// ActivityNotFoundException, so a toast is shown instead.
		if (intent.resolveActivity(getPackageManager()) != null) {
		    startActivity(intent);
		} else {
			Toast.makeText(this, "Maps not supported by this device", Toast.LENGTH_LONG).show();	
		}
    }
    
	public final void navigateToLogin(boolean enableVoice) {
		finish();
		Intent intent = new Intent(this, LoginActivity.class);
		intent.putExtra("extra.LOGIN_ENABLE_VOICE", enableVoice);
		startActivity(intent);
	}

	public final void navigateToMain(){
		finish();
		Intent mainIntent = new Intent(this, MainActivity.class);
		// CLEAR_TASK together with NEW_TASK wipes the existing task, so MainActivity becomes its
		// root and Back cannot return to earlier screens.
		mainIntent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TASK);
		mainIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
		startActivity(mainIntent);
    }
    
}
