/*
 * Plain holder for one conversation row: Man1 carries the Person1 or Person2 marker and its text,
 * Man2 the text that is shown and spoken, and Img1 the name that picks a drawable icon.
 */
package com.lansalix.to.text.voice.translator.language.transaltor;

public class ConversatonModel {
    String Man1;
    String Man2;
    String Img1;

    /**
     * Leaves all three fields null, and DataAdapter dereferences each of them when binding.
     */
    public ConversatonModel() {

    }


    public ConversatonModel(String man1, String man2, String img1) {
        this.Man1 = man1;
        this.Man2 = man2;
        this.Img1 = img1;

    }


    public String getMan1() {
        return Man1;
    }

    public void setMan1(String Man1) {
        this.Man1 = Man1;
    }

    public String getMan2() {
        return Man2;
    }

    public void setMan2(String Man2) {
        this.Man2 = Man2;
    }

    public String getImg1() {
        return Img1;
    }

    public void setImg1(String Img1) {
        this.Img1 = Img1;
    }

}
