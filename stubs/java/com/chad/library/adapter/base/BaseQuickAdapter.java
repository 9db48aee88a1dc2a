// Stand-in for BaseRecyclerViewAdapterHelper 3.x's BaseQuickAdapter (com.chad.library.adapter.base):
// a RecyclerView.Adapter over a list, with header/footer/empty rows, row, row long-press and child clicks, and diffing.
package com.chad.library.adapter.base;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.ListUpdateCallback;
import androidx.recyclerview.widget.RecyclerView;

import com.chad.library.adapter.base.listener.OnItemChildClickListener;
import com.chad.library.adapter.base.listener.OnItemClickListener;
import com.chad.library.adapter.base.listener.OnItemLongClickListener;
import com.chad.library.adapter.base.viewholder.BaseViewHolder;

import java.lang.reflect.Constructor;
import java.lang.reflect.ParameterizedType;
import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.LinkedHashSet;
import java.util.List;

/**
 * Rows are laid out as: one header row (all header views stacked), the data rows, one footer row
 * (all footer views stacked). With no data and an empty view set, the empty row replaces the data
 * and footer rows (the header row stays only if setHeaderWithEmptyEnable(true)). Positions given to
 * listeners and to getItem are indexes in the data, headers not counted.
 */
public abstract class BaseQuickAdapter<T, VH extends BaseViewHolder> extends RecyclerView.Adapter<VH> {
    public static final int HEADER_VIEW = 0x10000001;
    public static final int FOOTER_VIEW = 0x10000002;
    public static final int EMPTY_VIEW = 0x10000003;
    private static final int DATA_VIEW = 0;

    @LayoutRes
    private final int mLayoutResId;
    private List<T> mData = new ArrayList<>();

    private LinearLayout mHeaderLayout;
    private LinearLayout mFooterLayout;
    private FrameLayout mEmptyLayout;
    private boolean mHeaderWithEmptyEnable = false;
    private boolean mHeaderViewAsFlow = false;

    private DiffUtil.ItemCallback<T> mDiffCallback;

    private OnItemClickListener mOnItemClickListener;
    private OnItemLongClickListener mOnItemLongClickListener;
    private OnItemChildClickListener mOnItemChildClickListener;
    private final LinkedHashSet<Integer> mChildClickViewIds = new LinkedHashSet<>();

    private Context mContext;

    public BaseQuickAdapter(@LayoutRes int layoutResId) {
        mLayoutResId = layoutResId;
    }

    /**
     * Fills a data row.
     */
    protected abstract void convert(@NonNull VH holder, T item);

    // ---- data ----

    @NonNull
    public List<T> getData() {
        return mData;
    }

    /**
     * Keeps the given list itself (not a copy); null means an empty list. Passing the list already
     * held changes nothing.
     */
    public void setNewInstance(@Nullable List<T> list) {
        if (list == mData) {
            return;
        }
        mData = list != null ? list : new ArrayList<>();
        notifyDataSetChanged();
    }

    public void addData(@NonNull T data) {
        mData.add(data);
        if (mData.size() == 1) {
            // the first row may replace the empty view
            notifyDataSetChanged();
        } else {
            notifyItemInserted(mData.size() - 1 + getHeaderLayoutCount());
        }
    }

    public T getItem(int position) {
        return mData.get(position);
    }

    /**
     * Index of the item in the data, or -1.
     */
    public int getItemPosition(@Nullable T item) {
        return item != null && !mData.isEmpty() ? mData.indexOf(item) : -1;
    }

    /**
     * Number of data rows (headers, footers and the empty view not counted).
     */
    protected int getDefItemCount() {
        return mData.size();
    }

    public void setDiffCallback(@NonNull DiffUtil.ItemCallback<T> diffCallback) {
        mDiffCallback = diffCallback;
    }

