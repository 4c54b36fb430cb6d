/*
 * Shows the phrases stored under one title as a scrolling list, with a banner ad below it and a
 * menu button that switches the display language. The starting intent supplies the title text and
 * title number. The title number selects the phrases from the shared database access object. The
 * menu icon and the stored language value are kept in step: creating the menu reads the value, and
 * selecting the item moves it one step on and rebuilds the list adapter.
 */
package com.talvavel.turkmenfarsi;

import android.content.Intent;
import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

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

public class ActivityLearnPhrase extends AppCompatActivity {

    private AppBarLayout appBarLayout;
    private Toolbar toolbar;
    private RecyclerView recyclerView;
    /**
     * Filled once in onCreate and reused when the adapter is rebuilt after a language change, so
     * the database is not queried again.
     */
    private List<BaseModel> baseModels;
    private DataBaseAccess dataBaseAccess;
    private AdView adView;
    private Menu myMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_learn_phrase);

        // initialization google AdMob
        MobileAds.initialize(this, initializationStatus -> {
        });

        dataBaseAccess = DataBaseAccess.getInstance(getApplicationContext());

        Intent intent = getIntent();

        //Set toolbar to activity
        appBarLayout = findViewById(R.id.learn_phrase_app_bar);
        toolbar = findViewById(R.id.learn_phrase_toolbar);
        setSupportActionBar(toolbar);
        // The starting intent must carry extras with "title_text" and "title_no", since
        // getExtras() is used directly with no null check.
        getSupportActionBar().setTitle(intent.getExtras().getString("title_text"));
        toolbar.setNavigationOnClickListener(view -> {
            onBackPressed();
        });

        //Initialize all words and view in recycler view
        baseModels = new ArrayList<>();
        // The "title_no" extra picks which group of phrases the database returns; the list is
        // copied into a new ArrayList that this activity owns.
        baseModels.addAll(dataBaseAccess.getPhraseByIndex(intent.getExtras().getInt("title_no")));
        RecyclerViewLearnPhraseAdapter adapter = new RecyclerViewLearnPhraseAdapter(ActivityLearnPhrase.this, baseModels);
        recyclerView = findViewById(R.id.recycler_learn_phrase);
        recyclerView.setDrawingCacheEnabled(true);
        recyclerView.setDrawingCacheQuality(View.DRAWING_CACHE_QUALITY_HIGH);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        recyclerView.setAdapter(adapter);

        //Initialization ad
        adView = findViewById(R.id.adView);
        Bundle extras = new Bundle();
        extras.putString("max_ad_content_rating", "G");
        // The "G" content rating is passed as AdMob network extras, so the request limits ads to
        // that rating.
        AdRequest adRequest = new AdRequest.Builder().addNetworkExtrasBundle(AdMobAdapter.class, extras).build();
        adView.loadAd(adRequest);

        // A loaded ad makes the view visible; a failed load sets it to GONE, which also frees its
        // space in the layout.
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

    //Create option menu
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.learn_phrase_menu, menu);
        // Kept so onOptionsItemSelected can change this item's icon later without waiting for the
        // menu to be rebuilt.
        myMenu = menu;

        // Values 0, 1 and 2 each pick a flag icon; any other value leaves the icon defined in the
        // menu resource.
        switch (dataBaseAccess.getLearnPhraseLanguage(1)) {
            case 0:
                menu.findItem(R.id.learn_phrase_language).setIcon(R.drawable.circular_tm_flag);
                break;
            case 1:
                menu.findItem(R.id.learn_phrase_language).setIcon(R.drawable.circular_eng_flag);
                break;
            case 2:
                menu.findItem(R.id.learn_phrase_language).setIcon(R.drawable.circular_iran_flag);
                break;
        }

        return super.onCreateOptionsMenu(menu);
    }

    // add menu item listener
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {

        if (item.getItemId() == R.id.learn_phrase_language) {
            // Each tap moves the stored value one step through 0, 1, 2 and back to 0, writing it
            // to the database so the choice is kept for the next visit.
            switch (dataBaseAccess.getLearnPhraseLanguage(1)) {
                case 0:

                    // switch to the english flag
                    dataBaseAccess.updateLearnPhraseLanguage(1, 1);
                    myMenu.findItem(R.id.learn_phrase_language).setIcon(R.drawable.circular_eng_flag);
                    break;

                case 1:

                    // switch to the iranian flag
                    dataBaseAccess.updateLearnPhraseLanguage(1, 2);
                    myMenu.findItem(R.id.learn_phrase_language).setIcon(R.drawable.circular_iran_flag);
                    break;

                case 2:

                    // switch back to the turkmen flag
                    dataBaseAccess.updateLearnPhraseLanguage(1, 0);
                    myMenu.findItem(R.id.learn_phrase_language).setIcon(R.drawable.circular_tm_flag);
                    break;
            }

            //update adapter
            recyclerView.setAdapter(new RecyclerViewLearnPhraseAdapter(ActivityLearnPhrase.this, baseModels));
        }

        return super.onOptionsItemSelected(item);
    }

    //add ad callback method
    @Override
    public void onPause() {
        // The ad view follows the activity lifecycle, pausing here and resuming in onResume.
        adView.pause();
        super.onPause();
    }

    //add ad callback method
    @Override
    public void onResume() {
        adView.resume();
        super.onResume();
    }

    //add ad callback method
    @Override
    public void onDestroy() {
        // Frees the ad view's resources before the activity is destroyed.
        adView.destroy();
        super.onDestroy();
    }
}
