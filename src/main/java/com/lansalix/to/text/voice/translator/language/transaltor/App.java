/*
 * Sets up app-wide services at process start and publishes ad settings through static fields.
 * onCreate initializes Firebase, starts the remote config fetch in open_fire, subscribes to a
 * messaging topic named after the package, and initializes Audience Network, billing, OneSignal
 * and Mobile Ads. If the purchase flag is false at that moment, it then creates the app-open
 * manager and loads a Facebook interstitial. open_fire completes asynchronously, so code reading
 * OpenApp.AD_UNIT_ID, admob or fbAd right after startup may still see their old or default values.
 */
package com.lansalix.to.text.voice.translator.language.transaltor;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import androidx.annotation.NonNull;
import androidx.multidex.MultiDexApplication;

import com.facebook.ads.AudienceNetworkAds;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.Task;
import com.google.android.play.core.splitcompat.SplitCompat;
import com.google.firebase.FirebaseApp;
import com.google.firebase.messaging.FirebaseMessaging;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.google.firebase.remoteconfig.FirebaseRemoteConfigSettings;
import com.onesignal.OneSignal;

import org.json.JSONException;
import org.json.JSONObject;

public class App extends MultiDexApplication {
  //Onesignal Id
  private static final String ONESIGNAL_APP_ID = "YOUR_ONESIGNAL_APP_ID";
  // Firebase Remote Config
  public static FirebaseRemoteConfig mfirebaseRemoteConfig;
  /**
   * Taken from the "Admob" key of the remote JSON; it stays 0 until a fetch parses it.
   */
  public static int admob;
  /**
   * Raw JSON text last read from remote config; it is null before the first successful fetch.
   */
  public static String translation;
  public static int fbAd;

  public static String open;
  /**
   * Holds the OpenApp created in onCreate; it stays null when the purchase flag was already true.
   */
  private static OpenApp appOpenManager;

  @Override
  public void onCreate() {
    super.onCreate();
    FirebaseApp.initializeApp(getApplicationContext());

    // Only starts the fetch; the parsed values land later in the completion callback.
    open_fire();
    FirebaseMessaging.getInstance().subscribeToTopic(getPackageName());
    AudienceNetworkAds.initialize(this);
    // Any exception from billing setup is caught and dropped, so startup continues without it.
    try {
      InApp_Purchases.setup_billing_client(App.this);
      Log.d("MyKey", "call set up billing");
    } catch (Exception e) {
    }

    OneSignal.setLogLevel(OneSignal.LOG_LEVEL.VERBOSE, OneSignal.LOG_LEVEL.NONE);

    // OneSignal Initialization
    OneSignal.initWithContext(this);
    OneSignal.setAppId(ONESIGNAL_APP_ID);

    // Admob

    MobileAds.initialize(
        this,
        new OnInitializationCompleteListener() {
          @Override
          public void onInitializationComplete(InitializationStatus initializationStatus) {

          }
        });

    SharedPreferences sp_FirstTimeLaunch = getSharedPreferences("open", Context.MODE_PRIVATE);
    int level = sp_FirstTimeLaunch.getInt("SNOW_DENSITY", 0);

    // Ads are prepared only when isPurchase reads false at this point in startup.
    if (! InApp_Purchases.isPurchase) {
      appOpenManager = new OpenApp(this);


      Fb_Intersitisal.loadfbinter(getApplicationContext());

    }

  }

  public static void open_fire(){
     FirebaseRemoteConfig mFirebaseRemoteConfig = FirebaseRemoteConfig.getInstance();
     FirebaseRemoteConfigSettings.Builder builder =
         new FirebaseRemoteConfigSettings.Builder().setMinimumFetchIntervalInSeconds(0);
     mFirebaseRemoteConfig.setConfigSettingsAsync(builder.build());
     mFirebaseRemoteConfig
         .fetchAndActivate()
         .addOnCompleteListener(
             new OnCompleteListener<Boolean>() {
               @Override
               public void onComplete(@NonNull Task<Boolean> task) {
                 if (task.isSuccessful()) {
                   mFirebaseRemoteConfig.activate();
                   // The "translation" value must be a JSON object with keys app_open_id, Admob
                   // and FbAd. A missing key or bad JSON lands in the catch. Fields already
                   // assigned keep their new values and the rest keep their old ones. For example,
                   // if "Admob" is missing, AD_UNIT_ID is updated but admob and fbAd stay unchanged,
                   // which is 0 on first run.
                   try {
                     translation = mFirebaseRemoteConfig.getString("translation");

                     JSONObject translationObject = new JSONObject(translation);
                     OpenApp.AD_UNIT_ID = translationObject.getString("app_open_id");
                     Log.d("fafa", "AD_UNIT_ID: "+OpenApp.AD_UNIT_ID);
                     admob = translationObject.getInt("Admob");
                     fbAd = translationObject.getInt("FbAd");
                   } catch (JSONException e) {
                     e.printStackTrace();
                   }
                 }
               }
             })
         .addOnFailureListener(new OnFailureListener() {
           @Override
           public void onFailure(@NonNull Exception e) {
             // A failed fetch is only logged, so the static ad fields keep their previous values.
             Log.d("fafa","onFailure: "+e.toString());
           }
         });
  }
  @Override
  protected void attachBaseContext(Context base) {
    super.attachBaseContext(base);
    // Runs after super so the base context is attached, and makes on-demand module code and
    // resources reachable from this app.
    SplitCompat.install(this);
  }
}
