/*
 * Drives the two phrase quizzes under Robolectric through what the screen shows and what a tap
 * does, then checks the scores, the end-of-round dialog and what the menu writes to the database.
 * The inherited db, start, text, tap and menu helpers supply the data and the activities. answers
 * reads and checks the four choices, answer taps one of them, playRound feeds a whole section
 * through answer in list order, and texts turns phrases into the answer list for one language. The
 * database is read or changed before the activity starts, so the activity sees that state when it
 * opens.
 */
package com.talvavel.turkmenfarsi;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;

import org.junit.Test;
import org.robolectric.shadows.ShadowDialog;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.function.Function;

public class QuizTest extends AppTestCase {

    /**
     * The order of these ids matches the order in which answers reads the texts, so index i in
     * that list is the button that answer taps.
     */
    private static final int[] FIRST_TEST_BUTTONS = {R.id.first_test_first_text, R.id.first_test_second_text,
            R.id.first_test_third_text, R.id.first_test_fourth_text};

    /** The four answers on screen, after checking that they differ and that one of them is right. */
    private static List<String> answers(Activity test, int[] buttons, String right, List<String> allowed) {
        List<String> texts = new ArrayList<>();
        for (int id : buttons) texts.add(text(test.getWindow().getDecorView(), id));
        // A set of size four means no two buttons show the same text; this also assumes buttons
        // holds four ids.
        assertEquals(4, new HashSet<>(texts).size());
        assertTrue(texts.contains(right));
        // allowed is the section's phrases in the answer language, so a choice from another
        // language or section fails here.
        assertTrue(allowed.containsAll(texts));
        return texts;
    }

    /** Taps the right answer, or a wrong one. */
    private static void answer(Activity test, int[] buttons, String right, List<String> allowed, boolean correctly) {
        List<String> texts = answers(test, buttons, right, allowed);
        // The first button whose "is right" value equals correctly is tapped: for texts [a, R, c,
        // d] with right R, true taps index 1 and false taps index 0. The checks in answers make a
        // match certain either way.
        for (int i = 0; i < buttons.length; i++) {
            if (texts.get(i).equals(right) == correctly) {
                tap(test.findViewById(buttons[i]));
                return;
            }
        }
    }

    /** Plays a first-test round, answering the first `rights` cards right, and returns the end dialog. */
    private Dialog playRound(ActivityPhraseFirstTest test, List<BaseModel> phrases, List<String> turkmen, int rights) {
        for (int i = 0; i < phrases.size(); i++) {
            // The card must show phrase i before the answer, so this also proves that cards come
            // in list order.
            assertEquals(phrases.get(i).getLang_3(), text(test.getWindow().getDecorView(), R.id.first_test_text_on_card));
            // With rights 5 and ten phrases, cards 0 to 4 are answered right and cards 5 to 9
            // wrong.
            answer(test, FIRST_TEST_BUTTONS, phrases.get(i).getLang_1(), turkmen, i < rights);
        }
        // The counters are read after the last card, so they hold totals for the whole round:
        // rights right and the rest wrong.
        assertEquals(String.valueOf(rights), text(test.getWindow().getDecorView(), R.id.first_test_correct_text));
        assertEquals(String.valueOf(phrases.size() - rights), text(test.getWindow().getDecorView(), R.id.first_test_wrong_text));
        // The dialog that opens after the last answer is the latest one, and the caller reads its
        // texts.
        return ShadowDialog.getLatestDialog();
    }

    private static List<String> texts(List<BaseModel> phrases, Function<BaseModel, String> language) {
        List<String> texts = new ArrayList<>();
        for (BaseModel phrase : phrases) texts.add(language.apply(phrase));
        return texts;
    }

