/*
 * Cycles the highlighting of winning slots and paylines about once a second, using the flags
 * SlotWinCalculator left from its last calculateWins. The first tick glows every combo slot and
 * shows every matched line; each later tick clears the glow and shows one matched payline alone,
 * and after the last one the all-combos view returns. refresh resets the cycle for a new spin.
 */
package com.velneto.hotforeveryone.managers;

import com.velneto.hotforeveryone.objects.ShowSelectLines;
import com.velneto.hotforeveryone.objects.SlotMachineColumn;

import java.util.ArrayList;

//Shows all combos on screen
public class TimerComboBoundry {

    private float time;
    private float previousTime;
    private ArrayList<SlotMachineColumn> slotMachineColumnArrayList;
    private SlotWinCalculator slotWinCalculator;
    private ShowSelectLines bidLines;

    private int lastIndex=0;
    boolean showAllCombos;

    public TimerComboBoundry(ArrayList<SlotMachineColumn> slotMachineColumnArrayList,
                             SlotWinCalculator slotWinCalculator,ShowSelectLines bidLines) {
        this.previousTime=-1;
        this.showAllCombos=true;
        this.slotMachineColumnArrayList = slotMachineColumnArrayList;
        this.slotWinCalculator = slotWinCalculator;
        this.bidLines=bidLines;
    }

    public void update(float deltaTime)
    {
        time+=deltaTime;
        // previousTime starts at -1, so the first update ticks at once; afterwards it holds the
        // time of the last tick, so a tick at 1.02 s waits until time reaches 2.0.
        if(previousTime<(int)time )
        {
            previousTime=time;

            if(showAllCombos) {
                showAllCombos=false;
                addBorderToAllComboSlots();
            }
            //show one combo at one time
            else
            {
                refreshAllSlotBorders();
                // The search also shows that payline's bid line; lastIndex++ makes the next search
                // start after it.
                lastIndex = getIndexOfPatternCombo();
                if(lastIndex!=-1) {
                    addBorderToSlotInCombo(lastIndex);
                    lastIndex++;
                }
                //show all combos again if all combos have been shown
                else
                {
                    // getIndexOfPatternCombo has already set showAllCombos, so this all-combos
                    // view is drawn again on the next tick before the single-line cycle restarts.
                    lastIndex=0;
                    addBorderToAllComboSlots();
                }
            }
        }
    }

    private void addBorderToAllComboSlots()
    {
        //Highlight slots which are involved in combo
        for(int i=0;i<3;i++)
        {
            for(int j=0;j<5;j++)
            {
                if(slotWinCalculator.borderCombos[i][j]==1)
                {
                    slotMachineColumnArrayList.get(j).getSlot(i).drawGlowTexture =true;
                }
            }
        } //Show Lines that were used:
            for(int numLines=0;numLines<slotWinCalculator.comboLinesMade.length;numLines++)
            {
                if(slotWinCalculator.comboLinesMade[numLines]==1) {
                    bidLines.showBidLine(numLines);
                }
            }
        }


    private void refreshAllSlotBorders()
    {
        for(int i=0;i<5;i++)
        {
           slotMachineColumnArrayList.get(i).refresh();
        }
        bidLines.refresh();
    }
    private int getIndexOfPatternCombo()
    {
        for (int i=lastIndex;i<slotWinCalculator.comboLinesMade.length;i++)
        {
            if(slotWinCalculator.comboLinesMade[i]==1) {
                bidLines.showBidLine(i);
                return i;
            }
        }
        showAllCombos=true;
        return -1;
    }
    private void addBorderToSlotInCombo(int indexOfPattern)
    {
        // The run always starts at column 0, so the first numberOfCombosInPattern columns glow at
        // the row this payline passes through in each.
        for(int i=0;i<slotWinCalculator.numberOfCombosInPattern[indexOfPattern];i++)
        {
            int height = slotWinCalculator.pattern[indexOfPattern][i];
            slotMachineColumnArrayList.get(i).getSlot(height).drawGlowTexture =true;
        }

    }

    public void refresh()
    {
        refreshAllSlotBorders();
        time=0;
        // -1 makes the first update after refresh tick immediately.
        previousTime=-1;
        lastIndex=0;
        showAllCombos=true;
    }
}
