/*
 * Serializes game database writes onto one background thread. run() prepares a Looper and creates
 * a SaveHandler on it, and deleteGame and saveGame wrap their arguments in GameDeleteMessage or
 * GameSaveMessage and send them to that handler. The handler checks the message object's type and
 * applies the matching write to the database from Globals. Any other type is logged. Because one
 * looper drains the queue, writes are applied in the order they were sent.
 */
package org.melrira.numbergames.tools.threads;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Log;

import androidx.annotation.NonNull;

import org.melrira.numbergames.settings.Globals;
import org.melrira.numbergames.tools.data.GameDeleteMessage;
import org.melrira.numbergames.tools.data.GameSaveMessage;
import org.json.JSONObject;

public class GameWriteThread extends Thread {
    public static class SaveHandler extends Handler {
        public SaveHandler(@NonNull  Looper looper) {
            super(looper);
        }

        @Override
        public void handleMessage(@NonNull Message msg) {
            handleQueuedMessage(msg);
        }
    }

    private static void deleteGame(GameDeleteMessage msg) {
        Globals.getDb().deleteGame(msg.gameCode);
    }

    /**
     * The JSON text is built here on the writer thread when the message is handled; with
     * saveOriginal the same text is also stored as the original copy.
     */
    private static void saveGame(GameSaveMessage msg) {
        String json = msg.json.toString();
        Globals.getDb().saveGame(msg.gameCode, json);
        if(msg.saveOriginal)
            Globals.getDb().saveGameOrig(msg.gameCode, json);
    }

    private static void handleTheMessage(Message msg) {
        if(msg.obj instanceof GameSaveMessage)
            saveGame((GameSaveMessage)msg.obj);
        else if(msg.obj instanceof GameDeleteMessage)
            deleteGame((GameDeleteMessage)msg.obj);
        else
            Log.e("GameWriteThread", "Invalid message class");
    }

    private Handler handler;

    @Override
    public void run() {
        Looper.prepare();
        // handler is only set once start() has run this far; deleteGame and saveGame called
        // earlier find it null, log an error and drop the write.
        handler = new SaveHandler(Looper.myLooper());

        Looper.loop();
    }

    public void deleteGame(String code) {
        GameDeleteMessage msg = new GameDeleteMessage();
        msg.gameCode = code;
        Message dbMsg = new Message();
        dbMsg.obj = msg;
        if(handler != null)
            handler.sendMessage(dbMsg);
        else
            Log.e("GameWriteThread", "deleteGame:handler is null");
    }

    public void saveGame(String code, JSONObject obj, boolean saveOriginal) {

        Message msg = new Message();
        GameSaveMessage gm = new GameSaveMessage();
        gm.gameCode = code;
        gm.json = obj;
        gm.saveOriginal = saveOriginal;
        msg.obj = gm;

        if(handler != null)
            handler.sendMessage(msg);
        else {
            Log.e("GameWriteThread", "saveGame:handler is null");
        }
    }

    public static void handleQueuedMessage(Message msg) {
        handleTheMessage(msg);
    }
}