    @Test
    public void firstTestScoresARoundEndsInTheResultAndStartsAgain() {
        List<BaseModel> greetings = db.getPhraseByIndex(1);
        // The title and index 1 select the same section that getPhraseByIndex(1) reads above, so
        // the cards match greetings.
        ActivityPhraseFirstTest test = start(ActivityPhraseFirstTest.class, "Greetings", 1);

        // Five wrong answers of ten keep the good result.
        Dialog end = playRound(test, greetings, texts(greetings, BaseModel::getLang_1), 5);
        assertTrue(end.isShowing());
        assertEquals("Good result!", text(end.getWindow().getDecorView(), R.id.first_test_dialog_title_text));
        assertEquals("Correct: 5", text(end.getWindow().getDecorView(), R.id.first_test_dialog_correct_text));
        assertEquals("Wrong: 5", text(end.getWindow().getDecorView(), R.id.first_test_dialog_wrong_text));

        // "Again" resets the counters on the same activity, so the next round reuses test and does
        // not start a new one.
        tap(end.findViewById(R.id.first_test_dialog_again));
        assertEquals("0", text(test.getWindow().getDecorView(), R.id.first_test_correct_text));
        assertEquals("0", text(test.getWindow().getDecorView(), R.id.first_test_wrong_text));

        // Six are more than five: the bad result.
        end = playRound(test, greetings, texts(greetings, BaseModel::getLang_1), 4);
        assertEquals("Try once more", text(end.getWindow().getDecorView(), R.id.first_test_dialog_title_text));
        assertEquals("Wrong: 6", text(end.getWindow().getDecorView(), R.id.first_test_dialog_wrong_text));
    }

    @Test
    public void secondTestShowsTheCardInEnglishAndScoresFarsiAnswers() {
        // This is written before start, so the activity opens already in the other test language.
        db.updateTestLanguage(1, 1);
        List<BaseModel> travel = db.getPhraseByIndex(3);
        List<String> farsi = texts(travel, BaseModel::getLang_3);
        int[] buttons = {R.id.second_test_first_text, R.id.second_test_second_text, R.id.second_test_third_text, R.id.second_test_fourth_text};
        ActivityPhraseSecondTest test = start(ActivityPhraseSecondTest.class, "Travel", 3);

        assertEquals(travel.get(0).getLang_2(), text(test.getWindow().getDecorView(), R.id.second_test_text_on_card));
        answer(test, buttons, farsi.get(0), farsi, true);
        assertEquals(travel.get(1).getLang_2(), text(test.getWindow().getDecorView(), R.id.second_test_text_on_card));
        answer(test, buttons, farsi.get(1), farsi, false);

        // One right and one wrong after two cards shows that each tap counts once.
        assertEquals("1", text(test.getWindow().getDecorView(), R.id.second_test_correct_text));
        assertEquals("1", text(test.getWindow().getDecorView(), R.id.second_test_wrong_text));
    }

    @Test
    public void menuStoresTheSoundAndRestartsInTheOtherTestLanguage() {
        List<BaseModel> shopping = db.getPhraseByIndex(2);
        ActivityPhraseFirstTest test = start(ActivityPhraseFirstTest.class, "Shopping", 2);

        // Each tap flips the stored sound value for test 1: the first reads 0 and the second reads
        // 1 again.
        menu(test, R.id.sound_item);
        assertEquals(0, db.getTestSound(1));
        menu(test, R.id.sound_item);
        assertEquals(1, db.getTestSound(1));

        menu(test, R.id.test_language);
        assertEquals(1, db.getTestLanguage(1));
        // Switching the language finishes this activity and queues a new one carrying the same
        // section number 2.
        assertTrue(test.isFinishing());
        Intent restart = shadowOf(test).getNextStartedActivity();
        assertEquals(2, restart.getIntExtra("title_no", 0));

        // The restart intent opens a fresh activity, which reads the new language from the
        // database.
        ActivityPhraseFirstTest again = start(ActivityPhraseFirstTest.class, restart);
        List<String> english = texts(shopping, BaseModel::getLang_2);
        // This only checks the choices, which are now the English texts of the shopping phrases;
        // it taps nothing.
        answers(again, FIRST_TEST_BUTTONS, english.get(0), english);
    }
}
