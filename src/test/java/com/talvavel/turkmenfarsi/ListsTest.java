/*
 * Drives the three lists that MainActivity's menu opens. It covers the dictionary's search and
 * language flag, the heart in list rows and in the phrase dialog, the remove buttons of liked and
 * viewed, and viewed's clear-all. Lists are opened through the menu, so earlier ones wait on the
 * back stack and their static adapters keep following changes. Counts and texts come from the
 * shipped data.
 */
package com.talvavel.turkmenfarsi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.view.View;
import android.widget.EditText;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

public class ListsTest extends AppTestCase {

    /**
     * Finds only the list of the fragment now shown; a replaced fragment's view is gone from the
     * activity.
     */
    private static RecyclerView list(MainActivity main, int id) {
        return main.findViewById(id);
    }

    @Test
    public void dictionaryListsEveryPhraseAndTheSearchNarrowsIt() {
        MainActivity main = startMain();
        menu(main, R.id.main_dictionary);
        EditText search = main.findViewById(R.id.dictionary_search);
        assertEquals(28, FragmentDictionary.adapter.getItemCount());

        // Upper-case input still finds the four phrases containing nirede, with 'Bazar nirede?'
        // first, so the search ignores case.
        search.setText("NIREDE");
        // setText fires onTextChanged at once; idle lets the list lay out the new rows before they
        // are read.
        idle();
        assertEquals(4, FragmentDictionary.adapter.getItemCount());
        assertEquals("Bazar nirede?", text(row(list(main, R.id.dictionary_recycler), 0), R.id.rv_item_text));

        search.setText("");
        idle();
        assertEquals(28, FragmentDictionary.adapter.getItemCount());
    }

    @Test
    public void dictionaryFlagStoresTheNextLanguageAndTheRowsFollow() {
        MainActivity main = startMain();
        menu(main, R.id.main_dictionary);
        assertEquals(R.drawable.circular_tm_flag, image(main.getWindow().getDecorView(), R.id.dictionary_flag));

        // From the fresh value 0, one tap stores (0 + 1) % 3 = 1.
        tap(main.findViewById(R.id.dictionary_flag));

        assertEquals(1, db.getDictionaryLanguage(1));
        assertEquals(R.drawable.circular_eng_flag, image(main.getWindow().getDecorView(), R.id.dictionary_flag));
        RecyclerView dictionary = list(main, R.id.dictionary_recycler);
        assertEquals("Hello!", text(row(dictionary, 0), R.id.rv_item_text));
        // Row text and row flag follow the new language: at 1, English text with uk_flag.
        assertEquals(R.drawable.uk_flag, image(row(dictionary, 0), R.id.rv_item_flag));
    }

    @Test
    public void heartInTheDictionaryShowsInLikedAndRemovingItClearsTheLike() {
        MainActivity main = startMain();
        menu(main, R.id.main_dictionary);
        // Row 0 is 'Salam!', the phrase the liked list shows next.
        tap(row(list(main, R.id.dictionary_recycler), 0).findViewById(R.id.rv_item_like));
        assertEquals(1, db.getLikedPhrase().size());
        assertEquals(R.drawable.ic_baseline_favorite_red, image(row(list(main, R.id.dictionary_recycler), 0), R.id.rv_item_like));

        menu(main, R.id.main_liked);
        RecyclerView liked = list(main, R.id.liked_recycler);
        assertEquals("Salam!", text(row(liked, 0), R.id.rv_item_text));
        // A quick second tap reaches the row before the next layout gives it a position.
        View remove = row(liked, 0).findViewById(R.id.rv_item_delete);
        remove.performClick();
        tap(remove);

        // The removal both empties the liked list and clears the like in the database.
        assertEquals(0, liked.getAdapter().getItemCount());
        assertTrue(db.getLikedPhrase().isEmpty());
        // Back brings the dictionary fragment back; its onCreateView reads all phrases again, so
        // the heart shows empty.
        main.getOnBackPressedDispatcher().onBackPressed();
        idle();
        assertEquals(R.drawable.ic_baseline_favorite_border_24, image(row(list(main, R.id.dictionary_recycler), 0), R.id.rv_item_like));
    }

