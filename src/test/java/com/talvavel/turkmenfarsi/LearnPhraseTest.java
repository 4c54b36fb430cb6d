/*
 * Drives the learn-phrase screen on the shipped sections. It covers the row lines under each
 * learn-phrase language, the heart's effect on the database and on the liked and dictionary lists,
 * and the text that share and copy hand on. The screen is started with the extras the choice
 * dialog gives.
 */
package com.talvavel.turkmenfarsi;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.content.ClipboardManager;
import android.content.Context;
import android.content.Intent;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import org.junit.Test;

import java.util.List;

public class LearnPhraseTest extends AppTestCase {

    @Test
    public void showsTheBannerAndTheSectionFarsiFirstAndTheFlagCyclesTheLanguage() {
        List<BaseModel> travel = db.getPhraseByIndex(3);
        // A fresh database holds 0 for the learn-phrase language, the value the three menu taps
        // below wrap back to.
        ActivityLearnPhrase learn = start(ActivityLearnPhrase.class, "Travel", 3);
        RecyclerView list = learn.findViewById(R.id.recycler_learn_phrase);
        assertEquals(View.VISIBLE, learn.findViewById(R.id.adView).getVisibility());
        assertEquals(travel.size(), list.getAdapter().getItemCount());
        View first = row(list, 0);
        assertEquals(travel.get(0).getLang_3(), text(first, R.id.learn_phrase_text_arabic));
        assertEquals(travel.get(0).getTranscription(), text(first, R.id.learn_phrase_text_transcription));
        assertEquals(travel.get(0).getLang_1(), text(first, R.id.learn_phrase_text_turkmen));
        // At 0 a row shows getLang_3, the transcription and getLang_1, and hides the view with id
        // learn_phrase_text_russian.
        assertEquals(View.GONE, first.findViewById(R.id.learn_phrase_text_russian).getVisibility());

        menu(learn, R.id.learn_phrase_language);
        assertEquals(1, db.getLearnPhraseLanguage(1));
        // Fetched again after the menu, since the list may have bound a new view to the row.
        first = row(list, 0);
        assertEquals(travel.get(0).getLang_2(), text(first, R.id.learn_phrase_text_russian));
        assertEquals(View.GONE, first.findViewById(R.id.learn_phrase_text_turkmen).getVisibility());

        menu(learn, R.id.learn_phrase_language);
        assertEquals(2, db.getLearnPhraseLanguage(1));
        assertEquals(View.GONE, row(list, 0).findViewById(R.id.learn_phrase_text_russian).getVisibility());
        menu(learn, R.id.learn_phrase_language);
        assertEquals(0, db.getLearnPhraseLanguage(1));
    }

    @Test
    public void heartSavesTheLikeAndTheLikedListAndDictionaryFollow() {
        // Main, liked and dictionary are opened first so both static adapters exist when the heart
        // is tapped; liked stays on the back stack with its adapter still in the static field.
        MainActivity main = startMain();
        menu(main, R.id.main_liked);
        menu(main, R.id.main_dictionary);
        ActivityLearnPhrase learn = start(ActivityLearnPhrase.class, "Greetings", 1);

        tap(row(learn.findViewById(R.id.recycler_learn_phrase), 1).findViewById(R.id.learn_phrase_like_image));

        assertEquals("Good morning!", db.getLikedPhrase().get(0).getLang_2());
        // The liked count changes without reopening the fragment, and row 1 of the full dictionary
        // is the same phrase as row 1 of Greetings.
        assertEquals(1, FragmentLiked.adapter.getItemCount());
        RecyclerView dictionary = main.findViewById(R.id.dictionary_recycler);
        assertEquals(R.drawable.ic_baseline_favorite_red, image(row(dictionary, 1), R.id.rv_item_like));
    }

    @Test
    public void shareAndCopyGiveTheFourLines() {
        BaseModel phrase = db.getPhraseByIndex(2).get(0);
        // The columns in order, joined by newlines, with no newline after the transcription.
        String lines = phrase.getLang_1() + "\n" + phrase.getLang_2() + "\n" + phrase.getLang_3() + "\n" + phrase.getTranscription();
        ActivityLearnPhrase learn = start(ActivityLearnPhrase.class, "Shopping", 2);
        View first = row(learn.findViewById(R.id.recycler_learn_phrase), 0);

        tap(first.findViewById(R.id.learn_phrase_share_image));
        // Share starts a chooser, so the text sits in the intent held in the chooser's
        // EXTRA_INTENT.
        Intent chooser = shadowOf(learn).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        assertEquals(lines, ((Intent) chooser.getParcelableExtra(Intent.EXTRA_INTENT)).getStringExtra(Intent.EXTRA_TEXT));

        tap(first.findViewById(R.id.learn_phrase_copy_image));
        ClipboardManager clipboard = (ClipboardManager) learn.getSystemService(Context.CLIPBOARD_SERVICE);
        assertEquals(lines, clipboard.getPrimaryClip().getItemAt(0).getText().toString());
    }
}
