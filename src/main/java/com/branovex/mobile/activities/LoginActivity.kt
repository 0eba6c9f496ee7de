/*
 * Decides which login screen follows, based on the current state of the inherited notifier and on
 * whether Bluetooth is selected without a saved device address. onCreate either shows the login
 * layout and starts LoginService, or hands off to routeLoginFlow, which stops that service and
 * opens the next activity. A pay dialog requested before the service is bound is held in
 * payDialogPending and shown from onServiceBound. The shared preferences must be assigned first,
 * since isBluetoothUnpaired reads them during routing.
 */
package com.branovex.mobile.activities

import android.app.ActivityManager
import android.app.Service
import android.content.Context
import android.content.Intent
import android.os.Bundle
import com.branovex.mobile.services.LoginService
import app.core.ApiServiceFactory
import app.core.AtmPreferencesStore
import app.core.DeviceInfo
import app.receiver.IntentAckReceiver
import app.receiver.LoginReceiver
import app.gps.state.IdleState
import app.gps.state.InitialState
import app.gps.state.ValueState

class LoginActivity : MessageActivity() {

    lateinit var loginController: AtmPreferencesStore
    lateinit var loginObservable: dagger.Lazy<DeviceInfo>
    lateinit var apiServiceFactory: ApiServiceFactory

    /**
     * Taken from the launching intent; if true, onServiceBound goes straight to Bluetooth login
     * once the service is available.
     */
    var voiceLoginEnabled = false
    /**
     * Set when a ValueState arrives while service is still null; cleared and acted on in
     * onServiceBound.
     */
    private var payDialogPending = false
    @JvmField val logger: org.slf4j.Logger = org.slf4j.LoggerFactory.getLogger(LoginActivity::class.java)
    override fun getServiceClass(): Class<out Service> = LoginService::class.java


    override fun onCreate(state: Bundle?) {
        super.onCreate(state)
        // Assigned before routeLoginFlow runs in the same call, because isBluetoothUnpaired reads
        // this field.
        preferences = getSharedPreferences("atmSharedPreferences", Context.MODE_PRIVATE)
        voiceLoginEnabled = intent.getBooleanExtra("extra.LOGIN_ENABLE_VOICE", false)

        // Only InitialState shows the login layout; in any other state the activity routes away
        // without calling setContentView.
        if (notifier.currentState is InitialState) {
            // Skips the start request when a LoginService is already listed as running.
            if (!isLoginServiceRunning) {
                startService(serviceIntent)
            }
            setContentView(com.branovex.mobile.R.layout.activity_login)
        } else {
            routeLoginFlow()
        }
    }

    /**
     * Same Bluetooth split as routeLoginFlow, but it marks the user as not logged in; the else
     * branch dereferences service with !! and throws if the service is not yet bound.
     */
    fun openLoginTarget(){
        if (isBluetoothUnpaired) {
            finish()
            val intent = Intent(this, MulticomDiscoverActivity::class.java)
            intent.putExtra("extra.MULTICOM_USER_LOGGED", false)
            startActivity(intent)
        } else {
            statusHelper.siteStatus = 1
            service!!.initBluetooth()
            finish()
            startActivity(Intent(this, BluetoothLoginActivity::class.java))
        }
     }

    fun routeLoginFlow() {
        if (isLoginServiceRunning) {
            // In this branch the login screen is never shown, so the service started for it is
            // stopped.
            this.stopService(serviceIntent)
        }
        if (isBluetoothUnpaired) {
            finish()
            val intent = Intent(this, MulticomDiscoverActivity::class.java)
            intent.putExtra("extra.MULTICOM_USER_LOGGED", true)
            startActivity(intent)
        } else {
            val currentState = notifier.currentState
            // For example, InitialState is switched to IdleState and falls through to
            // navigateToConnecting, IdleState goes there directly, ValueState shows the pay dialog
            // without navigating, and any other state opens main.
            if (currentState is InitialState) {
                notifier.switchState(IdleState())
            } else if (currentState !is IdleState) {
                if (currentState is ValueState) {
                    if (service != null) service!!.showPayDialog() else payDialogPending = true
                } else {
                    navigateToMain()
                }
                // Skips navigateToConnecting for the ValueState and main-screen cases.
                return
            }
            navigateToConnecting()
        }
    }

    fun resetLoginService(fromCreate: Boolean) {
        // Casts service to LoginService, so it throws if called before binding or with another
        // service type.
        statusHelper.siteStatus = 1
        (service!! as LoginService).manageSiteOffline(false)
    }

    public override fun onServiceBound() {
        super.onServiceBound()
        // The deferred dialog is shown before the voice branch below can finish the activity.
        if (payDialogPending) {
            payDialogPending = false
            service!!.showPayDialog()
        }
        if (voiceLoginEnabled) {
            statusHelper.siteStatus = 1
            service!!.initBluetooth()
            finish()
            startActivity(Intent(this, BluetoothLoginActivity::class.java))
        }
    }

    // Bluetooth connection is selected but no device address has been saved yet
    val isBluetoothUnpaired: Boolean
        get() {
            // A missing preference counts as Bluetooth selected.
            val btEnabled = preferences.getBoolean("connect_via_bt", true)
            val mac = preferences.getString("pref_bluetoth_pair_mac", "00:00:00:00:00:00")
            return btEnabled && "00:00:00:00:00:00" == mac
        }

    val isLoginServiceRunning: Boolean
        get() {
            val manager = getSystemService(ACTIVITY_SERVICE) as ActivityManager
            // Int.MAX_VALUE asks for the full list; the match is by class name only.
            for (service in manager.getRunningServices(Int.MAX_VALUE)) {
                if (LoginService::class.java.name == service.service.className) {
                    return true
                }
            }
            return false
        }

    override fun createReceiver(): IntentAckReceiver {
        return LoginReceiver(this)
    }
}
