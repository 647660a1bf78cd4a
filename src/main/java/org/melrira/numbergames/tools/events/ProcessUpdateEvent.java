/*
 * Callback that receives a progress count, given as a number of calls.
 */
package org.melrira.numbergames.tools.events;

public interface ProcessUpdateEvent {
    void processUpdate(int calls);
}
