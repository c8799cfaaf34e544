/*
 * Scores a 3x5 grid of symbol codes after a spin. calculateWins walks the first N of 25 fixed
 * paylines, N being the player's bid-line count, measuring how far each line's column-0 symbol
 * repeats left to right with wilds bridging gaps, and sums calculatePayout for every run of two or
 * more. It also fills borderCombos, comboLinesMade and numberOfCombosInPattern, which
 * TimerComboBoundry reads to highlight winners; refresh clears them at the start of each call. The
 * other checks scan the whole grid for a jackpot, three or more bonus symbols, or a collectible.
 */
package com.velneto.hotforeveryone.managers;

import com.velneto.hotforeveryone.Assets;
import com.velneto.hotforeveryone.objects.Slots;
import com.velneto.hotforeveryone.screens.GameScreen;

public class SlotWinCalculator {

    /**
     * Each row is a payline giving, for columns 0-4, the grid row index 0-2 read in that column;
     * row 3, for instance, dips from row 0 to row 2 and back.
     */
    public int [][]pattern={
            //height
            {1,1,1,1,1}, //0
            {0,0,0,0,0}, //1
            {2,2,2,2,2}, //2
            {0,1,2,1,0}, //3
            {2,1,0,1,2}, //4
            {1,0,0,0,1}, //5
            {1,2,2,2,1}, //6
            {0,0,1,2,2}, //7
            {2,2,1,0,0}, //8
            {1,2,1,0,1}, //9
            {1,0,1,2,1}, //10
            {1,1,0,1,1}, //11
            {1,1,2,1,1}, //12
            {2,2,1,2,2}, //13
            {0,0,1,0,0}, //14
            {1,0,0,1,1}, //15
            {1,2,2,1,1}, //16
            {0,0,2,0,0}, //17
            {2,2,0,2,2}, //18
            {0,2,2,2,0},  //19
            {2,0,0,0,2}, //20
            {1,2,0,2,1}, //21
            {1,0,2,0,1}, //22
            {0,2,0,2,0}, //23
            {2,0,2,0,2}  //24
    };

    private int [][] slotMachinesTypes;
    public static int AWARD_FOR_JACKPOT =500;

    /**
     * [row][column] flags set to 1 for every slot in any counted run.
     */
    public int[][] borderCombos;

    /**
     * comboLinesMade[p] is 1 when payline p matched at least one column after column 0.
     */
    public int [] comboLinesMade;
    /**
     * Run length including column 0 for each checked payline, so 1 when nothing matched; unchecked
     * lines stay 0.
     */
    public int [] numberOfCombosInPattern;

    private final PlayerInfo playerInfo;
    private GameScreen gameScreen;
    //Sound variables
    private boolean isComboMadeSoundPlayed=false;

    public SlotWinCalculator(int[][] slotMachinesTypes,GameScreen gameScreen) {
        this.slotMachinesTypes = slotMachinesTypes;
        borderCombos=new int [3][5];
        comboLinesMade=new int [pattern.length];
        numberOfCombosInPattern=new int[pattern.length];
        playerInfo=gameScreen.playerInfo;
        this.gameScreen=gameScreen;
    }

    /**
     * Debug dump of the grid to standard output, one row per line.
     */
    public void printTypes()
    {
        for(int i=0;i<3;i++)
        {
            for(int j=0;j<5;j++)
            {
                System.out.print(slotMachinesTypes[i][j]+" ");
            }
            System.out.println(" ");
        }
    }

