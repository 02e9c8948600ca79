package com.norteren.dnd;

/**
 * Receives drag data dropped on a TopDeleteButton whose overlay is shown.
 */
public interface DeleteListener {
    public void onDelete(Object obj);
}
