/*
 * Base for builders that create game data of type G through makeData, reporting progress through
 * an optional ProcessUpdateEvent.
 */
package org.melrira.numbergames.tools.data;

import org.melrira.numbergames.tools.events.ProcessUpdateEvent;
import org.melrira.numbergames.tools.exceptions.GameDataException;

/**
 * Functions to get game data
 */

public abstract class GameDataMaker<G extends GameDataBase> {
    private ProcessUpdateEvent event;
    
    /**
     * Does nothing until setProcessUpdateEvent has supplied a listener, so makeData can report
     * progress whether or not anyone listens.
     */
    public void updateEvent(int d) {
        if(event != null) {
            event.processUpdate(d);
        }
    }

    public abstract G makeData() throws GameDataException;

    public void setProcessUpdateEvent(ProcessUpdateEvent event) {
        this.event = event;
    }
}
