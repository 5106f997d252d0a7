/*
 * Shows facts about one country at a time, read from the bundled asset country.json. onCreate
 * binds the views and sets up ads unless a purchase was made. It then calls loadJSONFromAsset,
 * which parses every entry into a CountryModel and fills the spinner with the names. The spinner's
 * selection handler reads the model at the same index and fills the text views and flag. Ad
 * choices come from static ints in remote_ads, where 1 selects the com.google.android.gms.ads path
 * and 2 the com.facebook.ads path. The back key counts presses there and shows an interstitial on
 * every orignal_admobValue-th press before returning to MainActivity.
 */
package com.lansalix.to.text.voice.translator.language.transaltor;

import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.FrameLayout;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.Spinner;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.facebook.ads.AdSize;
import com.google.android.gms.ads.AdError;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.FullScreenContentCallback;
import com.google.android.gms.ads.MobileAds;
import com.google.android.gms.ads.RequestConfiguration;
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class country_list extends BaseActivity {

    Spinner spinner;
    CountryModel model;
    /**
     * One text view per country field; each is overwritten on every spinner selection.
     */
    TextView name, code, countrycode, capital, region, subregion, population, latlng, demonym, area, timezone,
            boreders, currency, language;
    /**
     * Country names in JSON order, used as the spinner items; position i here matches position i
     * in modelArrayList because both are filled in the same loop pass.
     */
    ArrayList<String> formList = new ArrayList<>();
    ArrayList<CountryModel> modelArrayList = new ArrayList<>();
    /**
     * Scratch list of language display names for the current selection; it is emptied at the start
     * of each selection so names from the previous country do not pile up.
     */
    ArrayList<String> arrayList = new ArrayList<>();
    ImageView img;
    ImageButton back;
    /**
     * Hidden with GONE when InApp_Purchases.isPurchase is set.
     */
    ConstraintLayout cod;
    private FrameLayout adContainerView;
    /**
     * Stays null unless the AdMob banner runnable has run, which is why the lifecycle methods
     * check it before use.
     */
    private AdView adView;
    com.facebook.ads.AdView adsView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_country_list);
        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();

        }
        spinner = findViewById(R.id.country);
        name = findViewById(R.id.country_name);
        code = findViewById(R.id.code);
        countrycode = findViewById(R.id.country_code);
        capital = findViewById(R.id.capital);
        region = findViewById(R.id.region);
        subregion = findViewById(R.id.subregion);
        population = findViewById(R.id.population);
        latlng = findViewById(R.id.latlng);
        demonym = findViewById(R.id.demonym);
        area = findViewById(R.id.area);
        timezone = findViewById(R.id.timezone);
        boreders = findViewById(R.id.borders);
        currency = findViewById(R.id.currency);
        language = findViewById(R.id.language);
        img = findViewById(R.id.country_flag);
        back = findViewById(R.id.back);
        cod = findViewById(R.id.cod);



        // A purchase skips all ad loading, both interstitial and banner.
        if (InApp_Purchases.isPurchase) {
            cod.setVisibility(View.GONE);
        }
        else {
            // Ads are loaded only when Splash.install_check is true.
            if (Splash.install_check) {
                // Value 1 preloads through Common and 2 through Fb_Intersitisal; any other value
                // loads nothing. The preloaded ad is the one onBackPressed may later show.
                if (remote_ads.main_inter == 1) {
                    Common.loadinterstitial(this);
                } else if (remote_ads.main_inter == 2) {
                    Fb_Intersitisal.loadfbinter(getApplicationContext());
                }

                // country_banner picks the banner source with the same 1/2 scheme; other values
                // show no banner.
                if (remote_ads.country_banner == 1) {
                    loadAdMobBanner();
                } else if (remote_ads.country_banner == 2) {
                    loadFacebookBanner();
                }
            }
        }
        // The on-screen back button goes straight to MainActivity and bypasses the counter and
        // interstitial logic in onBackPressed.
        back.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                Intent intent = new Intent(country_list.this, MainActivity.class);
                startActivity(intent);
                finish();
            }
        });
        // Only the side effects are used here: modelArrayList, formList and the spinner adapter.
        // The returned JSON text is ignored.
        loadJSONFromAsset();
        // Captured for the drawable lookup inside the anonymous listener.
        Resources resources = this.getResources();
        String packageName = this.getPackageName();

        spinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int i, long l) {
                ((TextView) adapterView.getChildAt(0)).setTextColor(Color.WHITE);
                if (arrayList.size() > 0){
                    arrayList.clear();
                }

                // i is a spinner position, and it indexes modelArrayList directly because the
                // spinner's items are formList.
                CountryModel model = modelArrayList.get(i);
                String country_code = model.getCode().toLowerCase();
                // The flag drawable name comes from the lowercased alpha-2 code, so "US" looks up
                // "ic_list_us". getIdentifier returns 0 when no drawable has that name.
                int drawableResourceId = resources.getIdentifier("ic_list_" + country_code, "drawable", packageName);
                img.setImageResource(drawableResourceId);

                name.setText(model.getName());
                code.setText(model.getCode());
                // getString stored JSON arrays as their JSON text, so brackets and quotes are
                // stripped for display; for example ["1","2"] becomes 1,2.
                String callingCodes = model.getCallingcodes().replace("[", "").replace("\"", "").replace("]", "");

                countrycode.setText(callingCodes);
                capital.setText(model.getCapital());
                region.setText(model.getRegion());
                subregion.setText(model.getSubregion());
                population.setText(model.getPopulation());
                // Same stripping for the coordinate pair, for example [10.0,20.0] becomes
                // 10.0,20.0.
                String coordinates = model.getLatlog().replace("[", "").replace("\"", "").replace("]", "");
                latlng.setText(coordinates);
                demonym.setText(model.getDemonym());
                area.setText(model.getArea());
                // Time zones, borders and currencies below get the same bracket-and-quote
                // stripping before display.
                String timezones = model.getTimezone().replace("[", "").replace("\"", "").replace("]", "");

                timezone.setText(timezones);
                String borders = model.getBorders().replace("[", "").replace("\"", "").replace("]", "");
                boreders.setText(borders);

                String currencies = model.getCurrency().replace("[", "").replace("\"", "").replace("]", "");
                currency.setText(currencies);

                String langs = model.getLanguages().replace("[", "").replace("\"", "").replace("]", "");
                // After stripping, ["en","fr"] becomes "en,fr" and splits into the codes en and
                // fr.
                String[] langBefore = langs.split(",");
                // language_code1 and spinnerItems are used as parallel arrays: the index of a code
                // in the first gives its display name at the same index in the second.
                String[] languageCode = getResources().getStringArray(R.array.language_code1);


                // Map each language code to its display name, keeping the code when no name is known
                for (String byCode : langBefore) {

                    ArrayList<String> arrayListCode = new ArrayList<String>(Arrays.asList(languageCode));
                    if (arrayListCode.contains(byCode)) {
                        // indexOf gives the first matching position, so with duplicate codes the
                        // earliest entry's name wins.
                        int valIndex = arrayListCode.indexOf(byCode);
                        String lg = Arrays.asList(getResources()
                                .getStringArray(R.array.spinnerItems)).get(valIndex);
                        arrayList.add(lg);
                    } else {
                        arrayList.add(byCode);
                    }


                }

                // ArrayList.toString gives "[English, French]", so stripping the brackets leaves
                // "English, French", with a space after each comma unlike the other fields.
                language.setText(arrayList.toString().replace("[", "").replace("\"", "").replace("]", ""));

            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {

            }
        });



    }

    /**
     * Builds a 50-dp-high banner for the placement id in remote_ads.fb_banner and adds it to the
     * fb_bnr container before loading.
     */
    private void loadFacebookBanner() {
        adsView = new com.facebook.ads.AdView(this, remote_ads.fb_banner,
                AdSize.BANNER_HEIGHT_50);
        FrameLayout facebookNativeBanner = findViewById(R.id.fb_bnr);
        facebookNativeBanner.addView(adsView);
        adsView.loadAd();

    }
    /**
     * Initializes MobileAds, registers the test device id list for all later requests, and then
     * defers banner creation until the container has been laid out.
     */
    private void loadAdMobBanner(){

        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        RequestConfiguration configuration =
                new RequestConfiguration.Builder()
                        .setTestDeviceIds(Arrays.asList("ABCDEF012345"))
                        .build();
        MobileAds.setRequestConfiguration(configuration);
        adContainerView = findViewById(R.id.ad_view_container);

        // Since we're loading the banner based on the adContainerView size, we need to wait until this
        // view is laid out before we can get the width.
        adContainerView.post(
                new Runnable() {
                    @Override
                    public void run() {
                        loadBanner();
                    }

                    // Any earlier child of the container is removed, so repeated runs leave a
                    // single banner. The size must be set before loadAd is called.
                    private void loadBanner() {
                        // Create a new ad view.
                        adView = new AdView(country_list.this);
                        adView.setAdUnitId(remote_ads.banner_orignal);

                        // Replace ad container with new ad view.
                        adContainerView.removeAllViews();
                        adContainerView.addView(adView);

                        // Calculate the adaptive ad size.
                        com.google.android.gms.ads.AdSize adSize = getAdSize();

                        // Set the adaptive ad size on the ad view.
                        adView.setAdSize(adSize);

                        // Start loading the ad in the background.
                        AdRequest adRequest = new AdRequest.Builder().build();
                        adView.loadAd(adRequest);
                    }

                    // Converts a pixel width to dp for the adaptive size; for example, a 1080 px
                    // container at density 2.625 gives (int)411.43 = 411 dp.
                    private com.google.android.gms.ads.AdSize getAdSize() {
                        // Determine the screen width (less decorations) to use for the ad width.
                        // If the ad hasn't been laid out, default to the full screen width.
                        int adWidth;
                        Display display = country_list.this.getWindowManager().getDefaultDisplay();

                        DisplayMetrics outMetrics = new DisplayMetrics();
                        display.getMetrics(outMetrics);

                        float widthPixels = outMetrics.widthPixels;
                        float density = outMetrics.density;

                        // A width of 0 means the container is not measured yet, so the full screen
                        // width is used instead.
                        if (adContainerView.getWidth() == 0) {
                            adWidth = (int) (widthPixels / density);
                        } else {
                            adWidth = (int) (adContainerView.getWidth() / density);
                        }

                        // Get adaptive ad size and return for setting on the ad view.
                        return com.google.android.gms.ads.AdSize.getCurrentOrientationAnchoredAdaptiveBannerAdSize(
                                country_list.this, adWidth);
                    }
                });

    }
    /**
     * Pause, resume and destroy are forwarded only to the AdMob banner, and only once it exists.
     */
    @Override
    protected void onPause() {
        if (adView != null) {
            adView.pause();
        }
        super.onPause();
    }

    @Override
    protected void onResume() {
        super.onResume();
        if (adView != null) {
            adView.resume();
        }
    }
    /**
     * Reads the whole asset into one buffer sized by available(), decodes it as UTF-8 and builds
     * the model and name lists. It then installs the spinner adapter and returns the raw JSON. On
     * an IO or JSON error it returns null, and the adapter is never set because that step comes
     * after the loop.
     */
    public String loadJSONFromAsset() {
        String json = null;
        try {
            InputStream is = getResources().getAssets().open("country.json");

            int size = is.available();

            byte[] buffer = new byte[size];

            is.read(buffer);

            is.close();

            json = new String(buffer, "UTF-8");


            // A fresh list replaces the model list, while formList keeps accumulating into the
            // same instance.
            modelArrayList = new ArrayList<>();
            JSONArray jsonarray = new JSONArray(json);
            for (int i = 0; i < jsonarray.length(); i++) {
                JSONObject jsonobject = jsonarray.getJSONObject(i);
                // The model field is reassigned on each pass, so after the loop it holds the last
                // parsed country.
                model = new CountryModel();

                // getString throws JSONException when a key is absent, so one incomplete entry
                // aborts the rest of the parse through the catch below. Non-string values such as
                // numbers and arrays come back as their JSON text.
                String name = jsonobject.getString("name");
                formList.add(name);

                model.setName(jsonobject.getString("name"));
                model.setCode(jsonobject.getString("alpha2Code"));
                model.setCallingcodes(jsonobject.getString("callingCodes"));
                model.setCapital(jsonobject.getString("capital"));
                model.setRegion(jsonobject.getString("region"));
                model.setSubregion(jsonobject.getString("subregion"));
                model.setPopulation(jsonobject.getString("population"));
                model.setLatlog(jsonobject.getString("latlng"));
                model.setDemonym(jsonobject.getString("demonym"));
                model.setArea(jsonobject.getString("area"));
                model.setTimezone(jsonobject.getString("timezones"));
                model.setBorders(jsonobject.getString("borders"));
                model.setCurrency(jsonobject.getString("currencies"));
                model.setLanguages(jsonobject.getString("languages"));
                modelArrayList.add(model);

            }


            // The spinner shows formList with the platform's simple item and dropdown layouts.
            ArrayAdapter<String> placesAdapter = new ArrayAdapter<String>(this, android.R.layout.simple_spinner_item, formList);
            placesAdapter.setDropDownViewResource(android.R.layout.simple_spinner_dropdown_item);
            spinner.setAdapter(placesAdapter);
            Log.d("arraymodel", "loadJSONFromAsset: " + formList);

        } catch (IOException | JSONException ex) {
            ex.printStackTrace();
            return null;
        }
        return json;
    }

    /**
     * Increments the shared counter on every press. When counter is a multiple of
     * orignal_admobValue (default 3, so presses 3, 6, 9), it tries to show an interstitial;
     * otherwise, or with no ad ready, it returns to MainActivity at once.
     */
    @Override
    public void onBackPressed() {
        try {
            // The counter is static, so it keeps counting across instances of this screen for the
            // life of the process.
            remote_ads.counter++;
            Log.d("count", "onItemSelected: "+ remote_ads.counter);

            // main_inter 1 uses the Common interstitial that onCreate preloaded for this value.
            if (remote_ads.main_inter == 1) {
                // If orignal_admobValue is 0, the modulo throws ArithmeticException. The catch
                // below absorbs it and still leaves the screen.
                if (remote_ads.counter % remote_ads.orignal_admobValue == 0) {
                    // A null ad means none has loaded yet or the last one was already shown and
                    // cleared, and then the screen is left without an ad.
                    if (Common.mInterstitialAd != null) {

                        Common.mInterstitialAd.show(this);
                        Common.mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                Log.d("TAG", "The ad was dismissed.");
                                // The next interstitial is requested before leaving, so a later
                                // multiple of the counter has an ad to show.
                                Common.loadinterstitial(country_list.this);
                                Intent intent = new Intent(country_list.this, MainActivity.class);
                                startActivity(intent);
                                finish();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                Log.d("TAG", "The ad failed to show.");
                                // A failed ad is spent: drop it and go on as after a dismissal.
                                Common.mInterstitialAd = null;
                                onAdDismissedFullScreenContent();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                                // Make sure to set your reference to null so you don't
                                // show it a second time.
                                Common.mInterstitialAd = null;
                                Log.d("TAG", "The ad was shown.");
                            }
                        });

                    } else {
                        Intent intent = new Intent(this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    }
                } else {
                    Intent intent = new Intent(this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }
            }

            else if (remote_ads.main_inter == 2) {
                if (remote_ads.counter % remote_ads.orignal_admobValue == 0) {
                    // A null fbintersitail throws here. The exception is caught and falls through
                    // to the navigation in the catch.
                    if (!(Fb_Intersitisal.fbintersitail).isAdLoaded()) {
                        startActivity(new Intent(this, MainActivity.class));
                        finish();
                    } else {
                        Log.d("lod", "onItemSelected: " + "Good");
                        remote_ads.check = "no";
                        {
                            // This branch neither starts MainActivity nor finishes here; it only
                            // stores the target intent in Fb_Intersitisal.intent and shows the ad.
                            Fb_Intersitisal.intent = new Intent(this, MainActivity.class);

                            Fb_Intersitisal.intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                            Fb_Intersitisal.fbintersitail.show();
                        }
                    }
                } else {
                    startActivity(new Intent(this, MainActivity.class));
                    finish();
                }
            }
            else {
                if (remote_ads.counter % remote_ads.orignal_admobValue == 0) {
                    if (Common.mInterstitialAd != null) {

                        Common.mInterstitialAd.show(this);
                        Common.mInterstitialAd.setFullScreenContentCallback(new FullScreenContentCallback() {
                            @Override
                            public void onAdDismissedFullScreenContent() {
                                // Called when fullscreen content is dismissed.
                                Log.d("TAG", "The ad was dismissed.");
                                // As in the first branch, the replacement interstitial is
                                // requested before navigating away.
                                Common.loadinterstitial(country_list.this);
                                Intent intent = new Intent(country_list.this, MainActivity.class);
                                startActivity(intent);
                                finish();
                            }

                            @Override
                            public void onAdFailedToShowFullScreenContent(AdError adError) {
                                // Called when fullscreen content failed to show.
                                Log.d("TAG", "The ad failed to show.");
                                // A failed ad is spent: drop it and go on as after a dismissal.
                                Common.mInterstitialAd = null;
                                onAdDismissedFullScreenContent();
                            }

                            @Override
                            public void onAdShowedFullScreenContent() {
                                // Called when fullscreen content is shown.
                                // Make sure to set your reference to null so you don't
                                // show it a second time.
                                Common.mInterstitialAd = null;
                                Log.d("TAG", "The ad was shown.");
                            }
                        });

                    } else {
                        Intent intent = new Intent(this, MainActivity.class);
                        startActivity(intent);
                        finish();
                    }
                } else {
                    Intent intent = new Intent(this, MainActivity.class);
                    startActivity(intent);
                    finish();
                }
            }

        }catch (Exception e){
            e.printStackTrace();
            // Each branch above leaves the screen itself, now or when the ad closes; after a caught
            // exception the screen is still left for MainActivity.
            Intent main = new Intent(this, MainActivity.class);
            startActivity(main);
            finish();
        }
    }
    /**
     * The AdMob banner, if created, is destroyed before the activity itself.
     */
    @Override
    protected void onDestroy() {
        if (adView != null) {
            adView.destroy();
        }
        super.onDestroy();
    }
}