    public int calculateWins()
    {
        refresh();
        int baseSlotTypeInComboPattern;
        int baseSlotTypeInPattern;
        int typeInComboToBeChecked;
        int lengthOfCombo;
        int wildsPossible;
        //Used to check if some of the combo elem are wild
        boolean isWildPresent;

        //Winnings in one pattern
        int winningsPerPattern;
        int totalWinnings=0;

        for(int i=0;i<playerInfo.getNumberOfBidLines();i++)
        {
            lengthOfCombo=0;
            wildsPossible=0;
            // Column 0 fixes the symbol the rest of the line must match.
            baseSlotTypeInComboPattern = slotMachinesTypes[pattern[i][0]][0];
            baseSlotTypeInPattern = slotMachinesTypes[pattern[i][0]][0];
            isWildPresent=false;

            winningsPerPattern=0;

            //Compare one pattern
            for(int j=1;j<5;j++)
            {
                // Wilds are held in wildsPossible and credited only when a matching symbol
                // follows, so wilds before a mismatch or at the line's end add nothing; for a line
                // reading 3,7,3,5,3 the 3 in column 2 credits the wild and itself (lengthOfCombo
                // 2), the 5 breaks, and calculatePayout(3, 3) is paid.
                typeInComboToBeChecked= slotMachinesTypes[pattern[i][j]][j];
                if (baseSlotTypeInPattern == typeInComboToBeChecked)
                {
                    //Add wilds as combos if present
                    if(isWildPresent)
                    {
                        // k steps back from column j-1 over the contiguous pending wilds just
                        // before this match, marking each.
                        for(int k=0;k<wildsPossible;k++)
                        {
                            lengthOfCombo++;
                            borderCombos[pattern[i][j-1-k]][j-1-k]=1;
                        }
                        isWildPresent=false;
                        wildsPossible=0;
                    }
                    lengthOfCombo++;

                    //Add border to the matched slots
                    borderCombos[pattern[i][0]][0]=1;
                    borderCombos[pattern[i][j]][j]=1;
                    //Add pattern number to be refreshed
                    comboLinesMade[i]=1;
                } else if (typeInComboToBeChecked == RandomSlotGenerator.TYPE_WILD) {
                    isWildPresent=true;
                    wildsPossible++;

                } else
                    break;
            }
            // Adding column 0 gives the number of leading columns TimerComboBoundry highlights.
            numberOfCombosInPattern[i]=lengthOfCombo+1;

            //reward player for making a pattern
            if(lengthOfCombo>0)
            {
                winningsPerPattern = calculatePayout(lengthOfCombo+1,baseSlotTypeInComboPattern);
                totalWinnings+=winningsPerPattern;

                // The combo sound plays at most once per calculateWins call; refresh resets the
                // flag.
                if(!isComboMadeSoundPlayed) {
                    isComboMadeSoundPlayed=true;
                    gameScreen.playSound(Assets.musicComboMade);
                }
            }

        }
        return totalWinnings;
    }

