/*
 * Runs a dictionary screen with two modes chosen by aSwitch. The online mode fetches a word's JSON
 * entries over HTTP with Volley and fills the online views. The offline mode queries a local
 * SQLite file that an on-demand Play feature module provides. In offline mode, each non-empty text
 * change runs a prefix query that fills the AutoCompleteTextView suggestions, and picking a
 * suggestion sets pickedWord before three exact-match queries fill the type, meaning, example and
 * synonym views. Pressing Enter sends the field to a Retrofit lookup whose synonyms and part of
 * speech fill those same views, with the meaning read from the local file. Ads load in onCreate
 * unless InApp_Purchases.isPurchase is set, and the search button and back press both advance
 * remote_ads.counter to decide when an interstitial is due.
 */
package com.lansalix.to.text.voice.translator.language.transaltor

import android.Manifest
import android.app.AlarmManager
import android.app.AlertDialog
import android.app.PendingIntent
import android.app.ProgressDialog
import android.content.Context
import android.content.DialogInterface
import android.content.Intent
import android.content.SharedPreferences
import android.content.pm.PackageManager
import android.database.sqlite.SQLiteDatabase
import android.os.Bundle
import android.os.Handler
import android.speech.RecognizerIntent
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.util.Log
import android.view.KeyEvent
import android.view.LayoutInflater
import android.view.View
import android.view.inputmethod.InputMethodManager
import android.widget.AdapterView
import android.widget.ArrayAdapter
import android.widget.AutoCompleteTextView
import android.widget.Button
import android.widget.EditText
import android.widget.FrameLayout
import android.widget.ImageButton
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ProgressBar
import android.widget.RatingBar
import android.widget.ScrollView
import android.widget.Switch
import android.widget.TextView
import android.widget.Toast

import androidx.appcompat.app.AppCompatActivity
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.app.ActivityCompat

import com.android.volley.Request
import com.android.volley.RequestQueue
import com.android.volley.toolbox.StringRequest
import com.android.volley.toolbox.Volley
import com.facebook.ads.Ad
import com.facebook.ads.AdError
import com.facebook.ads.AdOptionsView
import com.facebook.ads.NativeAd
import com.facebook.ads.NativeAdLayout
import com.facebook.ads.NativeAdListener
import com.google.android.gms.ads.AdListener
import com.google.android.gms.ads.AdLoader
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.FullScreenContentCallback
import com.google.android.gms.ads.LoadAdError
import com.google.android.gms.ads.VideoController
import com.google.android.gms.ads.nativead.NativeAdOptions
import com.google.android.gms.ads.nativead.NativeAdView
import com.google.android.play.core.splitinstall.SplitInstallManager
import com.google.android.play.core.splitinstall.SplitInstallManagerFactory
import com.google.android.play.core.splitinstall.SplitInstallRequest
import com.google.android.play.core.splitinstall.SplitInstallSessionState
import com.google.android.play.core.splitinstall.SplitInstallStateUpdatedListener
import com.google.android.play.core.splitinstall.model.SplitInstallSessionStatus

import java.io.File
import java.io.IOException
import java.util.ArrayList
import java.util.Locale

import kotlin.system.exitProcess

import org.json.JSONArray
import org.json.JSONException
import org.json.JSONObject

import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response
import retrofit2.Retrofit
import retrofit2.converter.gson.GsonConverterFactory

/**
 * Keeps all screen state in mutable fields; most view fields are nullable and are read with !!
 * after onCreate binds them, so they must not be used before setContentView and the findViewById
 * calls have run.
 */
