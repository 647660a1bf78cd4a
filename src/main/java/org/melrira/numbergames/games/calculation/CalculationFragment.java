/*
 * Runs the calculation puzzle, where values are dragged from a shuffled list into eight number
 * slots and four operator slots of a formula whose last number is the given result. FormulaHandler
 * and RandomListHandler send each drop or move through callbacks to GameData, which accepts or
 * refuses it. After each accepted change all four result rows are rechecked and recolored, and the
 * game is then either finished with a success alert or saved. Hints replay a drop through the same
 * path, and giving up shows the solution and stops drags.
 */
package org.melrira.numbergames.games.calculation;

import android.view.LayoutInflater;
import android.widget.TextView;

import org.melrira.numbergames.R;
import org.melrira.numbergames.databinding.GameCalculationBinding;
import org.melrira.numbergames.tools.data.GameDataMaker;
import org.melrira.numbergames.tools.fragments.GameBaseFragment;

/**
 * A fragment containing a simple view.
 */
public class CalculationFragment extends GameBaseFragment<GameCalculationBinding, GameData> {

    /** Formula handler. */
    private FormulaHandler formulaHandler;

    /** Number list handler. */
    private RandomListHandler numberList;

    /**
     * Tries an operator hint first, then a number hint. For each, gameData gives a list index, and
     * -1 means none. The drag is then replayed from that list view onto the target view, so the
     * hint gets the same checks, saving and finish test as a user drop. Returns true only when
     * neither hint could be applied.
     */
    private boolean doHint() {
        CalculationValue<Character> operator = gameData.getOperatorHint();
        if (operator != null) {
            int src = gameData.getRandomPosition(operator);
            if (src > -1) {
                TextView to = formulaHandler.getOperatorViewByPos(operator.getPosition());
                TextView from = numberList.getViewByPos(src);
                formulaHandler.dropHandler(from, to);
                return false;
            }
        }
        CalculationValue<Integer> number = gameData.getNumberHint();
        if (number != null) {
            int src = gameData.getRandomPosition(number);
            if (src > -1) {
                TextView to = formulaHandler.getNumberViewByPos(number.getPosition());
                TextView from = numberList.getViewByPos(src);
                formulaHandler.dropHandler(from, to);
                return false;
            }
        }
        return true;
    }

    /**
     * Type 1 is a number and any other type an operator. A true result from the place-back call
     * returns false at once with no recheck.
     */
    private boolean dropBack(FormulaPartPosition pos, Integer destPos) {
        // if number -> put into list again
        // if operator -> put into list again
        // type 1 = number
        if (pos.getType() == 1) {
            if (gameData.placeBackNumber(pos, destPos)) {
                return false;
            }
        } else {
            if (gameData.placeBackOperators(pos, destPos)) {
                return false;
            }
        }

        if (markIncorrectCalculation()) {
            gameIsFinished();
            alertSuccess();
        } else {
            saveGame();
        }
        return true;
    }

    /**
     * Turning off formula events makes both drag starts and drops return early, so the finished
     * board can no longer change.
     */
    private void gameIsFinished() {
        setEnableEvents(false);
        finishGame();
        setButtonsGameRun(false);
    }

    /**
     * FormulaHandler copies the text into the slot only when this returns true. So a true result
     * from placeValue means the drop is refused, and the views stay as they were.
     */
    private boolean handleDrop(int numberPos, FormulaPartPosition pos) {
        if (gameData.placeValue(numberPos, pos)) {
            return false;
        }
        if (markIncorrectCalculation()) {
            gameIsFinished();
            alertSuccess();
        } else {
            saveGame();
        }
        return true;
    }

    /**
     * This uses the opposite convention to handleDrop: FormulaHandler moves the text only when
     * this returns false, so a true result from moveValue is passed through as a refusal.
     */
    private boolean handleMove(FormulaPartPosition oldPos, FormulaPartPosition newPos) {
        if (gameData.moveValue(oldPos, newPos)) {
            return true;
        }
        if (markIncorrectCalculation()) {
            gameIsFinished();
            alertSuccess();
        } else {
            saveGame();
        }
        return false;
    }

