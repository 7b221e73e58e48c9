/*
 * Tells DiffUtil how the Top20Adapter's current list maps onto a new one. Rows are the same item
 * when their station ids match, and unchanged when StationFav.equals holds. The old list is read
 * live from adapter.stations, so the diff must be calculated before those contents are replaced.
 */
package com.priveria.core.stations;

import androidx.recyclerview.widget.DiffUtil;

import java.util.List;

public final class StationDiffCallback extends DiffUtil.Callback {
    public final Top20Adapter adapter;
    public final List newList;

    public StationDiffCallback(Top20Adapter stationsAdapter, List list) {
        this.adapter = stationsAdapter;
        this.newList = list;
    }

    @Override // androidx.recyclerview.widget.DiffUtil.Callback
    public final boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
        // DiffUtil asks this only for pairs whose ids already matched, so equals decides whether
        // the row needs a rebind.
        return ((StationFav) this.adapter.stations.get(oldItemPosition)).equals(this.newList.get(newItemPosition));
    }

    @Override // androidx.recyclerview.widget.DiffUtil.Callback
    public final boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
        return ((StationFav) this.adapter.stations.get(oldItemPosition)).getId() == ((StationFav) this.newList.get(newItemPosition)).getId();
    }

    @Override // androidx.recyclerview.widget.DiffUtil.Callback
    public final int getNewListSize() {
        return this.newList.size();
    }

    @Override // androidx.recyclerview.widget.DiffUtil.Callback
    public final int getOldListSize() {
        return this.adapter.stations.size();
    }
}
