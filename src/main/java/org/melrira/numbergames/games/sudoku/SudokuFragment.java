/*
 * Runs a 9×9 sudoku: taps on the Diagram are routed through the static forwarders to click
 * handlers that take the digit chosen on the NumberKeyboard, check it with GameData and mirror
 * each accepted change in the diagram. Cells marked fixed reject every change with an alert. A
 * move is saved unless it completes the puzzle; completion ends the game, disables diagram events
 * and shows success. After display, postDisplay reveals 32 solution cells as fixed cells, using
 * the same makeHint path as the hint button.
 */
package org.melrira.numbergames.games.sudoku;

import android.view.LayoutInflater;
import android.view.View;

import org.melrira.numbergames.R;
import org.melrira.numbergames.databinding.GameKakuroSudokuBinding;
import org.melrira.numbergames.tools.data.GameDataMaker;
import org.melrira.numbergames.tools.data.Position;
import org.melrira.numbergames.tools.data.PositionInterface;
import org.melrira.numbergames.tools.fragments.GameBaseFragment;
import org.melrira.numbergames.tools.views.AlertTool;
import org.melrira.numbergames.tools.views.DiagramBaseEvents;
import org.melrira.numbergames.tools.views.NumberKeyboard;

/**
 * Fragment for game sudoku.
 */
