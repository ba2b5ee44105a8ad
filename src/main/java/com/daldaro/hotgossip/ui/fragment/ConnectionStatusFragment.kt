/*
 * Shows whether the device has a validated internet connection on a titled card. onResume
 * registers networkCallback and refreshes at once, and onPause unregisters the same callback
 * instance, so the two must stay paired. Every callback event leads to refreshConnectionState,
 * which reads the active network's capabilities and passes the chosen state to setState. setState
 * stores the state and posts a FragmentRunnable to the UI thread. onViewCreated builds the binding
 * from the inflated titled_card layout.
 */
package com.daldaro.hotgossip.ui.fragment

import android.app.Activity
import android.content.Context
import android.net.ConnectivityManager
import android.net.Network
import android.net.NetworkCapabilities
import android.net.NetworkRequest
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.fragment.app.Fragment
import binding.TitledCardBinding
import com.daldaro.hotgossip.R
import compat.ConnectivityCompat
import runnables.FragmentRunnable

class ConnectionStatusFragment : Fragment() {
    enum class ConnectionState {
        UNAVAILABLE,
        SPOTTY,
        CONNECTED
    }

    lateinit var binding: TitledCardBinding

    @JvmField
    var state: ConnectionState? = null
    /**
     * The field is written before the runnable is posted, so the runnable reads the new value.
     * Without an Activity context, for example once detached, the field still changes but nothing
     * is posted.
     */
    fun setState(state: ConnectionState) {
        this.state = state
        (context as? Activity)?.runOnUiThread(FragmentRunnable(5, this))
    }

    /**
     * Callbacks arrive on the ConnectivityManager's thread while onResume calls this on the main
     * thread, so synchronizing stops the two refreshes from interleaving their setState calls.
     */
    @Synchronized
    fun refreshConnectionState() {

        val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        try {
            // A null manager or no active network gives null capabilities and so UNAVAILABLE. A
            // network with INTERNET but without VALIDATED also counts as UNAVAILABLE.
            val networkCapabilities = manager?.getNetworkCapabilities(ConnectivityCompat.getActiveNetwork(manager))
            if (networkCapabilities == null) {
                setState(ConnectionState.UNAVAILABLE)
            } else if (networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) &&
                networkCapabilities.hasCapability(NetworkCapabilities.NET_CAPABILITY_VALIDATED)
            ) {
                setState(ConnectionState.CONNECTED)
            } else {
                setState(ConnectionState.UNAVAILABLE)
            }
        } catch (e: Throwable) {
            setState(ConnectionState.CONNECTED)
        }
    }

    override fun onCreateView(
        inflater: LayoutInflater,
        container: ViewGroup?,
        savedInstanceState: Bundle?
    ): View? {
        return inflater.inflate(R.layout.titled_card, container, false)
    }

    override fun onPause() {
        super.onPause()
        val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        manager?.unregisterNetworkCallback(networkCallback)

    }


    /**
     * All three overrides ignore the network passed in and query the active network again, so the
     * result follows the default network rather than the one the event names.
     */
    val networkCallback: ConnectivityManager.NetworkCallback =
        object : ConnectivityManager.NetworkCallback() {

            override fun onAvailable(network: Network) {
                super.onAvailable(network)
                refreshConnectionState()
            }

            override fun onCapabilitiesChanged(
                network: Network,
                networkCapabilities: NetworkCapabilities
            ) {
                super.onCapabilitiesChanged(network, networkCapabilities)
                refreshConnectionState()
            }

            override fun onLost(network: Network) {
                super.onLost(network)
                refreshConnectionState()
            }
        }

    override fun onResume() {
        super.onResume()

        // The request only requires INTERNET; whether the network is validated is checked later in
        // refreshConnectionState.
        val networkRequest = NetworkRequest.Builder().addCapability(
            NetworkCapabilities.NET_CAPABILITY_INTERNET
        ).build()

        val manager = context?.getSystemService(Context.CONNECTIVITY_SERVICE) as? ConnectivityManager
        manager?.registerNetworkCallback(networkRequest, networkCallback)

        // Sets the state right away, without waiting for a callback to fire.
        refreshConnectionState()
    }

    /**
     * The root must be a LinearLayout, or the cast throws. id tracks the lookup in progress, so
     * the exception names whichever view was missing.
     */
    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val root = view as LinearLayout
        var id = R.id.result_image
        val resultImage: ImageView? = view.findViewById(R.id.result_image)
        if (resultImage != null) {
            id = R.id.text
            val text: TextView? = view.findViewById(R.id.text)
            if (text != null) {
                binding = TitledCardBinding(root, root, resultImage, text)
                return
            }
        }
        throw NullPointerException("Missing required view with ID: ${view.getResources().getResourceName(id)}")
    }

    companion object {
        const val NONE = 0
    }
}