    /**
     * Check formula.
     *
     * @return true if formula is ok
     */
    private boolean markIncorrectCalculation() {
        int checkStatus;
        boolean formulaCorrect = true;
        // Every row is checked without stopping early, so each row's result view gets its color.
        // Example: results OK, WRONG, INCOMPLETE, OK mark row 1 incorrect and row 2 neutral, and
        // the method returns false.
        for (int i = 0; i < 4; i++) {
            checkStatus = gameData.checkCalculationIsFault(i);
            if (checkStatus != CheckResult.CHECK_OK) {
                formulaCorrect = false;
            }
            formulaHandler.setResultStatus(i, checkStatus);
        }
        return formulaCorrect;
    }


    private boolean moveRandom(int oldPos, int newPos) {
        return !gameData.moveRandom(oldPos, newPos);
    }

    private void setEnableEvents(boolean enable) {
        formulaHandler.setEnableEvents(enable);
        numberList.setEnableEvents(enable);
    }

    @Override
    public GameDataMaker<GameData> createGameDataMaker() {
        return new Maker(1);
    }

    @Override
    public void displayGame() {
        numberList.makeHandler(gameData.getRandomized());
        // fn9 is the ninth number slot; make() gives it no listeners, so it only shows the target
        // result.
        binding.fn9.setText(String.valueOf(gameData.getFinalResult()));

        formulaHandler.fill(gameData.getGuessedNumbers(), gameData.getGuessedOperators());
        // Coloring here shows a loaded game's row states at once, not only after the next move.
        markIncorrectCalculation();
        setEnableEvents(true);
        setButtonsGameRun(true);
        displaySmallHelp(R.string.calculate_small_help);
    }

    @Override
    public int getTitle() {
        return R.string.menu_calculation;
    }

    @Override
    public Class<GameCalculationBinding> getLayoutClass() {
        return GameCalculationBinding.class;
    }

    @Override
    public void giveUpGame() {
        super.onGiveUpPressed();
        // The solution replaces the guesses; the row colors stay as last checked.
        formulaHandler.fill(gameData.getNumbers(), gameData.getOperators());
        gameIsFinished();
    }

    @Override
    public void onHintPressed() {
        // The hint delay starts whether or not a hint was applied.
        if (doHint()) {
            noHintMessage();
        }
        startHintDelay();
    }

    @Override
    public void onNewGamePressed() {
        setButtonsGameRun(true);
        makeGame();
    }

    @Override
    public void setupView(LayoutInflater inflater) {
        // show no check button
        setShowCheckButton(false);

        // init number list
        numberList = new RandomListHandler(binding.numbers) {

            @Override
            public boolean dropBack(FormulaPartPosition pos, int destPos) {
                return CalculationFragment.this.dropBack(pos, destPos);
            }

            @Override
            public boolean moveRandom(int oldPos, int newPos) {
                return CalculationFragment.this.moveRandom(oldPos, newPos);
            }
        };

        // init formula field
        formulaHandler = new FormulaHandler(getMainActivity(), binding) {

            @Override
            public boolean handleDrop(int numberPos, FormulaPartPosition pos) {
                return CalculationFragment.this.handleDrop(numberPos,pos);
            }

            @Override
            public boolean handleMove(FormulaPartPosition oldPos, FormulaPartPosition newPos) {
                return CalculationFragment.this.handleMove(oldPos, newPos);
            }

        };

        // init new game and solution buttons
        setupButtons(binding.matrixButtons);

        // init formula entry fields
        formulaHandler.make();
        // Both handlers and make() must come first, because make() fills the view arrays that fill
        // and setResultStatus index into.
        super.setupView(inflater);
    }

    @Override
    public GameData makeDataForLoad() {
        return new GameData();
    }

    @Override
    public String getClassId() {
        return "calculation";
    }
}
