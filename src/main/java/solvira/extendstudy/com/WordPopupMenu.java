/*
 * Wraps a full-width PopupWindow holding a grid filled by ImageButtonAdapter. The constructor
 * routes item clicks through MenuItemClickListener to the context and taps on the content view to
 * dismiss; show anchors it below a view. The context must be an Activity.
 */
package solvira.extendstudy.com;

import android.app.Activity;
import android.content.Context;
import android.graphics.drawable.ShapeDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.GridView;
import android.widget.PopupWindow;

import solvira.extendstudy04.free.com.R;

public class WordPopupMenu{
	private PopupWindow popupWindow;
	/**
	 * Package-visible so that MenuItemClickListener can forward item clicks to it.
	 */
	Context context;

	public WordPopupMenu(Context context, int itemCount) {
		this.context = context;
		LayoutInflater inflater = ((Activity)context).getLayoutInflater();
		View layout = inflater.inflate(R.layout.popmenu, null);
		GridView gridView = (GridView)layout.findViewById(R.id.myGridView);
		gridView.setAdapter(new ImageButtonAdapter(context, itemCount));

		popupWindow = new PopupWindow(layout, LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT);
		
		gridView.setOnItemClickListener(new MenuItemClickListener(this));
		popupWindow.getContentView().setOnClickListener(new DismissMenuClickListener(this));

		popupWindow.setBackgroundDrawable(new ShapeDrawable());
	}

	public void dismiss() {
		popupWindow.dismiss();
	}
	
	public void show(View view) {
		popupWindow.showAsDropDown(view);
		// Focusability and outside touch are set after showing, so update is called to apply them
		// to the window already on screen.
		popupWindow.setFocusable(true);
		popupWindow.setOutsideTouchable(true);
		popupWindow.update();
	}
}
