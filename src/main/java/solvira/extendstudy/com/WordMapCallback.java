/*
 * Receives the word map chosen in a list, as WordItemClickListener delivers it.
 */
package solvira.extendstudy.com;

import java.util.Map;

public interface WordMapCallback {
    void onWordChosen(Map word);
}
