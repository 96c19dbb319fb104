// Stand-in for cwac-merge's MergeAdapter (com.commonsware.cwac.merge, served by no registry):
// one list adapter over ordered pieces, each an adapter or a single view.
package com.commonsware.cwac.merge;

import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ListAdapter;

import java.util.ArrayList;
import java.util.List;

public class MergeAdapter extends BaseAdapter {

    /** One part of the list: an adapter, or a single view (one row). */
    private static final class Piece {
        final ListAdapter adapter;
        final View view;
        final boolean enabled;

        Piece(ListAdapter adapter, View view, boolean enabled) {
            this.adapter = adapter;
            this.view = view;
            this.enabled = enabled;
        }

        int getCount() {
            return adapter != null ? adapter.getCount() : 1;
        }
    }

    /** Passes a part's change notices on to whoever watches the merged list. */
    private final class ChangeForwarder extends DataSetObserver {
        @Override
        public void onChanged() {
            notifyDataSetChanged();
        }

        @Override
        public void onInvalidated() {
            notifyDataSetInvalidated();
        }
    }

    private final List<Piece> pieces = new ArrayList<>();
    private final DataSetObserver forwarder = new ChangeForwarder();

    public void addAdapter(ListAdapter adapter) {
        pieces.add(new Piece(adapter, null, true));
        adapter.registerDataSetObserver(forwarder);
        notifyDataSetChanged();
    }

    /** Adds a single view as one row; such rows can't be clicked. */
    public void addView(View view) {
        pieces.add(new Piece(null, view, false));
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        int count = 0;
        for (Piece piece : pieces) {
            count += piece.getCount();
        }
        return count;
    }

    /** The piece holding a merged position; positions are taken off as pieces are passed. */
    private Piece pieceAt(int position) {
        for (Piece piece : pieces) {
            int count = piece.getCount();
            if (position < count) {
                return piece;
            }
            position -= count;
        }
        throw new IndexOutOfBoundsException("no row at merged position");
    }

    /** The position inside the piece that holds the merged position. */
    private int localPosition(int position) {
        for (Piece piece : pieces) {
            int count = piece.getCount();
            if (position < count) {
                return position;
            }
            position -= count;
        }
        throw new IndexOutOfBoundsException("no row at merged position");
    }

    @Override
    public Object getItem(int position) {
        Piece piece = pieceAt(position);
        return piece.adapter != null ? piece.adapter.getItem(localPosition(position)) : piece.view;
    }

    @Override
    public long getItemId(int position) {
        Piece piece = pieceAt(position);
        return piece.adapter != null ? piece.adapter.getItemId(localPosition(position)) : -1;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        Piece piece = pieceAt(position);
        if (piece.adapter == null) {
            return piece.view;
        }
        return piece.adapter.getView(localPosition(position), convertView, parent);
    }

    /** The parts' type counts added up, plus one type shared by the single views. */
    @Override
    public int getViewTypeCount() {
        int count = 1;
        for (Piece piece : pieces) {
            if (piece.adapter != null) {
                count += piece.adapter.getViewTypeCount();
            }
        }
        return count;
    }

    /** A part's own type, shifted past the types of the parts before it. */
    @Override
    public int getItemViewType(int position) {
        int typeOffset = 0;
        for (Piece piece : pieces) {
            int count = piece.getCount();
            if (position < count) {
                if (piece.adapter == null) {
                    return getViewTypeCount() - 1;
                }
                int type = piece.adapter.getItemViewType(position);
                return type < 0 ? type : typeOffset + type;
            }
            position -= count;
            if (piece.adapter != null) {
                typeOffset += piece.adapter.getViewTypeCount();
            }
        }
        throw new IndexOutOfBoundsException("no row at merged position");
    }

    @Override
    public boolean areAllItemsEnabled() {
        return false;
    }

    @Override
    public boolean isEnabled(int position) {
        Piece piece = pieceAt(position);
        return piece.adapter != null ? piece.adapter.isEnabled(localPosition(position)) : piece.enabled;
    }
}
