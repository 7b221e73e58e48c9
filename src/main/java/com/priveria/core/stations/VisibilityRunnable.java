/*
 * Toggles an empty view and a RecyclerView on the UI thread. Kind 0 delegates to
 * StationsFragment.showEmptyState, and any other kind hides the view and shows the recycler, as
 * LoadTop20Runnable requests after a database error.
 */
package com.priveria.core.stations;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class VisibilityRunnable implements Runnable {
    public final int kind;
    public final View view;
    public final RecyclerView recycler;

    public VisibilityRunnable(View view, RecyclerView recyclerView, int kind) {
        this.kind = kind;
        this.view = view;
        this.recycler = recyclerView;
    }

    @Override // java.lang.Runnable
    public final void run() {
        switch (this.kind) {
            case 0:
                StationsFragment.showEmptyState(this.view, this.recycler);
                return;
            default:
                this.view.setVisibility(View.GONE);
                this.recycler.setVisibility(View.VISIBLE);
                return;
        }
    }
}
