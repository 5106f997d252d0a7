/*
 * Holds process-wide static settings shared by the screens. The int switches follow the trailing
 * note: 0 means off, 1 original AdMob and 2 Facebook. The String fields hold ad unit ids, and
 * counter drives the back-press interstitial frequency.
 */
package com.lansalix.to.text.voice.translator.language.transaltor;

public class remote_ads {

    public static  int  counter = 0;
    public static int home_banner = 0;
    public static int chat_banner = 0;
    public static int country_banner = 0;
    public static int splash_inter = 0;
    public static int main_inter = 0;
    public static int exit_ntv = 0;
    public static int splash_ntv = 0;
    public static   int home_mob_top = 0;
    public static  int home_mob_bottom = 0;
    public static  int home_fb_top = 0;
    public static  int home_fb_bottom = 0;
    public static  String check = "";
    public static  int orignal_ad_vlaue = 0;
    public static  String banner_orignal;
    public static  String intrsitail_orignal;
    public static  boolean spin;

    public static  String ntive_orignal;
    public static  String fb_intersitial;
    public static  String fb_banner;
    public static  String fb_native;
    public static  int dictionary_ntv = 0;
    public static  int ocr_ntv = 0;
    public static  int currncy_ntv = 0;

    /**
     * Divisor for counter in country_list.onBackPressed; with 3, every third back press tries to
     * show an interstitial.
     */
    public static int orignal_admobValue = 3 ;
}
//0       this means Off    1      this means Original Admob       2         this means Facebook
