/*
 * Tracks which of 25 bid-line sprites from Assets.bidLines are lit and draws them in index order,
 * sprite i for flag i. showBidLinesTill replaces the selection with the first n lines. showBidLine
 * adds one line to the current selection without clearing it. refresh hides everything and clears
 * all flags.
 */
package com.velneto.hotforeveryone.objects;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.velneto.hotforeveryone.Assets;

import java.util.ArrayList;

public class ShowSelectLines {

    private boolean isVisible = true;
    private ArrayList<Sprite> bidLinesArrayList = Assets.bidLines;

    private int bidLines[] = new int[25];   // 1 : Show, 0 : Don't show

    public ShowSelectLines () {


        for (int i = 0; i < bidLines.length; i++) {

            bidLines[i] = 0;
        }

    }

    public void showBidLinesTill (int numberOfLines) {

        refresh();

        isVisible = true;

        // A numberOfLines above 25, or an index outside 0 to 24 in showBidLine, throws
        // ArrayIndexOutOfBoundsException.
        for (int i = 0; i < numberOfLines; i++) {

            bidLines[i] = 1;
        }
    }

    public void showBidLine (int index) {

        isVisible = true;

        bidLines[index] = 1;
    }

    public void draw (SpriteBatch batch) {

        if (!isVisible) {
            return;
        }

        for (int i = 0; i < bidLines.length; i++) {

            if (bidLines[i] == 1) {

                bidLinesArrayList.get(i).draw(batch);
            }
        }
    }

    public void refresh () {

        isVisible = false;

        for (int i = 0; i < bidLines.length; i++) {

            bidLines[i] = 0;
        }
    }
}
