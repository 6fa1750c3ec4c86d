package com.alritro.pioneer.cleanr.widget;

import android.content.Context;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.alritro.pioneer.cleanr.util.Logger;

/**
 * A vertical LinearLayoutManager that survives RecyclerView's "inconsistency detected" error,
 * which lists changed from a worker thread while a layout runs (the voice list pages in from
 * ThreadPoolUtil) can raise.
 */
public class MyLinearLayoutManager extends LinearLayoutManager {

    public MyLinearLayoutManager(Context context) {
        super(context);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            Logger.e("MyLinearLayoutManager", "onLayoutChildren", e.toString());
        }
    }
}
