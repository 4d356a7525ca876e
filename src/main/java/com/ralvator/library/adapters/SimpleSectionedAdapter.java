/*
 * Supplies header rows for SectionedRecyclerViewAdapter by inflating a header layout and filling
 * its title TextView with the text a subclass returns from getSectionHeaderTitle. Footers are
 * switched off for every section, so subclasses only provide item rows and section titles.
 */
package com.ralvator.library.adapters;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ralvator.library.R;
import com.ralvator.library.utils.HawkUtil;

public abstract class SimpleSectionedAdapter<VH extends RecyclerView.ViewHolder>
        extends SectionedRecyclerViewAdapter<HeaderViewHolder,VH, RecyclerView.ViewHolder> {


    @Override
    protected HeaderViewHolder onCreateSectionHeaderViewHolder(ViewGroup parent, int viewType) {
        // The layout is chosen again for each header that is created, so a change in the HawkUtil
        // setting applies to headers made afterwards.
        View view = LayoutInflater.from(parent.getContext()).inflate(
                getLayoutResource(), parent, false);

        return new HeaderViewHolder(view, getTitleTextID());
    }

    @Override
    protected void onBindSectionHeaderViewHolder(HeaderViewHolder holder, int position) {
        holder.render(getSectionHeaderTitle(position));
    }
    @Override
    protected void onBindSectionFooterViewHolder(RecyclerView.ViewHolder holder, int sectionIndex) {

    }

    /**
     * No section has a footer, so the empty bind method and the null-returning factory stay
     * unused.
     */
    @Override
    protected boolean hasFooterInSection(int sectionIndex) {
        return false;
    }

    @Override
    protected RecyclerView.ViewHolder onCreateSectionFooterViewHolder(ViewGroup parent, int viewType) {
        return null;
    }

    protected int getLayoutResource() {
        // Values above 1 pick the larger header layout; for example 2 gives view_header_old, while
        // 0 or 1 gives view_header.
        if (HawkUtil.getOldManMode40() > 1) {
            return R.layout.view_header_old;
        }
        return R.layout.view_header;
    }

    protected int getTitleTextID() {
        // Any layout returned by getLayoutResource must contain a TextView with this id, or this
        // method must be overridden alongside it.
        return R.id.title_text;
    }

    protected abstract String getSectionHeaderTitle(int section);

}
