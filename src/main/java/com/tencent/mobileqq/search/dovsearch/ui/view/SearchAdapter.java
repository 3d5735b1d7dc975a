/*
 * List adapter that maps SearchAdapterItem objects to view holders by their viewType. getView
 * reuses the holder stored as a row's tag when its type matches; otherwise it creates one through
 * SearchViewHolderFactory and tracks it, so recycleHolders can release them all when the fragment
 * is destroyed. The same FaceDecoder is passed to every holder. Its completion callback redraws
 * the whole list, so rows that showed a default face can pick up the decoded bitmap.
 */
package com.tencent.mobileqq.search.dovsearch.ui.view;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.tencent.mobileqq.app.QQAppInterface;
import com.tencent.mobileqq.search.dovsearch.ui.view.holder.SearchViewHolder;
import com.tencent.mobileqq.search.dovsearch.ui.view.holder.SearchViewHolderFactory;
import com.tencent.mobileqq.util.FaceDecoder;
import com.tencent.mobileqq.util.FaceDecoder$DecodeTaskCompletionListener;
import com.tencent.widget.AbsListView$RecyclerListener;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

public class SearchAdapter extends BaseAdapter implements FaceDecoder$DecodeTaskCompletionListener,
        AbsListView$RecyclerListener {
    /**
     * Every holder created by getView; an entry is removed when it is replaced by a holder of
     * another type, and recycleHolders clears the list.
     */
    private List holders;
    private List items;
    private QQAppInterface app;
    private Context context;
    private FaceDecoder faceDecoder;

    public SearchAdapter(QQAppInterface app, Context context, FaceDecoder faceDecoder) {
        this.app = app;
        this.context = context;
        this.faceDecoder = faceDecoder;
        this.items = new ArrayList();
        if (faceDecoder != null) {
            faceDecoder.setDecodeTaskCompletionListener(this);
        }
        this.holders = new LinkedList();
    }

    @Override
    public int getCount() {
        return this.items.size();
    }

    @Override
    public Object getItem(int position) {
        // An empty list yields null, which getItemViewType turns into -1 and getView into a null
        // view.
        if (!this.items.isEmpty()) {
            return this.items.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return (long) position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        int type = getItemViewType(position);
        if (type == -1) {
            return null;
        }
        SearchAdapterItem item = (SearchAdapterItem) getItem(position);
        SearchViewHolder holder = null;
        if (!(convertView == null || convertView.getTag() == null || !(convertView.getTag() instanceof SearchViewHolder))) {
            holder = (SearchViewHolder) convertView.getTag();
        }
        // A reused row whose holder was built for another type, for example a friend row (1)
        // reused for an empty row (2), gets a fresh holder, and the old one is released and no
        // longer tracked.
        if (holder == null || holder.getViewType() != type) {
            if (holder != null) {
                holder.release();
                this.holders.remove(holder);
            }
            holder = SearchViewHolderFactory.create(type, this.app, this.context, this.faceDecoder);
            this.holders.add(holder);
        }
        if (holder != null) {
            holder.bindItem(item, this);
            return holder.getView();
        }
        return null;
    }

    @Override
    public int getItemViewType(int position) {
        SearchAdapterItem item = (SearchAdapterItem) getItem(position);
        return item != null ? item.viewType : -1;
    }

    @Override
    public int getViewTypeCount() {
        // Item view types must fall in 0 to 4 for the list's row recycling to work.
        return 5;
    }

    @Override
    public void onDecodeTaskCompleted(int arg0, int arg1, String arg2, Bitmap arg3) {
        notifyDataSetChanged();
    }

    @Override
    public void onMovedToScrapHeap(View view) {
        if (view.getTag() != null && (view.getTag() instanceof SearchViewHolder)) {
            ((SearchViewHolder) view.getTag()).onRecycled();
        }
    }

    public void setItems(List items) {
        this.items.clear();
        if (items != null) {
            this.items.addAll(items);
        }
        notifyDataSetChanged();
    }

    @Override
    public boolean isEnabled(int position) {
        int type = getItemViewType(position);
        // Types 0, 2 and 3 are not clickable; type 2 is the empty placeholder row.
        return (type == 0 || type == 3 || type == 2) ? false : true;
    }

    public void removeItem(SearchAdapterItem item) {
        if (this.items != null && item != null && this.items.contains(item)) {
            this.items.remove(item);
            notifyDataSetChanged();
        }
    }

    /**
     * Unlike setItems and removeItem this does not call notifyDataSetChanged, so the list only
     * updates after a later notification.
     */
    public void clearItems() {
        if (this.items != null) {
            this.items.clear();
        }
    }

    public boolean containsItemOfType(Class clazz) {
        if (this.items != null) {
            for (Object item : this.items) {
                // Compares exact classes, so an instance of a subclass of clazz does not count.
                if (clazz.equals(((SearchAdapterItem) item).getClass())) {
                    return true;
                }
            }
        }
        return false;
    }

    public void recycleHolders() {
        for (SearchViewHolder holder : (List<SearchViewHolder>) this.holders) {
            holder.release();
        }
        this.holders.clear();
    }
}
