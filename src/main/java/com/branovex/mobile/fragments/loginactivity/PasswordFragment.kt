/*
 * Takes the password for a username passed in through navigation arguments and sends both to the
 * login API. The click handler set up in onActivityCreated checks the field and calls login, whose
 * Retrofit callback decides the next step. On success the returned token is saved on the stored
 * user record and set as the current JWT, initApis runs, and the screen navigates on. On failure
 * the HTTP code picks a dialog, a Bluetooth connection or a return to the user list. onCreateView
 * must run first, since every other method reaches the view model or views through the binding it
 * creates.
 */
package com.branovex.mobile.fragments.loginactivity

import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.InputMethodManager
import android.widget.Button
import android.widget.TextView
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs

import com.branovex.mobile.AtmApplication
import com.branovex.mobile.core.room.AppDatabase
import app.ccs.TaskExecutor
import com.branovex.mobile.R
import com.branovex.mobile.activities.LoginActivity
import com.lorvotix.ccs.client.dtos.LoginDTO

import com.auth0.android.jwt.JWT

import app.ccs.AtmStatus
import app.core.ApiServiceFactory
import app.core.UserInfo
import app.databinding.PasswordBindingBase

import dagger.android.support.DaggerFragment

import javax.inject.Inject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Key entering fragment.
 */
class PasswordFragment : DaggerFragment() {

    @Inject
    lateinit var ccsWebClient: dagger.Lazy<ApiServiceFactory>

    @Inject
    lateinit var jwtService: UserInfo

    private lateinit var binding: PasswordBindingBase

    private lateinit var viewModel: PasswordViewModel
    /**
     * Read lazily from the fragment arguments; username is both the login identifier and the value
     * shown in the prompt text.
     */
    private val args by navArgs<PasswordFragmentArgs>()

    /**
     * Login with the user cif from the arguments and the entered password.
     */
    private fun login() {
        val client = ccsWebClient.get()
        val callback = object : Callback<String> {
            override fun onResponse(call: Call<String>, response: Response<String>) {
                // Skips all handling once the fragment is detached, since getString,
                // findNavController and the dialogs need an attached fragment and context.
                if (!isAdded) return

                // Success needs both a 2xx code and a body, because the body is the token stored
                // below.
                if (response.isSuccessful() && response.body() != null) {
                    // Hidden before navigating so the keyboard does not stay open over the next
                    // screen.
                    hideKeyboard()

                    val provider = activity?.application as AtmApplication
                    val dao = AppDatabase.getInstance(provider, TaskExecutor()).configDao()
                    // We must set the web client current session jwt token
                    val user = dao.findUserByName(args.username)
                    user.token = response.body()!!
                    dao.updateUser(user)
                    // The token is stored in the database and in AtmStatus before initApis runs
                    // and before the password-change check, so both steps come after the new
                    // session is in place.
                    AtmStatus.getInstance().jwt = JWT(user.token)
                    ccsWebClient.get().initApis(activity?.application)
                    // Login was successful. Is it a Temp Password?
                    val isTemp = UserInfo.isPasswordChangeRequired()
                    // Navigate accordingly
                    findNavController().navigate(
                        if (isTemp) PasswordFragmentDirections.actionPasswordFragmentToChangePasswordFragment() else PasswordFragmentDirections
                            .actionPasswordFragmentToSerialListFragment()
                    )
                } else {
                    val prefs = activity?.getSharedPreferences("atmSharedPreferences", Context
                        .MODE_PRIVATE)
                    // 401 means rejected credentials and 503 an unavailable server; any other
                    // error code gets a generic internal error dialog.
                    if (response.code() == 401) {
                        AlertDialog.Builder(context)
                            .setMessage(R.string.login_badcredentials)
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show()
                    } else if (response.code() == 503) {
                        // A missing connect_via_bt setting counts as true, so a 503 leads to a
                        // Bluetooth connection unless the setting was saved as false.
                        val connectViaBluetooth = prefs?.getBoolean("connect_via_bt", true)!!
                        if (connectViaBluetooth) {
                            connectBluetooth()
                        } else {
                            showSiteOffline()
                            // After resetLoginService(false) the user goes back to the user list
                            // instead of staying on this screen.
                            findNavController().navigate(R.id.userListFragment, null)
                        }
                    } else {
                        AlertDialog.Builder(context)
                            .setTitle(getString(R.string.app_name))
                            .setMessage(R.string.error_internal)
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show()
                    }
                }
            }

            // Transport failures with no HTTP code, such as no network or a timeout, all get one
            // connection error dialog.
            override fun onFailure(call: Call<String>, t: Throwable) {
                if (!isAdded) return
                AlertDialog.Builder(context)
                    .setTitle(getString(R.string.app_name))
                    .setMessage(R.string.identification_errorconnecting)
                    .setIcon(android.R.drawable.ic_dialog_alert)
                    .show()
            }
        }

        val login = LoginDTO().apply {
            cif = args.username
            password = viewModel.password.value
        }
        client.jsonApi.login(login).enqueue(callback)
    }

    /**
     * Both helpers cast the host to LoginActivity, so this fragment works only inside that
     * activity.
     */
    private fun connectBluetooth() {
        (activity as LoginActivity).openLoginTarget()
    }

    private fun showSiteOffline() {
        (activity as LoginActivity).resetLoginService(false)
    }

    /**
     * Hide the on screen keyboard
     */
    private fun hideKeyboard() {
        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    /**
     * Show a short informative toast.
     */
    private fun showShortToast(message: String) {
        Toast.makeText(context, message, Toast.LENGTH_SHORT).show()
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        // Continue: a password is required before logging in
        binding.root.findViewById<Button>(R.id.button_password_continue)!!
            .setOnClickListener {
                // isNullOrBlank also rejects passwords made only of spaces, so no request is sent
                // for them.
                if (viewModel.password.value.isNullOrBlank()) {
                    showShortToast(getString(R.string.password_required))
                } else {
                    login()
                }
            }

        binding.root.findViewById<Button>(R.id.button_password_remember)!!
            .setOnClickListener {
                findNavController().navigate(PasswordFragmentDirections.actionPasswordFragmentToRememberFragment())
            }
    }

    companion object {
        fun newInstance() = PasswordFragment()
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_password, container,
            false)
        // Scoped to this fragment, so the entered password survives configuration changes but not
        // leaving the fragment.
        viewModel = ViewModelProvider(this).get(PasswordViewModel::class.java)
        binding.viewModel = viewModel
        binding.lifecycleOwner = this
        return binding.root
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.root.findViewById<TextView>(R.id.msg_password_nif)!!
            .text = getString(R.string.msg_password_nif, args.username)
    }
}
