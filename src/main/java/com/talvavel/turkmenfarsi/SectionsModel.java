/*
 * Holds one section row for the main list: its id, the first-language text, the second-language
 * text and the drawable name of its icon, all set once in the constructor.
 */
package com.talvavel.turkmenfarsi;

public class SectionsModel {
    private int id;

    private String lang_2;
    private String lang_1;
    private String image;


    public SectionsModel(int id, String lang_1, String lang_2, String image) {
        this.id = id;
        this.lang_1 = lang_1;
        this.lang_2 = lang_2;
        this.image = image;
    }

    public int getId() {
        return id;
    }

    public String getLang_1() {
        return lang_1;
    }

    public String getLang_2() {
        return lang_2;
    }

    public String getImage() {
        return image;
    }
}
