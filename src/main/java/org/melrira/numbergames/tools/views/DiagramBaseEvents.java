/*
 * Callbacks for clicks and long clicks on a diagram cell, given its Position.
 */
package org.melrira.numbergames.tools.views;

import org.melrira.numbergames.tools.data.Position;

public interface DiagramBaseEvents {
    void onClickDiagramCell(Position pos);
    boolean onLongClickDiagramCell(Position pos);
}
