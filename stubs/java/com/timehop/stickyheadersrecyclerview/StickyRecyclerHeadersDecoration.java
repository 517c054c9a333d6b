// Stand-in for timehop sticky headers: it is served only for the pre-AndroidX RecyclerView; draws group headers, the top one stuck.
package com.timehop.stickyheadersrecyclerview;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

/**
 * Makes room for a header above the first row of each group (rows sharing a header id) and draws
 * the headers over the list; the header of the topmost row stays at the top until the next group's
 * header pushes it up. Works with a vertical LinearLayoutManager.
 */
public class StickyRecyclerHeadersDecoration extends RecyclerView.ItemDecoration {

    private final StickyRecyclerHeadersAdapter adapter;
    private final Map<Long, View> headers = new HashMap<>();

    public StickyRecyclerHeadersDecoration(StickyRecyclerHeadersAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        int position = parent.getChildAdapterPosition(view);
        outRect.set(0, startsGroup(position) ? getHeader(parent, position).getHeight() : 0, 0, 0);
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        boolean top = true;
        for (int i = 0; i < parent.getChildCount(); i++) {
            View child = parent.getChildAt(i);
            int position = parent.getChildAdapterPosition(child);
            if (!isValid(position)) continue;
            boolean stuck = top;
            top = false;
            long id = adapter.getHeaderId(position);
            if (id < 0 || (!stuck && !startsGroup(position))) continue;

            View header = getHeader(parent, position);
            int y = child.getTop() - header.getHeight();
            if (stuck) {
                y = Math.max(parent.getPaddingTop(), y);
                // The next group's header pushes the stuck one up.
                for (int j = i + 1; j < parent.getChildCount(); j++) {
                    View next = parent.getChildAt(j);
                    int nextPosition = parent.getChildAdapterPosition(next);
                    if (startsGroup(nextPosition) && adapter.getHeaderId(nextPosition) != id) {
                        int nextY = next.getTop() - getHeader(parent, nextPosition).getHeight();
                        y = Math.min(y, nextY - header.getHeight());
                        break;
                    }
                }
            }
            canvas.save();
            canvas.translate(parent.getPaddingLeft(), y);
            header.draw(canvas);
            canvas.restore();
        }
    }

    private boolean isValid(int position) {
        return position != RecyclerView.NO_POSITION && position < adapter.getItemCount();
    }

    private boolean startsGroup(int position) {
        if (!isValid(position)) return false;
        long id = adapter.getHeaderId(position);
        return id >= 0 && (position == 0 || adapter.getHeaderId(position - 1) != id);
    }

    /** The header for the group of the given row, created and bound once per header id, measured to the list's width. */
    @SuppressWarnings("unchecked")
    private View getHeader(RecyclerView parent, int position) {
        long id = adapter.getHeaderId(position);
        View header = headers.get(id);
        if (header == null) {
            RecyclerView.ViewHolder holder = adapter.onCreateHeaderViewHolder(parent);
            adapter.onBindHeaderViewHolder(holder, position);
            header = holder.itemView;
            headers.put(id, header);
        }
        // During the first measure pass the list itself has no width yet; its layout manager has.
        int width = parent.getLayoutManager() != null ? parent.getLayoutManager().getWidth() : parent.getWidth();
        ViewGroup.LayoutParams lp = header.getLayoutParams();
        int widthSpec = ViewGroup.getChildMeasureSpec(View.MeasureSpec.makeMeasureSpec(width, View.MeasureSpec.EXACTLY),
                parent.getPaddingLeft() + parent.getPaddingRight(), lp != null ? lp.width : ViewGroup.LayoutParams.MATCH_PARENT);
        int heightSpec = ViewGroup.getChildMeasureSpec(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                0, lp != null ? lp.height : ViewGroup.LayoutParams.WRAP_CONTENT);
        header.measure(widthSpec, heightSpec);
        header.layout(0, 0, header.getMeasuredWidth(), header.getMeasuredHeight());
        return header;
    }
}
