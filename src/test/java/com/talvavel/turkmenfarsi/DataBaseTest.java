/*
 * Checks the database layer on the shipped data without starting any screen: one section's phrases
 * column by column, and that each of the six settings reads back what was written.
 */
package com.talvavel.turkmenfarsi;

import static org.junit.Assert.assertEquals;

import org.junit.Test;

import java.util.List;

public class DataBaseTest extends AppTestCase {

    @Test
    public void readsASectionsPhrasesByColumn() {
        List<BaseModel> shopping = db.getPhraseByIndex(2);

        // The count of 9 and the first row's texts come from the shipped data for section 2.
        assertEquals(9, shopping.size());
        BaseModel first = shopping.get(0);
        assertEquals(2, first.getSectionIndex());
        assertEquals("Bu näçe?", first.getLang_1());
        assertEquals("How much is this?", first.getLang_2());
        assertEquals("قیمت این چند است؟", first.getLang_3());
        assertEquals("Gheymat-e in chand ast?", first.getTranscription());
        assertEquals(0, first.getLike());
        assertEquals(0, first.getViewed());
    }

    @Test
    public void eachSettingIsReadBackAfterItsUpdate() {
        db.updateLanguage(1, 2);
        db.updateDictionaryLanguage(1, 1);
        db.updateLearnPhraseLanguage(1, 2);
        db.updateTestSound(1, 0);
        db.updateFlipCardLanguage(1, 1);
        db.updateTestLanguage(1, 1);

        // All writes come before any read, so a setter that wrote another setting's column would
        // fail one of these.
        assertEquals(2, db.getLanguage(1));
        assertEquals(1, db.getDictionaryLanguage(1));
        assertEquals(2, db.getLearnPhraseLanguage(1));
        assertEquals(0, db.getTestSound(1));
        assertEquals(1, db.getFlipCardLanguage(1));
        assertEquals(1, db.getTestLanguage(1));
    }
}
