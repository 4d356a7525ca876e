package com.ralvator.library.adapters;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Adapter for a list cut into sections: each section is a header (H), its items (VH) and, if
 * hasFooterInSection, a footer (F). Subclasses give the counts and bind by section and position
 * inside the section; this class maps those to adapter positions. The map is rebuilt after any
 * change other than notifyItemChanged.
 */
public abstract class SectionedRecyclerViewAdapter<H extends RecyclerView.ViewHolder, VH extends RecyclerView.ViewHolder, F extends RecyclerView.ViewHolder>
        extends RecyclerView.Adapter<RecyclerView.ViewHolder> {

    protected static final int TYPE_SECTION_HEADER = -1;
    protected static final int TYPE_SECTION_FOOTER = -2;
    protected static final int TYPE_ITEM = -3;

    private int[] sectionForPosition = new int[0];
    private int[] positionWithinSection = new int[0];
    private int[] typeForPosition = new int[0];
    private int count = 0;
    private boolean dirty = true;

    public SectionedRecyclerViewAdapter() {
        registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                dirty = true;
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                dirty = true;
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                dirty = true;
            }

            @Override
            public void onItemRangeMoved(int fromPosition, int toPosition, int itemCount) {
                dirty = true;
            }
        });
    }

    private void setupIndices() {
        if (!dirty) {
            return;
        }
        int sections = getSectionCount();
        int[] itemCounts = new int[sections];
        boolean[] footers = new boolean[sections];
        int total = 0;
        for (int s = 0; s < sections; s++) {
            itemCounts[s] = getItemCountForSection(s);
            footers[s] = hasFooterInSection(s);
            total += 1 + itemCounts[s] + (footers[s] ? 1 : 0);
        }
        sectionForPosition = new int[total];
        positionWithinSection = new int[total];
        typeForPosition = new int[total];
        int position = 0;
        for (int s = 0; s < sections; s++) {
            set(position++, s, 0, TYPE_SECTION_HEADER);
            for (int i = 0; i < itemCounts[s]; i++) {
                set(position++, s, i, TYPE_ITEM);
            }
            if (footers[s]) {
                set(position++, s, 0, TYPE_SECTION_FOOTER);
            }
        }
        count = total;
        dirty = false;
    }

    private void set(int position, int section, int inSection, int type) {
        sectionForPosition[position] = section;
        positionWithinSection[position] = inSection;
        typeForPosition[position] = type;
    }

    @Override
    public int getItemCount() {
        setupIndices();
        return count;
    }

    @Override
    public int getItemViewType(int position) {
        setupIndices();
        return typeForPosition[position];
    }

    public boolean isSectionHeaderPosition(int position) {
        setupIndices();
        return position >= 0 && position < count && typeForPosition[position] == TYPE_SECTION_HEADER;
    }

    public boolean isSectionFooterPosition(int position) {
        setupIndices();
        return position >= 0 && position < count && typeForPosition[position] == TYPE_SECTION_FOOTER;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_SECTION_HEADER) {
            return onCreateSectionHeaderViewHolder(parent, viewType);
        } else if (viewType == TYPE_SECTION_FOOTER) {
            return onCreateSectionFooterViewHolder(parent, viewType);
        }
        return onCreateItemViewHolder(parent, viewType);
    }

    @SuppressWarnings("unchecked")
    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        setupIndices();
        int section = sectionForPosition[position];
        int type = typeForPosition[position];
        if (type == TYPE_SECTION_HEADER) {
            onBindSectionHeaderViewHolder((H) holder, section);
        } else if (type == TYPE_SECTION_FOOTER) {
            onBindSectionFooterViewHolder((F) holder, section);
        } else {
            onBindItemViewHolder((VH) holder, section, positionWithinSection[position]);
        }
    }

    protected abstract int getSectionCount();

    protected abstract int getItemCountForSection(int section);

    protected abstract boolean hasFooterInSection(int section);

    protected abstract H onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType);

    protected abstract F onCreateSectionFooterViewHolder(ViewGroup parent, int viewType);

    protected abstract VH onCreateItemViewHolder(ViewGroup parent, int viewType);

    protected abstract void onBindSectionHeaderViewHolder(H holder, int section);

    protected abstract void onBindSectionFooterViewHolder(F holder, int section);

    protected abstract void onBindItemViewHolder(VH holder, int section, int position);
}
