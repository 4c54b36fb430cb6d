/*
 * Holds one phrase record: three language texts, a transcription, its id and section, and the like
 * and viewed flags, which can change after loading.
 */
package com.talvavel.turkmenfarsi;

public class BaseModel {
    /**
     * Equality and hash use only lang_1 and lang_2, so two records with the same two texts are
     * equal even if id, lang_3 or the flags differ. Both fields must be non-null, because they are
     * dereferenced here.
     */
    @Override
    public int hashCode() {
        return lang_1.hashCode() + lang_2.hashCode();
    }

    @Override
    public boolean equals(Object obj) {
        if (obj == this) return true;
        if (!(obj instanceof BaseModel)) return false;
        BaseModel baseModel = (BaseModel) obj;
        return baseModel.lang_1.equals(lang_1) && baseModel.lang_2.equals(lang_2);
    }

    private int id;
    private int section_index;
    private final String lang_1;
    private final String lang_2;
    private final String lang_3;
    private final String transcription;
    private int like;
    private int viewed;

    public BaseModel(int id, int section_index, String lang_1, String lang_2, String lang_3, String transcription, int like, int viewed) {
        this.id = id;
        this.section_index = section_index;
        this.lang_1 = lang_1;
        this.lang_2 = lang_2;
        this.lang_3 = lang_3;
        this.transcription = transcription;
        this.like = like;
        this.viewed = viewed;
    }

    public String getLang_1(){
        return lang_1;
    }

    public String getLang_2(){
        return lang_2;
    }

    public String getLang_3() { return lang_3; }

    public String getTranscription() { return transcription; }

    public int getSectionIndex() { return section_index; }

    public int getId() { return id; }

    public int getLike() { return like; }

    /**
     * Changes only this object; DialogShowPhrase saves it afterwards with updatePhraseLike.
     */
    public void setLike(int like) { this.like = like; }

    public void setViewed(int viewed) {
        this.viewed = viewed;
    }

    public int getViewed() {
        return viewed;
    }
}
