// Stand-in for BaseRecyclerViewAdapterHelper 2.x BaseViewHolder: view lookup and chained setText.
package com.chad.library.adapter.base;

import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.widget.TextView;

public class BaseViewHolder extends RecyclerView.ViewHolder {

    public BaseViewHolder(View view) {
        super(view);
    }

    public BaseViewHolder setText(int viewId, CharSequence value) {
        ((TextView) getView(viewId)).setText(value);
        return this;
    }

    @SuppressWarnings("unchecked")
    public <T extends View> T getView(int viewId) {
        // Finds the view again on every call, where the library's holder caches each view it has
        // found.
        return (T) itemView.findViewById(viewId);
    }
}
