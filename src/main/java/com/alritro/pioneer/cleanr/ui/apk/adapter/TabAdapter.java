/*
 * Keeps one selected index and redraws only the rows that gain or lose it. A click goes through
 * OnTabListener, which may veto it, while setSelectedPosition moves the highlight without calling
 * the listener, as a pager swipe needs. The layout manager is chosen when the adapter is attached.
 */
package com.alritro.pioneer.cleanr.ui.apk.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;
import com.alritro.pioneer.cleanr.R;
import com.alritro.pioneer.cleanr.ui.apk.adapter.action.ResourcesAction;

/**
 * A strip of text tabs. A positive type draws page tabs with an underline under the selected one;
 * any other type draws rounded chips. With fixed the tabs share the strip's width, otherwise they
 * scroll sideways.
 */
public class TabAdapter extends BaseQuickAdapter<String, BaseViewHolder> implements ResourcesAction {

    private final int mType;
    private final boolean mFixed;
    private int mSelectedPosition = 0;
    private OnTabListener mListener;

    public TabAdapter(Context context, int type, boolean fixed) {
        super(R.layout.large_tab_item);
        mType = type;
        mFixed = fixed;
        // A tab moves the highlight only when the listener accepts the change.
        setOnItemClickListener((adapter, view, position) -> {
            // Clicking the tab already selected neither calls the listener nor rebinds; with no
            // listener set, every other tab is accepted.
            if (position == mSelectedPosition) return;
            if (mListener == null || mListener.onTabSelected(getRecyclerView(), position)) {
                setSelectedPosition(position);
            }
        });
    }

    public interface OnTabListener {
        boolean onTabSelected(RecyclerView recyclerView, int position);
    }

    public void setOnTabListener(OnTabListener listener) {
        mListener = listener;
    }

    public void addItem(String title) {
        addData(title);
    }

    public int getSelectedPosition() {
        return mSelectedPosition;
    }

    public void setSelectedPosition(int position) {
        if (position == mSelectedPosition) return;
        int old = mSelectedPosition;
        mSelectedPosition = position;
        // Both rows are rebound because convert reads mSelectedPosition; moving from 0 to 1
        // refreshes rows 0 and 1 only.
        notifyItemChanged(old);
        notifyItemChanged(position);
        // Scrolling is skipped before the adapter is attached; the index is still kept and applied
        // when rows are first bound.
        if (getRecyclerViewOrNull() != null) getRecyclerView().scrollToPosition(position);
    }

    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        if (mFixed) {
            // The span count is the number of tabs at attach time, at least 1, so two tabs each
            // take half the width; tabs added later do not change it.
            recyclerView.setLayoutManager(new GridLayoutManager(recyclerView.getContext(), Math.max(1, getData().size())));
        } else if (recyclerView.getLayoutManager() == null) {
            recyclerView.setLayoutManager(new LinearLayoutManager(recyclerView.getContext(), RecyclerView.HORIZONTAL, false));
        }
    }

    @Override
    protected void convert(@NonNull BaseViewHolder holder, String item) {
        boolean selected = holder.getLayoutPosition() == mSelectedPosition;
        TextView title = holder.getView(R.id.large_tab_title);
        title.setText(item);
        title.setTypeface(selected ? Typeface.DEFAULT_BOLD : Typeface.DEFAULT);
        if (mType > 0) {
            title.setTextColor(getColor(selected ? R.color.purple_646 : R.color.black0));
            title.setBackground(null);
            // INVISIBLE keeps the underline's space, so selected and plain tabs have the same
            // height.
            holder.getView(R.id.large_tab_line).setVisibility(selected ? View.VISIBLE : View.INVISIBLE);
        } else {
            title.setTextColor(getColor(selected ? R.color.white : R.color.black0));
            // A new drawable is made for each bind, so rows never share one background.
            GradientDrawable chip = new GradientDrawable();
            chip.setCornerRadius(getResources().getDimension(R.dimen.large_tab_chip_radius));
            chip.setColor(getColor(selected ? R.color.purple_646 : R.color.color_fff8f8f8));
            title.setBackground(chip);
            holder.getView(R.id.large_tab_line).setVisibility(View.GONE);
        }
    }
}
