/*
 * Gson target for a rate response, mapping the JSON key USD_PHP to uSDPHP.
 */
package com.lansalix.to.text.voice.translator.language.transaltor;

import com.google.gson.annotations.Expose;
import com.google.gson.annotations.SerializedName;

public class CurrencyModel {

    /**
     * A boxed Double, so a missing key leaves null rather than 0.
     */
    @SerializedName("USD_PHP")
    @Expose
    private Double uSDPHP;

    public Double getUSDPHP() {
        return uSDPHP;
    }

    public void setUSDPHP(Double uSDPHP) {
        this.uSDPHP = uSDPHP;
    }
}
