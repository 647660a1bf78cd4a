/*
 * Runs a Kakuro game screen: it builds the Diagram from the view binding, turns taps and long
 * presses on cells into changes to the GameData guesses, and saves after each change. Placing or
 * clearing a digit recolors the across and down clues of the touched cell. A move or hint that
 * makes every clued run sum correctly ends the game. The board is 12 by 12 in both the maker and
 * displayGame, and each postDisplay call reveals up to two hint cells.
 */
package org.melrira.numbergames.games.kakuro;

import android.view.LayoutInflater;

import org.melrira.numbergames.R;
import org.melrira.numbergames.databinding.GameKakuroSudokuBinding;
import org.melrira.numbergames.tools.data.Position;
import org.melrira.numbergames.tools.data.PositionInterface;
import org.melrira.numbergames.tools.fragments.GameBaseFragment;
import org.melrira.numbergames.tools.views.DiagramBaseEvents;
import org.melrira.numbergames.tools.views.NumberKeyboard;

/**
 * Fragment to play kakuro
 */
public class KakuroFragment extends GameBaseFragment<GameKakuroSudokuBinding, GameData> {

    static public void clearDiagramCell(final KakuroFragment kakuroFragment, final PositionInterface p) {
        kakuroFragment.clearCell(p);
    }

    static public void onDiagramCellClick(final KakuroFragment kakuroFragment, final PositionInterface p) {
        kakuroFragment.onClickDiagram(p);
    }

    private Diagram diagram;
    private NumberKeyboard numberKeyboard;

    /**
     * Only cells whose solution is not '\0' take guesses, so blocked cells are ignored. The guess
     * is removed before colorTotals so that the clue colors reflect the cleared cell.
     */
    private void clearCell(final PositionInterface position) {
        if (gameData.getSolutionAt(position) != '\0') {
            diagram.resetSolution(position);
            gameData.setGuessed(position, null);
            saveGame();
            colorTotals(position);
        }
    }

    /**
     * The start cell of each run holding the position leads to the clue cell one step before it;
     * only a non-negative start is used. A run with no guesses sets its clue back to the neutral
     * color; otherwise the clue shows whether the run sums correctly. Example: position (5,2) in
     * an across run starting at x = 4 recolors the clue at (3,2).
     */
    private void colorTotals(final PositionInterface position) {
        int firstCell = gameData.getHorizontalStartCell(position);

        if (firstCell > -1) {
            if (!gameData.mustCheckHorizontalValues(firstCell - 1, position.getY()))
                diagram.resetTotalHorizontalColor(firstCell - 1, position.getY());
            else
                diagram.setTotalHorizontalColor(firstCell - 1, position.getY(), gameData.checkTotalHorizontal(firstCell, position.getY()));
        }

        firstCell = gameData.getVerticalStartCell(position);
        if (firstCell > -1) {
            if (!gameData.mustCheckVerticalValues(position.getX(), firstCell - 1))
                diagram.resetTotalVerticalColor(position.getX(), firstCell - 1);
            else diagram.setTotalVerticalColor(position.getX(), firstCell - 1, gameData.checkTotalVertical(position.getX(), firstCell));
        }
    }

    private void displayComplete() {

        gameFinished();
        alertSuccess();
    }

    @Override
    public void displayGame() {

        // The widgets must exist before fillTotals, which looks up cells to color them.
        diagram.makeCWWidgets(12, 12, gameData);
        diagram.fillTotals(gameData);
        setButtonsGameRun(true);
        diagram.setEnableEvents(true);
        displaySmallHelp(R.string.kakura_small_help);
    }

    @Override
    public Class<GameKakuroSudokuBinding> getLayoutClass() {
        return GameKakuroSudokuBinding.class;
    }

    private void gameFinished() {
        setButtonsGameRun(false);
        finishGame();
        diagram.setEnableEvents(false);
    }

    @Override
    public String getClassId() {
        return "kakuro";
    }

