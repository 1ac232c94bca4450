package solvira.lib.ui;

/**
 * Receives a dragged row's move from DragListView.
 */
public interface DragSortListener {
	void moveItem(int sourcePosition, int targetPosition);
}
