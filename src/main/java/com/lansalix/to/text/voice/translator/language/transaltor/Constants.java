/*
 * Holds textResult, a package-visible static string with no initial value, so it starts null.
 */
package com.lansalix.to.text.voice.translator.language.transaltor;

public class Constants {
    static String textResult;
}
