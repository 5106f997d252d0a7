/*
 * Holds one country's facts as plain text, with a getter and setter per field and no checks or
 * conversion, so numeric facts such as population or area pass through exactly as stored.
 */
package com.lansalix.to.text.voice.translator.language.transaltor;

public class CountryModel {
    /**
     * Fourteen package-private Strings, each null until its setter runs; code in this package can
     * also read and write them directly, without the accessors.
     */
    String Name, Code, Callingcodes, Capital, Region, Subregion, Population, Latlog, Demonym, Area, Timezone, Borders, Currency, Languages;

    public String getName() {
        return Name;
    }

    /**
     * Each setter stores the value as given, null or empty included, and each getter returns it
     * unchanged.
     */
    public void setName(String Name) {
        this.Name = Name;
    }

    public String getCode() {
        return Code;
    }

    public void setCode(String Code) {
        this.Code = Code;
    }

    public String getCallingcodes() {
        return Callingcodes;
    }

    public void setCallingcodes(String Callingcodes) {
        this.Callingcodes = Callingcodes;
    }

    public String getCapital() {
        return Capital;
    }

    public void setCapital(String Capital) {
        this.Capital = Capital;
    }

    public String getRegion() {
        return Region;
    }

    public void setRegion(String Region) {
        this.Region = Region;
    }

    public String getSubregion() {
        return Subregion;
    }

    public void setSubregion(String Subregion) {
        this.Subregion = Subregion;
    }

    public String getPopulation() {
        return Population;
    }

    public void setPopulation(String Population) {
        this.Population = Population;
    }

    public String getLatlog() {
        return Latlog;
    }

    /**
     * Latlog stays a single string; nothing here splits it into parts.
     */
    public void setLatlog(String Latlog) {
        this.Latlog = Latlog;
    }

    public String getDemonym() {
        return Demonym;
    }

    public void setDemonym(String Demonym) {
        this.Demonym = Demonym;
    }

    public String getArea() {
        return Area;
    }

    public void setArea(String Area) {
        this.Area = Area;
    }

    public String getTimezone() {
        return Timezone;
    }

    public void setTimezone(String Timezone) {
        this.Timezone = Timezone;
    }

    public String getBorders() {
        return Borders;
    }

    public void setBorders(String Borders) {
        this.Borders = Borders;
    }

    public String getCurrency() {
        return Currency;
    }

    public void setCurrency(String Currency) {
        this.Currency = Currency;
    }

    public String getLanguages() {
        return Languages;
    }

    public void setLanguages(String Languages) {
        this.Languages = Languages;
    }
}
