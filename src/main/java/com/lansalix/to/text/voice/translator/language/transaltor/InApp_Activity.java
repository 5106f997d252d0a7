/*
 * Shows the prices of four billing products held in InApp_Purchases and offers handlers that start
 * their purchase flows. onCreate copies each SkuDetails price into static strings and then into
 * text views. The four purchase handlers launch billing only once the client is ready and the
 * matching product has been queried. hme leaves for the screen chosen by
 * MainActivity.ad_skip_inapp, and back presses are swallowed.
 */
package com.lansalix.to.text.voice.translator.language.transaltor;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.TextView;

import androidx.appcompat.app.AppCompatActivity;

public class InApp_Activity extends AppCompatActivity {
    public static String one_week_price, lifetime_price, one_month_price, three_month_price;
    public static String one_week_details,  lifetime_details, one_month_details, three_month_details;
    TextView lfe_d,lfe_p,o_wek,o_wek_d,o_mth,o_mth_d,t_mth,t_mth_d;

    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_in_app_);

        if (getSupportActionBar() != null) {
            getSupportActionBar().hide();
        }

        //setting text views for display data

        lfe_p = findViewById(R.id.life_price);
        o_wek_d = findViewById(R.id.o_week_prce);
        o_mth_d = findViewById(R.id.o_mnth_prce);
        t_mth_d = findViewById(R.id.t_mnth_prce);

        // product details
        try {
            // A null SkuDetails throws at getPrice, and the catch skips the remaining reads. For
            // example, a null bronze sets the week and month prices, while three_month_price and
            // lifetime_price keep their previous static values, which are null on first use.
            one_week_price = InApp_Purchases.diamond.getPrice();
            one_month_price = InApp_Purchases.silver.getPrice();
            three_month_price = InApp_Purchases.bronze.getPrice();
            lifetime_price = InApp_Purchases.gold.getPrice();
        } catch (Exception e) {
            e.printStackTrace();
        }

        // The lifetime field gets gold's price, the week field diamond's, the one-month field
        // silver's and the three-month field bronze's.
        lfe_p.setText(lifetime_price);
        o_wek_d.setText(one_week_price);
        o_mth_d.setText(one_month_price);
        t_mth_d.setText(three_month_price);
    }


    /**
     * Buys diamond, the product whose price fills the week field. If the client is not ready or
     * diamond was not queried, the tap does nothing. two_month, three_month and life_time follow
     * the same pattern for silver, bronze and gold.
     */
    public void one_month(View view) {

        if (InApp_Purchases.isBpClientReady) {
            if (InApp_Purchases.diamond != null) {
                InApp_Purchases.launch_billing_flow(this, InApp_Purchases.diamond);

            }
        }
    }


    public void two_month(View view) {

        if (InApp_Purchases.isBpClientReady) {
            if (InApp_Purchases.silver != null) {
                InApp_Purchases.launch_billing_flow(this, InApp_Purchases.silver);

            }
        }
    }


    public void three_month(View view) {

        if (InApp_Purchases.isBpClientReady) {
            if (InApp_Purchases.bronze != null) {
                InApp_Purchases.launch_billing_flow(this, InApp_Purchases.bronze);
            }
        }
    }


    public void life_time(View view) {

        if (InApp_Purchases.isBpClientReady) {
            if (InApp_Purchases.gold != null) {
                InApp_Purchases.launch_billing_flow(this, InApp_Purchases.gold);

            }
        }
    }

    /**
     * Routes by ad_skip_inapp: 6 opens CustomDialog, 1 OCR_Activity, 2 Currency_c, 3 and 9
     * Dictionary_Module, 4 country_list, 5 Conversation, and 7, 8 or any other value MainActivity.
     * Each branch finishes this screen so it is not left beneath the new one.
     */
    public void hme(View view) {

        if (MainActivity.ad_skip_inapp == 6) {
            startActivity(new Intent(getApplicationContext(), CustomDialog.class));
            finish();
        } else if (MainActivity.ad_skip_inapp == 7) {
            startActivity(new Intent(getApplicationContext(), MainActivity.class));
            finish();
        } else if (MainActivity.ad_skip_inapp == 9) {
            startActivity(new Intent(getApplicationContext(), Dictionary_Module.class));
            finish();
        } else if (MainActivity.ad_skip_inapp == 8) {
            startActivity(new Intent(getApplicationContext(), MainActivity.class));
            finish();
        } else if (MainActivity.ad_skip_inapp == 1) {
            startActivity(new Intent(getApplicationContext(), OCR_Activity.class));
            finish();
        } else if (MainActivity.ad_skip_inapp == 2) {
            startActivity(new Intent(getApplicationContext(), Currency_c.class));
            finish();
        } else if (MainActivity.ad_skip_inapp == 3) {
            startActivity(new Intent(getApplicationContext(), Dictionary_Module.class));
            finish();
        } else if (MainActivity.ad_skip_inapp == 4) {
            startActivity(new Intent(getApplicationContext(), country_list.class));
            finish();
        } else if (MainActivity.ad_skip_inapp == 5) {
            startActivity(new Intent(getApplicationContext(), Conversation.class));
            finish();
        } else {
            startActivity(new Intent(getApplicationContext(), MainActivity.class));
            finish();
        }
    }

    /**
     * The empty override stops the back key from closing the screen, so leaving goes through hme.
     */
    @Override
    public void onBackPressed() {

    }
}
