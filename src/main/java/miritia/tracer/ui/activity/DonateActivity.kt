/*
 * Lists donation items, starts a purchase when a row is tapped, consumes each purchase token the
 * view model emits, and reports billing and network failures. onCreate binds the list and error
 * layouts, registers a default-network callback on Android N and above, checks connectivity once,
 * and publishes itself through PurchaseListener.activity. It then starts collecting tokens and
 * connects the injected BillingClient. Tapping row n stores n in selectedPosition before the
 * purchase starts, so consumePurchase later resets that same row. Billing errors arrive as
 * response codes in handleBillingResponse, which picks between a MessageDialog and the full-screen
 * error layout. onDestroy unregisters the callback, ends the billing connection and clears
 * PurchaseListener.activity.
 */
package miritia.tracer.ui.activity

import android.content.Context
import android.content.SharedPreferences
import android.net.ConnectivityManager
import android.net.NetworkCapabilities
import android.os.Build
import android.os.Bundle
import android.util.Log
import android.view.View
import androidx.activity.viewModels
import androidx.core.content.ContextCompat
import androidx.fragment.app.DialogFragment
import androidx.lifecycle.lifecycleScope
import androidx.room.Room
import miritia.tracer.R
import miritia.tracer.databinding.ActivityDonateBinding
import miritia.tracer.ui.viewmodel.DonateViewModel
import donate.billing.BaseActivity
import billing.BillingConnectionListener
import com.android.billingclient.api.BillingClient
import com.android.billingclient.api.BillingClient.BillingResponseCode
import com.android.billingclient.api.ConsumeParams
import com.android.billingclient.api.consumePurchase
import dao.DonationDao
import donate.billing.CollectOnStarted
import dagger.hilt.android.AndroidEntryPoint
import app.trace.dialog.DialogActionListener
import app.trace.dialog.MessageDialog
import app.donate.PurchaseListener
import javax.inject.Inject
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.cancel
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import miritia.tracer.data.database.DonateRoomDatabase
import model.DonateItem
import network.NetworkCallbackImpl
import recycler.DonateAdapter

@AndroidEntryPoint
class DonateActivity : BaseActivity() {
    @Inject
    lateinit var billingClient: BillingClient

    @Inject
    lateinit var adapter: DonateAdapter

    @Inject
    lateinit var encryptedSharedPreferences: SharedPreferences

    lateinit var binding: ActivityDonateBinding

    val viewModel: DonateViewModel by viewModels()

    private lateinit var cm: ConnectivityManager

    var isBillingConnected = false

    @JvmField
    var isTablet = false

    /**
     * Index of the last tapped row, or -1 until a row is tapped; consumePurchase resets the row at
     * this index.
     */
    @JvmField
    var selectedPosition = -1

    private val log = "DonateActivity"

    @JvmField
    val logTag = log

    /**
     * Holds the most recently shown MessageDialog, which showDialog overwrites on each call.
     */
    @JvmField
    var currentDialog: DialogFragment? = null

    /**
     * The Room database named "donation" is built only on first access, not when the activity is
     * created.
     */
    val donationDao: DonationDao by lazy {
        Room.databaseBuilder(applicationContext, DonateRoomDatabase::class.java, "donation").build().donationDao()
    }

    private val networkCallback = NetworkCallbackImpl(this, 4)

    init {
        // Injection runs once a context is attached, which is before onCreate, so the @Inject
        // fields are set by the time onCreate uses them.
        addOnContextAvailableListener { ((application as Y4.b_2).b() as f1.h).injectDonateActivity(this) }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding = ActivityDonateBinding.inflate(layoutInflater)
        setContentView(binding.root)

        // Initialize the RecyclerView
        with(binding.layoutContent.rvDonate) {
            this.adapter = this@DonateActivity.adapter
            setHasFixedSize(true)
        }

        // The button is absent in some layout configurations
        binding.layoutError.btnRetry?.setOnClickListener {
            finish()
        }

        isTablet = resources.getBoolean(2131034118)

        // Track internet connection with the new callback method on Android N or above
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            // cm is only initialized on this path, so onDestroy guards its unregister call with
            // the same SDK check.
            cm = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
            cm.registerDefaultNetworkCallback(networkCallback)
        }