    @Override
    public void giveUpGame() {
        gameFinished();
        // After the game ends, every solution character is written into the board.
        diagram.fillCells(gameData.getSolution());
    }

    /**
     * Returns true only when getHint yields no position. Otherwise, if the solution character
     * there is not '\0', it places it and then either ends the game or marks the cell with
     * setHintCell and schedules resetHintDelayed(1000).
     */
    private boolean makeHint() {
        final PositionInterface hintPos = gameData.getHint();
        if (hintPos == null) return true;
        final char value = gameData.getSolutionAt(hintPos);
        if (value != '\0') {
            placeChar(hintPos, value);
            if (gameData.isGameFinished()) {
                displayComplete();
            } else {

                diagram.setHintCell(hintPos);
                diagram.resetHintDelayed(1000);
            }
        }
        return false;
    }

    @Override
    public int getMenuId() {
        return R.menu.menu_standard;
    }

    @Override
    public int getTitle() {
        return R.string.menu_kakuro;
    }

    @Override
    public void onHintPressed() {
        if (makeHint()) {
            noHintMessage();
        } else {
            startHintDelay();
            // makeHint has already shown the end of a game that its hint completed.
            if (!gameData.isGameFinished()) {
                saveGame();
            }
        }
    }

    private void onClickDiagram(final PositionInterface position) {
        final char selectedChar = numberKeyboard.getSelectedChar();
        // Tapping a cell that already holds a guess clears it, whatever digit is selected; tapping
        // an empty cell with nothing selected does nothing.
        if (gameData.getGuessedAt(position.getX(), position.getY()) != null) clearCell(position);
        else if (selectedChar != '\0') {
            final char shouldBe = gameData.getSolutionAt(position);
            // Keyboard characters map to digits by subtracting '0', so '7' becomes 7.
            final int selectedInt = selectedChar - '0';
            // The column is checked before the row, and a repeated digit is refused with a toast
            // before anything is placed or saved.
            if (gameData.checkUniqueVertical(position, selectedInt)) {
                toast(R.string.kakura_duplicate_vertical);
                return;
            }
            if (gameData.checkUniqueHorizontal(position, selectedInt)) {
                toast(R.string.kakura_duplicate_horizontal);
                return;
            }
            if (shouldBe != '\0') placeChar(position, selectedChar);
            saveGame();
            if (gameData.isGameFinished()) {
                displayComplete();
            }

        }
    }

    @Override
    public void onNewGamePressed() {
        diagram.setEnableEvents(true);
        makeGame();
    }

    @Override
    public void postDisplay() {
        super.postDisplay();
        makeHint();
        makeHint();
        setButtonsGameRun(true);
    }

    /**
     * Shows the digit, stores it as an int, saves, then recolors the clues of both runs through
     * this cell.
     */
    private void placeChar(final PositionInterface position, final char selectedChar) {
        diagram.setSolutions(position, selectedChar);
        gameData.setGuessed(position, selectedChar - '0');
        saveGame();
        colorTotals(position);
    }

    @Override
    public void setupView(final LayoutInflater inflater) {
        diagram = new Diagram(binding.diagram);
        setShowCheckButton(false);

        diagram.setEvents(new DiagramBaseEvents() {

            @Override
            public void onClickDiagramCell(final Position p) {
                onDiagramCellClick(KakuroFragment.this, p);
            }

            @Override
            public boolean onLongClickDiagramCell(final Position p) {
                // Returning true below marks the long press as handled.
                clearDiagramCell(KakuroFragment.this, p);
                return true;
            }
        });
        numberKeyboard = new NumberKeyboard(binding.keyboard);
        setupButtons(binding.matrixButtons);
        super.setupView(inflater);
    }

    @Override
    public Maker createGameDataMaker() {
        return new Maker(12,12);
    }

    @Override
    public GameData makeDataForLoad() {
        return new GameData();
    }

}
