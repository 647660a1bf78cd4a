/*
 * Runs the number placement game screen. The player selects a number in the word list, then taps a
 * grid cell to place it horizontally or vertically, or taps or long-presses placed numbers to
 * remove them. The fragment keeps GameData (rules and state), Diagram (the grid view) and
 * WordListViewHandler (selection and strike state) in step on placements and removals, and saves
 * after changes. Two panels, the direction question and the removal list, lock grid events while
 * open. They are closed by cancelPlaceYn and cancelRemove, which restore the top section.
 */
package org.melrira.numbergames.games.placenumbers;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.CheckBox;

import java.util.Collection;
import java.util.LinkedList;
import java.util.List;

import org.melrira.numbergames.R;
import org.melrira.numbergames.databinding.GamePlaceNumbersBinding;
import org.melrira.numbergames.tools.data.GameDataMaker;
import org.melrira.numbergames.tools.data.Position;
import org.melrira.numbergames.tools.data.PositionInterface;
import org.melrira.numbergames.tools.data.Word;
import org.melrira.numbergames.tools.fragments.GameBaseFragment;
import org.melrira.numbergames.tools.views.AlertTool;
import org.melrira.numbergames.tools.views.DiagramBaseEvents;
import org.melrira.numbergames.tools.views.ViewTool;

/**
 * Game screen for placing the listed numbers into the grid. Directions are Word.DIR_HORIZONTAL
 * and Word.DIR_VERTICAL throughout.
 */