        val manager = getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager
        // On M and above the active network must report NET_CAPABILITY_INTERNET; older versions
        // fall back to NetworkInfo.isConnected. No active network yields false either way, and the
        // error layout then replaces the list.
        val isConnected = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            manager.getNetworkCapabilities(manager.activeNetwork)
                ?.hasCapability(NetworkCapabilities.NET_CAPABILITY_INTERNET) ?: false
        } else {
            manager.activeNetworkInfo?.isConnected ?: false
        }
        if (!isConnected) {
            showMessage(message = getString(R.string.err_internet_disconnected))
        }

        // Storing the position before the purchase starts lets consumePurchase clear the same row
        // later.
        adapter.onItemClickListener = { position ->
            selectedPosition = position
            viewModel.launchPurchase(this, position)
        }
        // Shares this activity through PurchaseListener.
        PurchaseListener.activity = this

        lifecycleScope.launch {
            // collect handles tokens one at a time, so the next token is consumed only after the
            // previous consumePurchase returns.
            viewModel.purchaseToken.collect { token ->
                consumePurchase(token)
            }
        }
        lifecycleScope.launch { CollectOnStarted(this@DonateActivity) }
        startConnectionToGPlay()
    }

    override fun onDestroy() {
        super.onDestroy()

        lifecycleScope.cancel("Activity Destroyed")
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            cm.unregisterNetworkCallback(networkCallback)
        }
        // Ends the connection opened by startConnectionToGPlay. Clearing PurchaseListener.activity
        // afterwards drops the shared reference to this destroyed activity.
        billingClient.endConnection()
        PurchaseListener.activity = null
    }

    suspend fun consumePurchase(purchaseToken: String) {
        Log.d(log, "consumePurchase():: PurchaseToken: $purchaseToken")
        val consumeParams = ConsumeParams.newBuilder()
            .setPurchaseToken(purchaseToken)
            .build()
        // The consume call runs on the IO dispatcher, and the coroutine resumes on the lifecycle
        // scope's main thread, so updateItem and the toast touch views safely.
        val consumeResult = withContext(Dispatchers.IO) {
            billingClient.consumePurchase(consumeParams)
        }
        // Resets the selected row to its defaults whatever the response code: no icon, no tint,
        // empty message and not loading. The toast then shows that code, for example 0 for OK.
        updateItem(selectedPosition)
        showToast("Consume Response: ${consumeResult.billingResult.responseCode}")
    }

    fun handleBillingResponse(responseCode: Int) {
        Log.d(log, "handleBillingResponse()")
        // Codes not listed here, such as OK or USER_CANCELED, fall through without any UI.
        when (responseCode) {
            BillingResponseCode.SERVICE_TIMEOUT -> {
                showDialog(getString(R.string.err_service_timeout), getString(R.string.close))
            }
            BillingResponseCode.FEATURE_NOT_SUPPORTED -> {
                showDialog(getString(R.string.err_feature_not_supported), getString(R.string.close))
            }
            BillingResponseCode.SERVICE_DISCONNECTED -> {
                val message = getString(R.string.err_service_disconnected)
                val close = getString(R.string.close)
                val retry = getString(R.string.retry)
                // requestCode -1 makes the dialog's confirm button call startConnectionToGPlay
                // again, so this is the only code here that offers a retry.
                showDialog(message, retry, close, -1)
            }
            BillingResponseCode.SERVICE_UNAVAILABLE -> {
                // Unlike the other codes, this one replaces the list with the error layout instead
                // of opening a dialog.
                showMessage(message = getString(R.string.err_service_unavailable))
            }
            BillingResponseCode.BILLING_UNAVAILABLE -> {
                showDialog(getString(R.string.err_billing_unavailable), getString(R.string.close))
            }
            BillingResponseCode.ITEM_UNAVAILABLE -> {
                showDialog(getString(R.string.item_unavailable), getString(R.string.close))
            }
            BillingResponseCode.DEVELOPER_ERROR -> {
                // Only logged; the user sees nothing for this code.
                Log.e(log, getString(2131886179))
            }
            BillingResponseCode.ITEM_NOT_OWNED -> {
                showDialog(getString(R.string.err_item_not_owned), getString(R.string.close))
            }
        }
    }

    fun updateItem(
        position: Int,
        iconRes: Int = -1,
        iconTint: Int = -1,
        message: String = "",
        isLoading: Boolean = false
    ) {
        // Copies currentList so submitList receives a new list instance. position must index the
        // current list, because list[position] throws for anything else, including -1.
        val list = ArrayList<DonateItem>()
        list.addAll(adapter.currentList)
        val item = list[position]
        item.iconRes = iconRes
        item.iconTint = iconTint
        item.isLoading = isLoading
        item.message = message
        list[position] = item
        adapter.submitList(list)
        // Rebinds every row from 0 to itemCount, so the mutated fields show even though the
        // submitted list holds the same item objects.
        adapter.notifyItemRangeChanged(0, adapter.itemCount)
    }

    fun showDialog(
        title: String,
        positiveButtonText: String,
        negativeButtonText: String = "",
        requestCode: Int = -10,
        iconRes: Int? = null,
        iconTint: Int? = null
    ) {
        // Hides the progress bar that startConnectionToGPlay shows.
        binding.layoutContent.progressBar.visibility = View.GONE

        val fragmentManager = supportFragmentManager
        val transaction = fragmentManager.beginTransaction()
        // Removing any previous "dialog" fragment in the same transaction that shows the new one
        // keeps dialogs from this method from stacking.
        val previous = fragmentManager.findFragmentByTag("dialog")
        if (previous != null) {
            transaction.remove(previous)
        }

        val dialog = MessageDialog(this, title, positiveButtonText, negativeButtonText)
        currentDialog = dialog
        // iconType 0 shows the given icon, tinted when iconTint is set; 1 shows no custom icon.
        if (iconRes != null) {
            if (iconTint != null) {
                // iconTint is a color resource id, resolved here to a color int before it is
                // handed to the dialog.
                val color = ContextCompat.getColor(this, iconTint)
                dialog.iconRes = iconRes
                dialog.iconTint = color
                dialog.iconType = 0
            } else {
                dialog.iconRes = iconRes
                dialog.iconType = 0
            }
        } else {
            dialog.iconType = 1
        }
        dialog.listener = object : DialogActionListener {
            override fun onConfirm(dialog: MessageDialog) {
                // Only requestCode -1 acts on confirm; with the default -10, confirm triggers
                // nothing in this activity.
                if (requestCode == -1) startConnectionToGPlay()
            }

            override fun onDismiss(dialog: MessageDialog) {}
        }
        dialog.show(transaction, "dialog")
    }

    fun showMessage(show: Boolean = true, message: String = "") {
        // show toggles the error layout and the list opposite each other, so showMessage(false)
        // brings the list back and leaves the error text as it was.
        binding.layoutError.root.visibility = if (show) View.VISIBLE else View.GONE
        binding.layoutContent.rvDonate.visibility = if (show) View.GONE else View.VISIBLE
        if (show) {
            binding.layoutError.tvError.text = message
            binding.layoutError.ivError.setImageResource(2131230902)
            // The progress bar is hidden only when the error is shown; hiding the error leaves it
            // as it was.
            binding.layoutContent.progressBar.visibility = View.GONE
        }
    }

    fun startConnectionToGPlay() {
        Log.d(log, "startConnectionToGPlay()")

        // The visibility change is posted to the UI thread, so callers off the main thread can use
        // this method. The bar stays visible until showDialog or showMessage hides it.
        runOnUiThread {
            binding.layoutContent.progressBar.visibility = View.VISIBLE
        }

        // A new BillingConnectionListener is created on each call, including retries from the
        // disconnected dialog.
        billingClient.startConnection(BillingConnectionListener(this))
    }
}
