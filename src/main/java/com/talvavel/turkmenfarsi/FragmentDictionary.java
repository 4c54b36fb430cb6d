/*
 * Shows every phrase from getAllPhrase in a RecyclerView and links two controls to it. Each edit
 * of the search field passes the field's whole text to the adapter's filter. The flag stores the
 * next dictionary language and builds a new adapter. The adapter sits in a public static field so
 * code outside the fragment can reach the live list; it is replaced, never updated in place, on
 * each view creation and each language change.
 */
package com.talvavel.turkmenfarsi;

import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvavel.turkmenfarsi.data.DataBaseAccess;

/**
 * Every phrase in the stored dictionary language, narrowed by the search field. The flag cycles
 * that language.
 */
public class FragmentDictionary extends Fragment {

    /**
     * Null until the first onCreateView; it keeps the newest adapter even after this fragment's
     * view is gone.
     */
    public static RecyclerViewDictionaryAdapter adapter;

    private RecyclerView recyclerView;
    private DataBaseAccess dataBaseAccess;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_dictionary, container, false);
        dataBaseAccess = DataBaseAccess.getInstance(getContext());

        recyclerView = view.findViewById(R.id.dictionary_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        setAdapter();

        // Each change of the text narrows the list; an empty field shows every phrase again.
        EditText search = view.findViewById(R.id.dictionary_search);
        search.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence text, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence text, int start, int before, int count) {
                adapter.filter(text.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });

        // Each tap cycles the stored dictionary language 0 → 1 → 2 → 0. The adapter reads the
        // language once, so a new one is set over all phrases.
        ImageView flag = view.findViewById(R.id.dictionary_flag);
        // The stored value indexes LANGUAGE_FLAGS directly, so it must lie in 0 to 2.
        flag.setImageResource(MainActivity.LANGUAGE_FLAGS[dataBaseAccess.getDictionaryLanguage(1)]);
        flag.setOnClickListener(v -> {
            int language = (dataBaseAccess.getDictionaryLanguage(1) + 1) % MainActivity.LANGUAGE_FLAGS.length;
            dataBaseAccess.updateDictionaryLanguage(1, language);
            flag.setImageResource(MainActivity.LANGUAGE_FLAGS[language]);
            // Clearing the field first fires onTextChanged on the old adapter; setAdapter then
            // replaces that adapter, so the new list starts unfiltered.
            search.setText("");
            setAdapter();
        });
        return view;
    }

    /**
     * Needs recyclerView and dataBaseAccess, which onCreateView sets before its first call.
     */
    private void setAdapter() {
        adapter = new RecyclerViewDictionaryAdapter(getContext(), dataBaseAccess.getAllPhrase());
        recyclerView.setAdapter(adapter);
    }
}
