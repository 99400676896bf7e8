// Stand-in for AndEngine: a pool that reuses recycled items and allocates only when none is free.
package org.andengine.util.adt.pool;

import java.util.ArrayList;

public abstract class GenericPool<T> {
	private ArrayList<T> mAvailableItems = new ArrayList<T>();
	protected abstract T onAllocatePoolItem();

	protected void onHandleObtainItem(T item) {
	}

	protected void onHandleRecycleItem(T item) {
	}

	public synchronized T obtainPoolItem() {
		T item = mAvailableItems.isEmpty() ? onAllocatePoolItem() : mAvailableItems.remove(mAvailableItems.size() - 1);
		onHandleObtainItem(item);
		return item;
	}

	/**
	 * No null check or size cap here; AndEngine throws on a null item and caps the free list.
	 */
	public synchronized void recyclePoolItem(T item) {
		onHandleRecycleItem(item);
		mAvailableItems.add(item);
	}
}
