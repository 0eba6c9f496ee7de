/*
 * Registers a new user on the login screen by checking the typed username and password against the
 * CCS login endpoint. A button click validates the fields held in the data-bound view model and
 * rejects names the view model reports as already present. It then sends the credentials
 * asynchronously. On success, the returned JWT goes to AtmStatus and to the local user table, the
 * linked-user count in shared preferences is raised, and navigation continues to either the
 * password-change screen or the serial list. Error statuses lead to a dialog, a Bluetooth fallback
 * or a return to the user list. The host activity must be a LoginActivity, because several helpers
 * cast to it.
 */
package com.branovex.mobile.fragments.loginactivity

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.os.Process
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.Toast

import androidx.activity.addCallback
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.auth0.android.jwt.JWT
import app.ccs.AtmStatus
import com.branovex.mobile.core.room.AppDatabase
import app.ccs.TaskExecutor
import com.branovex.mobile.R
import com.branovex.mobile.activities.LoginActivity
import com.lorvotix.ccs.client.dtos.LoginDTO
import app.core.ApiServiceFactory
import app.core.UserInfo
import dagger.android.support.DaggerFragment
import app.databinding.AbstractAddUserBinding
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import java.net.HttpURLConnection
import javax.inject.Inject
import app.job.model.User
import w1.AppState

class AddUserFragment : DaggerFragment() {
    @Inject
    lateinit var ccsWebClient: dagger.Lazy<ApiServiceFactory>

    @Inject
    lateinit var jwtService: UserInfo

