/*
 * Declares an activity that adds nothing beyond BaseActivity.
 */
package com.lansalix.to.text.voice.translator.language.transaltor;

public class OCR_Activity extends BaseActivity {
}
