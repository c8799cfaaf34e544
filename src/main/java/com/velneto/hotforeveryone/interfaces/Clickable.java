/*
 * Receives a tap or click at the given x and y coordinates.
 */
package com.velneto.hotforeveryone.interfaces;

public interface Clickable {
    void onClick(float x, float y);
}