    @Test
    public void phraseLikedFromItsDialogUnderASearchRebindsTheSearchedRow() {
        MainActivity main = startMain();
        menu(main, R.id.main_dictionary);
        ((EditText) main.findViewById(R.id.dictionary_search)).setText("nirede");
        idle();
        RecyclerView dictionary = list(main, R.id.dictionary_recycler);

        // Row 1 of the searched list, not of the whole dictionary; tapping the text opens the
        // phrase dialog.
        tap(row(dictionary, 1).findViewById(R.id.text_container));
        tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_like_image));

        // Only the searched row 1 turns red, so the like reaches the filtered row the dialog came
        // from.
        assertEquals(R.drawable.ic_baseline_favorite_red, image(row(dictionary, 1), R.id.rv_item_like));
        assertEquals(R.drawable.ic_baseline_favorite_border_24, image(row(dictionary, 0), R.id.rv_item_like));
    }

    @Test
    public void openedPhrasesShowInViewedUntilRemovedOrCleared() {
        MainActivity main = startMain();
        // Viewed is opened first so its static adapter exists while phrases are opened in the
        // dictionary.
        menu(main, R.id.main_viewed);
        menu(main, R.id.main_dictionary);
        RecyclerView dictionary = list(main, R.id.dictionary_recycler);
        // Rows 0, 1 and 0 again: the repeat adds nothing, so two phrases are listed.
        for (int position : new int[]{0, 1, 0}) {
            tap(row(dictionary, position).findViewById(R.id.text_container));
            tap(ShadowDialog.getLatestDialog().findViewById(R.id.dialog_close_image));
        }
        // The viewed list on the back stack follows each first opening.
        assertEquals(2, FragmentViewed.adapter.getItemCount());
        assertEquals(2, db.getAllViewedPhrase().size());

        // Back brings the viewed fragment up with a new adapter read from the database.
        main.getOnBackPressedDispatcher().onBackPressed();
        idle();
        RecyclerView viewed = list(main, R.id.viewed_recycler);
        View remove = row(viewed, 0).findViewById(R.id.rv_item_delete);
        remove.performClick();
        tap(remove);
        assertEquals(1, viewed.getAdapter().getItemCount());
        assertEquals(1, db.getAllViewedPhrase().size());

        // Clear-all resets the one remaining phrase in the database and empties the list.
        tap(main.findViewById(R.id.viewed_clear_all));
        assertEquals(0, viewed.getAdapter().getItemCount());
        assertTrue(db.getAllViewedPhrase().isEmpty());
    }

    @Test
    public void phraseDialogShowsThePhraseTogglesItsLikeAndCloses() {
        MainActivity main = startMain();
        menu(main, R.id.main_dictionary);
        tap(row(list(main, R.id.dictionary_recycler), 2).findViewById(R.id.text_container));
        Dialog dialog = ShadowDialog.getLatestDialog();
        View content = dialog.getWindow().getDecorView();
        // At the default language the dialog shows the Farsi, English and Turkmen texts of row 2
        // in these three views.
        assertEquals("عصر بخیر!", text(content, R.id.dialog_text_lang_1));
        assertEquals("Good evening!", text(content, R.id.dialog_text_lang_2));
        assertEquals("Agşamyňyz haýyrly bolsun!", text(content, R.id.dialog_text_lang_3));

        tap(dialog.findViewById(R.id.dialog_like_image));
        assertEquals(1, db.getLikedPhrase().size());
        // Red after the first tap and black border after the second; the dialog's empty heart
        // differs from the one in the rows.
        assertEquals(R.drawable.ic_baseline_favorite_red, image(content, R.id.dialog_like_image));
        tap(dialog.findViewById(R.id.dialog_like_image));
        assertTrue(db.getLikedPhrase().isEmpty());
        assertEquals(R.drawable.ic_baseline_favorite_border_black_24, image(content, R.id.dialog_like_image));

        tap(dialog.findViewById(R.id.dialog_close_image));
        assertFalse(dialog.isShowing());
    }
}
