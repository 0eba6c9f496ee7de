/*
 * Lists the vehicles the server returns for the current user and leads the user through choosing
 * one serial number before ATM preferences are loaded. onCreateView sets up the view model and
 * calls getSerials. Its callback fills the view model's serials and vehicles lists, which
 * onActivityCreated observes to feed the SerialAdapter. A tapped row, or a lone vehicle when
 * maxVehicles is 1, stores the serial under "pref_serial_number_id" in "atmSharedPreferences",
 * then calls initApis and selectSerial in that order. A successful selectSerial leads to
 * getAtmPreferences, and every network callback returns early once the fragment is no longer
 * added.
 */
package com.branovex.mobile.fragments.loginactivity

import app.adapter.SerialAdapter
import android.app.AlertDialog
import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import androidx.activity.addCallback
import androidx.lifecycle.ViewModelProvider
import androidx.navigation.fragment.findNavController
import androidx.navigation.fragment.navArgs
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.ui.callbacks.AtmPreferencesCallback
import com.branovex.mobile.R
import com.branovex.mobile.activities.LoginActivity
import com.lorvotix.ccs.client.dtos.SerialsDTO
import app.core.ApiServiceFactory
import app.core.UserInfo
import dagger.android.support.DaggerFragment
import java.net.HttpURLConnection
import java.util.LinkedList
import javax.inject.Inject
import dagger.Lazy
import okhttp3.ResponseBody
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

class SerialListFragment : DaggerFragment() {

    /**
     * Dagger Lazy: the factory is created on the first get() and the same instance is returned
     * after that.
     */
    @Inject
    lateinit var ccsWebClient: Lazy<ApiServiceFactory>

    @Inject
    lateinit var jwtService: Lazy<UserInfo>

    /**
     * Supplies forwardIfEmptySerials, which decides whether an empty vehicle list jumps straight
     * to the add-serial screen.
     */
    private val args: SerialListFragmentArgs by navArgs()

    private lateinit var serialsRecyclerView: RecyclerView

    private lateinit var viewModel: SerialListViewModel

    companion object {
        fun newInstance() = SerialListFragment()
    }

    // vehicle descriptions look like "LICENSE (SERIAL)"; the serial number is taken from between the parentheses
    private fun select(vehicleDescription: String) {
        // Example: "AB123 (42)" has " (" at index 5, so the substring from 7 is "42)", dropping
        // the last character gives "42", and that parses to 42. Without " (" the whole label minus
        // its last character is parsed, and parseInt throws NumberFormatException on anything that
        // is not digits.
        val index = vehicleDescription.indexOf(" (")
        var result = vehicleDescription
        if (index != -1) {
            result = result.substring(index + 2, result.length)
        }
        result = result.substring(0, result.length - 1)
        val selectedSerialNumber = Integer.parseInt(result)

        // apply() updates the in-memory preferences at once and writes to disk in the background,
        // so the value is already visible to the calls that follow.
        val sharedPreferences = activity?.application?.getSharedPreferences("atmSharedPreferences", Context.MODE_PRIVATE)
        sharedPreferences?.edit()?.putInt("pref_serial_number_id", selectedSerialNumber)?.apply()

        val apiServiceFactory = ccsWebClient.get()
        apiServiceFactory.initApis(activity?.application)
        selectSerial()
    }

    private fun getSerials() {
        val sharedPreferences = activity?.application?.getSharedPreferences("atmSharedPreferences", Context.MODE_PRIVATE)

        val apiServiceFactory = ccsWebClient.get()
        apiServiceFactory.jsonApi.getSerials().enqueue(object : Callback<SerialsDTO?> {
            override fun onResponse(call: Call<SerialsDTO?>, response: Response<SerialsDTO?>) {
                // The response can arrive after the fragment is detached, and getString or
                // findNavController would then fail.
                if (!isAdded) return
                // A failed status and a successful response with no body both fall through to the
                // status checks below.
                val serialsDTO = if (response.isSuccessful) response.body() else null
                if (serialsDTO != null) {
                    val serials: LinkedList<Int> = LinkedList()
                    val vehicles: LinkedList<String> = LinkedList()
                    val maxVehicles = serialsDTO.maxVehicles
                    for (vehicleDTO in serialsDTO.vehicles) {
                        val serial = vehicleDTO.serialNumber
                        serials.add(serial)
                        // The label format must match what select parses: license, space, the
                        // serial in parentheses.
                        vehicles.add(vehicleDTO.license + " (" + vehicleDTO.serialNumber + ")")
                    }

                    viewModel.serials.value = serials
                    viewModel.vehicles.value = vehicles

                    viewModel.maxVehicles.value = serialsDTO.maxVehicles

                    // go to addSerial page when serial list is empty
                    if (serials.isEmpty() && args.forwardIfEmptySerials) {
                        // Passes the serial list, empty on this path, as an IntArray argument to
                        // the add-serial destination.
                        findNavController().navigate(SerialListFragmentDirections.actionSerialListFragmentToAddSerialFragment((viewModel.serials.value as LinkedList<Int>?)?.toIntArray()))
                    }
                    // select serial automatically if only one serial exists
                    else if (maxVehicles == 1 && serials.size == 1) {
                        // Example: maxVehicles 1 and one vehicle with serial 7 stores 7 and runs
                        // the same steps as a tap in select, so no list choice is shown.
                        sharedPreferences?.edit()?.putInt("pref_serial_number_id", serials[0])?.apply()
                        val apiServiceFactory = ccsWebClient.get()
                        apiServiceFactory.initApis(activity?.application)
                        selectSerial()
                    } else {
                        // make addSerialButton visible when serials are less than maximum
                        if (maxVehicles!! > serials.size) {
                            // Example: maxVehicles 3 with 2 serials shows the button, while 3 of 3
                            // leaves it as laid out. A null maxVehicles throws at the !! above.
                            val addSerialButton = view?.findViewById<Button>(R.id.button_seriallist_addSerial)
                            addSerialButton?.visibility = View.VISIBLE
                        }
                    }
                } else if (response.code() == HttpURLConnection.HTTP_CONFLICT) { //checking response if true than go to device else login
                    // On HTTP 409, "connect_via_bt" is read and defaults to true when it is unset.
                    // The true branch records a keycloak login and opens the login target; the
                    // false branch resets the login service and returns to the user list.
                    val isConfigureDevice = sharedPreferences?.getBoolean("connect_via_bt", true)
                    if (isConfigureDevice!!) {
                        sharedPreferences?.edit()?.putBoolean("pref_user_logged_with_keycloak", true)?.apply()
                        connectBluetooth()
                    } else {
                        showSiteOffline()
                        findNavController().navigate(R.id.userListFragment, null)
                    }
                } else {
                    // Reached for any other status, including a successful response with an empty
                    // body.
                    AlertDialog.Builder(context)
                            .setTitle(getString(R.string.app_name))
                            .setMessage(R.string.error_unexpected)
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show()
                }
            }

            override fun onFailure(call: Call<SerialsDTO?>, t: Throwable) {
                if (!isAdded) return
                // Transport failures, such as no connection, get their own connection-error
                // message.
                AlertDialog.Builder(context)
                        .setTitle(getString(R.string.app_name))
                        .setMessage(R.string.identification_errorconnecting)
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show()
            }
        })
    }

