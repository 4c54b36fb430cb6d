/*
 * Runs a multiple-choice phrase quiz over the phrases of one section, whose number and title come
 * in the starting intent. Each card shows a phrase's lang_1 or lang_2 text, depending on a stored
 * test-language setting. Four buttons offer lang_3 texts, and one of them belongs to the card. A
 * click is judged in checkButton, whose animation callbacks update the correct and wrong counts
 * and then call setNextCard. That method either deals the next card through setCardAndText or,
 * past the last card, shows a result dialog that can restart the round. The position, correct and
 * wrong fields are the shared round state, and every restart path resets them together.
 */
package com.talvavel.turkmenfarsi;

import android.app.Dialog;
import android.content.Intent;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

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
import com.google.android.gms.ads.initialization.InitializationStatus;
import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;
import com.google.android.material.appbar.AppBarLayout;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class ActivityPhraseSecondTest extends AppCompatActivity implements View.OnClickListener {

    /**
     * Index into baseModels of the card on screen. It reaches baseModels.size() only after the
     * last card has been answered.
     */
    private int position = 0;
    private List<BaseModel> baseModels;
    private DataBaseAccess dataBaseAccess;
    private TextView textOnCard;
    private TextView correct_text;
    private TextView wrong_text;
    private CardView img_correct;
    private CardView img_wrong;
    private AdView adView;

    private AppBarLayout appBarLayout;
    private Toolbar toolbar;

    private Menu myMenu;

    private Button btn_1;
    private Button btn_2;
    private Button btn_3;
    private Button btn_4;

    private MediaPlayer correct_sound;
    private MediaPlayer wrong_sound;

    /**
     * Scores of the current round. They are shown in correct_text, wrong_text and the final
     * dialog, and every restart sets both back to zero.
     */
    private int correct = 0;
    private int wrong = 0;

    /**
     * One generator shared by every instance, used to place the right answer and to pick the three
     * other options.
     */
    private static final Random RANDOM = new Random();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_phrase_second_test);
        MobileAds.initialize(this, new OnInitializationCompleteListener() {
            @Override
            public void onInitializationComplete(InitializationStatus initializationStatus) {
            }
        });
        dataBaseAccess = DataBaseAccess.getInstance(getApplicationContext());

        Intent intent = getIntent();

        appBarLayout = findViewById(R.id.second_test_app_bar);
        toolbar = findViewById(R.id.second_test_toolbar);
        setSupportActionBar(toolbar);
        // The title here and the section number below are read from the intent extras, so the
        // activity must be started with both "title_text" and "title_no".
        getSupportActionBar().setTitle(intent.getExtras().getString("title_text"));
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onBackPressed();
            }
        });

        // Both players are created once and reused for every answer until onDestroy releases them.
        correct_sound = MediaPlayer.create(this, R.raw.sound_correct);
        wrong_sound = MediaPlayer.create(this, R.raw.sound_incorrect);


        baseModels = new ArrayList<>();
        // The list is filled only once; the restart paths reset position and reuse the same list.
        baseModels.addAll(dataBaseAccess.getPhraseByIndex(intent.getExtras().getInt("title_no")));
        textOnCard = findViewById(R.id.second_test_text_on_card);
        correct_text = findViewById(R.id.second_test_correct_text);
        wrong_text = findViewById(R.id.second_test_wrong_text);
        img_correct = findViewById(R.id.img_1);
        img_wrong = findViewById(R.id.img_2);

        btn_1 = findViewById(R.id.second_test_first_text);
        btn_2 = findViewById(R.id.second_test_second_text);
        btn_3 = findViewById(R.id.second_test_third_text);
        btn_4 = findViewById(R.id.second_test_fourth_text);

        // The first card is dealt only after the four buttons are looked up, because
        // setCardAndText writes into them.
        setCardAndText(position);

        btn_1.setOnClickListener(this);
        btn_2.setOnClickListener(this);
        btn_3.setOnClickListener(this);
        btn_4.setOnClickListener(this);

        //Admob
        adView = findViewById(R.id.adView);
        // The "G" content rating extra asks AdMob to serve only general-audience ads.
        Bundle extras = new Bundle();
        extras.putString("max_ad_content_rating", "G");
        AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
        adView.loadAd(adRequest);
        // The banner becomes visible when an ad loads and is set to GONE when loading fails, so no
        // empty space is left in the layout.
        adView.setAdListener(new AdListener() {
            @Override
            public void onAdLoaded() {
                super.onAdLoaded();
                adView.setVisibility(View.VISIBLE);
            }

            @Override
            public void onAdFailedToLoad(LoadAdError loadAdError) {
                super.onAdFailedToLoad(loadAdError);
                adView.setVisibility(View.GONE);
            }
        });
    }

    @Override
    public void onClick(View view) {
        // Reached when the result dialog was closed without pressing its restart button, which
        // leaves position one past the last card. The round restarts here, and the click is then
        // judged against the freshly dealt first card.
        if (position >= baseModels.size()) {
            position = 0;
            wrong = 0;
            correct = 0;
            wrong_text.setText(String.valueOf(wrong));
            correct_text.setText(String.valueOf(correct));
            setCardAndText(position);
        }

        // All four answer buttons share this listener, and the view id picks which button's text
        // is checked.
        switch (view.getId()) {
            case R.id.second_test_first_text:
                checkButton(btn_1);
                break;
            case R.id.second_test_second_text:
                checkButton(btn_2);
                break;
            case R.id.second_test_third_text:
                checkButton(btn_3);
                break;
            case R.id.second_test_fourth_text:
                checkButton(btn_4);
                break;
        }
    }

    /**
     * Deals a card: the prompt shows the phrase's lang_1 text when test language 0 is stored and
     * its lang_2 text otherwise, and the four buttons get lang_3 texts.
     */
    public void setCardAndText(int position) {
        if (dataBaseAccess.getTestLanguage(1) == 0)
            textOnCard.setText(baseModels.get(position).getLang_1());
        else textOnCard.setText(baseModels.get(position).getLang_2());

        Button[] buttons = {btn_1, btn_2, btn_3, btn_4};
        ArrayList<Integer> buttonsNumber = new ArrayList<>();
        ArrayList<Integer> positionList = new ArrayList<>();
        ArrayList<String> buttonsText = new ArrayList<>();

        // Index 0 of the three lists always describes the correct answer: its phrase position, its
        // random button slot and its text. For example, if nextInt(4) gives 2, btn_3 shows the
        // right answer and the loop fills slots 0, 1 and 3 in whatever order they come up.
        positionList.add(position);
        buttonsNumber.add(RANDOM.nextInt(4));
        buttonsText.add(baseModels.get(positionList.get(0)).getLang_3());
        buttons[buttonsNumber.get(0)].setText(baseModels.get(positionList.get(0)).getLang_3());
        // Draws random slot and phrase pairs until all four slots are filled. A pair is kept only
        // when its slot is free, its phrase is unused and its lang_3 text differs from every text
        // already placed. Equal texts are rejected because checkButton compares text, so a
        // duplicate would also count as correct. The loop ends only once three such phrases are
        // found, so the section needs at least four distinct lang_3 texts.
        while (buttonsNumber.size() <= 3) {
            int random = RANDOM.nextInt(4);
            int pos = RANDOM.nextInt(baseModels.size());

            if (!buttonsNumber.contains(random) &&
                    !positionList.contains(pos) &&
                    !buttonsText.contains(baseModels.get(pos).getLang_3())) {
                buttonsNumber.add(random);
                positionList.add(pos);
                buttonsText.add(baseModels.get(pos).getLang_3());
                buttons[random].setText(baseModels.get(pos).getLang_3());
            }
        }
    }

    /**
     * Judges an answer by comparing the clicked button's text with the current card's lang_3. The
     * score changes and the next card is dealt only when the button animation ends.
     */
    public void checkButton(Button button) {

        if (button.getText().equals(baseModels.get(position).getLang_3())) {
            Animation anim = AnimationUtils.loadAnimation(this, R.anim.btn_correct_animation);
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    button.setBackgroundResource(R.drawable.btn_back_correct);
                    // The sound plays only when test sound setting 1 is stored; the setting is
                    // read again on each answer.
                    if (dataBaseAccess.getTestSound(1) == 1) correct_sound.start();
                    // The buttons stay unclickable for the whole animation, so a second click
                    // cannot be scored against the same card or move position before this one
                    // finishes.
                    setClickable(false);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    button.setBackgroundResource(R.drawable.btn_back_normal);
                    correct++;
                    correct_text.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.img_correct_animation));
                    img_correct.startAnimation(AnimationUtils.loadAnimation(getApplicationContext(), R.anim.img_correct_animation));
                    correct_text.setText(String.valueOf(correct));
                    // setNextCard runs before the buttons are enabled again, so they reopen either
                    // on the new card or behind the result dialog.
                    setNextCard();
                    setClickable(true);
                }

                @Override
                public void onAnimationRepeat(Animation animation) {
                }
            });
            button.startAnimation(anim);
        } else {
            // A wrong answer follows the same steps, with the wrong animation, sound and counter.
            Animation anim = AnimationUtils.loadAnimation(this, R.anim.btn_wrong_animation);
            anim.setAnimationListener(new Animation.AnimationListener() {
                @Override
                public void onAnimationStart(Animation animation) {
                    button.setBackgroundResource(R.drawable.btn_back_wrong);
                    if (dataBaseAccess.getTestSound(1) == 1) wrong_sound.start();
                    setClickable(false);
                }

                @Override
                public void onAnimationEnd(Animation animation) {
                    button.setBackgroundResource(R.drawable.btn_back_normal);
                    wrong++;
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
            button.startAnimation(anim);

        }
    }

    /**
     * Moves to the next card or, once position passes the last index, shows the end-of-round
     * dialog with the scores. Position then stays at baseModels.size() until a restart.
     */
    public void setNextCard() {
        position++;
        if (position < baseModels.size())
            setCardAndText(position);
        else {
            final Dialog dialog = new Dialog(this);
            dialog.requestWindowFeature(Window.FEATURE_NO_TITLE);
            dialog.setContentView(R.layout.dialog_alert_play_again);
            dialog.getWindow().setLayout(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT);
            dialog.getWindow().setBackgroundDrawableResource(android.R.color.transparent);

            ImageView titleIcon = dialog.findViewById(R.id.first_test_dialog_title_icon);
            TextView titleText = dialog.findViewById(R.id.first_test_dialog_title_text);
            TextView correctText = dialog.findViewById(R.id.first_test_dialog_correct_text);
            TextView wrongText = dialog.findViewById(R.id.first_test_dialog_wrong_text);
            Button backButton = dialog.findViewById(R.id.first_test_dialog_back);
            Button againButton = dialog.findViewById(R.id.first_test_dialog_again);

            // More than five wrong answers switch the dialog to the thumbs-down icon and the
            // bad-result title; otherwise the layout's own icon and title stay. For example, 6
            // wrong answers show the bad result and 5 do not.
            if (wrong > 5) {
                titleIcon.setImageResource(R.drawable.ic_baseline_thumb_down_24);
                titleText.setText(getResources().getString(R.string.bad_result));
            }

            correctText.setText(getResources().getString(R.string.correct_result) + " " + correct);
            wrongText.setText(getResources().getString(R.string.wrong_result) + " " + wrong);

            // Going back closes the dialog and leaves the activity through onBackPressed.
            backButton.setOnClickListener(v -> {
                dialog.dismiss();
                onBackPressed();
            });

            // Restarting resets the same state as the restart in onClick and deals the first card
            // again with a new button layout.
            againButton.setOnClickListener(v -> {
                position = 0;
                wrong = 0;
                correct = 0;
                wrong_text.setText(String.valueOf(wrong));
                correct_text.setText(String.valueOf(correct));
                setCardAndText(position);
                dialog.dismiss();
            });
            dialog.show();
        }
    }

    /**
     * Enables or disables all four answer buttons together; checkButton uses it to block input
     * while an answer animates.
     */
    public void setClickable(boolean state) {
        btn_1.setClickable(state);
        btn_2.setClickable(state);
        btn_3.setClickable(state);
        btn_4.setClickable(state);
    }

    /**
     * The menu's default icons stay unless a stored setting is 0, which shows the sound-off icon
     * or the tm flag. The menu is kept in myMenu so that onOptionsItemSelected can change the
     * icons later.
     */
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.first_test_menu, menu);
        myMenu = menu;
        if (dataBaseAccess.getTestSound(1) == 0)
            menu.findItem(R.id.sound_item).setIcon(R.drawable.ic_baseline_volume_off_24);
        if (dataBaseAccess.getTestLanguage(1) == 0)
            menu.findItem(R.id.test_language).setIcon(R.drawable.circular_tm_flag);

        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        // Flips the stored sound setting between 1 and 0. checkButton reads it on each answer, so
        // the change applies at once.
        if (item.getItemId() == R.id.sound_item) {
            if (dataBaseAccess.getTestSound(1) == 1) {
                dataBaseAccess.updateTestSound(1, 0);
                myMenu.findItem(R.id.sound_item).setIcon(R.drawable.ic_baseline_volume_off_24);
            } else {
                dataBaseAccess.updateTestSound(1, 1);
                myMenu.findItem(R.id.sound_item).setIcon(R.drawable.ic_baseline_volume_up_white);
            }
        }

        if (item.getItemId() == R.id.test_language) {

            // Flips the stored test language between 0 and 1 and shows the matching flag.
            if (dataBaseAccess.getTestLanguage(1) == 0) {
                dataBaseAccess.updateTestLanguage(1, 1);
                myMenu.findItem(R.id.test_language).setIcon(R.drawable.circular_eng_flag);
            } else {
                dataBaseAccess.updateTestLanguage(1, 0);
                myMenu.findItem(R.id.test_language).setIcon(R.drawable.circular_tm_flag);
            }

            // The activity restarts with the same intent, so the round starts again from the first
            // card in the new language. The round's progress and score are lost.
            Intent intent = getIntent();
            finish();
            startActivity(intent);

        }

        return super.onOptionsItemSelected(item);
    }

    /**
     * The banner is paused and resumed together with the activity's lifecycle.
     */
    @Override
    public void onPause() {
        adView.pause();
        super.onPause();
    }

    @Override
    public void onResume() {
        adView.resume();
        super.onResume();
    }

    /**
     * Frees the banner and both media players, which are not used after this point.
     */
    @Override
    public void onDestroy() {
        adView.destroy();
        correct_sound.release();
        wrong_sound.release();
        super.onDestroy();
    }
}
