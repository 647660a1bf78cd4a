/*
 * Runs a GameDataMaker off the UI thread and reports to a GameDataMakingEvents listener. Progress
 * the maker reports goes through publishProgress to onProgressUpdate on the UI thread, and the
 * finished data or the failure reaches onPostExecute there too. The listener is held weakly, so if
 * it has been collected, progress is dropped and the outcome is only logged as an error.
 */
package org.melrira.numbergames.tools.threads;

import android.os.AsyncTask;
import android.util.Log;

import java.lang.ref.WeakReference;

import org.melrira.numbergames.ads.EventLogger;
import org.melrira.numbergames.tools.data.GameDataBase;
import org.melrira.numbergames.tools.data.GameDataMaker;
import org.melrira.numbergames.tools.events.GameDataMakingEvents;

/**
 * Make game data in background
 */
public class GameDataMakerTask<GameData extends GameDataBase> extends AsyncTask<Void, Integer, GameData> {
    private final GameDataMaker<GameData> maker;
    /**
     * Weak so the task does not keep the listener alive while the work runs; every callback checks
     * get() for null.
     */
    private final WeakReference<GameDataMakingEvents<GameData>> events;
    private Throwable error;

    public GameDataMakerTask(GameDataMaker<GameData> maker, GameDataMakingEvents<GameData> events) {
        this.maker = maker;
        this.events = new WeakReference<>(events);
        // Registered in the constructor, so progress that makeData reports from the background
        // thread is routed to publishProgress.
        this.maker.setProcessUpdateEvent(this::publishProgressUpdate);
    }

    private void publishProgressUpdate(Integer position) {
        publishProgress(position);
    }

    @Override
    public GameData doInBackground(Void... voids) {
       GameData result = null;
       try {
           result = maker.makeData();
       } catch (Exception e) {
           // A failure is logged and kept in error, and null is returned; onPostExecute then
           // reports the stored message instead of the data.
           EventLogger.makeFailed(maker.getClass().getSimpleName(), e.getMessage());
           error = e;
       }
       return result;
    }

    @Override
    public void onPostExecute(GameData gameData) {
        GameDataMakingEvents<GameData> evt = this.events.get();
        if(evt != null) {
            // The stored error is reported first; a null result without one is a failure too.
            if (error != null) {
                evt.makeFailed(error.getMessage());
            } else if(gameData == null)
                evt.makeFailed("Data is null");
            else
                evt.finished(gameData);
        } else
            Log.e("MakeError", "Event is null");
    }

    @Override
    public void onProgressUpdate(Integer... values) {
        super.onProgressUpdate(values);
        if(values.length > 0) {
            GameDataMakingEvents<GameData> evt = this.events.get();
            if(evt != null)
                evt.updatePosition(values[0]);
        }
    }
}