    private fun selectSerial() {
        val apiServiceFactory = ccsWebClient.get()
        apiServiceFactory.jsonApi.selectSerial().enqueue(object : Callback<ResponseBody?> {
            override fun onResponse(call: Call<ResponseBody?>, response: Response<ResponseBody?>) {
                if (!isAdded) return
                if (response.isSuccessful) {
                    getAtmPreferences()
                } else {
                    // A 404 maps to the terminal-not-found message, and any other non-2xx status
                    // to the internal error.
                    var errorMessage = R.string.error_internal
                    if (response.code() == HttpURLConnection.HTTP_NOT_FOUND) {
                        errorMessage = R.string.error_terminalNotFound
                    }
                    AlertDialog.Builder(context)
                            .setTitle(getString(R.string.app_name))
                            .setMessage(errorMessage)
                            .setIcon(android.R.drawable.ic_dialog_alert)
                            .show()
                }
            }

            override fun onFailure(call: Call<ResponseBody?>, t: Throwable) {
                if (!isAdded) return
                AlertDialog.Builder(context)
                        .setTitle(getString(R.string.app_name))
                        .setMessage(R.string.error_internal)
                        .setIcon(android.R.drawable.ic_dialog_alert)
                        .show()
            }
        })
    }

    private fun getAtmPreferences() {
        // Uses the host LoginActivity's own apiServiceFactory rather than the injected one, and
        // the AtmPreferencesCallback continues from there.
        val atmActivity = activity as LoginActivity
        atmActivity.apiServiceFactory
            .jsonApi.getAtmPreferences().enqueue(AtmPreferencesCallback(atmActivity))
    }

    /**
     * Runs after onCreateView, so viewModel and serialsRecyclerView are already initialised here.
     */
    override fun onActivityCreated(savedInstanceState: Bundle?) {
        super.onActivityCreated(savedInstanceState)

        view?.findViewById<Button>(R.id.button_seriallist_addSerial)?.setOnClickListener {
            findNavController().navigate(SerialListFragmentDirections.actionSerialListFragmentToAddSerialFragment((viewModel.serials.value as LinkedList<Int>?)?.toIntArray()))
        }

        val adapter = SerialAdapter(object : SerialAdapter.SerialClickListener() {
            override fun onItemClick(vehicle: String) {
                select(vehicle)
            }
        })

        serialsRecyclerView.layoutManager = LinearLayoutManager(context)
        serialsRecyclerView.adapter = adapter

        // Tied to viewLifecycleOwner so the observer stops with the view. A new observer also gets
        // the current value, so a list set before this point still reaches the adapter.
        viewModel.vehicles.observe(viewLifecycleOwner) { vehicles ->
            adapter.serials = vehicles!!
            adapter.notifyDataSetChanged()
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        val contextView = inflater.inflate(R.layout.fragment_seriallist, container, false)

        // Scoped to this fragment, so the lists live as long as the fragment and not the activity.
        viewModel = ViewModelProvider(this).get(SerialListViewModel::class.java)
        serialsRecyclerView = contextView.findViewById(R.id.recyclerview_seriallist_serials)!!

        // Back always navigates to the user list rather than popping the stack. The callback is
        // bound to this fragment's lifecycle, so it is removed with it.
        requireActivity().onBackPressedDispatcher.addCallback(
            this
        ) { findNavController().navigate(R.id.userListFragment, null) }

        // Called from onCreateView, so each time the view is recreated the list is fetched again.
        getSerials()

        return contextView
    }

    /**
     * Hands off to the host LoginActivity's openLoginTarget.
     */
    private fun connectBluetooth() {
        (activity as LoginActivity).openLoginTarget();
    }

    /**
     * Calls resetLoginService(false) on the host LoginActivity.
     */
    private fun showSiteOffline() {
        (activity as LoginActivity).resetLoginService(false);
    }
}
