/*
 * Fills a RecyclerView with the phrases getLikedPhrase returns and publishes its adapter in a
 * static field, replaced on each view creation, so other code can change the live list.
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

/**
 * The liked phrases.
 */
public class FragmentLiked extends Fragment {

    public static RecyclerViewLikedAdapter adapter;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // The cast holds only while fragment_liked's root element is a RecyclerView; any other
        // root throws ClassCastException.
        RecyclerView recyclerView = (RecyclerView) inflater.inflate(R.layout.fragment_liked, container, false);
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        adapter = new RecyclerViewLikedAdapter(getContext(), DataBaseAccess.getInstance(getContext()).getLikedPhrase());
        recyclerView.setAdapter(adapter);
        return recyclerView;
    }
}
