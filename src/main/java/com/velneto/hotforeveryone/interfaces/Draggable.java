/*
 * Receives pointer press, release and drag events with coordinates and pointer index.
 */
package com.velneto.hotforeveryone.interfaces;

public interface Draggable {
    void touchDown(float x, float y, int pointer, int button);
    void touchUp(float x, float y, int pointer, int button);
    void touchDragged(float x, float y, int pointer);
}
