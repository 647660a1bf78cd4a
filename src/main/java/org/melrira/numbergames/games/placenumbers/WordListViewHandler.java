/*
 * Builds and manages the clickable list of words to place. Views are grouped under length
 * headings, one view can be selected and highlighted at a time, and placed words get a strike
 * background. Each TextView's tag holds its UsedWord, which is how selection, lookups and
 * callbacks map views back to words. make has to run before markWordAsUsed, since it creates
 * listViews.
 */
package org.melrira.numbergames.games.placenumbers;

import android.content.res.Resources;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.Collection;

import org.melrira.numbergames.R;
import org.melrira.numbergames.tools.views.DynamicTableLayout;
import org.melrira.numbergames.tools.views.ViewHandler;

class WordListViewHandler
        extends ViewHandler<LinearLayout>
{
    private ArrayList<TextView> listViews;
    private WordListEventInterface events;
    private final int selectedColor;
    private TextView selectedView;

    public WordListViewHandler(LinearLayout view)
    {
        super(view);
        selectedColor = getColor(R.color.selected);
    }

    /**
     * Matches by identity on the tag, so uw must be the same instance given to make; returns null
     * if no view has it.
     */
    private TextView getViewByWord(UsedWord uw)
    {
        for (TextView tv : listViews)
            if (tv.getTag() == uw)
                return tv;
        return null;
    }

    private void setSelectedBackgroundColor(int color)
    {
        if (selectedView != null)
            selectedView.setBackgroundColor(color);
    }

    /**
     * Replaces the whole background, so it also drops any selection highlight color.
     */
    private static void strikeText(TextView tv, boolean isUsed)
    {
        tv.setBackgroundResource(isUsed ? R.drawable.strike : 0);
    }

    public UsedWord getSelectedWord()
    {
        return (selectedView != null)
                ? (UsedWord)selectedView.getTag()
                : null;
    }

    /**
     * Clears the list and the selection, then adds a heading and a new grid whenever a word's
     * length differs from the previous one; e.g. lengths 3, 3, 4 give two headings, over two words
     * and then one. Equal lengths share a grid only when adjacent. Without an inflater only the
     * clearing happens.
     */
    public void make(Collection<UsedWord> wordList)
    {
        final LayoutInflater inflater = getLayoutInflater();
        final Resources   resources = getResources();

        getView().removeAllViews();
        selectedView = null;

        listViews = new ArrayList<>(wordList.size());
        final LinearLayout wordGridParent = getView();
        DynamicTableLayout.LayoutParams params = new DynamicTableLayout.LayoutParams(
                    getDimensionPixelSize(R.dimen.place_numbers_wl_widget_padding),
                    getDimensionPixelSize(R.dimen.place_numbers_wl_line_padding));
        if (inflater != null)
        {
            // Starts at 0 so the first word with nonempty text opens a heading.
            int wordLength = 0;
            DynamicTableLayout grid = null;

            for (UsedWord uw : wordList)
            {
                String  text = uw.getText();

                if (text.length() != wordLength)
                {
                    View lengthView = inflater.inflate(R.layout.place_number_word_length,
                                                       wordGridParent,
                                                       false);
                    TextView lengthText = lengthView.findViewById(R.id.text);

                    wordLength = text.length();
                    lengthText.setText(resources.getQuantityString(R.plurals.place_numbers_number_letters,
                                                                  wordLength, wordLength));
                    wordGridParent.addView(lengthView);
                    grid = null;
                }

                if (grid == null)
                {
                    grid = new DynamicTableLayout(getContext());
                    getView().addView(grid);
                }

                TextView tw = (TextView)inflater.inflate(R.layout.place_number_word_item,
                                                          grid, false);
                tw.setText(text);
                tw.setTag(uw);
                if (uw.isUsed())
                    strikeText(tw, true);

                // Short clicks go through the dispatcher back to onClickItem.
                tw.setOnClickListener(new ItemClickDispatcher(this, 0));

                // Long presses are handed to the registered events and are always consumed, even
                // when no events are set.
                tw.setOnLongClickListener(item -> {
                    if (events != null)
                        events.pressLong((UsedWord)item.getTag(), item);
                    return true;
                });


                listViews.add(tw);
                grid.addView(tw, params);
            }
        }
    }

    public void markWordAsUsed(UsedWord uw, boolean isUsed)
    {
        TextView tv = getViewByWord(uw);

        if (tv != null)
        {
            strikeText(tv, isUsed);
            // Drops the selection when the word it points at changes state, so getSelectedWord no
            // longer returns it.
            if (selectedView != null && selectedView.getTag() == uw)
                selectedView = null;
        }
    }

    /**
     * Ignores used words. Clicking the selected word deselects it; clicking another word moves the
     * highlight, clearing the old one first.
     */
    public void onClickItem(View item)
    {
        UsedWord uw = (UsedWord)item.getTag();

        if (!uw.isUsed())
        {
            if (selectedView != null)
                setSelectedBackgroundColor(Color.TRANSPARENT);

            if (selectedView == item)
            {
                selectedView = null;
            }
            else
            {
                selectedView = (TextView)item;
                setSelectedBackgroundColor(selectedColor);
            }
        }
    }

    public void setEvents(WordListEventInterface events)
    {
        this.events = events;
    }
}