public class SudokuFragment
        extends GameBaseFragment<GameKakuroSudokuBinding, GameData> {

    /**
     * Diagram wrapper created in setupView, so setupView must run before any click, display or
     * hint reaches this field.
     */
    private Diagram matrix;
    private NumberKeyboard numberKeyboard;


    /**
     * clear one diagram cell.
     * @param position position of the cell
     */
    private void clearDiagramCell(PositionInterface position) {
        // Fixed cells include the 32 prefilled by postDisplay; for them neither the model nor the
        // diagram is touched.
        if (gameData.getIsFixedAt(position)) {
            AlertTool
                    .simpleMessage(this, R.string.label_gen_incorrect, R.string.sudoku_cant_change_location,
                        R.string.label_gen_ok, null);
        } else  {
            // The model is cleared before the view so both show an empty cell.
            gameData.setGuessed(position, null);
            matrix.resetSolution(position);
        }
    }

    /**
     * A diagram cell was clicked.
     *
     * @param position position of the cell clicked
     */
    private void clickDiagramCell(PositionInterface position) {
        // '\0' means no digit is selected on the keyboard, which leads to the toast branch below.
        char guess = numberKeyboard.getSelectedChar();

        if (gameData.getIsFixedAt(position)) {
            AlertTool
                    .simpleMessage(this, R.string.label_gen_incorrect, R.string.sudoku_cant_change_location,
                            R.string.label_gen_ok, null);
        } else if (guess != '\0'){
            // Converts the digit character to its value, e.g. '7' - '0' = 7.
            int matrixInt = guess - '0';
            Integer intGuessed = gameData.getGuessed(position);
            // Choosing the digit the cell already holds toggles it off: a cell with 5 and selected
            // '5' is cleared and saved instead of being set again.
            if (intGuessed != null && intGuessed == matrixInt) {
                clearDiagramCell(position);
                saveGame();
            } else {
                // Any result but PC_OK rejects the guess and leaves the cell unchanged: the digit
                // is already in the row, the column or the square.
                int result = gameData.setGuessed(position, matrixInt);

                if (result != GameData.PC_OK) {
                    int message = 0;
                    switch (result) {
                        case GameData.PC_ROW:
                            message = R.string.sudoku_number_already_in_row;
                            break;
                        case GameData.PC_COL:
                            message = R.string.sudoku_number_already_in_col;
                            break;
                        case GameData.PC_SQUARE:
                            message = R.string.sudoku_number_already_in_square;
                            break;
                    }
                    AlertTool
                            .simpleMessage(this, R.string.label_gen_incorrect, message,
                                    R.string.label_gen_ok, null);
                } else {
                    // The diagram is updated only after the model accepted the digit.
                    matrix.setSolutions(position, guess);
                    // Completion is checked before saving, so a move that finishes the puzzle ends
                    // the game instead of reaching saveGame here.
                    if (gameIsNotComplete()) {
                        saveGame();
                    }
                }
            }
        } else {
            toast(R.string.sudoku_please_select_number_first);
        }
    }

    /**
     * A diagram cell was clicked long. This clears the cell.
     *
     * @param position position of the cell clicked
     */
    private void clickLongDiagramCell(PositionInterface position) {
        // Unlike a normal click, a long click needs no selected digit.
        clearDiagramCell(position);
        saveGame();
    }

    /**
     * Finish the game.
     */
    private void endGame() {
        finishGame();
        matrix.setEnableEvents(false);
        setButtonsGameRun(false);
    }

    /**
     * If the game is complete display a success message and end the game.
     * @return returns false if the game is finish
     */
    private boolean gameIsNotComplete() {
        // Returns false only after the game has been ended and success shown, so callers skip
        // their save.
        if (gameData.isComplete()) {
            endGame();
            alertSuccess();
            return false;
        }
        return true;
    }

    /**
     * Generate a hint if there is one.
     *
     * @param prefilling true, if the cell is prefilled as a fixed cell.
     */
    private void makeHint(boolean prefilling) {
        // Null means GameData has no cell to reveal, which leads to noHintMessage.
        PositionInterface hintPosition = gameData.getHint();
        if (hintPosition != null) {
            int matrixInt = gameData.getSolutionAt(hintPosition);
            gameData.setGuessed(hintPosition, matrixInt);
            // Adds 0x30, the code of '0', to turn the value into its digit, e.g. 4 becomes '4'.
            matrix.setSolutions(hintPosition, (char) (matrixInt + 0x30));
            if (prefilling) {
                // Marking the cell fixed in both the view and the model makes later clicks on it
                // show the cannot-change alert.
                matrix.setFixedCells(hintPosition);
                gameData.setIsFixedAt(hintPosition, true);
            } else {
                matrix.setHintCell(hintPosition);
                // The hint highlight is removed after 1000 ms.
                matrix.resetHintDelayed(1000);
            }
        } else {
            noHintMessage();
        }
    }

    @Override
    public GameDataMaker<GameData> createGameDataMaker() {
        // The argument 3 matches the 3-cell sub-square size set in displayGame.
        return new Maker(3);
    }

    @Override
    public void displayGame() {
        matrix.setEnableEvents(true);
        setButtonsGameRun(true);
        matrix.setSubCellSize(3);
        // Builds the 9×9 cells from gameData after the sub-cell size is set.
        matrix.makeCWWidgets(9, 9, gameData);
        // The check button is hidden because each guess is validated against row, column and
        // square when it is entered.
        binding.matrixButtons.buttonCheck.setVisibility(View.GONE);
        displaySmallHelp(R.string.sudoku_small_help);
    }

    @Override
    public Class<GameKakuroSudokuBinding> getLayoutClass() {
        return GameKakuroSudokuBinding.class;
    }

    @Override
    public void giveUpGame() {
        // The diagram is filled with the full solution before the game is ended and events are
        // disabled.
        matrix.fillWithSolution(gameData.getSolution());
        endGame();
    }

    @Override
    public void onHintPressed() {
        // The hint button is disabled before the hint is made, and startHintDelay follows.
        binding.matrixButtons.buttonHint.setEnabled(false);
        makeHint(false);
        startHintDelay();
        if (gameIsNotComplete()) {
            saveGame();
        }
    }

    @Override
    public void onNewGamePressed() {
        setButtonsGameRun(true);
        makeGame();
    }

    @Override
    public void postDisplay() {
        super.postDisplay();
        // Reveals 32 cells as fixed starting digits; each call asks GameData for a new hint
        // position.
        for (int i=0; i<32; i++) {
            makeHint(true);
        }
    }

    @Override
    public void setupView(LayoutInflater inflater) {
        matrix = new Diagram(binding.diagram);
        numberKeyboard = new NumberKeyboard(binding.keyboard);
        // Diagram events reach the private handlers only through the static forward methods.
        matrix.setEvents(new DiagramBaseEvents() {
            @Override
            public void onClickDiagramCell(Position position) {
                forwardDiagramClick(SudokuFragment.this, position);
            }

            @Override
            public boolean onLongClickDiagramCell(Position position) {
                forwardDiagramLongClick(SudokuFragment.this, position);
                // Returns true to report the long click as handled.
                return true;
            }
        });
        setupButtons(binding.matrixButtons);
        setButtonsGameRun(true);
        super.setupView(inflater);
    }

    @Override
    public GameData makeDataForLoad() {
        // Empty GameData that the base class fills when a saved game is loaded.
        return new GameData();
    }

    /**
     * Forward from diagram to sudoku instance.
     *
     * @param sudoku instance
     * @param position position of cell clicked.
     */
    public static void forwardDiagramClick(SudokuFragment sudoku, PositionInterface position) {
        sudoku.clickDiagramCell(position);
    }

    /**
     * Forward from diagram to sudoku instance.
     *
     * @param sudoku instance
     * @param position position of cell clicked.
     */
    public static void forwardDiagramLongClick(SudokuFragment sudoku, PositionInterface position) {
        sudoku.clickLongDiagramCell(position);
    }

    @Override
    public String getClassId() {
        return "sudoku";
    }

    @Override
    public int getTitle() {
        return R.string.menu_sudoku;
    }
}
