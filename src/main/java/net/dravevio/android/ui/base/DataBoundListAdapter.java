/*
 * Feeds a replaceable list of items to a RecyclerView whose rows use data binding, while
 * subclasses supply binding creation, row binding and item comparison. replace swaps the list, and
 * when both an old and a new list exist it computes a DiffUtil diff on a background task, then on
 * completion dispatches the changes and notifies the registered callbacks. A version counter
 * shared by replace and that task drops any result a later replace call has overtaken.
 */
package net.dravevio.android.ui.base;

import android.annotation.SuppressLint;
import android.os.AsyncTask;
import android.view.ViewGroup;

import androidx.annotation.MainThread;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.DiffUtil;
import androidx.recyclerview.widget.RecyclerView;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Set;
import java.util.WeakHashMap;

/**
 * Abstract RecyclerView.Adapter for RecyclerView implementations that contain data bound lists.
 *
 * @param <T> List item class
 * @param <V> Data binding generated binding class
 */
@SuppressWarnings({"unused", "WeakerAccess"})
public abstract class DataBoundListAdapter<T, V extends ViewDataBinding> extends RecyclerView.Adapter<DataBoundViewHolder<V>> {

	// A set backed by a WeakHashMap holds callbacks weakly, so registering does not keep a
	// listener alive, and registering the same callback twice leaves one entry.
	private Set<DataBoundListAdapterCallback> dataBoundListAdapterCallbacks = Collections.newSetFromMap(new WeakHashMap<>());

	public void registerCallback(DataBoundListAdapterCallback callback) {
		dataBoundListAdapterCallbacks.add(callback);
	}

	public void unregisterCallback(DataBoundListAdapterCallback callback) {
		dataBoundListAdapterCallbacks.remove(callback);
	}
	@Nullable
	protected List<T> items;
	// Raised on every replace call, including the null-to-null case that changes nothing else, so
	// even that call cancels a pending diff.
	private int dataVersion = 0;

	@Override
	public final DataBoundViewHolder<V> onCreateViewHolder(ViewGroup parent, int viewType) {
		V binding = createBinding(parent, viewType);
		return new DataBoundViewHolder<>(binding);
	}

	@Override
	public final void onBindViewHolder(DataBoundViewHolder<V> holder, int position) {
		// items is not null-checked because RecyclerView binds only positions below getItemCount,
		// which is 0 while items is null.
		bind(holder.binding, items.get(position), position);
		// Applies the new values to the views at once instead of on the next frame, so the row is
		// measured with its current data.
		holder.binding.executePendingBindings();
	}

	@Override
	public void onBindViewHolder(DataBoundViewHolder<V> holder, int position, List<Object> payloads) {
		// With no payloads a full bind runs; otherwise the partial overload runs, and it does
		// nothing unless a subclass overrides it.
		if (payloads.isEmpty()) {
			onBindViewHolder(holder, position);
		} else {
			bind(holder.binding, items.get(position), position, payloads);
		}
	}

	@SuppressLint("StaticFieldLeak")
	@MainThread
	public void replace(List<T> update) {
		dataVersion++;
		// First list in means a full refresh. Clearing reports every old row as removed, so 5 rows
		// gives notifyItemRangeRemoved(0, 5). Swapping one list for another takes the diff path
		// below.
		if (items == null) {
			if (update == null) {
				return;
			}
			items = update;
			notifyDataSetChanged();
		} else if (update == null) {
			int oldSize = items.size();
			items = null;
			notifyItemRangeRemoved(0, oldSize);
		} else {
			// items keeps pointing at the old list until the diff is dispatched, so the adapter
			// keeps reporting old positions while the diff runs.
			final int startVersion = dataVersion;
			final List<T> oldItems = items;
			new AsyncTask<Void, Void, DiffUtil.DiffResult>() {
				@Override
				protected DiffUtil.DiffResult doInBackground(Void... voids) {
					return DiffUtil.calculateDiff(new DiffUtil.Callback() {
						@Override
						public int getOldListSize() {
							return oldItems.size();
						}

						@Override
						public int getNewListSize() {
							return update.size();
						}

						@Override
						public boolean areItemsTheSame(int oldItemPosition, int newItemPosition) {
							T oldItem = oldItems.get(oldItemPosition);
							T newItem = update.get(newItemPosition);
							return DataBoundListAdapter.this.areItemsTheSame(oldItem, newItem);
						}

						@Override
						public boolean areContentsTheSame(int oldItemPosition, int newItemPosition) {
							T oldItem = oldItems.get(oldItemPosition);
							T newItem = update.get(newItemPosition);
							return DataBoundListAdapter.this.areContentsTheSame(oldItem, newItem);
						}

						@Nullable
						@Override
						public Object getChangePayload(int oldItemPosition, int newItemPosition) {
							T oldItem = oldItems.get(oldItemPosition);
							T newItem = update.get(newItemPosition);
							return DataBoundListAdapter.this.getChangePayload(oldItem, newItem);
						}
					});
				}

				@Override
				protected void onPostExecute(DiffUtil.DiffResult diffResult) {
					// Suppose replace(A) and then replace(B) are called before A's diff finishes.
					// The counter then reads 2 while A's task captured 1, so A's result is dropped
					// and only B is applied.
					if (startVersion != dataVersion) {
						// ignore update
						return;
					}
					// The list must be swapped before dispatching, because the notifications lead
					// RecyclerView to read the count and bind rows against the new list.
					items = update;
					diffResult.dispatchUpdatesTo(DataBoundListAdapter.this);
					// Notify all registered callbacks that new data is available.
					List<DataBoundListAdapterCallback> callbacks = new ArrayList<>(dataBoundListAdapterCallbacks);
					for (DataBoundListAdapterCallback callback : callbacks) {
						callback.newDataSetAvailable();
					}
				}
			}.execute();
		}
	}

	@Override
	public int getItemCount() {
		return items == null ? 0 : items.size();
	}

	// null means no payload, so a changed row gets the full bind rather than the partial one.
	protected Object getChangePayload(T oldItem, T newItem) {
		return null;
	}

	protected abstract V createBinding(ViewGroup parent, int viewType);

	protected abstract boolean areItemsTheSame(T oldItem, T newItem);

	protected abstract boolean areContentsTheSame(T oldItem, T newItem);

	protected abstract void bind(V binding, T item, int position);

	protected void bind(V binding, T item, int position, List<Object> payloads) {
	}

	public interface DataBoundListAdapterCallback {
		void newDataSetAvailable();
	}
}
