package org.melrira.numbergames.tools.fragments;

import android.app.Activity;
import android.content.DialogInterface;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.Button;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;
import androidx.fragment.app.FragmentActivity;
import androidx.fragment.app.FragmentManager;
import androidx.fragment.app.FragmentTransaction;
import androidx.viewbinding.ViewBinding;

import org.melrira.numbergames.R;
import org.melrira.numbergames.databinding.IncludeButtonsBinding;
import org.melrira.numbergames.main.MainActivity;
import org.melrira.numbergames.settings.Globals;
import org.melrira.numbergames.tools.data.GameDataBase;
import org.melrira.numbergames.tools.data.GameDataMaker;
import org.melrira.numbergames.tools.events.GameDataMakingEvents;
import org.melrira.numbergames.tools.threads.GameDataMakerTask;
import org.melrira.numbergames.tools.threads.GameWriteThread;
import org.melrira.numbergames.tools.views.AlertTool;
import org.melrira.numbergames.tools.views.ViewSelection;
import org.json.JSONObject;

/**
 * The base class of all game fragments. It provides common code used in the games.
 * The data is passed between different states of the application in a passed {@link #gameData }
 * object. It is stored in the database.
 * <h1>general Operation</h1>
 * <p>Normal operation consists of these steps:</p>
 * <ol>
 *     <li>{@link #setupView(LayoutInflater)}, from {@link FragmentBase#onCreateView}</li>
 *     <ol><li>{@link #initGame()} </li>
 *          <li>{@link #loadGame()} optional</li>
 *          <li>{@link #doDisplaySavedGame()} optional</li></ol>
 *     <li>{@link #preGameData()}</li>
 *     <li>{@link #createGameDataMaker()}</li>
 *     <li>{@link #finished(GameDataBase)}</li>
 *     <li>{@link #postGameData()}</li>
 *     <li>{@link #displayGame()}</li>
 * </ol>
 *
 * <h1>Usage scenarios</h1>
 * <h3>New Application start, phone suspension</h3>
 * In this case, the game is loaded from the database
 * <h3>Restart game</h3>
 * The same game as previously is displayed.
 * <h3>New Game pressed</h3>
 * In this case, a new game is created
 * @param <T> {@inheritDoc}
 * @param <U> the type of the game data.
 */
