/*
 * Fills a 3-row by 5-column grid of symbol codes for one spin, writing into the array given to the
 * constructor. createRandomSlots draws one float per cell and maps it to a symbol band. The normal
 * and mid bands then pick one of three codes through helper methods, and the collectible band asks
 * PlayerInfo which of the seven collectibles are still uncollected. Each grid gets at most two
 * wilds, kept out of the end columns, and at most one collectible; any extra draw of either
 * becomes a normal symbol.
 */
package com.velneto.hotforeveryone.managers;

import java.util.Random;

public class RandomSlotGenerator {
    public static int TYPE_NORMAL_ONE = 1,TYPE_NORMAL_TWO=2,TYPE_NORMAL_THREE=3;

    private static final int normalArray[]={TYPE_NORMAL_ONE,TYPE_NORMAL_TWO,TYPE_NORMAL_THREE};

    public static int TYPE_MID_ONE = 4,TYPE_MID_TWO=5,TYPE_MID_THREE=6;

    private static final int midArray[]={TYPE_MID_ONE,TYPE_MID_TWO,TYPE_MID_THREE};

    public static int TYPE_WILD=7,TYPE_BONUS=8,TYPE_JACKPOT=9;
    /**
     * Inclusive bounds of the collectible codes; SlotWinCalculator.checkIfCollectibleWon tests
     * cells against them, so they must stay in step with collectibleArray.
     */
    public static int COLLECTIBLES_RANGE_START=10;

    //range for collectibles--> 10-16
    private static int TYPE_COLLECTIBLE_ZERO=10, TYPE_COLLECTIBLE_ONE=11,
                        TYPE_COLLECTIBLE_TWO=12,TYPE_COLLECTIBLE_THREE=13,
                        TYPE_COLLECTIBLE_FOUR=14,TYPE_COLLECTIBLE_FIVE=15,
                        TYPE_COLLECTIBLE_SIX=16;
    public static int COLLECTIBLES_RANGE_END =16;

    /**
     * Indexed by collectible number 0-6, the same positions as PlayerInfo.getCollectedArray(), so
     * position i holds code 10+i.
     */
    public static final int []collectibleArray ={TYPE_COLLECTIBLE_ZERO,TYPE_COLLECTIBLE_ONE,
                                                TYPE_COLLECTIBLE_TWO,TYPE_COLLECTIBLE_THREE
                                                ,TYPE_COLLECTIBLE_FOUR,TYPE_COLLECTIBLE_FIVE,
                                                TYPE_COLLECTIBLE_SIX};


    /**
     * Row-major grid, [row 0-2][column 0-4], overwritten in place on each createRandomSlots call.
     */
    private int [][] slotMachineTypes;
    private final Random random;
    // Debug num
    private int debugNum;
    private final PlayerInfo playerInfo;

    public RandomSlotGenerator(int[][] slotMachineTypes, PlayerInfo playerInfo) {
        this.slotMachineTypes = slotMachineTypes;
        random = new Random();
        this.playerInfo=playerInfo;
    }

    public void createRandomSlots() {
        double randomNum;
        int type;
        int wildCount = 0;
        boolean isCollectiblePresent=false;

        for (int i = 0; i < 3; i++) {
            for (int j = 0; j < 5; j++) {
                randomNum = random.nextFloat();

                // Bands of the draw: up to 0.4 normal (40%), to 0.72 mid (32%), to 0.87 wild
                // (15%), to 0.97 bonus (10%), to 0.99 collectible (2%), above that jackpot (about
                // 1%).
                if (randomNum <= 0.4) {
                    type=addARandomNormalSlot();
                } else if (randomNum > 0.4 && randomNum <= 0.72) {
                        type=addARandomMidSlot();

                } else if (randomNum > 0.72 && randomNum <= 0.87) {
                    // A wild draw in the first or last column becomes a normal symbol.
                    if(j==0 || j==4)
                        type = addARandomNormalSlot();
                    else
                    {
                        wildCount++;
                        //More than two wild's present then dont add wild slot
                        if(wildCount>=3)
                        {
                            type = addARandomNormalSlot();
                        }
                        else
                            type = TYPE_WILD;
                    }
                    //normal

                } else if (randomNum > 0.87 && randomNum <= 0.97) {
                    type = TYPE_BONUS;
                    //Bonus

                } else if (randomNum > 0.97 && randomNum <= 0.99) {
                    // The flag is local to this call, so a second collectible draw in the same
                    // grid yields a normal symbol.
                    if(!isCollectiblePresent)
                    {
                        type = addARandomCollectibleSlot();
                        isCollectiblePresent=true;
                    }
                    else
                    {
                        type = addARandomNormalSlot();
                    }
                } else {
                    type = TYPE_JACKPOT;
                }
                slotMachineTypes[i][j] = type;
            }
        }
    }

    private int addARandomNormalSlot() {
        float randomNum = random.nextFloat();
        // On each miss the bound doubles, since previousRange takes the old bound: with three
        // codes the bounds are 1/3, 2/3, 4/3, so each gets a third; a roll of 0.5 fails 0.333 and
        // returns the second code.
        float min = (1.0f / normalArray.length), previousRange = 0;

        for (int i = 0; i < normalArray.length; i++) {
            if (randomNum <= min) {
                return normalArray[i];
            } else {
                previousRange = min;
                min += previousRange;
            }
        }

        return normalArray[normalArray.length - 1];
    }

    private int addARandomMidSlot()
    {
        float randomNum = random.nextFloat();
        // Same doubling bounds as addARandomNormalSlot, one third per mid code.
        float min = (1.0f / midArray.length), previousRange = 0;

        for (int i = 0; i < midArray.length; i++) {
            if (randomNum <= min) {
                return midArray[i];
            } else {
                previousRange = min;
                min += previousRange;
            }
        }

        return midArray[midArray.length - 1];
    }

    private int addARandomCollectibleSlot()
    {
        // Uncollected indices (0-6) are packed at the front; j and countOfTrue advance together
        // and both end as the number of such items.
        int allCollectibles[]=new int[7];
        int countOfTrue =0;
        int j=0;

        //Get array of collectibles which are not collected
        for(int i=0;i<7;i++)
        {
            if(playerInfo.getCollectedArray()[i] ==0)
            {
                allCollectibles[j]=i;
                j++;
                countOfTrue++;
            }
        }

        // With all seven collected the draw falls back to a normal symbol.
        if(countOfTrue==0)
            return addARandomNormalSlot();

        float randomNum = random.nextFloat();
        // Bounds step by 1/countOfTrue: with 3 uncollected they are 0.333, 0.667, 1.0, so a roll
        // of 0.5 returns the code of the second uncollected index.
        float min = (1.0f / countOfTrue), previousRange = 0;
        for (int i = 0; i < countOfTrue; i++) {
            if (randomNum <= min) {
                return collectibleArray[allCollectibles[i]];
            } else {
                // Each uncollected item gets an equal 1/countOfTrue share of the roll.
                previousRange = 1.0f / countOfTrue;
                min += previousRange;
            }
        }

        // Reached when the roll exceeds every accumulated float bound; it picks the last
        // uncollected item.
        return collectibleArray[allCollectibles[countOfTrue - 1]];

    }

    public int[][] getSlotMachineTypes() {
        return slotMachineTypes;
    }
}
