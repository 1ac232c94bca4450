/*
 * Click listener bound to one row index that calls toggleReadState on the adapter, then
 * notifyDataSetChanged so the row's mark icon is redrawn from the updated map.
 */
package solvira.extendstudy.com;

import android.view.View;

// 點選項目事件Listener
class WordListItemClickListener implements View.OnClickListener {
	final WordListAdapter that;
	final int index;
	
	WordListItemClickListener(WordListAdapter that,int index) {
		this.that=that;
		this.index=index;
	}
	
	@Override
	public void onClick(final View view) {
		that.toggleReadState(index);
		that.notifyDataSetChanged();
	}
}