public abstract class GameBaseFragment<T extends ViewBinding, U extends GameDataBase>
            extends FragmentBase<T>
            implements GameDataMakingEvents<U> {

    /**
     * the gameData holds the current game data displayed on the screen
     */
    public U gameData;
    /**
     * when the user presses "hint", a small hint should be displayed and the hint action
     * must be disabled for some time.
     */
    private static final int MAX_HINT_DELAY = 15;
    /**
     * This value describes the delay for each step of the hint delay counter, an action is
     * executed after each delay.
     * The views holding hint delay information should be disabled for this time.
     */
    private static final int NEXT_HINT_DELAY = 1000;
    /**
     * Result codes of readOrigGame, handled in restoreGameContinue.
     */
    public static final int REST_OK = 0;
    public static final int REST_FAILED = 1;
    public static final int REST_NO_ORIGINAL = 2;
    private ViewSelection buttons;
    /**
     * Button groups: only the group passed to setVisible is shown.
     */
    private static final int TAG_GAME_RUN = 1;
    private static final int TAG_GAME_FINISHED = 2;
    private boolean showCheckButton = true;
    private Button hintButton;
    /**
     * Set by finishGame so onPause does not write back a game that was just deleted.
     */
    private boolean gameFinished=false;
    private GameDataMakerTask<U> task;

    /**
     * This method is called to display the hint delay count down state
     */
    private void checkHintDelay() {
        // Runs once every NEXT_HINT_DELAY ms until the value reaches 1 or the fragment is
        // detached. Example: startHintDelay sets 15. The ticks at 1 s to 14 s show 14 down to 1,
        // and the tick at 15 s resets and re-enables the button.
        if (getActivity() != null) {
            if (gameData.getHintDelay() <= 1)
                resetHintDelay();
            else {
                gameData.decreaseHintDelay();
                hintButton.setText(getString(R.string.label_gen_hint_delay, gameData.getHintDelay()));
                // Reposts itself. The chain ends only at the reset or when the fragment is
                // detached.
                hintButton.postDelayed(this::checkHintDelay, NEXT_HINT_DELAY);
            }
        }
    }

    private void deleteGame() {
        // With no write thread, nothing is deleted.
        GameWriteThread writeThread = Globals.getGameWriteThread();
        if (writeThread != null)
            writeThread.deleteGame(this.getGameId());
    }

    private void doDisplaySavedGame() {
        MainActivity main = getMainActivity();
        if (null != main) {
            main.displayMainFragment();
            displaySavedGame();
        }
    }

    /**
     * display the solution, called after the user confirmed to give up.
     */
    public abstract void giveUpGame();

    /**
     * get Game identifier for storing
     * The game id is based on the name of the specific class which is derived from
     * GameBaseFragment, because the game data is stored with this as a key.
     *
     * @return id as String
     */
    private String getGameId() {
        // Games are stored under the subclass name, so renaming or moving a subclass loses its
        // saved and original games.
        return getClass().getName();
    }

    /**
     * Static entry point for MenuClickListener: the hint button was clicked.
     */
    public static void onHintClicked(GameBaseFragment<?, ?> fragment, View view) {
        fragment.onHintPressed();
    }

    /**
     * Static entry point for RoutingClickListener: the give up button was clicked.
     */
    public static void onShowSolutionClicked(GameBaseFragment<?, ?> fragment, View view) {
        fragment.onShowSolution();
    }

    /**
     * This method is called when the user pressed "hint".
     * The default implementation is empty. This should prepare the hint information.
     */
    public void onHintPressed() {}

    private void initGame() {
        // A stored game is shown at once. Otherwise a new game is generated in the background.
        if (loadGame())
            doDisplaySavedGame();
        else
            makeGame();
    }

    private boolean loadGame() {
        // null means nothing is stored under this game id.
        JSONObject data = Globals.getDb().getGame(getGameId());
        if (data == null)
            return false;

        gameData = makeDataForLoad();
        boolean result = gameData.loadGame(data);
        // The hint delay is saved with the game, so an interrupted countdown resumes. hintButton
        // is null until setupButtons has run, and then the countdown is not resumed here.
        if (result &&
                gameData.getHintDelay() > 0 && hintButton != null) {
            hintButton.setEnabled(false);
            checkHintDelay();
        }

        return result;
    }

    private void makeFailed() {
        FragmentActivity parent = getActivity();
        if (parent instanceof AppCompatActivity) {
            FragmentManager fm = ((AppCompatActivity) parent).getSupportFragmentManager();
            // Pops only the top entry.
            fm.popBackStack(); // back to main menu
        }
    }

    /**
     * This method is run on the main thread when the second hint delay tick is started.
     */
    private void onFirstHintDelay() {
        // The fragment may have been detached during the delay.
        if (getActivity() != null)
            checkHintDelay();
    }

    /**
     * This method is run on the main thread when the game should start.
     * it is to be called after the game data was generated
     */
    private void postGameData() {
        // The game is displayed only while a MainActivity is attached. The original is saved in
        // either case, and saveGameOrig itself does nothing when detached.
        MainActivity main = getMainActivity();
        if (null != main) {
            main.displayMainFragment();
            // Without a view, as while help is open, the saved game is shown when the view is back.
            if (binding != null) {
                displayGame();
                postDisplay();
            }
        }

        saveGameOrig();
    }

    public void afterRestart() {}

    /**
     * This method is run on the main thread when the game is about to be made.
     */
    private void preGameData() {}

    private void restoreGameContinue(DialogInterface dialog, int which) {
        // On REST_OK, gameData has been replaced by the stored original.
        int res = readOrigGame();
        switch (res) {
            case REST_NO_ORIGINAL:
                AlertTool.simpleMessage(
                        getActivity(),
                        R.string.menu_restore,
                        getString(R.string.restore_no_data),
                        R.string.label_gen_continue,
                        null,
                        false);
                break;
            case REST_FAILED:
                AlertTool.simpleMessage(
                        getActivity(),
                        R.string.menu_restore,
                        getString(R.string.restore_corrupted),
                        R.string.label_gen_continue,
                        null,
                        false);
                break;
            case REST_OK:
                // Order: clear the hint delay, display the original, then store it as the current
                // game so the restart survives a pause.
                resetHintDelay();
                doDisplaySavedGame();
                saveGame();
                afterRestart();
                break;
        }
    }

    /**
     * build the initial layout, this is from the setupView method
     */
    public void displaySavedGame() {
        displayGame();
    }

    /**
     * reset the remaining hint delay to "no hint is loading"
     */
    private void resetHintDelay() {
        gameData.setHintDelay(0);
        if (hintButton != null) {
            hintButton.setEnabled(true);
            hintButton.setText(R.string.label_gen_hint);
        }
    }

    /**
     * the default implementation is empty.
     */
    public void onGiveUpPressed() {}

    /**
     * This method is called when the user presses "New".
     * the default implementation is empty, it should prepare the creation of a new game and
     * displaying the wait state till the new game is received.
     */
    public void onNewGamePressed() {}

    /**
     * This is a helper method to detect the MainActivity
     * @return null if there is no parent activity, otherwise the cast to MainActivity
     */
    public MainActivity getMainActivity() {
        // Returns null when detached. It throws ClassCastException if the attached activity is not
        // a MainActivity.
        return (MainActivity)getActivity();
    }

    /**
     * prepare the creation of a new game data generation process.
     * In this case the action will be lengthy and must be run in a separate thread.
     * This should show some information.
     */
    public void makeGame() {
        MainActivity main = getMainActivity();
        // Cleared so onPause saves the new game again.
        gameFinished = false;
        if (null != main) {
            main.displayWaitPart();
            preGameData();
            // When no MainActivity is attached, no game is made. Results arrive through
            // updatePosition, finished and makeFailed.
            task = new GameDataMakerTask<>(createGameDataMaker(), this);
            task.execute();
        }

    }

    /**
     * show a message that no hint is available.
     */
    public void noHintMessage() {
        if (getActivity() != null) {
            AlertTool.simpleMessage(
                    this,
                    R.string.label_gen_hint,
                    R.string.label_gen_sorry_no_hint,
                    R.string.label_gen_ok,
                    null);
        }
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // saveGame and saveGameOrig skip a null gameData, so nothing is stored before data exists.
        gameData = null;
    }

    @Override
    public boolean onOptionsItemSelected(@NonNull MenuItem item) {
        if (item.getItemId() == R.id.action_restart) {
            restoreGame();
            // Consumed here and not passed to super.
            return true;
        }

        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onPause() {
        super.onPause();
        // A game closed by finishGame has been deleted and must not be saved again.
        if (!gameFinished)
            saveGame();
    }

    /**
     * requests to show the solution.
     * This means, that the current game is to be abandoned, the solution is to be shown.
     */
    public void onShowSolution() {
        Activity activity = getActivity();
        if (activity != null && !activity.isFinishing()) {
            AlertTool.confirm(
                    activity,
                    R.string.label_gen_giv_up,
                    R.string.label_gen_confirm_give_up,
                    (dialog, which) -> giveUpGame());
        }
    }

    public int readOrigGame() {
        JSONObject data = Globals.getDb().getGameOrig(getGameId());
        if (data == null)
            return REST_NO_ORIGINAL;

        U original = makeDataForLoad();
        // An original that cannot be read leaves the current game as it is.
        if (!original.loadGame(data))
            return REST_FAILED;
        gameData = original;
        return REST_OK;
    }

    /**
     * abandon the current game modification, start the original game again.
     * First, a confirmation message with the options ok or cancel is to be displayed
     */
    public void restoreGame() {
        AlertTool.confirm(
                getActivity(),
                R.string.menu_restore,
                R.string.restore_ask_restart_game,
                this::restoreGameContinue);
    }

    /**
     * this save all changed modiications, can be called at any time.
     */
    public void saveGame() {
        if (getActivity() != null && gameData != null) {
            // false stores the current state. true, in saveGameOrig, stores the original used by
            // restart.
            gameData.saveGame(getGameId(), false);
        }
    }

    /**
     * this saves all modifications as a new original game. this is to be done directly after starting a new game
     */
    public void saveGameOrig() {
        if (getActivity() != null && gameData != null) {
            gameData.saveGame(getGameId(), true);
        }
    }

    public void setButtonsGameRun(boolean running) {
        // Shows exactly one of the two button groups.
        buttons.setVisible(running ? TAG_GAME_RUN : TAG_GAME_FINISHED);
    }

    /**
     * Takes effect only if called before setupButtons.
     */
    public void setShowCheckButton(boolean showCheckButton) {
        this.showCheckButton = showCheckButton;
    }

    /**
     * This method must be called in the implemented setupView method.
     * it registers the buttons and assigns the event listeners to the buttons.
     *
     * @param include the binding of the included buttons
     */
    public void setupButtons(IncludeButtonsBinding include) {
        include.buttonHint.setOnClickListener(view -> onHintPressed());
        include.buttonNewGame.setOnClickListener(view -> onNewGamePressed());
        include.buttonIGiveUp.setOnClickListener(view -> onShowSolution());
        include.buttonCheck.setOnClickListener(view -> onCheckPressed());
        buttons = new ViewSelection();
        // The check button is either part of the running group or hidden for good.
        if (showCheckButton)
            buttons.add(TAG_GAME_RUN, include.buttonCheck);
        else
            include.buttonCheck.setVisibility(View.GONE);
        buttons.add(TAG_GAME_RUN, include.buttonHint);
        buttons.add(TAG_GAME_RUN, include.buttonIGiveUp);
        buttons.add(TAG_GAME_FINISHED, include.buttonNewGame);
        // The game starts in the running state.
        buttons.setVisible(TAG_GAME_RUN);
        hintButton = include.buttonHint;
    }

    @Override
    public void setupView(LayoutInflater inflater) {
        initGame();
    }

    /**
     * this method is called when the remaining hint delay time should be displayed and
     * the hint button is to be disabled for the time
     */
    public void startHintDelay() {
        // Does nothing before setupButtons has run. gameData must not be null.
        if (hintButton != null) {
            gameData.setHintDelay(MAX_HINT_DELAY);
            hintButton.setEnabled(false);
            // The first tick comes after NEXT_HINT_DELAY ms. The label keeps its text until then.
            hintButton.postDelayed(this::onFirstHintDelay, NEXT_HINT_DELAY);
        }
    }

    /**
     * update the current position in the list as it is defined in the game data
     */
    @Override
    public void updatePosition(int position) {
        MainActivity main = getMainActivity();
        if (null != main)
            main.setProgressIndicator(position);
    }

    // Implementation of GameDataMakingEvents
    @Override
    public void finished(U gameData) {
        // Data from the maker replaces the current game, is displayed, and is stored as the
        // original.
        this.gameData = gameData;
        postGameData();
    }

    @Override
    public void makeFailed(String details) {
        // Nothing is shown once the fragment is detached.
        Activity activity = getActivity();
        if (activity != null) {
            AlertTool.simpleMessage(
                activity,
                R.string.label_gen_failure,
                getString(R.string.label_gen_make_failed, details),
                R.string.label_gen_close,
                (a, b) -> makeFailed(),
                true
            );
        }
    }

    /**
     * this prepares the dummy game which is used by loading a game or making a copy of the original game
     * @return the correctly prepared dummy game.
     */
    public abstract U makeDataForLoad();

    /**
     * This method is called from setupView, which is called after each recreation of the vires.
     * It should prepare the display of the game, this means, the items to be shown in this moment. this
     * is not a complete reboot, the status of the views is supposed to be read from the current game data.
     * This method must be reloaded.
     */
    public abstract void displayGame();

    @Override
    public int getMenuId() {
        return R.menu.menu_standard;
    }

    /**
     * called after the new game was displayed, for anything that should happen at this time directly.
     */
    public void postDisplay() {
    }

    public abstract GameDataMaker<U> createGameDataMaker();

    /**
     * is called when the user presses "check". The default implementation is empty.
     */
    private void onCheckPressed() {}

    /**
     * default implementation of the displaying the success information
     */
    public void alertSuccess() {
        AlertTool.simpleMessage(this, R.string.label_gen_success, R.string.label_gen_solved, R.string.label_gen_continue, null);
    }

    /**
     * show a few lines of help
     *
     * @param id the resource id of the string to show.
     */
    public void displaySmallHelp(int id) {
        // Shown only once per game id: the flag is cleared before the dialog is added.
        if (!Globals.getDisplaySmallHelp(getGameId()))
            return;

        Globals.clearDisplaySmallHelp(getGameId());
        FragmentActivity parent = getActivity();
        if (null != parent) {
            FragmentManager fm = parent.getSupportFragmentManager();
            FragmentTransaction transaction = fm.beginTransaction();
            // Container id 0 adds the fragment without a parent view, so the DialogFragment shows
            // as a dialog.
            transaction.add(0,
                    SimpleHelpFragment.newInstance(getString(id)),
                    "simpleHelp");
            transaction.commit();
        }
    }

    /**
     * This method should be called from the finish event or give up event to finish the current game.
     * the data should be deleted in the call to avoid reloading an ended game.
     */
    public void finishGame() {
        // The stored game is deleted and gameFinished is set, so the following onPause does not
        // save it again.
        resetHintDelay();
        deleteGame();
        gameFinished = true;
    }

}
