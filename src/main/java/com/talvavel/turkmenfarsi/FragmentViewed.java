/*
 * Lists the phrases getAllViewedPhrase returns and shares that one list between the adapter and
 * the clear-all button, so the button hands the database exactly what is shown. The adapter is
 * published in a static field and replaced on each view creation.
 */
package com.talvavel.turkmenfarsi;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.talvavel.turkmenfarsi.data.DataBaseAccess;

import java.util.List;

/**
 * The phrases opened in the phrase dialog, with a control that clears them all.
 */
public class FragmentViewed extends Fragment {

    /**
     * Null until the first onCreateView.
     */
    public static RecyclerViewViewedAdapter adapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_viewed, container, false);
        DataBaseAccess dataBaseAccess = DataBaseAccess.getInstance(getContext());

        // The adapter keeps and refreshes this same list, so it always holds the listed phrases.
        List<BaseModel> viewedList = dataBaseAccess.getAllViewedPhrase();
        adapter = new RecyclerViewViewedAdapter(getContext(), viewedList);
        RecyclerView recyclerView = view.findViewById(R.id.viewed_recycler);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        recyclerView.setAdapter(adapter);

        // Resets every listed phrase in the database, then empties the list.
        view.findViewById(R.id.viewed_clear_all).setOnClickListener(v -> {
            // Must run before clear: clear empties the shared list, so in the other order the
            // database would be handed no phrases.
            dataBaseAccess.removeAllViewedPhrase(viewedList);
            adapter.clear();
        });
        return view;
    }
}