    //Payout for a combo of the given length and slot type
    private int calculatePayout(int len, int  slotTypeInPattern)
    {
        // Normal symbols pay ceil(bid/2), floored at 1, for a run of 2, then 4x, 7x and 10x the
        // per-line bid; a bid of 5 gives 3, 20, 35, 50.
        if(slotTypeInPattern == RandomSlotGenerator.TYPE_NORMAL_ONE
                || slotTypeInPattern == RandomSlotGenerator.TYPE_NORMAL_TWO
                    || slotTypeInPattern == RandomSlotGenerator.TYPE_NORMAL_THREE)
        {
            switch (len)
            {
                case 2:
                    //Makes sure to give atleast 1 credit as calculated win
                    if(((int) Math.ceil(PlayerInfo.getInsance().getBidAmountPerLine()/2.0))<1)
                        return 1;
                    return (int)Math.ceil(PlayerInfo.getInsance().getBidAmountPerLine()/2.0);
                case 3:
                    return (int)Math.ceil(PlayerInfo.getInsance().getBidAmountPerLine()*4);
                case 4:
                    return (int)Math.ceil(PlayerInfo.getInsance().getBidAmountPerLine()*7);
                case 5:
                    return (int)Math.ceil(PlayerInfo.getInsance().getBidAmountPerLine()*10);
                default:
                    return 0;

            }
        }
        else if(slotTypeInPattern == RandomSlotGenerator.TYPE_MID_ONE
                || slotTypeInPattern == RandomSlotGenerator.TYPE_MID_TWO
                    || slotTypeInPattern == RandomSlotGenerator.TYPE_MID_THREE)
        {
            // Mid symbols pay ceil(bid/1.5), floored at 1, then 5x, 8x and 11x; a bid of 3 gives
            // 2, 15, 24, 33.
            switch (len)
            {
                case 2:
                    //Makes sure to give atleast 1 credit as calculated win
                    if(((int) Math.ceil(PlayerInfo.getInsance().getBidAmountPerLine()/1.5))<1)
                        return 1;
                    return (int)Math.ceil(PlayerInfo.getInsance().getBidAmountPerLine()/1.5);
                case 3:
                    return (int)Math.ceil(PlayerInfo.getInsance().getBidAmountPerLine()*5);
                case 4:
                    return (int)Math.ceil(PlayerInfo.getInsance().getBidAmountPerLine()*8);
                case 5:
                    return (int)Math.ceil(PlayerInfo.getInsance().getBidAmountPerLine()*11);
                default:
                    return 0;

            }
        }
        else if(slotTypeInPattern == RandomSlotGenerator.TYPE_BONUS)
        {
            // Bonus runs pay 1x, 5x, 7x and 10x the per-line bid with no floor.
            switch (len)
            {
                case 2:
                    return PlayerInfo.getInsance().getBidAmountPerLine();
                case 3:
                    return PlayerInfo.getInsance().getBidAmountPerLine()*5;
                case 4:
                    return PlayerInfo.getInsance().getBidAmountPerLine()*7;
                case 5:
                    return PlayerInfo.getInsance().getBidAmountPerLine()*10;
                default:
                    return 0;

            }
        }

        //Ignores wild,jackpot and collectibles
        else
            return 0;
    }

    /**
     * Checks all 15 cells regardless of paylines.
     */
    public boolean isJackpotPresent()
    {
        for(int i=0;i<3;i++)
        {
            for(int j=0;j<5;j++)
            {
                if(slotMachinesTypes[i][j] == RandomSlotGenerator.TYPE_JACKPOT)
                    return true;
            }
        }
        return false;
    }

    public boolean showBonusStage()
    {
        int numBoni=0;
        for(int i=0;i<3;i++)
        {
            for(int j=0;j<5;j++)
            {
                // The bonus stage needs three or more anywhere in the grid.
                if(slotMachinesTypes[i][j] == RandomSlotGenerator.TYPE_BONUS)
                    numBoni++;
            }
        }

        if(numBoni>=3)
            return true;
        else
            return false;
    }

    /**
     * Scans row by row; the screen's column list is indexed by grid column j and getSlot by row i.
     * Returns null when no cell lies in the collectible range.
     */
    public Slots checkIfCollectibleWon()
    {
        for(int i=0;i<3;i++)
        {
            for(int j=0;j<5;j++)
            {
                if((RandomSlotGenerator.COLLECTIBLES_RANGE_START
                        <= slotMachinesTypes[i][j])&&
                        (slotMachinesTypes[i][j]<= RandomSlotGenerator.COLLECTIBLES_RANGE_END))
                {
                    //Return the slot holding the first collectible found
                    return gameScreen.slotMachineColumnArrayList.get(j).getSlot(i);
                }
            }
        }
        return null;
    }

    /**
     * Clears all 25 paylines, not only the bid ones, so no flag from an earlier call survives into
     * this one.
     */
    private void refresh()
    {
        //reset border array
        for(int i=0;i<3;i++)
        {
            for(int j=0;j<5;j++)
            {
                borderCombos[i][j]=0;
            }
        }

        for(int i=0;i<comboLinesMade.length;i++)
        {
            comboLinesMade[i]=0;
            numberOfCombosInPattern[i]=0;
        }

        isComboMadeSoundPlayed=false;
    }

    /**
     * Returns the array given to the constructor, not a copy.
     */
    public int[][] getSlotMachineTypesArray() {
        return slotMachinesTypes;
    }
}
