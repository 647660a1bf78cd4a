/*
 * Callback the word list invokes on a long press, with the pressed word and its view.
 */
package org.melrira.numbergames.games.placenumbers;

import android.view.View;

interface WordListEventInterface
{
    void pressLong(UsedWord uw, View v);
}
