/*
 * Static view helpers: one fills a container with one checkbox per item, and two make listeners
 * for drag and drop. The touch listener starts a drag that carries the touched view as local state
 * and hides it; the drag listener passes a drop to the OnDropHandler, and when a drag ends without
 * a successful result it shows the dragged view again.
 */
package org.melrira.numbergames.tools.views;

import android.content.ClipData;
import android.content.Context;
import android.view.DragEvent;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import java.util.Collection;

import org.melrira.numbergames.databinding.PlaceNumberDeleteItemBinding;
import org.melrira.numbergames.tools.events.CanDragInterface;
import org.melrira.numbergames.tools.events.OnDropHandler;

public class ViewTool {

    private ViewTool() {
    }

    /**
     * Returns the checkboxes in the collection's iteration order; each one's tag is its item and
     * its text is the item's toString.
     */
    public static <T> View[] fillList(Collection<T> items, ViewGroup tableLayout, View.OnClickListener onClickListener) {
        LayoutInflater inflater = getInflater(tableLayout);

        View[] checkBox = new View[items.size()];
        tableLayout.removeAllViews();
        int i = 0;
        for (T data : items) {
            // Inflating with attach true adds the checkbox to tableLayout, and getRoot returns it.
            CheckBox cb = PlaceNumberDeleteItemBinding.inflate(inflater, tableLayout, true).getRoot();
            if (onClickListener != null){
                cb.setOnClickListener(onClickListener);
            }
            cb.setTag(data);
            cb.setText(data.toString());
            checkBox[i++] = cb;
        }
        return checkBox;
    }

    private static LayoutInflater getInflater(View view) {
        return (LayoutInflater) view.getContext().getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    private static void showView(View v) {
        v.setVisibility(View.VISIBLE);
    }

    public static View.OnDragListener makeOnDragListener(OnDropHandler onDropHandler) {
        // Returning true on ACTION_DRAG_STARTED keeps this container receiving the later events of
        // the drag, including the drop.
        return (container, event) -> {
            int action = event.getAction();
            switch (action) {
                case DragEvent.ACTION_DRAG_STARTED:
                case DragEvent.ACTION_DRAG_LOCATION:
                    return true;
                case DragEvent.ACTION_DROP:
                    View droppedView = (View) event.getLocalState();
                    if (droppedView != null) {
                        onDropHandler.onDrop(droppedView, container);
                    }
                    // Returning false here makes the drag end with getResult false, so the branch
                    // below shows the dragged view again even after onDrop ran.
                    return false;
                case DragEvent.ACTION_DRAG_ENDED:
                    if (!event.getResult()) {
                        droppedView = (View) event.getLocalState();
                        if (droppedView != null) {
                            // Posting delays showing the view until after the drag has finished;
                            // DispatchRunnable kind 1 calls makeVisible.
                            droppedView.post(new DispatchRunnable(droppedView, 1));
                        }
                    }
                    return false;
            }
            return false;
        };
    }

    public static View.OnTouchListener makeOnTouchListener(CanDragInterface canDragInterface) {
        return (view, motionEvent) -> {
            if (motionEvent.getAction() == MotionEvent.ACTION_DOWN && canDragInterface.canDragView(view)) {
                View.DragShadowBuilder shadowBuilder = new View.DragShadowBuilder(view);
                // The view itself is passed as local state so the drag listener can get it back;
                // the clip data is empty.
                view.startDrag(ClipData.newPlainText("", ""), shadowBuilder, view, 0);
                // Hidden while dragging so that only the drag shadow is visible.
                view.setVisibility(View.INVISIBLE);
                return true;
            } else {
                return false;
            }
        };
    }

    public static void makeVisible(View v) {
        showView(v);
    }
}
