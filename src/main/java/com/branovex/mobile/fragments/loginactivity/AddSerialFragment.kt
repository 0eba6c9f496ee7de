/*
 * A screen where the user enters a serial number and submits it to the server. The view model
 * holds the typed text. The click handler rejects input that is not an Int or that is already in
 * the serials passed in the navigation arguments. Otherwise it hides the keyboard and sends the
 * number with an asynchronous Retrofit call. A successful response navigates to the user list,
 * while a 404, any other error or a network failure shows an alert dialog. Pressing back always
 * goes to the serial list.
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
import androidx.activity.addCallback
import androidx.databinding.DataBindingUtil
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import app.core.ApiServiceFactory
import app.core.UserInfo
import app.databinding.AbstractAddSerialBinding
import com.branovex.mobile.R
import dagger.android.support.DaggerFragment
import javax.inject.Inject
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class AddSerialFragment : DaggerFragment() {

    /**
     * Assigned in onCreateView, so onActivityCreated and the click handler rely on that having run
     * first.
     */
    private lateinit var binding: AbstractAddSerialBinding

    /**
     * The API client is resolved through get() only when a serial is submitted, not when the
     * fragment is injected.
     */
    @Inject
    lateinit var ccsWebClient: dagger.Lazy<ApiServiceFactory>

    @Inject
    lateinit var jwtService: dagger.Lazy<UserInfo>

    private lateinit var viewModel: AddSerialViewModel
    /**
     * The serials passed in here are the ones already added; a new entry is checked against them
     * before any request is sent.
     */
    private val args: AddSerialFragmentArgs by navArgs()

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        binding = DataBindingUtil.inflate(inflater, R.layout.fragment_addserial, container, false)
        // Scoped to this fragment, so the typed text is kept while the fragment's view model store
        // lives.
        viewModel = ViewModelProvider(this).get(AddSerialViewModel::class.java)
        binding.setViewModel(viewModel)
        // Without a lifecycle owner, the layout would not observe the view model's live data.
        binding.lifecycleOwner = this

        // Registered with the fragment as owner, so the callback is removed when the fragment's
        // lifecycle ends; back navigates to the serial list instead of popping the stack.
        requireActivity().onBackPressedDispatcher.addCallback(this) {
            findNavController().navigate(AddSerialFragmentDirections.actionAddSerialFragmentToSerialListFragment())
        }

        return binding.root
    }

    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)
        binding.root.findViewById<Button>(R.id.button_addserial_add)!!
            .setOnClickListener {
                onAddButtonClick()
            }
    }

    fun onAddButtonClick() {
        // Null, empty and whitespace-only input stop here, and so does text that is not a whole
        // number within Int range, e.g. "12a" or "3000000000".
        if(viewModel.newSerial.value?.toIntOrNull() == null) {
            // TID required
            showShortToast(getString(R.string.serial_required))
        } else if(viewModel.serialExistsIn(args.serials)) {
            // TID has already been added
            showShortToast(getString(R.string.msg_addserial_exists))
        } else {
            hideKeyboard()

            addSerial()
        }
    }

    private fun addSerial() {
        // The !! and toInt() hold because the click handler only calls this after rejecting
        // text that is not a whole number within Int range.
        val serialNo = viewModel.newSerial.value!!.toInt()

        ccsWebClient.get().jsonApi.addSerial(serialNo).enqueue(object : Callback<ResponseBody> {
            override fun onResponse(
                call: Call<ResponseBody>,
                response: Response<ResponseBody>
            ) {
                // The response can arrive after the fragment has left its activity, when
                // navigation and context are unavailable.
                if (!isAdded) return
                // A 2xx with a null body, such as 204, fails this test and is not 404, so it shows
                // the internal error dialog.
                if (response.isSuccessful && response.body() != null) {
                    findNavController().navigate(AddSerialFragmentDirections.actionAddSerialFragmentToUserListFragment())
                } else if (response.code() == 404) {
                    AlertDialog.Builder(context)
                        .setTitle(getString(R.string.app_name))
                        .setMessage(R.string.identification_errorterminalnotfound)
                        .setIcon(android.R.drawable.ic_dialog_alert).show()

                } else {
                    AlertDialog.Builder(context)
                        .setTitle(getString(R.string.app_name))
                        .setMessage(R.string.error_internal)
                        .setIcon(android.R.drawable.ic_dialog_alert).show()
                }
            }

            // Reached when no HTTP response was received, for example when the connection failed.
            override fun onFailure(call: Call<ResponseBody>, t: Throwable) {
                if (!isAdded) return
                AlertDialog.Builder(context)
                    .setTitle(getString(R.string.app_name))
                    .setMessage(R.string.identification_errorconnecting)
                    .setIcon(android.R.drawable.ic_dialog_alert).show()
            }
        })
    }

    private fun hideKeyboard() {
        val im = activity?.getSystemService(Context.INPUT_METHOD_SERVICE) as InputMethodManager
        im.hideSoftInputFromWindow(view?.windowToken, 0)
    }

    private fun showShortToast(text: String) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show()
    }

    companion object {
        fun newInstance(): AddSerialFragment {
            return AddSerialFragment()
        }
    }
}
