/*
 * Grid-style adapter that shows itemCount identical user icons labelled with their 1-based
 * position. For example, itemCount 3 yields labels "1", "2" and "3". getItem returns the drawable
 * resource id and getItemId returns the position. Each getView inflates a new imagebutton layout
 * and fills its image and text.
 */
package solvira.extendstudy.com;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import solvira.extendstudy04.free.com.R;

public class ImageButtonAdapter extends BaseAdapter {
	private int [] images;
	private String[] labels;
	LayoutInflater inflater;
	
	public ImageButtonAdapter(Context context,int itemCount) {
		inflater=LayoutInflater.from(context);

		images=new int[itemCount];
		labels=new String[itemCount];
		for (int i=0;i<itemCount;i++) {
			images[i]=R.drawable.user;
			labels[i]=String.valueOf(i+1);
		}
	}

	@Override
	public int getCount() {
		return images.length;
	}

	@Override
	public Object getItem(int position) {
		// Returns the drawable resource id boxed as an Integer, not the label.
		return images[position];
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position,View convertView,ViewGroup parent) {
		// Inflates a new view on every call.
		View v=inflater.inflate(R.layout.imagebutton, null);
		ImageView imgView=
			(ImageView)v.findViewById(R.id.imgbtn_img);
		TextView lbView=
			(TextView)v.findViewById(R.id.imgbtn_text);
		imgView.setBackgroundResource(images[position]);
		lbView.setText(labels[position]);
		return v;
	}
}
