// Stand-in for BaseRecyclerViewAdapterHelper 2.x BaseQuickAdapter: one optional header row, an empty
// view while the data is empty, item clicks by data position, and load-more at the end of the list.
package com.chad.library.adapter.base;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

public abstract class BaseQuickAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {

    private static final int HEADER = -1, EMPTY = -2;

    protected Context mContext;
    protected List<T> mData = new ArrayList<>();
    private final int mLayoutResId;
    private View mHeaderView, mEmptyView;
    private RecyclerView mRecyclerView;
    private OnItemClickListener mOnItemClickListener;
    private RequestLoadMoreListener mLoadMoreListener;
    private boolean mLoading, mLoadEnd;

    public interface OnItemClickListener {
        void onItemClick(BaseQuickAdapter adapter, View view, int position);
    }

    public interface RequestLoadMoreListener {
        void onLoadMoreRequested();
    }

    public BaseQuickAdapter(int layoutResId) {
        mLayoutResId = layoutResId;
    }

    protected abstract void convert(VH helper, T item);

    protected int getDefItemViewType(int position) {
        return 0;
    }

    protected int getLayoutId(int viewType) {
        return mLayoutResId;
    }

    public List<T> getData() {
        return mData;
    }

    public void setNewData(List<T> data) {
        mData = data == null ? new ArrayList<T>() : data;
        mLoading = mLoadEnd = false;
        notifyDataSetChanged();
    }

    public void addData(List<T> data) {
        mData.addAll(data);
        mLoading = false;
        notifyDataSetChanged();
    }

    /**
     * Replaces the single header here; the library's addHeaderView adds each view to a header
     * container, so several headers can stack.
     */
    public void addHeaderView(View header) {
        setHeaderView(header);
    }

    public void setHeaderView(View header) {
        mHeaderView = header;
        notifyDataSetChanged();
    }

    public int getHeaderLayoutCount() {
        return mHeaderView == null ? 0 : 1;
    }

    public void setEmptyView(int layoutResId) {
        setEmptyView(LayoutInflater.from(mRecyclerView.getContext()).inflate(layoutResId, mRecyclerView, false));
    }

    public void setEmptyView(View emptyView) {
        mEmptyView = emptyView;
        notifyDataSetChanged();
    }

    public void bindToRecyclerView(RecyclerView recyclerView) {
        mRecyclerView = recyclerView;
        recyclerView.setAdapter(this);
    }

    public void setOnItemClickListener(OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnLoadMoreListener(RequestLoadMoreListener listener, RecyclerView recyclerView) {
        mLoadMoreListener = listener;
        recyclerView.addOnScrollListener(new RecyclerView.OnScrollListener() {
            @Override
            public void onScrolled(RecyclerView rv, int dx, int dy) {
                if (!mLoading && !mLoadEnd && !mData.isEmpty() && !rv.canScrollVertically(1)) {
                    mLoading = true;
                    rv.post(new Runnable() {
                        @Override
                        public void run() {
                            mLoadMoreListener.onLoadMoreRequested();
                        }
                    });
                }
            }
        });
    }

    /**
     * Only stops further requests here; the library also shows its load-end footer row, which this
     * stub does not have.
     */
    public void loadMoreEnd() {
        mLoading = false;
        mLoadEnd = true;
    }

    @Override
    public int getItemCount() {
        // The header stays counted next to the empty view here; the library by default shows the
        // empty view alone unless header-and-empty is turned on.
        return getHeaderLayoutCount() + (mData.isEmpty() ? (mEmptyView == null ? 0 : 1) : mData.size());
    }

    @Override
    public int getItemViewType(int position) {
        int p = position - getHeaderLayoutCount();
        return p < 0 ? HEADER : mData.isEmpty() ? EMPTY : getDefItemViewType(p);
    }

    @SuppressWarnings("unchecked")
    @Override
    public VH onCreateViewHolder(ViewGroup parent, int viewType) {
        mContext = parent.getContext();
        if (viewType == HEADER || viewType == EMPTY) {
            return (VH) new BaseViewHolder(own(viewType == HEADER ? mHeaderView : mEmptyView));
        }
        final VH holder = (VH) new BaseViewHolder(LayoutInflater.from(mContext).inflate(getLayoutId(viewType), parent, false));
        holder.itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int p = holder.getLayoutPosition() - getHeaderLayoutCount();
                if (mOnItemClickListener != null && p >= 0 && p < mData.size()) {
                    mOnItemClickListener.onItemClick(BaseQuickAdapter.this, v, p);
                }
            }
        });
        return holder;
    }

    /** A header or empty view may still sit in an older holder; it is moved and given a full width. */
    private static View own(View view) {
        if (view.getParent() != null) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        if (view.getLayoutParams() == null) {
            view.setLayoutParams(new RecyclerView.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        }
        return view;
    }

    @Override
    public void onBindViewHolder(VH holder, int position) {
        int type = holder.getItemViewType();
        if (type != HEADER && type != EMPTY) {
            convert(holder, mData.get(position - getHeaderLayoutCount()));
        }
    }
}