public class PlaceNumberFragment
        extends GameBaseFragment<GamePlaceNumbersBinding, GameData>
{
    private Diagram          diagram;
    private WordListViewHandler wordListWidgetHandler;
    /**
     * Rows of the removal panel from ViewTool.fillList; each row's tag is read back as its
     * UsedWord, and its selection CheckBox decides removal.
     */
    private View[]           removeWordSelection;
    /**
     * Start cells for the horizontal and vertical candidates, stored by
     * placeSelectedWordByPosition so the question panel's buttons can place the word later.
     */
    private int              selectedHorizontalX, selectedHorizontalY;
    private int              selectedVerticalX, selectedVerticalY;

    /**
     * Closes the direction question and restores the normal screen; afterRestart also calls it
     * when the panel may not be open.
     */
    private void cancelPlaceYn()
    {
        displayTopsSection(true);
        binding.placeQHV.setVisibility(View.GONE);
        diagram.resetHintCells();
        diagram.setEnableEvents(true);
    }

    /**
     * Closes the removal panel, clearing the marked spans of the words it listed.
     */
    private void cancelRemove()
    {
        diagram.resetHintCells();
        binding.removeWord.setVisibility(View.GONE);
        displayTopsSection(true);
        diagram.setEnableEvents(true);
    }

    /**
     * A tap places the selected number. Only with no number selected does it look for placed
     * numbers here to remove, and if none are found it shows a toast.
     */
    private void clickDiagramCell(PositionInterface pi)
    {
        diagram.resetHintCells();

        if (placeSelectedWordByPosition(pi))
        {
            if (displayDeleteByPosition(pi))
                toast(R.string.place_number_no_number_selected);
        }
    }

    /**
     * Counts extra entries with no matching word; setText refuses a placement when this is above
     * zero.
     */
    private static int countUnknownExtra(Iterable<ExtraWord> extra)
    {
        int extCount = 0;
        for (ExtraWord pair : extra)
            if (pair.getWord() == null)
                ++extCount;
        return extCount;
    }

    /**
     * Ends the game on success: finishes it, locks the grid and run buttons, then shows the
     * success alert.
     */
    private void displayComplete()
    {
        finishGame();
        diagram.setEnableEvents(false);
        setButtonsGameRun(false);
        alertSuccess();
    }

    /**
     * Opens the removal panel for the given words: locks the grid, marks each word's placed span
     * and lists the words with checkboxes. A single word is pre-checked so one press removes it.
     * Null does nothing.
     */
    private void displayDelete(Collection<UsedWord> uwl)
    {
        if (uwl != null)
        {
            diagram.setEnableEvents(false);
            for (UsedWord uw : uwl)
            {
                diagram.mark(uw.getX(), uw.getY(), uw.getText().length(), uw.getDirection());
            }
            displayTopsSection(false);
            removeWordSelection = ViewTool.fillList(uwl, binding.wordRemoveSelection, null);
            if (removeWordSelection.length == 1)
            {
                ((CheckBox)removeWordSelection[0].findViewById(R.id.selection)).setChecked(true);
            }
            binding.removeWord.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Returns false when placed numbers exist at pi and the removal panel was opened, and true
     * when getGuessedWordsByPos gave null; callers read true as nothing here to remove.
     */
    private boolean displayDeleteByPosition(PositionInterface pi)
    {
        List<UsedWord> wordList = gameData.getGuessedWordsByPos(pi);

        if (wordList != null)
        {
            displayDelete(wordList);
            return false;
        }
        return true;
    }

    private void displayPlaceHVQuestion(String text)
    {
        diagram.setEnableEvents(false);
        displayTopsSection(false);
        binding.placeQHV.setVisibility(View.VISIBLE);
        binding.placeQuestionHV.setText(getString(R.string.place_number_question_hv,
                                                    text));
    }

    /**
     * The button box turns invisible rather than gone, so it keeps its layout space while hidden.
     */
    private void displayTopsSection(boolean display)
    {
        binding.wordListScroll.setVisibility(display ? View.VISIBLE : View.GONE);
        binding.matrixButtons.matrixButtonBox.setVisibility(display ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Joins the texts of extras without a word by commas, e.g. unknown 12 and 345 give "12,345".
     */
    private static String getUnknownWords(Iterable<ExtraWord> extra)
    {
        StringBuilder            buf = new StringBuilder();
        for (ExtraWord pair : extra)
            if (pair.getWord() == null)
            {
                if (buf.length() != 0)
                    buf.append(',');
                buf.append(pair.getText());
            }
        return buf.toString();
    }

    /**
     * A long press tries removal first and places the selected number only when nothing is placed
     * at pi, the reverse order of clickDiagramCell.
     */
    private void longClickDiagramCell(PositionInterface pi)
    {
        if (displayDeleteByPosition(pi))
            placeSelectedWordByPosition(pi);
    }

    /**
     * Places the hint at its own solution start and direction from Word, not at a player position;
     * null shows the no-hint message.
     */
    private void makeHint()
    {
        UsedWord uw = gameData.getHint();

        if (uw != null)
        {
            Word w = uw.getWord();

            setText(new Position(w.getX(), w.getY()),
                    w.getDirection(),
                    uw);
        }
        else
            noHintMessage();
    }

    private void onCancelPlaceYn(View v)
    {
        cancelPlaceYn();
    }

    private void onClickCancelRemove(View v)
    {
        cancelRemove();
    }

    /**
     * Answer to the direction question: places at the stored horizontal start, then either ends
     * the game or re-enables the grid that displayPlaceHVQuestion locked, and saves.
     */
    private void onClickPlaceHorizontal(View v)
    {
        placeSelectedWord(selectedHorizontalX, selectedHorizontalY, Word.DIR_HORIZONTAL);
        diagram.resetHintCells();
        if (gameData.isComplete())
            displayComplete();
        else
        {
            diagram.setEnableEvents(true);
            saveGame();
        }
    }

    /**
     * Same as the horizontal answer, using the stored vertical start.
     */
    private void onClickPlaceVertical(View v)
    {
        placeSelectedWord(selectedVerticalX, selectedVerticalY, Word.DIR_VERTICAL);
        diagram.resetHintCells();
        if (gameData.isComplete())
            displayComplete();
        else
        {
            diagram.setEnableEvents(true);
            saveGame();
        }
    }

    /**
     * Removes each checked row's word, then closes the panel. removeWord already saves per word;
     * this saves once more, which also covers the case of no box checked.
     */
    private void onClickRemoveWord(View v)
    {
        for (View selection : removeWordSelection)
        {
            if (((CheckBox)selection.findViewById(R.id.selection)).isChecked())
                removeWord((UsedWord)selection.getTag());
        }
        cancelRemove();
        saveGame();
    }

    /**
     * With no selection nothing is placed, but the question panel is still hidden and the top
     * section restored.
     */
    private void placeSelectedWord(final int x, final int y, final int wordDir)
    {
        UsedWord uw = wordListWidgetHandler.getSelectedWord();

        if (uw != null)
        {
            setText(new Position(x, y), wordDir, uw);
        }
        binding.placeQHV.setVisibility(View.GONE);
        displayTopsSection(true);
    }

    /**
     * Returns true only when no number is selected, telling the caller to try removal; with a
     * selection it returns false whether or not anything was placed. Cells whose solution is '\0'
     * are ignored.
     */
    private boolean placeSelectedWordByPosition(PositionInterface pi)
    {
        UsedWord uw = wordListWidgetHandler.getSelectedWord();

        if (uw != null)
        {
            if (gameData.getSolutionAt(pi.getX(), pi.getY()) != '\0')
            {
                final String text = uw.getText();

                // The horizontal candidate starts where getHorizontalStartCell says on pi's row,
                // and the vertical one at getVerticalStarCell on pi's column; each is then checked
                // against the selected text.
                selectedHorizontalX = gameData.getHorizontalStartCell(pi);
                selectedHorizontalY = pi.getY();
                selectedVerticalX = pi.getX();
                selectedVerticalY = gameData.getVerticalStarCell(pi.getX(), pi.getY());
                boolean canHorizontal = gameData.canFillHorizontal(selectedHorizontalX,
                                                                           selectedHorizontalY, text);
                boolean canVertical = gameData.canFillVertical(selectedVerticalX,
                                                                       selectedVerticalY, text);
                // If both fit, both spans are marked and the player is asked; if one fits, the
                // word is placed there at once; if none fits, the cannot-place alert is shown.
                if (canHorizontal && canVertical)
                {
                    displayPlaceHVQuestion(text);

                    diagram.mark(selectedHorizontalX, selectedHorizontalY,
                                           text.length(), Word.DIR_HORIZONTAL);
                    diagram.mark(selectedVerticalX, selectedVerticalY,
                                           text.length(), Word.DIR_VERTICAL);
                }
                 else if (canHorizontal)
                    placeSelectedWord(selectedHorizontalX, selectedHorizontalY, Word.DIR_HORIZONTAL);
                else if (canVertical)
                    placeSelectedWord(selectedVerticalX, selectedVerticalY, Word.DIR_VERTICAL);
                else
                    AlertTool.simpleMessage(this,
                            R.string.label_gen_incorrect,
                            R.string.place_number_cant_place,
                            R.string.label_gen_continue, null);

                // Runs even while the question is still open, so the save can happen before the
                // word is placed; the answer saves again.
                if (gameData.isComplete())
                    displayComplete();
                else
                    saveGame();
            }
            return false;
        }
        return true;
    }

    private void removeWord(UsedWord uw)
    {
        // A word fully overlapping uw, if any, is found first and removed along with it.
        UsedWord overlapping = gameData.isFullOverlapping(uw);

        removeSingleWord(uw);
        if (overlapping != null)
            removeSingleWord(overlapping);

        saveGame();
    }

    private void removeSingleWord(UsedWord uw)
    {
        // Each cell of the placed span is reset in GameData for this direction; the grid cell is
        // cleared only when resetGuessed returns true.
        for (PositionInterface pi : uw)
            if (gameData.resetGuessed(pi, uw.getDirection()))
                diagram.resetSolution(pi);
        // Then the word becomes unplaced and is unstruck in the list.
        uw.resetUsed();
        wordListWidgetHandler.markWordAsUsed(uw, false);
    }

    /**
     * Places uw at pi in wordDir together with the crossing words that getExtra returns. If any
     * extra has no word, nothing is placed and an alert names the unknown texts, using the single
     * form for one unknown and the plural form otherwise. A null list means no extras.
     */
    private void setText(PositionInterface pi, int wordDir, UsedWord uw)
    {
        List<ExtraWord> extra = gameData.getExtra(pi.getX(), pi.getY(), wordDir, uw);

        if (extra != null)
        {
            int unknowns = countUnknownExtra(extra);

            if (unknowns > 0)
            {
                String info = getUnknownWords(extra);

                AlertTool.simpleMessage(this,
                        R.string.place_number_cant_place,
                        getString((unknowns == 1)
                                    ? R.string.place_number_cant_place_extra_single
                                    : R.string.place_number_cant_place_extra_plural,
                                    uw.getText(), info),
                        R.string.label_gen_ok, null);
                return;
            }
        }
        setSingleText(pi, wordDir, uw);

        if (extra != null)
        {
            // Extra words cross the placed word, so they run in the other direction
            for (ExtraWord pair : extra)
            {
                if (pair.getWord() != null)
                    setSingleText(pair.getPosition(), (wordDir == Word.DIR_HORIZONTAL ? Word.DIR_VERTICAL
                                                               : Word.DIR_HORIZONTAL),
                            pair.getWord());
            }
        }
    }

    /**
     * Updates GameData, draws the text, strikes it in the list and briefly marks its span.
     */
    private void setSingleText(PositionInterface pi, int wordDir, UsedWord uw)
    {
        gameData.setText(pi, uw, wordDir);
        diagram.fillWord(uw);
        wordListWidgetHandler.markWordAsUsed(uw, true);
        diagram.mark(pi.getX(), pi.getY(), uw.getText().length(), wordDir);
        // The marked span is cleared later, after a delay of 1000 ms.
        diagram.resetHintDelayed(1000);
    }

    /* ----------------------------------------------------------------------------------------- */

    @Override
    public void afterRestart()
    {
        // Closes both panels so the restarted game has an unlocked grid and no stale marks.
        cancelPlaceYn();
        cancelRemove();
    }

    @Override
    public GameDataMaker<GameData> createGameDataMaker ()
    {
        return new Maker(12, 12);
    }

    @Override
    public void displayGame()
    {
        diagram.setEnableEvents(true);
        setButtonsGameRun(true);
        // Fixed 12 by 12, matching createGameDataMaker; displaySavedGame reads the size from the
        // loaded data instead.
        diagram.makeCWWidgets(12,
                12,
                gameData);

        wordListWidgetHandler.make(gameData.getWords());

        displaySmallHelp(R.string.place_number_small_help);
    }

    @Override
    public void displaySavedGame()
    {
        diagram.setEnableEvents(true);
        setButtonsGameRun(true);
        diagram.makeCWWidgets(gameData.getWidth(),
                gameData.getHeight(),
                gameData);
        wordListWidgetHandler.make(gameData.getWords());
    }

    @Override
    public Class<GamePlaceNumbersBinding> getLayoutClass ()
    {
        return GamePlaceNumbersBinding.class;
    }

    @Override
    public void giveUpGame()
    {
        finishGame();
        diagram.setEnableEvents(false);
        setButtonsGameRun(false);
        // Reveals the whole solution: the outer loop walks rows, the inner loop walks columns, and
        // setSolutions gets column then row.
        for (int x = 0; x < gameData.getHeight(); ++x)
        {
            for (int y = 0; y < gameData.getWidth(); ++y)
            {
                diagram.setSolutions(y, x, gameData.getSolutionAt(y, x));
            }
        }
    }

    public void onCheck(View v)
    {
    }

    @Override
    public void onHintPressed()
    {
        // The hint is placed before completion is checked, since the hint may finish the grid.
        makeHint();
        if (gameData.isComplete())
        {
            displayComplete();
        }
        else
        {
            startHintDelay();
            saveGame();
        }
    }

    @Override
    public void onNewGamePressed()
    {
        makeGame();
    }

    @Override
    public void postDisplay()
    {
        super.postDisplay();

        // Applies two hints after the base display, placing up to two numbers before play.
        makeHint();
        makeHint();
    }

    @Override
    public void setupView(LayoutInflater inflater)
    {
        setShowCheckButton(false);
        diagram = new Diagram(binding.matrix);
        diagram.setAutoHeight(true);
        wordListWidgetHandler = new WordListViewHandler(binding.wordList);
        // A long press on a placed word opens the removal panel for that word alone; on an
        // unplaced word it acts as a normal click and selects it.
        wordListWidgetHandler.setEvents((uw, v) -> {
            if (uw.isUsed()) {
                LinkedList<UsedWord> uwl = new LinkedList<>();
                uwl.add(uw);
                displayDelete(uwl);
            }
            else
                wordListWidgetHandler.onClickItem(v);
        });
        setupButtons(binding.matrixButtons);
        binding.placeQHV.setVisibility(View.GONE);
        binding.removeWord.setVisibility(View.GONE);
        // The dispatcher classes reach private handlers through the static dispatch methods below.
        // For buttons, code 0 cancels and 1 removes; for items, code 1 places horizontally.
        binding.cancelPlaceYn.setOnClickListener(new ButtonClickDispatcher(this, 0));
        binding.clickPlaceHorizontal.setOnClickListener(new ItemClickDispatcher(this, 1));
        binding.clickPlaceVertical.setOnClickListener(this::onClickPlaceVertical);
        binding.clickCancelRemove.setOnClickListener(this::onClickCancelRemove);
        binding.clickRemoveWord.setOnClickListener(new ButtonClickDispatcher(this, 1));
        // Diagram events forward through the static dispatchers; long presses return true so they
        // count as handled.
        diagram.setEvents(new DiagramBaseEvents()
        {
            @Override
            public void onClickDiagramCell(Position pos)
            {
                PlaceNumberFragment.dispatchClickDiagramCell(PlaceNumberFragment.this, pos);
            }

            @Override
            public boolean onLongClickDiagramCell(Position pos)
            {
                PlaceNumberFragment.dispatchLongClickDiagramCell(PlaceNumberFragment.this, pos);
                return true;
            }
        });
        super.setupView(inflater);
    }

    @Override
    public GameData makeDataForLoad()
    {
        return new GameData();
    }

    /**
     * Static entry points that let ButtonClickDispatcher, ItemClickDispatcher and the diagram
     * events call the private handlers.
     */
    public static void dispatchRemoveWordClick(PlaceNumberFragment fragment, View view)
    {
        fragment.onClickRemoveWord(view);
    }

    public static void dispatchCancelPlaceYnClick(PlaceNumberFragment fragment, View view)
    {
        fragment.onCancelPlaceYn(view);
    }

    public static void dispatchPlaceHorizontalClick(PlaceNumberFragment fragment, View view)
    {
        fragment.onClickPlaceHorizontal(view);
    }

    public static void dispatchClickDiagramCell(PlaceNumberFragment fragment, PositionInterface pi)
    {
        fragment.clickDiagramCell(pi);
    }

    public static void dispatchLongClickDiagramCell(PlaceNumberFragment fragment, PositionInterface pi)
    {
        fragment.longClickDiagramCell(pi);
    }

    @Override
    public String getClassId()
    {
        return "placenumbers";
    }

    @Override
    public int getMenuId()
    {
        return R.menu.menu_standard;
    }

    @Override
    public int getTitle()
    {
        return R.string.menu_place_number;
    }
}
