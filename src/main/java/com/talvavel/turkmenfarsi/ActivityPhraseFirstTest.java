/*
 * Runs a multiple-choice quiz over the phrases of one title. Each card shows a phrase with its
 * transcription, and four buttons offer one correct translation plus three others taken at random.
 * onCreate loads the phrases and fills the first card. Each button tap goes through onClick into
 * checkButton, which plays a correct or wrong animation. When the animation ends, checkButton
 * updates the counters and calls setNextCard. After the last phrase, setNextCard shows a result
 * dialog that can restart the test. The sound and answer-language settings come from the database,
 * and the options menu toggles them.
 */
package com.talvavel.turkmenfarsi;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.cardview.widget.CardView;

import com.talvavel.turkmenfarsi.data.DataBaseAccess;
import com.google.ads.mediation.admob.AdMobAdapter;
import com.google.android.gms.ads.AdListener;
import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.LoadAdError;
import com.google.android.gms.ads.MobileAds;
import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ActivityPhraseFirstTest extends AppCompatActivity implements View.OnClickListener {

    private AppBarLayout appBarLayout;
    private Toolbar toolbar;

    private MediaPlayer correct_sound;
    private MediaPlayer wrong_sound;

    private Button btn_1;
    private Button btn_2;
    private Button btn_3;
    private Button btn_4;
    private CardView img_correct;
    private CardView img_wrong;
    private TextView textOnCard;
    private TextView textTranscription;
    private TextView correct_text;
    private TextView wrong_text;

    /**
     * Phrases for the title given by the "title_no" extra, in database order; position indexes
     * into this list.
     */
    private List<BaseModel> baseModels;

    /**
     * Index of the current card, from 0 up to baseModels.size(); it equals the size only after the
     * last answer and stays there until a restart.
     */
    private int position = 0;
    /**
     * The correct and wrong counters are raised only when an answer animation ends, and they are
     * reset to 0 on every restart.
     */
    private int correct = 0;
    private int wrong = 0;
    private DataBaseAccess dataBaseAccess;

    /**
     * One generator shared by every instance, used both to pick the slot for the correct answer
     * and to pick the other answers.
     */
    private static final Random RANDOM = new Random();

    private AdView adView;

    private Menu myMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phrase_first_test);

        // initialization google AdMob
        MobileAds.initialize(this, initializationStatus -> {
        });

        dataBaseAccess = DataBaseAccess.getInstance(getApplicationContext());

        Intent intent = getIntent();

        //Set toolbar to Activity
        appBarLayout = findViewById(R.id.first_test_app_bar);
        toolbar = findViewById(R.id.first_test_toolbar);
        setSupportActionBar(toolbar);
        // The starting intent must carry "title_text" and "title_no" extras, because getExtras()
        // is used directly.
        getSupportActionBar().setTitle(intent.getExtras().getString("title_text"));
        toolbar.setNavigationOnClickListener(view -> {
            onBackPressed();
        });

        //Initialize sound from resource
        correct_sound = MediaPlayer.create(this, R.raw.sound_correct);
        wrong_sound = MediaPlayer.create(this, R.raw.sound_incorrect);

        //Load all phrases of the chosen title
        baseModels = new ArrayList<>();
        baseModels.addAll(dataBaseAccess.getPhraseByIndex(intent.getExtras().getInt("title_no")));

        textOnCard = findViewById(R.id.first_test_text_on_card);
        textTranscription = findViewById(R.id.first_test_text_transcription);
        correct_text = findViewById(R.id.first_test_correct_text);
        wrong_text = findViewById(R.id.first_test_wrong_text);

        //Initialization card view and button view from activity
        img_correct = findViewById(R.id.img_1);
        img_wrong = findViewById(R.id.img_2);
        btn_1 = findViewById(R.id.first_test_first_text);
        btn_2 = findViewById(R.id.first_test_second_text);
        btn_3 = findViewById(R.id.first_test_third_text);
        btn_4 = findViewById(R.id.first_test_fourth_text);

        //Set word into card
        setCardAndText(position);

        //Listener to all buttons
        btn_1.setOnClickListener(this);
        btn_2.setOnClickListener(this);
        btn_3.setOnClickListener(this);
        btn_4.setOnClickListener(this);

        //Initialization ad
        adView = findViewById(R.id.adView);
        Bundle extras = new Bundle();
        extras.putString("max_ad_content_rating", "G");
        AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
        adView.loadAd(adRequest);

        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(@NonNull LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                adView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onClick(View view) {
        // After the last answer setNextCard leaves position equal to the list size. A tap made
        // before a choice in the dialog restarts here, so get(position) stays in range. The tap is
        // then judged against the freshly filled first card: with 12 phrases, position 12 becomes
        // 0, and the clicked button now holds a text from card 0.
        if (position >= baseModels.size()) { // restart the test from the first word if all words were passed
            position = 0;
            wrong = 0;
            correct = 0;
            wrong_text.setText(String.valueOf(wrong));
            correct_text.setText(String.valueOf(correct));
            setCardAndText(position);
        }
        switch (view.getId()) { // check the button that was clicked
            case R.id.first_test_first_text:
                checkButton(btn_1);
                break;

            case R.id.first_test_second_text:
                checkButton(btn_2);
                break;

            case R.id.first_test_third_text:
                checkButton(btn_3);
                break;

            case R.id.first_test_fourth_text:
                checkButton(btn_4);
                break;
        }
    }

    // set word to card and other buttons random
    public void setCardAndText(int position) {
        // The card shows lang_3 and its transcription; the answer buttons show lang_1 or lang_2,
        // depending on the test language.
        textOnCard.setText(baseModels.get(position).getLang_3());
        textTranscription.setText(baseModels.get(position).getTranscription());

        // Slot numbers 0–3 index this array, so the random slot values map directly onto the four
        // buttons.
        Button[] buttons = {btn_1, btn_2, btn_3, btn_4};

        // buttonsNumber holds the button slots already filled, positionList the phrase indexes
        // used, and buttonsText the texts shown. The correct answer goes first into a random slot.
        ArrayList<Integer> buttonsNumber = new ArrayList<>();
        ArrayList<Integer> positionList = new ArrayList<>();
        ArrayList<String> buttonsText = new ArrayList<>();
        // The current phrase is always the first entry, placed in a random slot, before any other
        // answer is chosen.
        positionList.add(position);
        buttonsNumber.add(RANDOM.nextInt(4));

        // A stored test language of 0 means the answers come from lang_1; any other value uses
        // lang_2, both here and in checkButton.
        if (dataBaseAccess.getTestLanguage(1) == 0) {
            buttonsText.add(baseModels.get(positionList.get(0)).getLang_1());
            buttons[buttonsNumber.get(0)].setText(baseModels.get(positionList.get(0)).getLang_1());

            // The remaining slots are filled by repeated random tries. A try is rejected if its
            // slot is taken, its phrase is already used or its text is already shown. For example,
            // once the correct answer sits in slot 2, a try of (slot 2, phrase 5) is rejected and
            // drawn again. The loop ends only when all four slots are filled, so it needs at least
            // four phrases with different answer texts.
            while (buttonsNumber.size() <= 3) { // fill the remaining buttons with other distinct answers
                int buttonIndex = RANDOM.nextInt(4);
                int modelIndex = RANDOM.nextInt(baseModels.size());
                if (!(buttonsNumber.contains(buttonIndex) || (positionList.contains(modelIndex)) || (buttonsText.contains(baseModels.get(modelIndex).getLang_1())))) {
                    buttonsNumber.add(buttonIndex);
                    positionList.add(modelIndex);
                    buttonsText.add(baseModels.get(modelIndex).getLang_1());
                    buttons[buttonIndex].setText(baseModels.get(modelIndex).getLang_1());
                }
            }
        } else {
            // This branch runs for any nonzero test language and applies the same rules to lang_2.
            buttonsText.add(baseModels.get(positionList.get(0)).getLang_2());
            buttons[buttonsNumber.get(0)].setText(baseModels.get(positionList.get(0)).getLang_2());

            while (buttonsNumber.size() <= 3) { // fill the remaining buttons with other distinct answers
                int buttonIndex = RANDOM.nextInt(4);
                int modelIndex = RANDOM.nextInt(baseModels.size());
                if (!(buttonsNumber.contains(buttonIndex) || (positionList.contains(modelIndex)) || (buttonsText.contains(baseModels.get(modelIndex).getLang_2())))) {
                    buttonsNumber.add(buttonIndex);
                    positionList.add(modelIndex);
                    buttonsText.add(baseModels.get(modelIndex).getLang_2());
                    buttons[buttonIndex].setText(baseModels.get(modelIndex).getLang_2());
                }
            }
        }
    }

    // check correct or wrong button
    public void checkButton(Button button) {
        String correctWord;
        // determine the correct word for the current test language
        if (dataBaseAccess.getTestLanguage(1) == 0) {
            correctWord = baseModels.get(position).getLang_1();
        } else {
            correctWord = baseModels.get(position).getLang_2();
        }
        // compare correct word and words in buttons
        if (button.getText().equals(correctWord)) { // if word is correct
            //animate the pressed button, then the correct counter and sign
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.btn_correct_animation);
            // The listener splits the work in two: feedback starts with the animation, and the
            // counter and card change wait until it ends.
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    button.setBackgroundResource(R.drawable.btn_back_correct);
                    if (dataBaseAccess.getTestSound(1) == 1) {
                        correct_sound.start();
                    }
                    // Every button is disabled while the animation runs, so a second tap cannot
                    // count another answer or move position twice.
                    setClickable(false);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    button.setBackgroundResource(R.drawable.btn_back_normal);
                    correct = correct + 1;
                    correct_text.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.img_correct_animation));
                    img_correct.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.img_correct_animation));
                    correct_text.setText(String.valueOf(correct));
                    // setNextCard runs before the buttons are enabled again; after the last phrase
                    // it opens the result dialog instead.
                    setNextCard();
                    setClickable(true);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            button.startAnimation(animation);
            // else for wrong answer
        } else {
            //animate the pressed button, then the wrong counter and sign
            Animation animation = AnimationUtils.loadAnimation(this, R.anim.btn_wrong_animation);
            animation.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    button.setBackgroundResource(R.drawable.btn_back_wrong);
                    if (dataBaseAccess.getTestSound(1) == 1) {
                        wrong_sound.start();
                    }
                    setClickable(false);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    button.setBackgroundResource(R.drawable.btn_back_normal);
                    // The wrong branch follows the same order as the correct branch, raising its
                    // own counter and animating the wrong sign.
                    wrong = wrong + 1;
                    wrong_text.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.img_correct_animation));
                    img_wrong.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.img_correct_animation));
                    wrong_text.setText(String.valueOf(wrong));
                    setNextCard();
                    setClickable(true);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            button.startAnimation(animation);
        }
    }

    // move on to the next word after each answer
    public void setNextCard() {
        // The counter moves past the answered phrase first, so the size check below tells whether
        // any phrase is left.
        position++;
        if (position < baseModels.size()) {
            setCardAndText(position);
        } else { // if all words are finished
            final Dialog alertPlayAgain = new Dialog(ActivityPhraseFirstTest.this);

            //Set layout for dialog
            alertPlayAgain.requestWindowFeature(Window.FEATURE_NO_TITLE);
            alertPlayAgain.setContentView(R.layout.dialog_alert_play_again);
            alertPlayAgain.getWindow().setLayout(WindowManager.LayoutParams.WRAP_CONTENT, WindowManager.LayoutParams.WRAP_CONTENT);
            // The window takes its content's size and a transparent background, so only the shape
            // drawn by the dialog layout shows.
            alertPlayAgain.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

            //Initialization view from layout
            ImageView dialogIcon = alertPlayAgain.findViewById(R.id.first_test_dialog_title_icon);
            TextView dialogTitleText = alertPlayAgain.findViewById(R.id.first_test_dialog_title_text);
            TextView dialogCorrectText = alertPlayAgain.findViewById(R.id.first_test_dialog_correct_text);
            TextView dialogWrongText = alertPlayAgain.findViewById(R.id.first_test_dialog_wrong_text);
            Button dialogButtonBack = alertPlayAgain.findViewById(R.id.first_test_dialog_back);
            Button dialogButtonAgain = alertPlayAgain.findViewById(R.id.first_test_dialog_again);

            // Only more than five wrong answers change the dialog: 6 wrong shows the thumbs-down
            // icon and bad-result title, while 5 keeps the layout's own icon and title.
            if (wrong > 5) { //if there are more than 5 wrong answers, the result is bad
                dialogIcon.setImageResource(R.drawable.ic_baseline_thumb_down_24);
                dialogTitleText.setText(getResources().getString(R.string.bad_result));
            }

            //set text from sources
            dialogCorrectText.setText(getResources().getString(R.string.correct_result) + " " + correct);
            dialogWrongText.setText(getResources().getString(R.string.wrong_result) + " " + wrong);

            // close the dialog and leave the test
            dialogButtonBack.setOnClickListener(view -> {
                alertPlayAgain.dismiss();
                onBackPressed();
            });

            // if need play again the test
            dialogButtonAgain.setOnClickListener(view -> {
                position = 0;
                wrong = 0;
                correct = 0;
                wrong_text.setText(String.valueOf(wrong));
                correct_text.setText(String.valueOf(correct));
                setCardAndText(position);
                alertPlayAgain.dismiss();
            });

            alertPlayAgain.show();
        }
    }

    // enable or disable all answer buttons
    public void setClickable(boolean clickable) {
        // Called with false when an answer animation starts and with true when it ends.
        btn_1.setClickable(clickable);
        btn_2.setClickable(clickable);
        btn_3.setClickable(clickable);
        btn_4.setClickable(clickable);
    }

    // initialization menu
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.first_test_menu, menu);
        myMenu = menu;

        //set sound icon in option menu
        if (dataBaseAccess.getTestSound(1) == 0) {
            myMenu.findItem(R.id.sound_item).setIcon(R.drawable.ic_baseline_volume_off_24);
        }

        //if test language is turkmen then set its icon in action menu
        if (dataBaseAccess.getTestLanguage(1) == 0) {
            myMenu.findItem(R.id.test_language).setIcon(R.drawable.circular_tm_flag);
        }
        return super.onCreateOptionsMenu(menu);
    }

    //check item listener
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // check id for sound item
        if (item.getItemId() == R.id.sound_item) {
            // Sound toggles between 1 and 0; any stored value other than 1 counts as off and is
            // switched to 1.
            if (dataBaseAccess.getTestSound(1) == 1) {
                dataBaseAccess.updateTestSound(1, 0);
                myMenu.findItem(R.id.sound_item).setIcon(R.drawable.ic_baseline_volume_off_24);
            } else {
                dataBaseAccess.updateTestSound(1, 1);
                myMenu.findItem(R.id.sound_item).setIcon(R.drawable.ic_baseline_volume_up_white);
            }
        }

        // check of id for test language
        if (item.getItemId() == R.id.test_language) {
            // The language toggles between 0 and 1; any value other than 0 is written back as 0.
            if (dataBaseAccess.getTestLanguage(1) == 0) {
                dataBaseAccess.updateTestLanguage(1, 1);
                myMenu.findItem(R.id.test_language).setIcon(R.drawable.circular_eng_flag);
            } else {
                dataBaseAccess.updateTestLanguage(1, 0);
                myMenu.findItem(R.id.test_language).setIcon(R.drawable.circular_tm_flag);
            }

            // The activity is restarted with its own intent and the same extras, so the test
            // begins again at the first phrase with the new language. Without this, the buttons
            // would keep showing texts in the old language.
            Intent intent = getIntent();
            finish();
            startActivity(intent);
        }

        return super.onOptionsItemSelected(item);
    }

    //pause ad
    @Override
    public void onPause() {
        // The ad view follows the activity lifecycle, pausing here and resuming in onResume.
        adView.pause();
        super.onPause();
    }

    //resume ad
    @Override
    public void onResume() {
        adView.resume();
        super.onResume();
    }

    //destroy ad
    @Override
    public void onDestroy() {
        adView.destroy();
        // Both players are released here, after the ad view is destroyed and before the superclass
        // call.
        correct_sound.release();
        wrong_sound.release();
        super.onDestroy();
    }
}