class Dictionary_Module : AppCompatActivity() {
    var a: String? = null
    var aSwitch: Switch? = null
    var admob_native_frameLayout1: FrameLayout? = null
    var button: ImageButton? = null
    private var charWord :Char?= null
    var co: ConstraintLayout? = null
    var con1: ScrollView? = null
    var con2: ScrollView? = null
    var con3: ConstraintLayout? = null
    var con4: ConstraintLayout? = null
    var coo: ConstraintLayout? = null
    var coss: ConstraintLayout? = null
    var data: List<String>? = null
    var def: String? = null
    lateinit var exmp: TextView
    var exmple: String? = null
    var fbntve: com.facebook.ads.NativeAd? = null
    var fechh: TextView? = null
    var input: String? = null
    var isChanged = false
    var ladView: LinearLayout? = null
    lateinit var mProgressDialog: ProgressDialog
    var mainAdapter: ArrayAdapter<String>? = null
    lateinit var meang: TextView
    var mini_base: Mini_base? = null
    var moduleProgressBar: ProgressDialog? = null
    /**
     * Session id that startInstall's success listener returns; the install listener compares each
     * state update's sessionId against it and ignores updates that do not match.
     */
    private var mySessionId: Int? = null
    /**
     * Held so that a repeated Download tap and onDestroy can unregister the exact listener
     * instance that was registered.
     */
    private var installListener: SplitInstallStateUpdatedListener? = null
    /**
     * Created on the first fetchDataFromUrl call and reused afterwards; onDestroy stops it so
     * queued requests are no longer dispatched once the screen is gone.
     */
    private var queue: RequestQueue? = null
    var nativeAd: com.google.android.gms.ads.nativead.NativeAd? = null
    var nativeAdLayout: NativeAdLayout? = null
    /**
     * A copy of listOfWord handed to each new adapter, so rows that dataBase adds to listOfWord
     * later do not change the list the adapter already shows.
     */
    lateinit var newList: ArrayList<String>
    var off: ImageView? = null
    var originn: TextView? = null
    var part: String? = null
    var progressBar: ProgressBar? = null
    var resultt: TextView? = null
    /**
     * pickedWord is the suggestion picked last and the word all three offline lookups query.
     * pickedInitial holds its first character.
     */
    var pickedWord:String?=null
    var pickedInitial:String?=null
    var sentencee: TextView? = null
    lateinit var sharedPrefs: SharedPreferences
    var splitInstallManager: SplitInstallManager? = null
    lateinit var symos: TextView
    var syms: String? = null
    var text: String? = null
    var textView: TextView? = null
    var textt: String? = null
    lateinit var type: TextView
    private var wMeaning:String?=null
    var word: String? = null
    var wordd: EditText? = null
    lateinit var worddetect: AutoCompleteTextView
    var dictionarySearchModel = ArrayList<Dictionary_search_model>()
    /**
     * Filled by dataBase in step with listOfWord: column 5 of each matching row goes here and
     * column 1 goes to listOfWord.
     */
    internal var listOfMeaning: MutableList<String> = ArrayList()
    /**
     * Cleared on every text change before dataBase refills it from the prefix query; its size
     * drives the adapter rebuild every 300 rows.
     */
    internal var listOfWord: MutableList<String> = ArrayList()
    /**
     * The typed text that dataBase reads as its LIKE prefix; the TextWatcher sets it from
     * worddetect just before each call.
     */
    var fullword_dic_search =""
    /**
     * Set from pickedWord each time a suggestion is picked.
     */
    var wordToTranslate: String? =""

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.activity_dictionary_module)
        if (supportActionBar != null) {
            supportActionBar!!.hide()
        }
        // Every view is bound here before any listener below can use it; each later !! on these
        // fields relies on the layout holding the id.
        wordd = findViewById(R.id.word_srch)
        resultt = findViewById(R.id.result_on)
        originn = findViewById(R.id.word_origin_on)
        fechh = findViewById(R.id.fetchtext_on)
        button = findViewById(R.id.find_on)
        progressBar = findViewById(R.id.progressBar_on)
        sentencee = findViewById(R.id.sentence_on)
        aSwitch = findViewById(R.id.switch_on)
        textView = findViewById(R.id.checkedd_on)
        con1 = findViewById(R.id.offline_dic)
        con2 = findViewById(R.id.online_dic)
        con3 = findViewById(R.id.constraintLayout9)
        con4 = findViewById(R.id.constraintLayout7)
        coo = findViewById(R.id.cood)
        co = findViewById(R.id.coodi)
        coss = findViewById(R.id.constt)
        // One dialog serves every download session: startDownloadingModule shows it on DOWNLOADING
        // and dismisses it on DOWNLOADED, INSTALLED, FAILED and CANCELED.
        moduleProgressBar = ProgressDialog(this@Dictionary_Module, AlertDialog.THEME_HOLO_DARK)
        // A bar, so that the download percentage set on DOWNLOADING shows
        moduleProgressBar!!.setProgressStyle(ProgressDialog.STYLE_HORIZONTAL)
        // Created once here; the switch listener reads installedModules from it, and
        // startDownloadingModule registers listeners and starts installs through it.
        splitInstallManager = SplitInstallManagerFactory.create(this)
        // Purchased users get no ads, and the two ad containers coo and co are hidden instead.
        // Unpurchased users get ads only when Splash.install_check is set.
        if (!InApp_Purchases.isPurchase) {
            if (Splash.install_check) {
                // main_inter 1 preloads the interstitial through Common and 2 through
                // Fb_Intersitisal; any other value preloads none here, although the button and
                // back press still look at Common.mInterstitialAd for those values.
                if (remote_ads.main_inter == 1) {
                    Common.loadinterstitial(this@Dictionary_Module)
                } else if (remote_ads.main_inter == 2) {
                    Fb_Intersitisal.loadfbinter(applicationContext)
                }

                // dictionary_ntv 1 loads the native ad through loadAdMobNative and 2 through
                // loadFacebookNative. Any other value loads none.
                if (remote_ads.dictionary_ntv == 1) {
                    loadAdMobNative()
                } else if (remote_ads.dictionary_ntv == 2) {
                    loadFacebookNative()
                }
            }
        } else {
            coo!!.visibility = View.GONE
            co!!.visibility = View.GONE
        }
        // Checked means online: the offline ScrollView con1 is hidden and the three online
        // containers are shown. Unchecked means offline, which for an unpurchased user opens
        // InApp_Activity and finishes this screen instead of switching views.
        aSwitch!!.setOnCheckedChangeListener { compoundButton, b ->
            if (b) {
                textView!!.text = "Online"
                con1!!.visibility = View.GONE
                con2!!.visibility = View.VISIBLE
                con3!!.visibility = View.VISIBLE
                con4!!.visibility = View.VISIBLE
            } else {
                textView!!.text = "Offline"
                if (!InApp_Purchases.isPurchase) {
                    startActivity(Intent(applicationContext, InApp_Activity::class.java))
                    finish()
                    MainActivity.ad_skip_inapp = 9
                    Log.d("hash", "ha")
                } else {
                    // Only purchased users reach the offline views; the "dictionary" preferences
                    // are loaded here because the restart check below reads them.
                    con1!!.visibility = View.VISIBLE
                    con2!!.visibility = View.GONE
                    con3!!.visibility = View.GONE
                    con4!!.visibility = View.GONE
                    sharedPrefs =
                        getSharedPreferences("dictionary", Context.MODE_PRIVATE)
                    // A missing module leads to the download prompt. When the module is present
                    // but "restart" is not "1", where the default "-1" means no restart yet,
                    // restartDialog asks for one, and its button stores "1" so the prompt is not
                    // shown again.
                    if (!splitInstallManager!!.installedModules.contains("Offline_Dictionary")) {
                        showConfirmationDialog("Offline_Dictionary")
                    }
                    Log.d("hash", "down")
                    if (splitInstallManager!!.installedModules.contains("Offline_Dictionary") && sharedPrefs.getString(
                            "restart",
                            "-1"
                        ) != "1"
                    ) {
                        restartDialog()
                    }
                }
            }
        }

        type = findViewById(R.id.type)
        meang = findViewById(R.id.meang)
        exmp = findViewById(R.id.exmple)
        symos = findViewById(R.id.synoms)
        worddetect = findViewById(R.id.searchviews)
        // Request code 101 ties the recognizer's result to onActivityResult, which puts the first
        // recognized phrase into worddetect.
        findViewById<View>(R.id.mic).setOnClickListener {
            startActivityForResult(Intent(RecognizerIntent.ACTION_RECOGNIZE_SPEECH)
                .putExtra(RecognizerIntent.EXTRA_LANGUAGE_MODEL, RecognizerIntent.LANGUAGE_MODEL_FREE_FORM), 101)
        }
        // The field is blank at creation; each button search later overwrites text with wordd's
        // content, and erroraleart quotes whatever text holds at that moment.
        text = worddetect.text.toString()
        // Enter or D-pad center on key down sends the typed text to setValue and consumes the
        // event; any other key, and the key-up of Enter, returns false so the field handles it
        // normally.
        worddetect.setOnKeyListener(View.OnKeyListener { v, keyCode, event ->
            if (event.action == KeyEvent.ACTION_DOWN) {
                when (keyCode) {
                    KeyEvent.KEYCODE_DPAD_CENTER, KeyEvent.KEYCODE_ENTER -> {
                        setValue(worddetect.text.toString())
                        return@OnKeyListener true
                    }
                    else -> {}
                }
            }
            false
        })
        // Each tap advances remote_ads.counter, and a tap is due for an interstitial when counter
        // is a multiple of orignal_admobValue: with a value of 3, counter values 3, 6 and 9 are
        // due. Every path that does not wait for an ad queues the URL request and then, unless the
        // field is empty, shows the progress bar and calls fetchDetails with the lowercased text.
        // If orignal_admobValue is 0, the modulo throws ArithmeticException, the catch at the end
        // prints it, and the tap does nothing more.
        button!!.setOnClickListener(View.OnClickListener {
            try {
                ++remote_ads.counter
                Log.d("count", "onItemSelected: " + remote_ads.counter)
                if (remote_ads.main_inter == 1) {
                    if (remote_ads.counter % remote_ads.orignal_admobValue == 0) {
                        // When the interstitial is ready on a due tap, the search runs when the ad
                        // is dismissed, through InterstitialCallbackOne.
                        if (Common.mInterstitialAd != null) {
                            Common.mInterstitialAd!!.show(this@Dictionary_Module)
                            Common.mInterstitialAd!!.fullScreenContentCallback =
                                InterstitialCallbackOne(this@Dictionary_Module)
                        } else {
                            val url = setUrl(wordd!!.text.toString())
                            if (url != null) {
                                fetchDataFromUrl(url)
                            }
                            text = wordd!!.text.toString()
                            // An empty field hides the progress bar, shows a toast and ends the
                            // tap through the labelled return.
                            if (TextUtils.isEmpty(text)) {
                                progressBar!!.visibility = View.GONE
                                Toast.makeText(applicationContext, "Empty Value", Toast.LENGTH_SHORT)
                                    .show()
                                return@OnClickListener
                            } else {
                                progressBar!!.visibility = View.VISIBLE
                                // The text is lowercased with the default locale before it is
                                // stored in input and passed on.
                                input = text.toString().lowercase(Locale.getDefault())
                                fetchDetails(input!!)
                                isChanged = true
                            }
                        }
                    } else {
                        val url = setUrl(wordd!!.text.toString())
                        if (url != null) {
                            fetchDataFromUrl(url)
                        }
                        text = wordd!!.text.toString()
                        if (TextUtils.isEmpty(text)) {
                            progressBar!!.visibility = View.GONE
                            Toast.makeText(applicationContext, "Empty Value", Toast.LENGTH_SHORT)
                                .show()
                            return@OnClickListener
                        } else {
                            progressBar!!.visibility = View.VISIBLE
                            input = text.toString().lowercase(Locale.getDefault())
                            fetchDetails(input!!)
                            isChanged = true
                        }
                    }
                } else if (remote_ads.main_inter == 2) {
                    // main_inter 2 works differently from 1: on a due tap with a loaded ad, the
                    // search runs at once and the ad is shown afterwards, and without a return on
                    // empty text, show() is reached even when the field is empty.
                    if (remote_ads.counter % remote_ads.orignal_admobValue == 0) {
                        // No loaded ad means the due tap searches exactly like a tap that is not
                        // due.
                        if (!Fb_Intersitisal.fbintersitail.isAdLoaded) {
                            val url = setUrl(wordd!!.text.toString())
                            if (url != null) {
                                fetchDataFromUrl(url)
                            }
                            text = wordd!!.text.toString()
                            if (TextUtils.isEmpty(text)) {
                                progressBar!!.visibility = View.GONE
                                Toast.makeText(applicationContext, "Empty Value", Toast.LENGTH_SHORT)
                                    .show()
                            } else {
                                progressBar!!.visibility = View.VISIBLE
                                input = text.toString().lowercase(Locale.getDefault())
                                fetchDetails(input!!)
                                isChanged = true
                            }
                        } else {
                            // Set to "yes" before this screen's search shows the ad; onBackPressed
                            // sets "no" before its own show.
                            remote_ads.check = "yes"
                            val url = setUrl(wordd!!.text.toString())
                            if (url != null) {
                                fetchDataFromUrl(url)
                            }
                            text = wordd!!.text.toString()
                            if (TextUtils.isEmpty(text)) {
                                progressBar!!.visibility = View.GONE
                                Toast.makeText(applicationContext, "Empty Value", Toast.LENGTH_SHORT)
                                    .show()
                            } else {
                                progressBar!!.visibility = View.VISIBLE
                                input = text.toString().lowercase(Locale.getDefault())
                                fetchDetails(input!!)
                                isChanged = true
                            }
                            Fb_Intersitisal.fbintersitail.show()
                        }
                    } else {
                        val url = setUrl(wordd!!.text.toString())
                        if (url != null) {
                            fetchDataFromUrl(url)
                        }
                        text = wordd!!.text.toString()
                        if (TextUtils.isEmpty(text)) {
                            progressBar!!.visibility = View.GONE
                            Toast.makeText(applicationContext, "Empty Value", Toast.LENGTH_SHORT)
                                .show()
                        } else {
                            progressBar!!.visibility = View.VISIBLE
                            input = text.toString().lowercase(Locale.getDefault())
                            fetchDetails(input!!)
                            isChanged = true
                        }
                    }
                } else {
                    // This is the same flow as main_inter 1: on a due tap with a ready interstitial
                    // the search runs when the ad is dismissed, through InterstitialCallbackSeven.
                    if (remote_ads.counter % remote_ads.orignal_admobValue == 0) {
                        if (Common.mInterstitialAd != null) {
                            Common.mInterstitialAd!!.show(this@Dictionary_Module)
                            Common.mInterstitialAd!!.fullScreenContentCallback =
                                InterstitialCallbackSeven(this@Dictionary_Module)
                        } else {
                            val url = setUrl(wordd!!.text.toString())
                            if (url != null) {
                                fetchDataFromUrl(url)
                            }
                            text = wordd!!.text.toString()
                            if (TextUtils.isEmpty(text)) {
                                progressBar!!.visibility = View.GONE
                                Toast.makeText(applicationContext, "Empty Value", Toast.LENGTH_SHORT)
                                    .show()
                                return@OnClickListener
                            } else {
                                progressBar!!.visibility = View.VISIBLE
                                input = text.toString().lowercase(Locale.getDefault())
                                fetchDetails(input!!)
                                isChanged = true
                            }
                        }
                    } else {
                        val url = setUrl(wordd!!.text.toString())
                        if (url != null) {
                            fetchDataFromUrl(url)
                        }
                        text = wordd!!.text.toString()
                        if (TextUtils.isEmpty(text)) {
                            progressBar!!.visibility = View.GONE
                            Toast.makeText(applicationContext, "Empty Value", Toast.LENGTH_SHORT)
                                .show()
                            return@OnClickListener
                        } else {
                            progressBar!!.visibility = View.VISIBLE
                            input = text.toString().lowercase(Locale.getDefault())
                            fetchDetails(input!!)
                            isChanged = true
                        }
                    }
                }
            } catch (e: Exception) {
                e.printStackTrace()
            }
        })


        // Only onTextChanged does work. listOfWord is emptied on every change, including when the
        // field becomes empty; in that case no query runs and the adapter keeps its last list.
        worddetect.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {}
            override fun afterTextChanged(editable: Editable) {}
            override fun onTextChanged(charSequence: CharSequence, i: Int, i2: Int, i3: Int) {
                listOfWord.clear()
                if (charSequence.isNotEmpty()) {
                    try {
                        // The whole current text is used as the prefix, so typing "ap" then "app"
                        // runs two separate queries, the second narrower than the first.
                        fullword_dic_search = worddetect.text.toString()
                        try {
                            dataBase()
                        }catch (e:Exception){
                            showConfirmationDialog("Offline_Dictionary")
                        }

                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        })
        worddetect.setOnItemClickListener { parent: AdapterView<*>, view : View?, position, rowId ->
        try {
            // The item comes from the adapter's newList, so it is the column-1 value of the row
            // that produced the suggestion.
            val selectedWord = parent.getItemAtPosition(position) as String
            pickedWord = selectedWord
            pickedInitial = charWord.toString()
        }catch (e:Exception){
            e.printStackTrace()
        }
            // pickedInitial becomes the first character of the chosen word as text, so "apple" gives
            // "a". pickedWord must be set before the lookups below, because all three bind it as the
            // word to query.
            pickedInitial = pickedWord?.get(0).toString()
            wordToTranslate = pickedWord!!
            // Each of the three lookups opens the database file, runs the same exact-match query
            // on pickedWord and closes the file again. If the file cannot be opened, each one logs
            // the error and leaves its views as they were.
            fetchMeaning()
            fetchTypeEtc()
            fetchSyn()
            // Once the three lookups have filled the views, the soft keyboard is hidden using
            // coss's window token.
            val imm = getSystemService(INPUT_METHOD_SERVICE) as InputMethodManager
            imm.hideSoftInputFromWindow(coss!!.windowToken, 0)
        }
    }

    /**
     * Creates a fresh native ad for remote_ads.fb_native and stores it in fbntve before loading,
     * so onAdLoaded can compare identity. The listener only logs errors, clicks and impressions;
     * on a matching load it calls inflateAd, which adds the ad view to native_ad_container.
     */
    private fun loadFacebookNative() {
        fbntve = NativeAd(applicationContext, remote_ads.fb_native)
        val nativeAdListener: NativeAdListener =
            object : NativeAdListener {
                override fun onMediaDownloaded(ad: Ad) {
                    Log.e("f", "Native ad finished downloading all assets.")
                }

                override fun onError(ad: Ad, adError: AdError) {
                    Log.e(
                        "f",
                        "Native ad failed to load: " + adError.errorMessage
                    )
                }

                override fun onAdLoaded(ad: Ad) {
                    Log.d("f", "Native ad is loaded and ready to be displayed!")
                    // Ignore ads other than the one currently requested
                    if (fbntve == null || fbntve !== ad) {
                        return
                    }
                    // Inflate Native Ad into Container
                    inflateAd(fbntve!!)
                }

                override fun onAdClicked(ad: Ad) {
                    Log.d("f", "Native ad clicked!")
                }

                override fun onLoggingImpression(ad: Ad) {
                    Log.d("f", "Native ad impression logged!")
                }
            }
        fbntve!!.loadAd(fbntve!!.buildLoadAdConfig().withAdListener(nativeAdListener).build())
    }

    /**
     * Builds an AdLoader for the unit id in remote_ads.ntive_orignal. For each loaded ad, the ad
     * is kept in the nativeAd field, native_frames is made visible, and a new native_ad_layout_off
     * view is filled by populateNativeAdViews and replaces whatever the container held. Load
     * events go to the NativeAdListener class of this package, not to the Facebook interface of
     * the same name imported above.
     */
    private fun loadAdMobNative() {
        val builder = AdLoader.Builder(
            this@Dictionary_Module,
            remote_ads.ntive_orignal
        )
        builder.forNativeAd { nativeAd ->
            this@Dictionary_Module.nativeAd = nativeAd
            // This local shares its name with the admob_native_frameLayout1 field, so the field
            // itself is never assigned here.
            val admob_native_frameLayout1 =
                findViewById<FrameLayout>(R.id.native_frames)
            admob_native_frameLayout1.visibility = View.VISIBLE
            val adView_oncreate = layoutInflater
                .inflate(R.layout.native_ad_layout_off, null) as NativeAdView

            // Populate the [adView_oncreate] with the contents of [nativeAd].
            if (nativeAd != null) {
                populateNativeAdViews(nativeAd, adView_oncreate)
            }

            // Remove the previous ad if one is being displayed and publish the new
            // ad in [admob_native_frameLayout1].
            admob_native_frameLayout1.removeAllViews()
            admob_native_frameLayout1.addView(adView_oncreate)
        }
        val adLoader = builder
            .withAdListener(com.lansalix.to.text.voice.translator.language.transaltor.NativeAdListener())
            .withNativeAdOptions(NativeAdOptions.Builder().build())
            .build()
        adLoader.loadAd(AdRequest.Builder().build())
    }

    /**
     * Appends the search text as is to the base URL; setting the system property
     * dictionary.entries.url replaces the default base. Searching "tea" gives the default base
     * followed by "tea".
     */
    fun setUrl(search: String): String {
        return System.getProperty("dictionary.entries.url", "https://api.dictionaryapi.dev/api/v2/entries/en/") + search
    }

    /**
     * Queues a GET for url. Volley delivers both callbacks on the main thread, so the response
     * handler can pass the body to fetchDetails and the error handler can touch views directly.
     * fetchDetails catches its own JSONException, so the catch here only sees other exceptions.
     * Any network or HTTP error shows erroraleart's dialog and hides the progress bar.
     */
    fun fetchDataFromUrl(url: String?) {
        val request: Request<String> = StringRequest(Request.Method.GET, url, { response ->
                try {
                    // Passing the fetched response to [fetchDetails] function to extract details
                    fetchDetails(response)
                } catch (e: Exception) {
                    Log.d("ErrorD", "fetchDataFromUrl1: $e")
                }
            }
        ) { error ->
            erroraleart()
            progressBar!!.visibility = View.GONE
            Log.i("ErrorD", "fetchDataFromUrl: " + error.message)
        }

        // Instantiating the Request Queue once for this screen and adding the request to it.
        if (queue == null) queue = Volley.newRequestQueue(this)
        queue!!.add(request)
    }

    /**
     * The message quotes the text field's value, not the URL, so it shows the word as the button
     * read it from wordd.
     */
    private fun erroraleart() {
        val errorDialog = AlertDialog.Builder(this)
        errorDialog.setTitle("Word Search Error")
        errorDialog.setMessage("We couldn't find definitions of  \'$text\'  Kindly check your word and spelling.")
        errorDialog.setCancelable(true)
        errorDialog.setPositiveButton("Ok") { dialog, which -> dialog.cancel() }
        val alertDialog = errorDialog.create()
        alertDialog.show()
    }

    /**
     * Expects a JSON array of entries; input that is not an array throws at the first line, so the
     * catch logs it and neither the views nor the progress bar change. Each meaning overwrites
     * originn with its part of speech, and each definition overwrites resultt and, when present,
     * sentencee, so a definition without an example leaves the previous example on screen.
     * Synonyms gather in Dictionary.data, which is joined into fechh and then cleared so the next
     * call starts empty.
     */
    fun fetchDetails(response: String?) {
        try {
            val entries = JSONArray(response)
            Log.i("MainArray", "fetchDataFromUrl: $entries")
            progressBar!!.visibility = View.GONE
            // Worked case: one entry with a noun meaning that has two definitions and a verb
            // meaning that has one ends with originn showing "verb" and resultt showing the verb's
            // definition. Dictionary.data gets a "Synonyms :" heading for each definition that has
            // a synonyms array, a tab-indented line per synonym, and a blank-line pair after each
            // meaning.
            for (i in 0 until entries.length()) {
                val entry: JSONObject = entries.getJSONObject(i)
                val meanings = entry.getJSONArray("meanings")
                for (j in 0 until meanings.length()) {
                    val meaning: JSONObject = meanings.getJSONObject(j)
                    part = meaning.getString("partOfSpeech")
                    Log.i("WordFetched", "Parts of Speech: $part" + "\n\n")
                    originn!!.text = part
                    val definitions = meaning.getJSONArray("definitions")
                    for (k in 0 until definitions.length()) {
                        val definition: JSONObject = definitions.getJSONObject(k)
                        def = definition.getString("definition")
                        resultt!!.text = def
                        if (definition.has("example")) {
                            exmple = definition.getString("example")
                            sentencee!!.text = exmple
                        }
                        Log.i(
                            "WordFetched",
                            "Definition and Example " + def + "\n" + exmple + "\n"
                        )
                        if (definition.has("synonyms")) {
                            val synonyms = definition.getJSONArray("synonyms")
                            Dictionary.data.add("\nSynonyms :\n")
                            for (n in 0 until synonyms.length()) {
                                Log.i("WordFetched", ("\n     Synonyms " + synonyms.getString(n) + "\n     \n     ").trimIndent())
                                Dictionary.data.add("\t\t\t\t" + synonyms.getString(n) + "\n")
                                syms = synonyms.toString()
                            }
                        }
                    }
                    Dictionary.data.add("\n\n")
                }
            }
            val builder = StringBuilder()
            for (str in Dictionary.data) builder.append(str)
            fechh!!.text = builder
            Dictionary.data.clear()
        } catch (e: JSONException) {
            Log.i("ErrorE", "fetchDataFromUrl: " + e.message)
            e.printStackTrace()
        }
    }

    /**
     * SQLite accepts the single-quoted table name as an identifier in this position. Only the
     * first matching row is used: column 0 goes to ConstantsActivity.St_WORD and column 5 to the
     * meaning view.
     */
    private fun fetchMeaning() {
        val table = "'FinalDictionary'"
        try {
            val path = File(filesDir, "/dictionary/finaldictionaryminified.db").toString()
            // Opened read-write by path without the create flag, so a missing file throws, the
            // catch logs it, and the views keep their old text.
            val mydatabase = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE)
            val query = "Select * from $table where finalData_word = ?"
            // The word is bound as a parameter rather than spliced into the SQL, so quotes or
            // other characters in it do not change the query.
            val cursor = mydatabase.rawQuery(query, arrayOf(pickedWord))
            // From the cursor's start position, moveToNext lands on the first row, and moveToFirst
            // keeps it there.
            if (cursor.moveToNext()) {
                cursor.moveToFirst()
                ConstantsActivity.St_WORD = cursor.getString(0)
                wMeaning = cursor.getString(5)
                meang.text = cursor.getString(5)
            }
            cursor.close()
            mydatabase.close()
        } catch (e: java.lang.Exception) {
            Log.e("Exception", e.toString())
        }
    }

    /**
     * Walks every matching row and writes columns 2 and 4 into type and exmp each time, so when a
     * word has several rows, say a noun row then a verb row, the verb row's values remain.
     * fetchMeaning instead keeps the first row.
     */
    private fun fetchTypeEtc() {
        val table = "'FinalDictionary'"
        try {
            val path = File(filesDir, "/dictionary/finaldictionaryminified.db").toString()
            val mydatabase = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE)
            val query = "Select * from $table where finalData_word = ?"
            val cursor = mydatabase.rawQuery(query, arrayOf(pickedWord))
            if (cursor != null && cursor.count > 0) {
                if (cursor.moveToFirst()) {
                    do {
                        type.text = cursor.getString(2)
                        exmp.text = cursor.getString(4)
                    } while (cursor.moveToNext())
                    cursor.close()
                }
            }
            mydatabase.close()
        } catch (e: java.lang.Exception) {
            Log.e("Exception", e.toString())
        }
    }
    /**
     * Column 7 holds synonyms separated by newlines, and each newline becomes " , ", so
     * "big\nlarge" shows as "big , large"; with several matching rows, the last one wins. The
     * finally block closes the cursor and database even when the loop throws, for instance when
     * column 7 is null and the !! raises NullPointerException, which the outer catch then logs.
     */
    private fun fetchSyn() {
        val table = "'FinalDictionary'"
        try {
            val path = File(filesDir, "/dictionary/finaldictionaryminified.db").toString()
            val mydatabase = SQLiteDatabase.openDatabase(path, null, SQLiteDatabase.OPEN_READWRITE)
            val query = "Select * from $table where finalData_word = ?"
            val cursor = mydatabase.rawQuery(query, arrayOf(pickedWord))
            try {
                if (cursor != null && cursor.count > 0) {
                    if (cursor.moveToFirst()) {
                        do {
                            val syn = cursor.getString(7)!!
                            symos.text =
                                syn.replace("\n", " , ")
                        } while (cursor.moveToNext())
                    }
                }
            } finally {
                cursor.close()
                mydatabase.close()
            }
        } catch (e: java.lang.Exception) {
            Log.e("Exception", e.toString())
        }
    }
    /**
     * Runs a LIKE query on the typed text plus "%", so "app" matches every word starting with
     * "app". SQLite's LIKE ignores case for ASCII letters by default, and a typed "%" or "_" acts
     * as a wildcard. Rows are appended to listOfWord and listOfMeaning in step.
     */
    private fun dataBase() {
        try {
            val mypath = File(filesDir, "/dictionary/finaldictionaryminified.db").toString()
            val mydatabase = SQLiteDatabase.openDatabase(mypath, null, SQLiteDatabase.OPEN_READWRITE)
            // retrieving words that start with the typed text
            val c = mydatabase.rawQuery("Select * from 'FinalDictionary' where finalData_word Like ?", arrayOf("$fullword_dic_search%"))
            // With no matching row the loop never runs, so no adapter is set and the suggestions
            // from the previous query stay attached.
            while (c.moveToNext()) {
                listOfWord.add(c.getString(1))
                listOfMeaning.add(c.getString(5))
                // The adapter is rebuilt when the list size reaches 300, 600, 900 and so on, and at
                // the last row. With 450 matches, the view gets the first 300, then all 450.
                if (listOfWord.size % 300 == 0 || c.isLast) {
                    newList = ArrayList(listOfWord)
                    mainAdapter = ArrayAdapter(this@Dictionary_Module, android.R.layout.simple_list_item_1, newList)
                    worddetect.setAdapter(mainAdapter)
                    mainAdapter!!.notifyDataSetChanged()
                }
            }
            c.close()
            mydatabase.close()
        } catch (e: java.lang.Exception) {
            Log.e("Exception", e.toString())
        }
    }

    /**
     * The dialog cannot be cancelled, so the user must choose. Download starts the install only
     * when module contains "Offline_Dictionary". Skip inverts the switch; changing isChecked runs
     * the switch listener first, and the lines after it then show the online views and set the
     * label to lowercase "online", whatever the listener did.
     */
    private fun showConfirmationDialog(module: String) {
        androidx.appcompat.app.AlertDialog.Builder(this@Dictionary_Module)
            .setTitle(module)
            .setMessage(R.string.off_dic)
            .setPositiveButton("Download") { dialogInterface: DialogInterface, i: Int ->
                dialogInterface.dismiss()
                Toast.makeText(
                    this@Dictionary_Module,
                    "Kindly Wait! The Offline Dictionary is Prepare for Downloading.",
                    Toast.LENGTH_SHORT
                ).show()
                if (module.contains("Offline_Dictionary")) {
                    startDownloadingModule()
                }
            }.setNegativeButton("Skip") { dialogInterface: DialogInterface, i: Int ->
                aSwitch!!.isChecked = !aSwitch!!.isChecked
                textView!!.text = "online"
                con1!!.visibility = View.GONE
                con2!!.visibility = View.VISIBLE
                con3!!.visibility = View.VISIBLE
                con4!!.visibility = View.VISIBLE
                dialogInterface.dismiss()
            }
            .setCancelable(false)
            .show()
    }

    private fun startDownloadingModule() {
        val request = SplitInstallRequest.newBuilder()
            .addModule("Offline_Dictionary")
            .build()
        // The listener is registered before startInstall. An update is acted on only when its
        // session id equals mySessionId, which stays null until the success listener below stores
        // it. Any update delivered before then fails the comparison and is dropped.
        // A repeated Download replaces the earlier tap's listener, so each update is handled once.
        installListener?.let { splitInstallManager!!.unregisterListener(it) }
        installListener = SplitInstallStateUpdatedListener { state: SplitInstallSessionState ->
            if (state.sessionId() == mySessionId) {
                // Mini_base.getReadAbleSize turns the byte total into the text used in the dialog
                // message and in the log line after the when block, for every update of this
                // session.
                val totalBytes = Mini_base.getReadAbleSize(state.totalBytesToDownload())
                when (state.status()) {
                    SplitInstallSessionStatus.DOWNLOADING -> {
                        moduleProgressBar!!.setMessage("Offline_Dictionary Module $totalBytes")
                        moduleProgressBar!!.show()
                        // The total can still be 0 on the first updates, before the size is known
                        val downloaded = if (state.totalBytesToDownload() > 0) state.bytesDownloaded() * 100 / state.totalBytesToDownload() else 0
                        // Worked case: with 3,000,000 of 12,000,000 bytes done, 3,000,000 * 100 /
                        // 12,000,000 gives 25. The multiplication runs on Long values before the
                        // division, so the result is not cut to 0 first.
                        moduleProgressBar!!.max = 100
                        moduleProgressBar!!.progress = downloaded.toInt()
                    }
                    SplitInstallSessionStatus.DOWNLOADED -> {
                        Toast.makeText(
                            this@Dictionary_Module,
                            "Downloaded successfully",
                            Toast.LENGTH_SHORT
                        ).show()
                        moduleProgressBar!!.dismiss()
                    }
                    SplitInstallSessionStatus.INSTALLING -> moduleProgressBar!!.setMessage("Installing module")
                    // Makes sure filesDir/dictionary exists, logs how many files it holds, starts
                    // WordService, and then asks for a restart unless the "restart" preference is
                    // already "1"; the dialog is dismissed last.
                    SplitInstallSessionStatus.INSTALLED -> {
                        Toast.makeText(
                            this@Dictionary_Module,
                            "Dynamic Module Installed",
                            Toast.LENGTH_SHORT
                        ).show()
                        Log.d("dbs_files", "Dynamic Module Installed")
                        val files =
                            File(filesDir, "/dictionary/")
                        if (!files.exists()) files.mkdir()
                        val list = files.listFiles()
                        if (list!!.isNotEmpty()) {
                            Log.d("dbs_files", " " + list.size)
                            files.delete()
                        } else Log.d("dbs_files", " " + list.size)
                        startService(Intent(this@Dictionary_Module, WordService::class.java))
                        val handler = Handler()
                        handler.postDelayed({
                        }, 1000)
                        sharedPrefs = getSharedPreferences(
                            "dictionary",
                            Context.MODE_PRIVATE
                        )
                        if (sharedPrefs.getString("restart", "-1") != "1") {
                            restartDialog()
                        }
                        moduleProgressBar!!.dismiss()
                    }
                    // On failure or cancellation, only a toast and the dismiss happen; mySessionId
                    // keeps the old id, and a new Download tap replaces the listener and session.
                    SplitInstallSessionStatus.FAILED -> {
                        Toast.makeText(
                            this@Dictionary_Module,
                            "Failed to download",
                            Toast.LENGTH_SHORT
                        ).show()
                        moduleProgressBar!!.dismiss()
                    }
                    SplitInstallSessionStatus.CANCELED -> {
                        Toast.makeText(this@Dictionary_Module, "Downloading cancelled", Toast.LENGTH_SHORT).show()
                        moduleProgressBar!!.dismiss()
                    }
                    SplitInstallSessionStatus.CANCELING -> moduleProgressBar!!.setMessage("Cancelling download")
                }
                Log.i("Progress", "onStateUpdate: $totalBytes")
            }
        }
        splitInstallManager!!.registerListener(installListener!!)
        // If startInstall fails, only the failure listener logs. The progress dialog has not been
        // shown at that point, because it first appears on DOWNLOADING, so the user sees only the
        // earlier toast.
        splitInstallManager!!.startInstall(request)
            .addOnFailureListener { e ->
                Log.d("GotException", "Exception: $e")
            }
            .addOnSuccessListener { integer ->
                mySessionId = integer
            }
    }

    /**
     * Only request 101 with RESULT_OK and a data intent is used. Setting the text fires the
     * TextWatcher, so in offline mode the spoken phrase also runs a prefix query; it does not
     * start a search by itself.
     */
    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        if (requestCode == 101 && resultCode == RESULT_OK && data != null) {
            val thingsYouSaid = data.getStringArrayListExtra(RecognizerIntent.EXTRA_RESULTS)
            worddetect.setText(thingsYouSaid?.get(0))
        }
    }

    /**
     * The dialog cannot be cancelled and offers only the restart button. That button stores "1"
     * under "restart" with commit, which writes synchronously, so the flag is on disk before
     * restart kills the process.
     */
    private fun restartDialog() {
        val dialogView = LayoutInflater.from(this).inflate(R.layout.layout_restart_dialog, null)
        val restart = dialogView.findViewById<TextView>(R.id.btn_restart)
        restart.setOnClickListener {
            sharedPrefs =
                getSharedPreferences("dictionary", Context.MODE_PRIVATE)
            sharedPrefs.edit().putString("restart", "1").commit()
            restart()
        }
        val builder = androidx.appcompat.app.AlertDialog.Builder(this)
        builder.setCancelable(false)
        builder.setView(dialogView)
        val restartDialog = builder.create()
        restartDialog.show()
    }

    /**
     * Schedules Splash 100 ms ahead through AlarmManager with RTC, which does not wake the device,
     * then ends the task and kills the process, and the alarm relaunches the app.
     * FLAG_CANCEL_CURRENT replaces any pending intent left from an earlier call with the same
     * request code.
     */
    private fun restart() {
        val mStartActivity = Intent(this, Splash::class.java)
        val mPendingIntentId = 123456
        val mPendingIntent = PendingIntent.getActivity(
            this,
            mPendingIntentId,
            mStartActivity,
            PendingIntent.FLAG_CANCEL_CURRENT
        )
        val mgr = getSystemService(ALARM_SERVICE) as AlarmManager
        mgr[AlarmManager.RTC, System.currentTimeMillis() + 100] = mPendingIntent
        finishAndRemoveTask()
        android.os.Process.killProcess(android.os.Process.myPid())
        exitProcess(0)
    }

    /**
     * Creates filesDir/dictionary when it is missing and reports whether it holds at least one
     * entry; listFiles on an existing directory returns an array, so an empty folder gives false.
     */
    fun countFiles(): Boolean {
        val files =
            File(filesDir, "/dictionary/")
        if (!files.exists()) files.mkdir()
        val list = files.listFiles()
        Log.d("countFiles: ", "" + list!!.size)
        return list.isNotEmpty()
    }

    /**
     * Grant asks for both storage permissions under request code 20, and Deny shows the same
     * dialog again, so the dialog returns until the user grants.
     */
    private fun showDialogAgain() {
        androidx.appcompat.app.AlertDialog.Builder(this@Dictionary_Module)
            .setTitle("Attention!")
            .setCancelable(false)
            .setMessage("To Continue to the app, you must grant this permission, this app only access the database which is kept the app in apps internal storage")
            .setPositiveButton("Grant") { dialog, which ->
                dialog.dismiss()
                ActivityCompat.requestPermissions(
                    this@Dictionary_Module,
                    arrayOf(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    ),
                    20
                )
            }
            .setNegativeButton("Deny") { dialog, which ->
                dialog.dismiss()
                showDialogAgain()
            }
            .show()
    }

    /**
     * Only grantResults[0], the write permission, is checked. Code 10: a grant calls countFiles,
     * and a refusal asks again under 10 with a toast. Code 20: a refusal asks again under code 10,
     * so later answers take the code-10 branch; a grant does nothing more.
     */
    override fun onRequestPermissionsResult(
        requestCode: Int,
        permissions: Array<String>,
        grantResults: IntArray
    ) {
        when (requestCode) {
            10 -> if (grantResults.isNotEmpty() && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                countFiles()
            } else {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    ),
                    10
                )
                Toast.makeText(this@Dictionary_Module, "permission required", Toast.LENGTH_SHORT)
                    .show()
            }
            20 -> if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) {
                ActivityCompat.requestPermissions(
                    this,
                    arrayOf(
                        Manifest.permission.WRITE_EXTERNAL_STORAGE,
                        Manifest.permission.READ_EXTERNAL_STORAGE
                    ),
                    10
                )
                Toast.makeText(this@Dictionary_Module, "permission required", Toast.LENGTH_SHORT)
                    .show()
            }
            else -> {}
        }
    }

    /**
     * An empty str does not reach dictionary().
     */
    private fun setValue(str: String?) {
        if (str != "") {
            dictionary(str!!)
        } else {
            Log.d("", "")
        }
    }

    /**
     * Shows a cancelable spinner, builds a Retrofit client with Gson for the lookup base URL,
     * which the system property dictionary.lookup.url can replace, and enqueues getResult for str
     * with the language pair "en-en". Retrofit on Android delivers both callbacks on the main
     * thread, so they update views directly.
     */
    private fun dictionary(str: String) {
        // These defaults last only if reading def[0] below throws; a null text or pos becomes the
        // string "null" through toString.
        var input_type = "N/A"
        var input_text = "N/A"
        var input_exp = ""


        //Show Progress Dialog
        mProgressDialog = ProgressDialog(this@Dictionary_Module)
        mProgressDialog.setMessage("Loading !")
        mProgressDialog.isIndeterminate = false
        mProgressDialog.setCancelable(true)
        mProgressDialog.setProgressStyle(ProgressDialog.STYLE_SPINNER)
        mProgressDialog.show()


        //Init Retrofit
        val retrofitSynonyms =
            Retrofit.Builder().baseUrl(System.getProperty("dictionary.lookup.url", "https://dictionary.yandex.net/api/v1/dicservice.json/")).addConverterFactory(
                GsonConverterFactory.create()
            )
                .build()

        //Create service
        val dicResult = retrofitSynonyms.create(
            DicResult::class.java
        )

        //Call service
        val call_synonyms_text = dicResult.getResult("YOUR_YANDEX_DICTIONARY_API_KEY", "en-en", str)
        call_synonyms_text!!.enqueue(object : Callback<Dic?> {
            override fun onResponse(
                call: Call<Dic?>,
                response: Response<Dic?>
            ) {
                Log.i("OnResponse", "onResponse: " + response.body())
                // Because || short-circuits, each check runs only after the earlier ones passed.
                // The chain requires a body, a non-empty def list, translations on def[0], and a
                // non-empty synonym list on its first translation; any missing link shows "No
                // Results" and closes the spinner.
                if (response.body() == null || response.body()!!.def == null || response.body()!!
                        .def!!.isEmpty() || response.body()!!.def!![0].tr == null || response.body()!!
                        .def!![0].tr!![0].syn == null || response.body()!!
                        .def!![0].tr!![0].syn!!.isEmpty()
                ) {
                    Toast.makeText(this@Dictionary_Module, "No Results", Toast.LENGTH_SHORT)
                        .show()
                    mProgressDialog.dismiss()
                } else {
                    try {
                        val dic = response.body() ?: run {
                            Toast.makeText(this@Dictionary_Module, "Not Found", Toast.LENGTH_SHORT)
                                .show()
                            return
                        }

                        // The spinner closes as soon as a usable body is in hand, before any view
                        // is filled.
                        mProgressDialog.dismiss()


                        //Get data from output
                        try {
                            input_text = dic.def!![0].text.toString()
                            input_type = dic.def!![0].pos.toString()
                            Log.i("OnResponse", "onResponse: " + dic.def!![0].pos)
                        } catch (ignored: java.lang.Exception) {
                            ignored.printStackTrace()
                        }
                        val syn =
                            dic.def!![0].tr!![0].syn

                        //Append values from list
                        val sb = StringBuilder()
                        // Synonyms are joined with commas, so ["big", "large"] gives "big,large"
                        // once the trailing comma is cut below. If the first translation has fewer
                        // than 5 synonyms, those of the second translation, when present, are
                        // appended the same way.
                        for (synonyms in syn!!) {
                            sb.append(synonyms.text)
                            sb.append(",")
                        }
                        try {
                            // Worked case: three synonyms in the first translation and two in a
                            // second give five comma-joined names; a first translation with five
                            // or more skips the second entirely.
                            if (syn.size < 5) {
                                if (dic.def!![0].tr!!.size > 1) {
                                    for (synonyms in dic.def!![0].tr!![1].syn!!) {
                                        sb.append(synonyms.text)
                                        sb.append(",")
                                    }
                                }
                            }
                        } catch (ignored: Exception) {
                        }
                        input_exp = sb.toString()
                        try {
                            if (input_exp.endsWith(",")) {
                                input_exp = input_exp.substring(0, input_exp.length - 1)
                            }
                        } catch (ignored: Exception) {
                        }

                        //Logs
                        Log.e(
                            "ContentValues",
                            "onResponse: inputText == $input_text"
                        )
                        Log.e(
                            "ContentValues",
                            "onResponse: inputType == $input_type"
                        )
                        Log.e(
                            "ContentValues",
                            "onResponse: input_exp == $input_exp"
                        )

                        //Fix empty values
                        if (input_text.isEmpty()) {
                            input_text = "Null"
                        }
                        if (input_type.isEmpty()) {
                            input_type = "Null"
                        }
                        if (input_exp.isEmpty()) {
                            input_exp = "Null"
                        }

                        // This joined string is only logged; the views are filled from the
                        // separate values below.
                        val finalResult =
                            input_text + "|" + input_type + "|" + "Meaning:" + "|" + "Definition:" + "|" + input_exp
                        Log.e(
                            "ContentValues",
                            "onResponse: input_exp == final result $finalResult"
                        )

                        //Look up the word in the offline dictionary
                        var wordMeaning:String?=null
                        try {
                            // The local lookup uses def[0].text as the service returned it, not
                            // str. It returns null when no row matches or the file cannot be
                            // opened, and setting null on meang then shows an empty view.
                            wordMeaning = getPronunciationForOnlineWord(input_text)
                        }catch (e:Exception){
                            showConfirmationDialog("Offline_Dictionary")
                        }


                        //Replace view values with fetched values
                        type.text = input_type
                        meang.text = wordMeaning
                        exmp.text = input_text
                        symos.text = input_exp
                    } catch (e: IOException) {
                        e.printStackTrace()
                        Toast.makeText(this@Dictionary_Module, "No Results", Toast.LENGTH_SHORT)
                            .show()
                    }
                }
            }

            // Called for network errors and for bodies Gson cannot convert. The dismiss is wrapped
            // in its own try, and the toast appends t.message straight after the fixed text.
            override fun onFailure(call: Call<Dic?>, t: Throwable) {
                try {
                    mProgressDialog.dismiss()
                } catch (ignored: java.lang.Exception) {
                    ignored.printStackTrace()
                }
                Toast.makeText(
                    this@Dictionary_Module,
                    "Could not fetch result" + t.message,
                    Toast.LENGTH_SHORT
                ).show()
            }
        })
    }

    /**
     * Fills an AdMob native view the same way as populateNativeAdViews, but with the ids that lack
     * the x suffix and with NativeAdViewVideoCallback. The headline view is cast and dereferenced
     * without a null check, so the layout must contain ad_headline.
     */
    private fun populateNativeAdView(
        nativeAd: com.google.android.gms.ads.nativead.NativeAd,
        adView: NativeAdView
    ) {

        // Set the media view.
        adView.mediaView = adView.findViewById(R.id.ad_media)

        // Set other ad assets.
        adView.headlineView = adView.findViewById(R.id.ad_headline)
        adView.bodyView = adView.findViewById(R.id.ad_body)
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
        adView.iconView = adView.findViewById(R.id.ad_app_icon)
        adView.priceView = adView.findViewById(R.id.ad_price)
        adView.starRatingView = adView.findViewById(R.id.ad_stars)
        adView.storeView = adView.findViewById(R.id.ad_store)
        adView.advertiserView = adView.findViewById(R.id.ad_advertiser)

        (adView.headlineView as TextView?)!!.setText(nativeAd.headline)

        // Optional assets are hidden when they are missing.
        if (nativeAd.body == null) {
            adView.bodyView.visibility = View.INVISIBLE
        } else {
            adView.bodyView.visibility = View.VISIBLE
            (adView.bodyView as TextView?)!!.setText(nativeAd.body)
        }
        if (nativeAd.callToAction == null) {
            adView.callToActionView.visibility = View.INVISIBLE
        } else {
            adView.callToActionView.visibility = View.VISIBLE
            (adView.callToActionView as Button?)!!.setText(nativeAd.callToAction)
        }
        if (nativeAd.icon == null) {
            adView.iconView!!.visibility = View.GONE
        } else {
            (adView.iconView as ImageView?)!!.setImageDrawable(
                nativeAd.icon!!.drawable
            )
            adView.iconView!!.visibility = View.VISIBLE
        }
        if (nativeAd.price == null) {
            adView.priceView.visibility = View.INVISIBLE
        } else {
            adView.priceView.visibility = View.VISIBLE
            (adView.priceView as TextView?)!!.setText(nativeAd.price)
        }
        if (nativeAd.store == null) {
            adView.storeView.visibility = View.INVISIBLE
        } else {
            adView.storeView.visibility = View.VISIBLE
            (adView.storeView as TextView?)!!.setText(nativeAd.store)
        }
        if (nativeAd.starRating == null) {
            adView.starRatingView.visibility = View.INVISIBLE
        } else {
            (adView.starRatingView as RatingBar?)!!.rating =
                nativeAd.starRating!!.toFloat()
            adView.starRatingView.visibility = View.VISIBLE
        }
        if (nativeAd.advertiser == null) {
            adView.advertiserView.visibility = View.INVISIBLE
        } else {
            (adView.advertiserView as TextView?)!!.setText(nativeAd.advertiser)
            adView.advertiserView.visibility = View.VISIBLE
        }


        // Register the native ad with the populated view.
        adView.setNativeAd(nativeAd)


        // Get the video controller for the ad.
        val vc = nativeAd.mediaContent!!.videoController

        // Video lifecycle callbacks are attached only when the media holds video; image-only ads
        // skip this step.
        if (vc.hasVideoContent()) {
            vc.videoLifecycleCallbacks = NativeAdViewVideoCallback()
        }
    }



    /**
     * Fills the layout inflated by loadAdMobNative, whose view ids carry the x suffix. Missing
     * optional assets are made INVISIBLE so the layout keeps its size, except the icon, which is
     * removed with GONE. setNativeAd is called last, once every asset view is assigned and filled.
     */
    private fun populateNativeAdViews(
        nativeAd_oncreate: com.google.android.gms.ads.nativead.NativeAd,
        adView_oncreate: NativeAdView
    ) { // Set the media view.
        adView_oncreate.mediaView = adView_oncreate.findViewById(R.id.ad_mediax)


        // Set other ad assets.
        adView_oncreate.headlineView = adView_oncreate.findViewById(R.id.ad_headlinex)
        adView_oncreate.bodyView = adView_oncreate.findViewById(R.id.ad_bodyx)
        adView_oncreate.callToActionView = adView_oncreate.findViewById(R.id.ad_call_to_actionx)
        adView_oncreate.iconView = adView_oncreate.findViewById(R.id.ad_app_iconx)
        adView_oncreate.priceView = adView_oncreate.findViewById(R.id.ad_pricex)
        adView_oncreate.starRatingView = adView_oncreate.findViewById(R.id.ad_starsx)
        adView_oncreate.storeView = adView_oncreate.findViewById(R.id.ad_storex)
        adView_oncreate.advertiserView = adView_oncreate.findViewById(R.id.ad_advertiserx)


        (adView_oncreate.headlineView as TextView?)!!.setText(nativeAd_oncreate.headline)


        // Optional assets are hidden when they are missing.
        if (nativeAd_oncreate.body == null) {
            adView_oncreate.bodyView.visibility = View.INVISIBLE
        } else {
            adView_oncreate.bodyView.visibility = View.VISIBLE
            (adView_oncreate.bodyView as TextView?)!!.setText(nativeAd_oncreate.body)
        }
        if (nativeAd_oncreate.callToAction == null) {
            adView_oncreate.callToActionView.visibility = View.INVISIBLE
        } else {
            adView_oncreate.callToActionView.visibility = View.VISIBLE
            (adView_oncreate.callToActionView as Button?)!!.text = nativeAd_oncreate.callToAction
        }
        if (nativeAd_oncreate.icon == null) {
            adView_oncreate.iconView!!.visibility = View.GONE
        } else {
            (adView_oncreate.iconView as ImageView?)!!.setImageDrawable(
                nativeAd_oncreate.icon!!.drawable
            )
            adView_oncreate.iconView!!.visibility = View.VISIBLE
        }
        if (nativeAd_oncreate.price == null) {
            adView_oncreate.priceView.visibility = View.INVISIBLE
        } else {
            adView_oncreate.priceView.visibility = View.VISIBLE
            (adView_oncreate.priceView as TextView?)!!.setText(nativeAd_oncreate.price)
        }
        if (nativeAd_oncreate.store == null) {
            adView_oncreate.storeView.visibility = View.INVISIBLE
        } else {
            adView_oncreate.storeView.visibility = View.VISIBLE
            (adView_oncreate.storeView as TextView?)!!.text = nativeAd_oncreate.store
        }
        if (nativeAd_oncreate.starRating == null) {
            adView_oncreate.starRatingView.visibility = View.INVISIBLE
        } else {
            (adView_oncreate.starRatingView as RatingBar?)!!.rating =
                nativeAd_oncreate.starRating!!.toFloat()
            adView_oncreate.starRatingView.visibility = View.VISIBLE
        }
        if (nativeAd_oncreate.advertiser == null) {
            adView_oncreate.advertiserView.visibility = View.INVISIBLE
        } else {
            (adView_oncreate.advertiserView as TextView?)!!.text = nativeAd_oncreate.advertiser
            adView_oncreate.advertiserView.visibility = View.VISIBLE
        }


        // Register the native ad with the populated view.
        adView_oncreate.setNativeAd(nativeAd_oncreate)


        // Get the video controller for the ad.
        val vc = nativeAd_oncreate.mediaContent!!.videoController


        // As in populateNativeAdView, callbacks are attached only for video content, here with
        // NativeAdViewsVideoCallback.
        if (vc.hasVideoContent()) {
            vc.videoLifecycleCallbacks = NativeAdViewsVideoCallback()
        }
    }

    /**
     * Returns column 5, the meaning, of the last row that matches text exactly. It returns null
     * when there is no such row, when text is empty (text[0] throws and the catch handles it), or
     * when the database cannot be opened.
     */
    private fun getPronunciationForOnlineWord(text: String) : String? {
        var sentence: String? = null
        try {
            val firstConv = text[0].lowercaseChar()
                val path = File(filesDir, "/dictionary/finaldictionaryminified.db").toString()
                val mydatabase =
                    openOrCreateDatabase(path, SQLiteDatabase.OPEN_READWRITE, null)
                // retrieving the entry for the word from database
                val query = "Select * from 'FinalDictionary' where finalData_word = ?"
                val c = mydatabase.rawQuery(query, arrayOf(text))
                if (c != null && c.count > 0) {
                    if (c.moveToFirst()) {
                        do {
                            sentence = c.getString(5)
                        } while (c.moveToNext())
                        c.close()
                    }
                }
                mydatabase.close()
        } catch (e: java.lang.Exception) {
            Log.e("Exception", e.toString())
        }
        return sentence
    }

    /**
     * Opens MainActivity and finishes this screen; unlike onBackPressed, it never counts toward or
     * shows an interstitial.
     */
    fun bck(view: View) {
        startActivity(Intent(applicationContext, MainActivity::class.java))
        finish()
    }

    /**
     * Unregisters the install listener so later updates do not reach this finished activity's
     * dialog, and stops the Volley queue; both fields stay null when no download or online search
     * happened.
     */
    override fun onDestroy() {
        installListener?.let { splitInstallManager!!.unregisterListener(it) }
        queue?.stop()
        super.onDestroy()
    }

    /**
     * Advances the same remote_ads.counter as the search button, so a back press can be the due
     * action: with orignal_admobValue 3, two searches then back makes the counter 3 and shows the
     * ad. Every branch ends by opening MainActivity and finishing, either at once or after the ad,
     * except the loaded main_inter 2 ad, which hands its intent to Fb_Intersitisal.
     */
    override fun onBackPressed() {
        try {
            ++remote_ads.counter
            Log.d("count", "onItemSelected: " + remote_ads.counter)
            if (remote_ads.main_inter == 1) {
                if (remote_ads.counter % remote_ads.orignal_admobValue == 0) {
                    if (Common.mInterstitialAd != null) {
                        Common.mInterstitialAd!!.show(this@Dictionary_Module)
                        Common.mInterstitialAd!!.fullScreenContentCallback =
                            object : FullScreenContentCallback() {
                                override fun onAdDismissedFullScreenContent() {
                                    // Called when fullscreen content is dismissed.
                                    Log.d("TAG", "The ad was dismissed.")
                                    // The next interstitial is requested before leaving, because
                                    // the shown one was already cleared in
                                    // onAdShowedFullScreenContent.
                                    Common.loadinterstitial(this@Dictionary_Module)
                                    startActivity(
                                        Intent(
                                            applicationContext,
                                            MainActivity::class.java
                                        )
                                    )
                                    finish()
                                }

                                override fun onAdFailedToShowFullScreenContent(adError: com.google.android.gms.ads.AdError) {
                                    // Called when fullscreen content failed to show.
                                    Log.d("TAG", "The ad failed to show.")
                                    // A failed ad is spent: drop it and go on as after a dismissal.
                                    Common.mInterstitialAd = null
                                    onAdDismissedFullScreenContent()
                                }

                                override fun onAdShowedFullScreenContent() {
                                    // Called when fullscreen content is shown.
                                    Common.mInterstitialAd = null
                                    Log.d("TAG", "The ad was shown.")
                                }
                            }
                    } else {
                        startActivity(Intent(applicationContext, MainActivity::class.java))
                        finish()
                    }
                } else {
                    startActivity(Intent(applicationContext, MainActivity::class.java))
                    finish()
                }
            } else if (remote_ads.main_inter == 2) {
                if (remote_ads.counter % remote_ads.orignal_admobValue == 0) {
                    if (!Fb_Intersitisal.fbintersitail.isAdLoaded) {
                        startActivity(Intent(applicationContext, MainActivity::class.java))
                        finish()
                    } else {
                        Log.d("lod", "onItemSelected: Good")
                        // Set to "no" before this path shows the ad, while the search button sets
                        // "yes" before its own show.
                        remote_ads.check = "no"
                        // Here this screen neither starts MainActivity nor finishes; the stored
                        // intent, with FLAG_ACTIVITY_NEW_TASK added, goes to Fb_Intersitisal
                        // before show.
                        Fb_Intersitisal.intent =
                            Intent(this@Dictionary_Module, MainActivity::class.java)
                        Fb_Intersitisal.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                        Fb_Intersitisal.fbintersitail.show()
                    }
                } else {
                    startActivity(Intent(applicationContext, MainActivity::class.java))
                    finish()
                }
            } else {
                // The same flow as main_inter 1, used for any main_inter value other than 1 or 2.
                if (remote_ads.counter % remote_ads.orignal_admobValue == 0) {
                    if (Common.mInterstitialAd != null) {
                        Common.mInterstitialAd!!.show(this@Dictionary_Module)
                        Common.mInterstitialAd!!.fullScreenContentCallback =
                            object : FullScreenContentCallback() {
                                override fun onAdDismissedFullScreenContent() {
                                    // Called when fullscreen content is dismissed.
                                    Log.d("TAG", "The ad was dismissed.")
                                    Common.loadinterstitial(this@Dictionary_Module)
                                    startActivity(
                                        Intent(
                                            applicationContext,
                                            MainActivity::class.java
                                        )
                                    )
                                    finish()
                                }

                                override fun onAdFailedToShowFullScreenContent(adError: com.google.android.gms.ads.AdError) {
                                    // Called when fullscreen content failed to show.
                                    Log.d("TAG", "The ad failed to show.")
                                    // A failed ad is spent: drop it and go on as after a dismissal.
                                    Common.mInterstitialAd = null
                                    onAdDismissedFullScreenContent()
                                }

                                override fun onAdShowedFullScreenContent() {
                                    // Called when fullscreen content is shown.
                                    Common.mInterstitialAd = null
                                    Log.d("TAG", "The ad was shown.")
                                }
                            }
                    } else {
                        startActivity(Intent(applicationContext, MainActivity::class.java))
                        finish()
                    }
                } else {
                    startActivity(Intent(applicationContext, MainActivity::class.java))
                    finish()
                }
            }
        } catch (e: java.lang.Exception) {
            e.printStackTrace()
        }
    }
    /**
     * Inflates fb_native_ad_layout without attaching it and then adds it to native_ad_container.
     * The AdChoices container is cleared before the options view is placed at index 0, and only
     * the title and call-to-action are registered as clickable.
     */
    private fun inflateAd(nativeAd: com.facebook.ads.NativeAd) {

        // Unregister last ad
        nativeAd.unregisterView()

        // Add the Ad view into the ad container.
        nativeAdLayout = findViewById(R.id.native_ad_container)
        val inflater = LayoutInflater.from(this)
        ladView = inflater.inflate(
            R.layout.fb_native_ad_layout,
            nativeAdLayout,
            false
        ) as LinearLayout
        nativeAdLayout!!.addView(ladView)

        // Add the AdOptionsView
        val adChoicesContainer: LinearLayout = findViewById(R.id.ad_choices_container)
        val adOptionsView = AdOptionsView(this, nativeAd, nativeAdLayout)
        adChoicesContainer.removeAllViews()
        adChoicesContainer.addView(adOptionsView, 0)

        // Create native UI using the ad metadata.
        val nativeAdIcon: com.facebook.ads.MediaView = ladView!!.findViewById(R.id.native_ad_icon)
        val nativeAdTitle = ladView!!.findViewById<TextView>(R.id.native_ad_title)
        val nativeAdMedia: com.facebook.ads.MediaView = ladView!!.findViewById(R.id.native_ad_media)
        val nativeAdSocialContext = ladView!!.findViewById<TextView>(R.id.native_ad_social_context)
        val nativeAdBody = ladView!!.findViewById<TextView>(R.id.native_ad_body)
        val sponsoredLabel = ladView!!.findViewById<TextView>(R.id.native_ad_sponsored_label)
        val nativeAdCallToAction = ladView!!.findViewById<Button>(R.id.native_ad_call_to_action)

        // Setting the Text.
        nativeAdTitle.text = nativeAd.advertiserName
        nativeAdBody.text = nativeAd.adBodyText
        nativeAdSocialContext.text = nativeAd.adSocialContext
        // The button is set to INVISIBLE, not GONE, when there is no call to action, so the layout
        // keeps its space.
        nativeAdCallToAction.visibility = if (nativeAd.hasCallToAction()) View.VISIBLE else View.INVISIBLE
        nativeAdCallToAction.text = nativeAd.adCallToAction
        sponsoredLabel.text = nativeAd.sponsoredTranslation

        // Register the Title and CTA button to listen for clicks.
        val clickableViews: MutableList<View> = ArrayList()
        clickableViews.add(nativeAdTitle)
        clickableViews.add(nativeAdCallToAction)

        // Registering the view
        nativeAd.registerViewForInteraction(ladView, nativeAdMedia, nativeAdIcon, clickableViews)
    }

}