    private lateinit var viewModel: AddUserViewModel
    private lateinit var binding: AbstractAddUserBinding
    /**
     * emptyUserList decides whether the Back button quits the whole app instead of navigating
     * back.
     */
    private val args: AddUserFragmentArgs by navArgs()


    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_adduser, container, false)
        viewModel = ViewModelProvider(this).get(AddUserViewModel::class.java)
        binding.setViewModel(viewModel)
        // Without a lifecycle owner, LiveData bound in the layout would not update the views, and
        // the view model would not see typed text.
        binding.lifecycleOwner = this

        // The !! throws at view creation if the layout lacks this button id.
        binding.root.findViewById<Button>(R.id.button_adduser_remember)!!
            .setOnClickListener {
                findNavController().navigate(
                    AddUserFragmentDirections.actionAddUserFragmentToRememberFragment())
            }

        binding.root.findViewById<Button>(R.id.button_adduser_add)!!
            .setOnClickListener {
                // Validate all fields have been filled
                if(viewModel.username.value.isNullOrBlank()){
                    showShortToast(getString(R.string.username_required))
                    return@setOnClickListener
                }

                if(viewModel.password.value.isNullOrBlank()){
                    showShortToast(getString(R.string.password_required))
                    return@setOnClickListener
                }

                // Check to see if the username already exists in the ATM User list
                if (viewModel.userExistsInAtm()) {
                    showLongToast(getString(R.string.user_exists_atm, viewModel.username.value))
                    return@setOnClickListener
                }

                // Check the username and password using CCS
                validCredentialsSSO()
            }

        // Registered with this fragment as lifecycle owner, so it is removed with the fragment.
        // The order matters: app state is reset and the service stopped before the activity
        // finishes and the process is killed, because nothing runs after killProcess.
        if(args.emptyUserList){
            requireActivity().onBackPressedDispatcher.addCallback(this) {
                AppState.instance?.reset()
                stopLoginService()
                activity?.finish()
                Process.killProcess(Process.myPid())
            }
        }
        return binding.root
    }

    companion object {
        fun newInstance(): AddUserFragment {
            return AddUserFragment()
        }
    }

    /**
     * The cast throws if the fragment is detached or hosted by another activity type.
     */
    private fun stopLoginService(){
        // Stop the login service if running
        val activity = activity as LoginActivity
        if (activity.isLoginServiceRunning)
            activity.stopService(activity.serviceIntent)
    }

    private fun connectBluetooth(){
        val activity = activity as LoginActivity
        activity.openLoginTarget()
    }

    /**
     * Stores the username with the raw token string as a new User row through the config DAO.
     */
    private fun saveUser(name: String?, token: String?){
        val user = User()
        user.name = name
        user.token = token
        AppDatabase.getInstance(requireContext(), TaskExecutor()).configDao().insertUser(user)
    }

    /**
     * Sends the current credentials to the login API. The result is handled later in the callback,
     * not when this method returns.
     */
    private fun validCredentialsSSO() {
        // May be null when no activity is attached, so every later preference access uses safe
        // calls.
        val preferences = activity?.getSharedPreferences("atmSharedPreferences", Context.MODE_PRIVATE)
        val ccsWebClient = ccsWebClient.get()
        val username = viewModel.username.value
        val password = viewModel.password.value

        val callback = object : Callback<String> {
            override fun onResponse(call: Call<String>, response: Response<String>) {
                // The reply can arrive after the fragment was removed. Without this guard,
                // getString and findNavController would throw.
                if (!isAdded) return
                if (response.isSuccessful && response.body() != null) {
                    hideKeyboard()
                    val jwt = response.body()

                    // Save the number of users
                    val numberUsers = preferences?.getInt("pref_number_linked_users", 0)
                    preferences?.edit()?.putInt("pref_number_linked_users", numberUsers!! + 1)?.apply()

                    // Fingerprint reading is enabled by default if it is the first user stored
                    val isFirstUser = numberUsers == 0
                    preferences?.edit()
                        ?.putBoolean("pref_fingerprint_enabled", isFirstUser)
                        ?.apply()

                    // The body is parsed as a JWT and shared app-wide before the user is saved and
                    // the APIs are reinitialised.
                    AtmStatus.getInstance().jwt = JWT(jwt!!)
                    saveUser(viewModel.username.value, jwt)
                    // The this@ qualifier is needed because the local ccsWebClient val shadows the
                    // injected field.
                    this@AddUserFragment.ccsWebClient.get().initApis(activity?.application)
                    showLongToast(getString(R.string.msg_adduser_userCreated))

                    // Read only after the new token has been stored and the APIs reinitialised.
                    val passwordChangeRequired = UserInfo.isPasswordChangeRequired()

                    if (passwordChangeRequired)
                        findNavController().navigate(AddUserFragmentDirections.actionAddUserFragmentToChangePasswordFragment())
                    else
                        findNavController().navigate(AddUserFragmentDirections.actionAddUserFragmentToSerialListFragment())

                } else {
                    when (response.code()) {
                        HttpURLConnection.HTTP_UNAUTHORIZED -> {
                            val builder = AlertDialog.Builder(context)
                            builder.setMessage(R.string.login_badcredentials)
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .show()
                        }
                        HttpURLConnection.HTTP_UNAVAILABLE -> {
                            // When the key is absent the default is true, so a 503 falls back to a
                            // Bluetooth connection unless Bluetooth was turned off.
                            val connectViaBt = preferences?.getBoolean("connect_via_bt", true)!!
                            if(connectViaBt) connectBluetooth() else {
                                showSiteOffline()
                                // Navigates by destination id rather than a generated direction,
                                // returning to the user list.
                                findNavController().navigate(R.id.userListFragment, null)
                            }
                        }
                        else -> {
                            val builder = AlertDialog.Builder(context)
                            builder.setTitle(getString(R.string.app_name))
                                .setMessage(R.string.error_internal)
                                .setIcon(android.R.drawable.ic_dialog_alert)
                                .show()
                        }
                    }
                }
            }

            // Called for transport errors such as no network, as opposed to HTTP error statuses.
            override fun onFailure(call: Call<String>, t: Throwable) {
                if (!isAdded) return
                val builder = AlertDialog.Builder(context)
                builder.setTitle(getString(R.string.app_name))
                    .setMessage(R.string.identification_errorconnecting)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .show()
            }
        }

        // The username is sent in the Cif field of the DTO.
        val loginDto = LoginDTO()
        loginDto.setCif(username)
        loginDto.setPassword(password)

        ccsWebClient.jsonApi.login(loginDto).enqueue(callback)
    }

   /**
    * Passes false to the activity's login-service reset when the site answers 503 and Bluetooth is
    * disabled.
    */
   private fun showSiteOffline(){
        val loginActivity = activity as LoginActivity
        loginActivity.resetLoginService(false)
    }

    /**
     * Uses the fragment view's window token. If the view is already gone, a null token is passed.
     */
    private fun hideKeyboard() {
        val imm =
            activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        // Use the fragment's view to get the window token.
        var view = view
        imm.hideSoftInputFromWindow(
            view?.windowToken,
            InputMethodManager.RESULT_UNCHANGED_SHOWN
        )
    }

    /**
     * The context is nullable, so these helpers should only be called while the fragment is
     * attached.
     */
    private fun showLongToast(message: String) { Toast.makeText(context, message, Toast.LENGTH_LONG).show()}

    private fun showShortToast(message: String) { Toast.makeText(context, message, Toast.LENGTH_SHORT).show() }
}