    /**
     * Replaces the data like setNewInstance, but tells the list only which rows changed, moved,
     * came or went, as the diff callback sees them. The diff is worked out on the calling thread.
     */
    public void setDiffNewData(@Nullable List<T> list) {
        if (mDiffCallback == null) {
            setNewInstance(list);
            return;
        }
        if (list == mData) {
            return;
        }
        final List<T> oldList = mData;
        final List<T> newList = list != null ? list : new ArrayList<>();
        if (oldList.isEmpty() || newList.isEmpty()) {
            // the empty view comes or goes: the row layout changes as a whole
            mData = newList;
            notifyDataSetChanged();
            return;
        }
        final DiffUtil.ItemCallback<T> callback = mDiffCallback;
        DiffUtil.DiffResult result = DiffUtil.calculateDiff(new DiffUtil.Callback() {
            @Override
            public int getOldListSize() {
                return oldList.size();
            }

            @Override
            public int getNewListSize() {
                return newList.size();
            }

            @Override
            public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
                T oldItem = oldList.get(oldItemPosition);
                T newItem = newList.get(newItemPosition);
                if (oldItem == null || newItem == null) {
                    return oldItem == newItem;
                }
                return callback.areItemsTheSame(oldItem, newItem);
            }

            @Override
            public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
                T oldItem = oldList.get(oldItemPosition);
                T newItem = newList.get(newItemPosition);
                if (oldItem == null || newItem == null) {
                    return oldItem == newItem;
                }
                return callback.areContentsTheSame(oldItem, newItem);
            }

            @Nullable
            @Override
            public Object getChangePayload(int oldItemPosition, int newItemPosition) {
                T oldItem = oldList.get(oldItemPosition);
                T newItem = newList.get(newItemPosition);
                if (oldItem == null || newItem == null) {
                    return null;
                }
                return callback.getChangePayload(oldItem, newItem);
            }
        });
        mData = newList;
        final int offset = getHeaderLayoutCount();
        result.dispatchUpdatesTo(new ListUpdateCallback() {
            @Override
            public void onInserted(int position, int count) {
                notifyItemRangeInserted(position + offset, count);
            }

            @Override
            public void onRemoved(int position, int count) {
                notifyItemRangeRemoved(position + offset, count);
            }

            @Override
            public void onMoved(int fromPosition, int toPosition) {
                notifyItemMoved(fromPosition + offset, toPosition + offset);
            }

            @Override
            public void onChanged(int position, int count, @Nullable Object payload) {
                notifyItemRangeChanged(position + offset, count, payload);
            }
        });
    }

    // ---- header, footer, empty view ----

    public void addHeaderView(@NonNull View view) {
        if (mHeaderLayout == null) {
            mHeaderLayout = newStackLayout(view.getContext());
        }
        mHeaderLayout.addView(view);
        if (mHeaderLayout.getChildCount() == 1) {
            notifyDataSetChanged();
        }
    }

    public void addFooterView(@NonNull View view) {
        if (mFooterLayout == null) {
            mFooterLayout = newStackLayout(view.getContext());
        }
        mFooterLayout.addView(view);
        if (mFooterLayout.getChildCount() == 1) {
            notifyDataSetChanged();
        }
    }

    /**
     * Shown in place of the data rows while the data is empty.
     */
    public void setEmptyView(@NonNull View emptyView) {
        if (mEmptyLayout == null) {
            mEmptyLayout = new FrameLayout(emptyView.getContext());
            mEmptyLayout.setLayoutParams(new RecyclerView.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        mEmptyLayout.removeAllViews();
        mEmptyLayout.addView(emptyView);
        notifyDataSetChanged();
    }

    /**
     * Whether the header row stays above the empty view.
     */
    public void setHeaderWithEmptyEnable(boolean headerWithEmptyEnable) {
        mHeaderWithEmptyEnable = headerWithEmptyEnable;
        if (hasEmptyView()) {
            notifyDataSetChanged();
        }
    }

    /**
     * In a grid, whether the header row takes one cell like a data row (true) or the whole width
     * (false).
     */
    public void setHeaderViewAsFlow(boolean headerViewAsFlow) {
        mHeaderViewAsFlow = headerViewAsFlow;
    }

    private static LinearLayout newStackLayout(Context context) {
        LinearLayout layout = new LinearLayout(context);
        layout.setOrientation(LinearLayout.VERTICAL);
        layout.setLayoutParams(new RecyclerView.LayoutParams(
                ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT));
        return layout;
    }

    private boolean hasHeaderLayout() {
        return mHeaderLayout != null && mHeaderLayout.getChildCount() > 0;
    }

    private boolean hasFooterLayout() {
        return mFooterLayout != null && mFooterLayout.getChildCount() > 0;
    }

    private boolean hasEmptyView() {
        return mEmptyLayout != null && mEmptyLayout.getChildCount() > 0 && mData.isEmpty();
    }

    private int getHeaderLayoutCount() {
        if (hasEmptyView()) {
            return mHeaderWithEmptyEnable && hasHeaderLayout() ? 1 : 0;
        }
        return hasHeaderLayout() ? 1 : 0;
    }

    // ---- clicks ----

    public void setOnItemClickListener(@Nullable OnItemClickListener listener) {
        mOnItemClickListener = listener;
    }

    public void setOnItemLongClickListener(@Nullable OnItemLongClickListener listener) {
        mOnItemLongClickListener = listener;
    }

    public void setOnItemChildClickListener(@Nullable OnItemChildClickListener listener) {
        mOnItemChildClickListener = listener;
    }

    /**
     * Child views (by id) of each data row whose clicks go to the OnItemChildClickListener.
     */
    public void addChildClickViewIds(@IdRes int... viewIds) {
        for (int viewId : viewIds) {
            mChildClickViewIds.add(viewId);
        }
    }

    /**
     * Listeners are hooked to a row when it is created, if one is set by then; the one set at
     * click time is called.
     */
    private void bindViewClickListener(final VH holder) {
        if (mOnItemClickListener != null) {
            holder.itemView.setOnClickListener(v -> {
                int position = dataPosition(holder);
                if (position != RecyclerView.NO_POSITION && mOnItemClickListener != null) {
                    mOnItemClickListener.onItemClick(this, v, position);
                }
            });
        }
        if (mOnItemLongClickListener != null) {
            holder.itemView.setOnLongClickListener(v -> {
                int position = dataPosition(holder);
                return position != RecyclerView.NO_POSITION && mOnItemLongClickListener != null
                        && mOnItemLongClickListener.onItemLongClick(this, v, position);
            });
        }
        if (mOnItemChildClickListener != null) {
            for (int id : mChildClickViewIds) {
                View child = holder.itemView.findViewById(id);
                if (child == null) {
                    continue;
                }
                if (!child.isClickable()) {
                    child.setClickable(true);
                }
                child.setOnClickListener(v -> {
                    int position = dataPosition(holder);
                    if (position != RecyclerView.NO_POSITION && mOnItemChildClickListener != null) {
                        mOnItemChildClickListener.onItemChildClick(this, v, position);
                    }
                });
            }
        }
    }

    private int dataPosition(VH holder) {
        int position = holder.getBindingAdapterPosition();
        if (position == RecyclerView.NO_POSITION) {
            return RecyclerView.NO_POSITION;
        }
        return position - getHeaderLayoutCount();
    }

    // ---- RecyclerView.Adapter ----

    /**
     * The context of the RecyclerView this adapter is attached to.
     */
    @NonNull
    public Context getContext() {
        if (mContext == null) {
            throw new IllegalStateException(getClass().getSimpleName()
                    + " is not attached to a RecyclerView yet");
        }
        return mContext;
    }

    @Override
    public int getItemCount() {
        if (hasEmptyView()) {
            // With the empty view showing, no footer row is counted. The library can keep the
            // footer under the empty view through footerWithEmptyEnable, which this stub does not
            // have.
            return getHeaderLayoutCount() + 1;
        }
        return getHeaderLayoutCount() + mData.size() + (hasFooterLayout() ? 1 : 0);
    }

    @Override
    public int getItemViewType(int position) {
        int headerCount = getHeaderLayoutCount();
        if (position < headerCount) {
            return HEADER_VIEW;
        }
        if (hasEmptyView()) {
            return EMPTY_VIEW;
        }
        // Every data row gets view type 0 here. The library routes data positions through an
        // overridable getDefItemViewType for several row types; this stub has no such hook.
        return position - headerCount < mData.size() ? DATA_VIEW : FOOTER_VIEW;
    }

    @NonNull
    @Override
    public VH onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        if (mContext == null) {
            mContext = parent.getContext();
        }
        switch (viewType) {
            case HEADER_VIEW:
                return createBaseViewHolder(detached(mHeaderLayout));
            case FOOTER_VIEW:
                return createBaseViewHolder(detached(mFooterLayout));
            case EMPTY_VIEW:
                return createBaseViewHolder(detached(mEmptyLayout));
            default:
                View view = LayoutInflater.from(parent.getContext()).inflate(mLayoutResId, parent, false);
                VH holder = createBaseViewHolder(view);
                bindViewClickListener(holder);
                return holder;
        }
    }

    private static View detached(View view) {
        if (view.getParent() instanceof ViewGroup) {
            ((ViewGroup) view.getParent()).removeView(view);
        }
        return view;
    }

    @Override
    public void onBindViewHolder(@NonNull VH holder, int position) {
        switch (holder.getItemViewType()) {
            case HEADER_VIEW:
            case FOOTER_VIEW:
            case EMPTY_VIEW:
                break;
            default:
                convert(holder, getItem(position - getHeaderLayoutCount()));
                break;
        }
    }

    /**
     * In a grid, the header, footer and empty rows take the whole width (the header one cell when
     * setHeaderViewAsFlow(true)); data rows keep the span the grid had.
     */
    @Override
    public void onAttachedToRecyclerView(@NonNull RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        mContext = recyclerView.getContext();
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = (GridLayoutManager) manager;
            final GridLayoutManager.SpanSizeLookup dataLookup = gridManager.getSpanSizeLookup();
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    int viewType = getItemViewType(position);
                    if (viewType == HEADER_VIEW && mHeaderViewAsFlow) {
                        return 1;
                    }
                    if (viewType == HEADER_VIEW || viewType == FOOTER_VIEW || viewType == EMPTY_VIEW) {
                        return gridManager.getSpanCount();
                    }
                    return dataLookup.getSpanSize(position);
                }
            });
        }
    }

    /**
     * Makes a holder of the adapter's VH class (its (View) constructor); BaseViewHolder when the
     * subclass names no other.
     */
    @SuppressWarnings("unchecked")
    private VH createBaseViewHolder(View view) {
        Class<?> holderClass = findViewHolderClass(getClass());
        if (holderClass == null || holderClass == BaseViewHolder.class) {
            return (VH) new BaseViewHolder(view);
        }
        try {
            // Only a (View) constructor is tried, so a non-static inner holder class fails here.
            // The library also looks for the (enclosing adapter, View) constructor of such a class
            // and passes the adapter in.
            Constructor<?> constructor = holderClass.getDeclaredConstructor(View.class);
            constructor.setAccessible(true);
            return (VH) constructor.newInstance(view);
        } catch (ReflectiveOperationException e) {
            throw new IllegalStateException("Cannot create " + holderClass.getName() + "(View)", e);
        }
    }

    private static Class<?> findViewHolderClass(Class<?> type) {
        while (type != null && type != BaseQuickAdapter.class) {
            Type superType = type.getGenericSuperclass();
            if (superType instanceof ParameterizedType) {
                for (Type argument : ((ParameterizedType) superType).getActualTypeArguments()) {
                    if (argument instanceof Class
                            && BaseViewHolder.class.isAssignableFrom((Class<?>) argument)) {
                        return (Class<?>) argument;
                    }
                }
            }
            type = type.getSuperclass();
        }
        return null;
    }
}
