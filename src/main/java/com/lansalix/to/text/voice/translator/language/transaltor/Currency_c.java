/*
 * Declares an activity class that adds nothing to BaseActivity.
 */
package com.lansalix.to.text.voice.translator.language.transaltor;

public class Currency_c extends BaseActivity {
}
