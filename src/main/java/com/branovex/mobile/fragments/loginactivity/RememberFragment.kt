/*
 * Lets a user request a password reset by username. The send button wired in onCreateView checks
 * the username field and passes the clicked view's context to sendResetPassEmail, which calls
 * recoverPassword and handles the result in a Retrofit callback. On success the response body is
 * taken as the user's email address, masked by maskEmail and shown in a long toast before
 * returning to the user list; known error codes each show their own dialog. The binding and view
 * model are created in onCreateView and must exist before the button can be used.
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
import android.widget.Toast

import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController

import com.branovex.mobile.R

import app.core.ApiServiceFactory
import app.databinding.RememberBinding

import dagger.android.support.DaggerFragment

import javax.inject.Inject

import okhttp3.ResponseBody

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

/**
 * Request Reset Password form.
 * Asks for a username to send a Reset Password request to the server and email.
 */
class RememberFragment : DaggerFragment() {

    @Inject
    lateinit var ccsWebClient: dagger.Lazy<ApiServiceFactory>
    private lateinit var binding: RememberBinding

    private lateinit var viewModel: RememberViewModel

    private fun sendResetPassEmail(context: Context) {
        val client = ccsWebClient.get()
        client.jsonApi
            .recoverPassword(viewModel.username.value)
            .enqueue(
                object : Callback<ResponseBody> {
                    override fun onResponse(
                        call: Call<ResponseBody>,
                        response: Response<ResponseBody>
                    ) {
                        // Stops once the fragment is detached, because findNavController needs an
                        // attached fragment.
                        if (!isAdded) return
                        if (response.isSuccessful() && response.body() != null) {
                            hideKeyboard()
                            Toast.makeText(
                                context,
                                context.getString(
                                    R.string.msg_code_codeSent,
                                    maskEmail(response.body()!!.string())
                                ),
                                Toast.LENGTH_LONG
                            ).show()

                            // After the code is sent the flow goes back to the user list rather
                            // than to the password screen.
                            findNavController().navigate(RememberFragmentDirections.actionRememberFragmentToUserListFragment())
                        } else {
                            // 404, 412, 403 and 500 each get a specific dialog; any other
                            // unsuccessful code shows nothing and leaves the form open.
                            if (response.code() == 404) {
                                AlertDialog.Builder(context)
                                    .setTitle(R.string.rememberpassword_usernotfoundhead)
                                    .setMessage(R.string.rememberpassword_usernotfoundbody)
                                    .setIcon(android.R.drawable.ic_dialog_alert)
                                    .show()
                            } else if (response.code() == 412) {
                                AlertDialog.Builder(context)
                                    .setTitle(R.string.rememberpassword_noemailhead)
                                    .setMessage(R.string.rememberpassword_noemailbody)
                                    .setIcon(android.R.drawable.ic_dialog_alert)
                                    .show()
                            } else if (response.code() == 403) {
                                AlertDialog.Builder(context)
                                    .setTitle(R.string.rememberpassword_neverloggedhead)
                                    .setMessage(R.string.rememberpassword_neverloggedbody)
                                    .setIcon(android.R.drawable.ic_dialog_alert)
                                    .show()
                            } else if (response.code() == 500) {
                                AlertDialog.Builder(context)
                                    .setMessage(R.string.error_internal)
                                    .setIcon(android.R.drawable.ic_dialog_alert)
                                    .show()
                            }
                        }
                    }

                    // Covers failures with no HTTP response, such as no connection.
                    override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                        if (!isAdded) return
                        AlertDialog.Builder(context)
                            .setMessage(R.string.identification_errorconnecting)
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show()
                    }
                })
    }

    /**
     * Hide the on screen keyboard
     */
    private fun hideKeyboard() {
        val imm = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        imm.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    // Walks back from the end: keeps the domain and the three characters before the '@'
    private fun maskEmail(email: String): String {
        val chars = email.toCharArray()
        var start: Int? = null
        for (idx in chars.indices.reversed()) {
            val c = chars[idx].toString()
            when {
                // Only the last '@' starts the count, since any earlier '@' falls into the start
                // != null branch and is kept or masked like other characters.
                start == null && c == "@" -> start = 0
                start != null -> if (start < 3) {
                    start++
                } else {
                    chars[idx] = '*'
                }
            }
        }
        return String(chars)
    }

    override fun onCreateView(
        inflater: LayoutInflater, container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_remember, container, false)
        // Scoped to this fragment, holding the username the layout binds to.
        viewModel = ViewModelProvider(this).get(RememberViewModel::class.java)
        binding.viewModel = viewModel
        binding.lifecycleOwner = this

        binding.root.findViewById<Button>(R.id.button_remember_sendcode)!!
            .setOnClickListener { view ->
                // Request a Reset Password process.
                if (viewModel.username.value.isNullOrBlank()) {
                    // A null, empty or whitespace-only username shows a toast and sends no
                    // request.
                    Toast.makeText(context, R.string.username_required, Toast.LENGTH_SHORT).show()
                } else {
                    // Takes the context from the clicked view; the callback captures it and uses
                    // it for the toast and the dialogs.
                    val context = view.context
                    sendResetPassEmail(context)
                }
            }
        return binding.root
    }

    companion object {
        fun newInstance() = RememberFragment()
    }
}
