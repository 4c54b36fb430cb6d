/*
 * Shows a toolbar and the sections read in the stored app language, with an options menu. Its
 * items either cycle that language or put the dictionary, liked or viewed list into
 * main_container. The stored language value is the state they share: it picks both the menu icon
 * from LANGUAGE_FLAGS and the rows of the section adapter, and each change refreshes both. The
 * menu reads dataBaseAccess, so it depends on onCreate having run.
 */
package com.talvavel.turkmenfarsi;

import android.os.Bundle;
import android.view.Menu;
import android.view.MenuItem;

import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvavel.turkmenfarsi.data.DataBaseAccess;
import com.google.android.gms.ads.MobileAds;

/**
 * The launcher: lists the sections in the stored app language. The menu cycles that language and
 * shows the dictionary, liked and viewed lists over the sections.
 */
public class MainActivity extends AppCompatActivity {

    /**
     * The flag of each language, by its index 0, 1 and 2.
     */
    static final int[] LANGUAGE_FLAGS = {R.drawable.circular_tm_flag, R.drawable.circular_eng_flag, R.drawable.circular_iran_flag};

    private RecyclerView recyclerView;
    private DataBaseAccess dataBaseAccess;
    /**
     * Kept from onCreateOptionsMenu so a language change can replace the icon; null before the
     * menu is built.
     */
    private Menu myMenu;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        // initialization google AdMob
        MobileAds.initialize(this, initializationStatus -> {
        });

        // With the application context, the database object holds no reference to this activity.
        dataBaseAccess = DataBaseAccess.getInstance(getApplicationContext());

        //Set toolbar to activity
        Toolbar toolbar = findViewById(R.id.main_toolbar);
        setSupportActionBar(toolbar);
        // getSupportActionBar returns the toolbar only after setSupportActionBar.
        getSupportActionBar().setTitle(R.string.app_name);

        recyclerView = findViewById(R.id.main_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(this));
        setSectionsAdapter();
    }

    // The adapter reads the language once, so a new one is set after each change.
    private void setSectionsAdapter() {
        recyclerView.setAdapter(new RecyclerViewMainAdapter(this, dataBaseAccess.getAllSections(dataBaseAccess.getLanguage(1))));
    }

    //Create option menu
    @Override
    public boolean onCreateOptionsMenu(Menu menu) {
        getMenuInflater().inflate(R.menu.main_menu, menu);
        myMenu = menu;
        // The stored value indexes LANGUAGE_FLAGS, whose length 3 is also the modulus of the
        // language cycle here and in FragmentDictionary, so the value must stay within 0 to 2.
        myMenu.findItem(R.id.main_language).setIcon(LANGUAGE_FLAGS[dataBaseAccess.getLanguage(1)]);
        return super.onCreateOptionsMenu(menu);
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item.getItemId() == R.id.main_language) {
            // Each tap cycles the stored app language 0 → 1 → 2 → 0 and lists the sections again.
            int language = (dataBaseAccess.getLanguage(1) + 1) % LANGUAGE_FLAGS.length;
            // Stored before the list is rebuilt, because setSectionsAdapter reads the language
            // back from the database.
            dataBaseAccess.updateLanguage(1, language);
            myMenu.findItem(R.id.main_language).setIcon(LANGUAGE_FLAGS[language]);
            setSectionsAdapter();
        } else if (item.getItemId() == R.id.main_dictionary) {
            showFragment(new FragmentDictionary());
        } else if (item.getItemId() == R.id.main_liked) {
            showFragment(new FragmentLiked());
        } else if (item.getItemId() == R.id.main_viewed) {
            showFragment(new FragmentViewed());
        }
        // Handled items still fall through to super, and its result is returned.
        return super.onOptionsItemSelected(item);
    }

    // Shows a list over the sections; Back returns to them.
    private void showFragment(Fragment fragment) {
        // Each replace goes on the back stack, so opening viewed and then dictionary and pressing
        // Back shows viewed again.
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.main_container, fragment)
                .addToBackStack(null)
                .commit();
    }
}
