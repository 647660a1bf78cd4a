package org.melrira.numbergames.tools.data;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Definde directions
 */
@IntDef(value = {Word.DIR_HORIZONTAL, Word.DIR_VERTICAL, Word.DIR_OTHER})
@Retention(RetentionPolicy.SOURCE)
public @interface DirectionType {
}
