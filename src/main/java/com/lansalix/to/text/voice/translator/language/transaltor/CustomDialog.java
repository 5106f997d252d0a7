/*
 * Despite its name, an activity that adds nothing to BaseActivity.
 */
package com.lansalix.to.text.voice.translator.language.transaltor;

public class CustomDialog extends BaseActivity {
}
