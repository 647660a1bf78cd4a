/*
 * Callbacks for game data generation: position updates, then either finished data or a failure
 * description.
 */
package org.melrira.numbergames.tools.events;

import org.melrira.numbergames.tools.data.GameDataBase;

public interface GameDataMakingEvents<GameData extends GameDataBase> {
    public void updatePosition(int position);

    void finished(GameData gameData);
    void makeFailed(String details);
}
