/*
 * Lets a user choose a new password, typically right after logging in when a change is required.
 * Submitting requires both password fields to be non-blank and to match according to the view
 * model. It then hides the keyboard and sends the new password in a LoginDTO to the reset-password
 * endpoint. On a 2xx reply it shows a confirmation and moves on to the serial list. Any other
 * reply or a connection failure only shows a short toast and leaves the user on this screen.
 */
package com.branovex.mobile.fragments.loginactivity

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

import com.branovex.mobile.R
import com.lorvotix.ccs.client.dtos.LoginDTO
import app.core.ApiServiceFactory
import dagger.android.support.DaggerFragment
import app.databinding.AbstractChangePasswordBinding
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import javax.inject.Inject
import okhttp3.ResponseBody
import androidx.navigation.fragment.findNavController

class ChangePasswordFragment: DaggerFragment() {
    @Inject
    lateinit var ccsWebClient: dagger.Lazy<ApiServiceFactory>

    private lateinit var viewModel: ChangePasswordViewModel
    private lateinit var binding: AbstractChangePasswordBinding

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_changepassword, container, false)
        viewModel = ViewModelProvider(this).get(ChangePasswordViewModel::class.java)
        binding.setViewModel(viewModel)
        // Needed so the LiveData password fields stay in sync with the bound inputs.
        binding.lifecycleOwner = this

        binding.root.findViewById<Button>(R.id.button_changepassword_submit)!!
            .setOnClickListener {
                // Validate all fields have been filled
                if(viewModel.newPassword.value.isNullOrBlank()){
                    showShortToast(getString(R.string.newpassword_required))
                    return@setOnClickListener
                }

                if(viewModel.newPasswordCheck.value.isNullOrBlank()){
                    showShortToast(getString(R.string.newpasswordcheck_required))
                    return@setOnClickListener
                }

                // Verify the passwords match
                if(viewModel.newPasswordsMatch().not()){
                    showLongToast(getString(R.string.msg_newpassword_passwordsDontMatch))
                    return@setOnClickListener
                }

                // Hide the keyboard
                hideKeyboard()

                // Update the password
                updatePassword()
            }

        return binding.root
    }

    companion object {
        fun newInstance(): ChangePasswordFragment {
            return ChangePasswordFragment()
        }

    }

    /**
     * Reads the confirmation field. Since the click handler already required a match, it holds the
     * same value as newPassword.
     */
    private fun updatePassword(){
        val ccsWebClient = ccsWebClient.get()
        val password = viewModel.newPasswordCheck.value

        val callback = object : Callback<ResponseBody> {
            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {
                // The reply may arrive after the fragment left the screen, and then getString or
                // navigation would throw.
                if (!isAdded) return
                if (response.isSuccessful)
                {
                    showLongToast(getString(R.string.msg_newpassword_passwordupdated))
                    findNavController().navigate(ChangePasswordFragmentDirections.actionChangePasswordFragmentToSerialListFragment())
                } else {
                    showShortToast(getString(R.string.error_internal))
                }
            }

            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                // Network-level failures show a connection error, and the user can press submit
                // again.
                if (!isAdded) return
                showShortToast(getString(R.string.identification_errorconnecting))
            }
        }

        // Create the login dto
        val newPasswordDTO = LoginDTO()
        // Only the password is set here. The Cif field stays unset, unlike in the login request.
        newPasswordDTO.setPassword(password)

        ccsWebClient.jsonApi.resetPassword(newPasswordDTO).enqueue(callback)
    }

    // Hide the soft keyboard
    private fun hideKeyboard() {
        // If no activity is attached, the cast of null to a non-null InputMethodManager throws.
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
     * Both toast helpers take the nullable fragment context, so they belong only in attached,
     * guarded paths.
     */
    private fun showLongToast(message: String) { Toast.makeText(context, message, Toast.LENGTH_LONG).show()}

    private fun showShortToast(message: String) { Toast.makeText(context, message, Toast.LENGTH_SHORT).show() }

}
