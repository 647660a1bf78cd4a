/*
 * A base class that holds one ViewGroup and resolves context, resources, colors, drawables and the
 * layout inflater through that view's Context, so subclasses need no separate context.
 */
package org.melrira.numbergames.tools.views;

import android.content.Context;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;

public abstract class ViewHandler<T extends ViewGroup>{

	private final T view;

	public ViewHandler(T view) {
		this.view = view;
	}

	public int getColor(int id){
		// Resolved through ContextCompat rather than Resources directly.
		return ContextCompat.getColor(getContext(), id);
	}

	public Context getContext(){
		return view.getContext();
	}

	public int getDimensionPixelSize(int id){
		return this.getResources().getDimensionPixelSize(id);
	}

	public Drawable getDrawable(int id) {
		return ContextCompat.getDrawable(getContext(), id);
	}

	public LayoutInflater getLayoutInflater(){
		return (LayoutInflater) view.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
	}

	public Resources getResources() {
		return getContext().getResources();
	}

	public T getView(){
		return view;
	}
}
