/*
 * Runs the slot machine: update drives a state machine held in state, and render hands all drawing
 * to WorldRenderer. In STATE_SLOT_STOP the buttons are polled, and a roll deducts the total bid
 * from PlayerInfo, runs the generator that shares the 3 by 5 symbol grid and sets the five columns
 * spinning. Once column 4 reports stopped, the screen moves to STATE_CHECKING_DIFFERENT_WINS,
 * where DifferentWinCheck evaluates one condition at a time. Each OK press on the pop-up advances
 * it through manageNextConditionFlow until ALL_CHECKS_COMPLETE returns to idle. While PlayerInfo
 * holds free spins, the idle state passes to a 0.6 second wait that starts the next spin without
 * charging coins.
 */
package com.velneto.hotforeveryone.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.math.Vector3;
import com.chartboost.sdk.Chartboost;
import com.velneto.hotforeveryone.Assets;
import com.velneto.hotforeveryone.WorldRenderer;
import com.velneto.hotforeveryone.architecture.MyGame;
import com.velneto.hotforeveryone.architecture.MyScreen;
import com.velneto.hotforeveryone.managers.BoostManager;
import com.velneto.hotforeveryone.managers.DifferentWinCheck;
import com.velneto.hotforeveryone.managers.FourXSpinManager;
import com.velneto.hotforeveryone.managers.GameValues;
import com.velneto.hotforeveryone.managers.ManageUserData;
import com.velneto.hotforeveryone.managers.PlayerInfo;
import com.velneto.hotforeveryone.managers.RandomSlotGenerator;
import com.velneto.hotforeveryone.managers.SlotWinCalculator;
import com.velneto.hotforeveryone.managers.TimerComboBoundry;
import com.velneto.hotforeveryone.managers.TweeningClass;
import com.velneto.hotforeveryone.objects.BuyBoostPopUp;
import com.velneto.hotforeveryone.objects.LeftSidePanel;
import com.velneto.hotforeveryone.objects.LevelUpPopUp;
import com.velneto.hotforeveryone.objects.NotEnoughCoinsPopUp;
import com.velneto.hotforeveryone.objects.PopUp;
import com.velneto.hotforeveryone.objects.ShowSelectLines;
import com.velneto.hotforeveryone.objects.SlotMachineColumn;
import com.velneto.hotforeveryone.utils.ButtonNonAnimated;
import com.velneto.hotforeveryone.utils.GenericAnimation;
import com.velneto.hotforeveryone.utils.OverlapTester;
import com.velneto.hotforeveryone.utils.ProgressBar;

import java.util.ArrayList;

/**
 * Main Game Screen
 *
 */
public class GameScreen extends MyScreen {
    /**
     * These are the values of state that update switches on: STATE_SLOT_STOP is the idle state
     * where buttons are polled, STATE_SLOT_ROLLING moves the reels, and
     * STATE_CHECKING_DIFFERENT_WINS steps through the win pop-ups.
     */
    public static final int STATE_SLOT_ROLLING = 1;
    public static final int STATE_SLOT_STOP = 2;
    public static final int STATE_CHECKING_DIFFERENT_WINS = 3;
    public static final int STATE_NOT_ENOUGH_COIN_POP_UP = 4;
    public static final int STATE_WAIT_BETWEEN_FREE_SPINS = 5;
    public static final int STATE_WAITING_FOR_GAME_START = 0;
    public final Vector3 touchPoint;
    public final Sprite backgroundSprite;
    public final Sprite increaseBidLinesButton;
    public final Sprite increaseBidMoneyButton;
    public final Sprite maxBetButton;
    public final Sprite homeButton;
    public final Sprite freeCoinsButton;
    public final Sprite spinningWheelButton;
    public final Sprite fourXSpinButton;
    public final Sprite fourXSpinBarEmpty;
    public final Sprite boostButton;
    public final Sprite boostBarEmpty;
    public final Sprite boostBuyButton;
    public final Sprite boostLevelLabel;
    public final Sprite levelBarEmpty;
    public final Sprite levelLabel;
    public final Sprite spinningBarEmpty;
    public final GenericAnimation<TextureAtlas.AtlasSprite> spinningWheelAvailableAnimation;
    public final Sprite payTableButton;
    /**
     * Roll / stop button
     */
    public ButtonNonAnimated startStopButton;
    public final LeftSidePanel sidePanel;
    public final PopUp popUpDisplay;
    public PlayerInfo playerInfo;
    /**
     * Starts idle, so the buttons are polled from the first frame.
     */
    public int state = STATE_SLOT_STOP;
    public float animationTime;
    public SlotWinCalculator slotWinCalculator;
    public TweeningClass tweeningClass;
    public DifferentWinCheck winChecks;
    public ArrayList<SlotMachineColumn> slotMachineColumnArrayList;
    public ShowSelectLines bidLinesToShow;
    public FourXSpinManager fourXSpinManager;
    public BoostManager boostManager;
    public ProgressBar levelProgressBar;
    public ProgressBar spinningProgressBar;
    public NotEnoughCoinsPopUp notEnoughCoinsPopUp;
    public BuyBoostPopUp buyBoostPopUp;
    public LevelUpPopUp levelUpPopUp;
    /**
     * SPIN_NUM is static, so the spin count carries over between GameScreen instances; with
     * ADS_RATE 20 an interstitial is shown on spins 20, 40, 60 and so on.
     */
    private static final int ADS_RATE = 20;
    private static int SPIN_NUM;
    private int[][] slotMachinesTypes;
    private RandomSlotGenerator randomSlotGenerator;
    private WorldRenderer worldRenderer;
    private boolean showSelectLines = false;
    private TimerComboBoundry timerComboAnimationManager;
    /**
     * Seconds spent in STATE_WAIT_BETWEEN_FREE_SPINS; it is reset to 0 each time a free spin
     * starts.
     */
    private float waitTime = 0;

    public GameScreen(MyGame game, Screen_Names screenName) {
        super(game, screenName);
        animationTime = 0;

        // Stops whatever music is already playing, then starts the looping game music at 0.9
        // volume, but only when music is enabled.
        Assets.stopAllMusic();
        Assets.gamePlayMusic.setLooping(true);
        Assets.gamePlayMusic.setVolume(0.9f);

        if (GameValues.isMusicOn && !Assets.gamePlayMusic.isPlaying()) {
            Assets.gamePlayMusic.play();
        }

        touchPoint = new Vector3();
        backgroundSprite = new Sprite(Assets.background);
        startStopButton = new ButtonNonAnimated(this, Assets.rollButton, Assets.stopButton);
        increaseBidLinesButton = Assets.increaseBidLinesButton;
        increaseBidMoneyButton = Assets.increaseBidMoneyButton;
        maxBetButton = Assets.maxBetButton;
        homeButton = Assets.homeButton;
        freeCoinsButton = Assets.freeCoinsButton;
        spinningWheelButton = Assets.spinningWheelButton;
        fourXSpinButton = Assets.fourXSpinButton;
        fourXSpinBarEmpty = Assets.fourXSpinBarEmpty;
        boostButton = Assets.boostButton;
        boostBarEmpty = Assets.boostBarEmpty;
        boostBuyButton = Assets.boostBuyButton;
        boostLevelLabel = Assets.boostLevelLabel;
        levelBarEmpty = Assets.levelBarEmpty;
        levelLabel = Assets.levelLabel;
        spinningBarEmpty = Assets.spinningWheelBarEmpty;
        spinningWheelAvailableAnimation = Assets.spinningWheelAvailableAnimation;
        payTableButton = Assets.payTableButton;
        sidePanel = new LeftSidePanel(this);
        popUpDisplay = new PopUp();
        playerInfo = PlayerInfo.getInsance();

        // An int[3][5] grid, 3 rows by 5 columns. The calculator, generator and tweening objects
        // all receive this same array.
        slotMachinesTypes = new int[3][5];

        slotWinCalculator = new SlotWinCalculator(slotMachinesTypes, this);

        randomSlotGenerator = new RandomSlotGenerator(slotMachinesTypes, playerInfo);
        tweeningClass = new TweeningClass(slotMachinesTypes, this);
        winChecks = new DifferentWinCheck(this);
        slotMachineColumnArrayList = new ArrayList<SlotMachineColumn>();

        /**
         * Creates the five reel columns
         */
        for (int columnNumber = 0; columnNumber < 5; columnNumber++) {
            // Columns sit 141 units apart starting at x 65, giving 65, 206, 347, 488 and 629. The
            // third argument grows by 30 per column, from 96 to 216. Every column receives the
            // same generator.
            SlotMachineColumn column = new SlotMachineColumn(columnNumber, columnNumber * 141 + 65, columnNumber * 30
                    + 96, randomSlotGenerator);
            slotMachineColumnArrayList.add(column);
        }

        worldRenderer = new WorldRenderer(batch, this);
        bidLinesToShow = new ShowSelectLines();
        // The combo animation manager takes the columns, the win calculator and the bid-line
        // display, so it has to be built after all three.
        timerComboAnimationManager = new TimerComboBoundry(slotMachineColumnArrayList, slotWinCalculator, bidLinesToShow);
        fourXSpinManager = new FourXSpinManager();
        boostManager = new BoostManager();
        // The level bar fills toward LEVEL_UP_XP and the wheel bar toward SPINNING_WHEEL_MAX;
        // update feeds them the current values each frame.
        levelProgressBar = new ProgressBar(Assets.levelBarFull, PlayerInfo.LEVEL_UP_XP);
        spinningProgressBar = new ProgressBar(Assets.spinningWheelBarFull, PlayerInfo.SPINNING_WHEEL_MAX);
        notEnoughCoinsPopUp = new NotEnoughCoinsPopUp(this);
        buyBoostPopUp = new BuyBoostPopUp(this);
        levelUpPopUp = new LevelUpPopUp(this);
    }

    @Override
    public void update(float deltaTime) {
        animationTime += deltaTime;

        // This check runs every frame, so the music restarts whenever it is not playing and music
        // is on.
        if (GameValues.isMusicOn && !Assets.gamePlayMusic.isPlaying()) {
            Assets.gamePlayMusic.play();
        }

        startStopButton.update();
        sidePanel.update();
        popUpDisplay.update(deltaTime);
        levelProgressBar.update(playerInfo.getUserXP());
        buyBoostPopUp.update();
        levelUpPopUp.update();

        // Uses the milliseconds elapsed since the wheel was last used, capped at
        // SPINNING_WHEEL_MAX so the bar never goes past full; once the cap is reached the bar
        // stays full.
        if (System.currentTimeMillis() - playerInfo.getLastSpinningWheelUseTime() >= PlayerInfo.SPINNING_WHEEL_MAX) {
            spinningProgressBar.update(PlayerInfo.SPINNING_WHEEL_MAX);
        } else {
            spinningProgressBar.update(System.currentTimeMillis() - playerInfo.getLastSpinningWheelUseTime());
        }

        switch (state) {
            case STATE_SLOT_ROLLING:
                updateSlotRollingState(deltaTime);
                break;
            case STATE_SLOT_STOP:
                // With free spins left, the state switches to the waiting state, but the rest of
                // this case still runs in the same frame, so the buttons are polled once more
                // before the wait begins.
                if (PlayerInfo.getInsance().getNumberOfFreeSpins() > 0) {
                    state = STATE_WAIT_BETWEEN_FREE_SPINS;
                }
                // While the side panel is open, button polling and the idle combo animation are
                // suspended.
                if (!sidePanel.isSidePanelOpen) {
                    updateSlotStopState(deltaTime);
                }
                break;
            case STATE_CHECKING_DIFFERENT_WINS:
                // While wins are being shown, the combo animation keeps running, and only the
                // pop-up's OK button moves the checks forward.
                timerComboAnimationManager.update(deltaTime);
                checkPopUpOkPress();
                break;
            case STATE_NOT_ENOUGH_COIN_POP_UP:
                updateStateNotEnoughCoinPopUp();
                break;
            case STATE_WAIT_BETWEEN_FREE_SPINS:
                waitTime += deltaTime;
                // A free spin starts after more than 0.6 seconds of waiting and costs no coins;
                // activateFreeSpin consumes one free spin and rolls.
                if (waitTime > 0.6f) {
                    waitTime = 0;
                    activateFreeSpin();
                }
                break;
        }
        // Runs after the state switch in every state, so the pop-up's button is tested even in
        // states that read it themselves.
        checkIfPopUpVisible();
    }

    private void updateSlotRollingState(float deltaTime) {
        for (int i = 0; i < slotMachineColumnArrayList.size(); i++) {
            slotMachineColumnArrayList.get(i).update(deltaTime);
        }
        // The same button that started the roll is read here as the stop button.
        checkStopButtonTouch();
        // the last column has stopped
        if (slotMachineColumnArrayList.get(4).state == SlotMachineColumn.STATE_SLOT_STOP) {
            state = GameScreen.STATE_CHECKING_DIFFERENT_WINS;
            // The state changes before the checks start, so the reels stop being updated once the
            // last one has stopped.
            checkConditions();
        }
    }

    private void updateSlotStopState(float deltaTime) {
        // showSelectLines is set when the bid lines are increased and cleared on the next roll, so
        // the combo animation stays paused while the chosen lines are on display.
        if (!showSelectLines) {
            timerComboAnimationManager.update(deltaTime);
        }
        // Each check below reads the same justTouched event and tests its own button rectangle, so
        // one touch is compared against every button in this frame.
        checkIncreaseBidButtonClick();
        checkIncreaseBidMoneyClick();
        checkRollButtonClick();
        checkCollectibleOpenButtonClick();
        checkSpinningWheelButtonClick();
        checkMaxBetButtonClick();
        checkBoostButtonClick();
        checkFreeCoinsClick();
        checkFourXFreeSpinButtonClick();
        checkForBuyBoostButtonClick();
        checkForHomeButtonClick();
        checkForPayTableButtonClick();
    }

    private void updateStateNotEnoughCoinPopUp() {
        // Returns to the idle state only once the pop-up reports a button press; the roll is not
        // retried.
        if(notEnoughCoinsPopUp.checkButtonPressed()){
            state = STATE_SLOT_STOP;
        }
    }


    /**
     * Checks whether the customer has touched the increase bid lines button. If yes, show the selected bid lines
     */
    private void checkIncreaseBidButtonClick() {
        if (Gdx.input.justTouched()) {
            // unproject converts the touch from screen pixels, where y grows downward, into the
            // camera's world coordinates, which is what the sprite rectangles use.
            cam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
            if (OverlapTester.pointInRectangle(increaseBidLinesButton.getBoundingRectangle(), touchPoint.x, touchPoint.y)) {
                // The bid lines are raised first, so the display that follows shows the lines up
                // to the new count, after the combo animation has been refreshed.
                playerInfo.increaseBidLines();
                showSelectLines = true;
                timerComboAnimationManager.refresh();
                bidLinesToShow.showBidLinesTill(playerInfo.getNumberOfBidLines());
            }
        }
    }

    /**
     * Checks whether the customer has touched the increase bid money button. If yes, increase the bid money amount
     */
    private void checkIncreaseBidMoneyClick() {
        if (Gdx.input.justTouched()) {
            cam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
            if (OverlapTester.pointInRectangle(increaseBidMoneyButton.getBoundingRectangle(), touchPoint.x, touchPoint.y)) {
                playerInfo.increaseBidMoney();
            }
        }
    }

    private void checkForPayTableButtonClick() {
        if (Gdx.input.justTouched()) {
            cam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
            if (OverlapTester.pointInRectangle(payTableButton.getBoundingRectangle(), touchPoint.x, touchPoint.y)) {
                game.setScreen(new PayTableScreen(game, this, Screen_Names.INSTRUCTIONS));
            }
        }
    }

    /**
     * Checks whether or not the customer has pressed the roll the button
     */
    private void checkRollButtonClick() {
        if (startStopButton.checkForButtonPress()) {
            // The check allows equality: with 100 coins and a total bid of 100 the roll goes ahead
            // and leaves 0, while with 99 the not-enough-coins pop-up opens and no coins are
            // taken.
            if (playerInfo.getTotalMoney() >= playerInfo.getTotalBidAmount()) {
                playerInfo.decreaseMoney(playerInfo.getTotalBidAmount());
                initAndRollSlots();
            } else {
                state = STATE_NOT_ENOUGH_COIN_POP_UP;
                notEnoughCoinsPopUp.isVisible = true;
            }
        }
    }

    private void initAndRollSlots() {
        // Used both for paid rolls, after the bid has been deducted, and for free spins, which
        // deduct nothing; setting the state here is what makes update start moving the reels.
        state = STATE_SLOT_ROLLING;
        showSelectLines = false;
        playSound(Assets.musicBet);
        // XP grows by the total bid on every roll, free spins included.
        playerInfo.increasePlayerXP(playerInfo.getTotalBidAmount());
        // The generator runs before the columns start rolling, and the combo and bid-line displays
        // are refreshed so the previous result is cleared for the new roll.
        randomSlotGenerator.createRandomSlots();
        timerComboAnimationManager.refresh();
        bidLinesToShow.refresh();
        // Only spins made with no free spins left feed the four-x meter. Because activateFreeSpin
        // decreases the count before calling here, the last free spin (1 becoming 0) still counts.
        if (playerInfo.getNumberOfFreeSpins() == 0) {
            fourXSpinManager.increaseFreeSpinXP(playerInfo.getTotalBidAmount());
        }
        if (sidePanel.isSidePanelOpen) {
            sidePanel.refresh();
            sidePanel.isSidePanelOpen = false;
        }
        SPIN_NUM++;
        if (SPIN_NUM % ADS_RATE == 0) {
            Chartboost.showInterstitial("Game Screen");
        }
    }

    /**
     * Checks if the user has pressed the stop button. If yes, stop all the columns
     */
    private void checkStopButtonTouch() {
        if (startStopButton.checkForButtonPress()) {
            for (int i = 0; i < slotMachineColumnArrayList.size(); i++) {
                slotMachineColumnArrayList.get(i).stopButtonPress(i);
            }
        }
    }

    /**
     * Check if the side panel has been opened
     */
    private void checkCollectibleOpenButtonClick() {
        if (Gdx.input.justTouched()) {
            cam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
            if (OverlapTester.pointInRectangle(sidePanel.collectiblesButton.getBoundingRectangle(), touchPoint.x,
                    touchPoint.y)) {
                tweeningClass.openSidePanel();
            }
        }
    }

    /**
     * Checks if the spinning wheel button has been clicked to enter the spinning wheel screen
     */
    private void checkSpinningWheelButtonClick() {

        if (Gdx.input.justTouched()) {
            cam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
            if (OverlapTester.pointInRectangle(spinningWheelButton.getBoundingRectangle(), touchPoint.x, touchPoint.y)) {
                game.setScreen(new SpinningWheelScreen(game, this, Screen_Names.SPINNING_WHEEL));
            }
        }
    }

    /**
     * Checks if the max bet button has been pressed or not
     */
    private void checkMaxBetButtonClick() {
        if (Gdx.input.justTouched()) {
            cam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
            if (OverlapTester.pointInRectangle(maxBetButton.getBoundingRectangle(), touchPoint.x, touchPoint.y)) {
                playerInfo.setMaxBet();
                // The max bet is paid like a roll: deducted first, or the not-enough-coins pop-up.
                if (playerInfo.getTotalMoney() >= playerInfo.getTotalBidAmount()) {
                    playerInfo.decreaseMoney(playerInfo.getTotalBidAmount());
                    initAndRollSlots();
                } else {
                    state = STATE_NOT_ENOUGH_COIN_POP_UP;
                    notEnoughCoinsPopUp.isVisible = true;
                }
            }
        }
    }

    private void checkBoostButtonClick() {
        if (Gdx.input.justTouched()) {
            cam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
            if (OverlapTester.pointInRectangle(boostButton.getBoundingRectangle(), touchPoint.x, touchPoint.y)) {
                // The pop-up text uses the multiplier read after useBoost, for example "2x Boost
                // Activated!" when getBoostMultiplier returns 2.
                boostManager.useBoost();
                popUpDisplay.showPopUpWithText(playerInfo.getBoostMultiplier() + "x Boost Activated!");
                playSound(Assets.musicTwoXMultiplier);
            }
        }
    }

    private void checkFreeCoinsClick() {
        if (Gdx.input.justTouched()) {
            cam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
            if (OverlapTester.pointInRectangle(freeCoinsButton.getBoundingRectangle(), touchPoint.x, touchPoint.y)) {
                Chartboost.showRewardedVideo("Game Screen");
                playSound(Assets.musicTwoXMultiplier);
            }
        }
    }

    /**
     * Checks if the four-x free spin button has been pressed and a free spin could be used
     */
    private void checkFourXFreeSpinButtonClick() {

        if (Gdx.input.justTouched()) {
            cam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
            if (OverlapTester.pointInRectangle(fourXSpinButton.getBoundingRectangle(), touchPoint.x, touchPoint.y)) {
                // Only when useFreeSpins returns true does the sound play and a spin start;
                // activateFreeSpin then also takes one free spin from PlayerInfo.
                if (fourXSpinManager.useFreeSpins()) {
                    playSound(Assets.musicFourXSpin);
                    activateFreeSpin();
                }
            }
        }
    }

    private void checkForBuyBoostButtonClick() {
        if (Gdx.input.justTouched()) {
            cam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
            if (OverlapTester.pointInRectangle(boostBuyButton.getBoundingRectangle(), touchPoint.x, touchPoint.y)) {
                buyBoostPopUp.showPopUp();
            }
        }
    }

    private void checkForHomeButtonClick() {
        if (Gdx.input.justTouched()) {
            cam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
            if (OverlapTester.pointInRectangle(homeButton.getBoundingRectangle(), touchPoint.x, touchPoint.y)) {
                game.setScreen(new LevelSelectionScreen(game, Screen_Names.LEVEL_SELECTOR));
            }
        }
    }

    private void activateFreeSpin() {
        // The free spin is taken before rolling, so initAndRollSlots sees the updated count when
        // it decides whether to add four-x XP.
        playerInfo.decreaseFreeSpins();
        initAndRollSlots();
    }

    /**
     * Called every frame from update, including in STATE_CHECKING_DIFFERENT_WINS, where
     * checkPopUpOkPress has already handled the same touch before this call.
     */
    private void checkIfPopUpVisible() {
        if (popUpDisplay.isVisible) {
            if (Gdx.input.justTouched()) {
                cam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
                if (OverlapTester.pointInRectangle(popUpDisplay.getButtonSprite().getBoundingRectangle(), touchPoint.x,
                        touchPoint.y)) {
                    popUpDisplay.refresh();
                }
            }
        }
    }

    public void checkConditions() {
        // Asks DifferentWinCheck to evaluate its current condition; manageNextConditionFlow moves
        // winChecks.state on between calls.
        winChecks.checkNextCondition();
    }

    private void checkPopUpOkPress() {
        if (Gdx.input.justTouched()) {
            cam.unproject(touchPoint.set(Gdx.input.getX(), Gdx.input.getY(), 0));
            if (OverlapTester.pointInRectangle(popUpDisplay.getButtonSprite().getBoundingRectangle(), touchPoint.x,
                    touchPoint.y)) {
                // Each OK press advances the win checks by one step.
                manageNextConditionFlow();
            }
        }
    }

    public void manageNextConditionFlow() {
        // The checks run in the order jackpot, level up, normal combos, and each step sets the
        // next state and evaluates it at once. States with no case here, such as
        // CHECK_NORMAL_COMBOS, leave everything unchanged.
        switch (winChecks.state) {
            case ALL_CHECKS_COMPLETE:
                // Finishing returns to idle and resets winChecks for the next roll.
                state = STATE_SLOT_STOP;
                winChecks.refresh();
                break;

            case CHECK_JACKPOT:
                winChecks.state = DifferentWinCheck.WIN_CHECKS.CHECK_LEVEL_UP;
                checkConditions();
                break;

            case CHECK_LEVEL_UP:
                winChecks.state = DifferentWinCheck.WIN_CHECKS.CHECK_NORMAL_COMBOS;
                checkConditions();
                break;

            // The collectible's own animation opens and closes the side panel and moves the checks
            // on, so OK here only hides the pop-up; winChecks.state is left as it is.
            case CHECK_COLLECTIBLE:
                break;

            case CHECK_BONUS:
                // Opens the mini game with this screen passed along. When bonusRoundOver is later
                // called, winChecks becomes ALL_CHECKS_COMPLETE, so the OK press on its pop-up
                // returns to STATE_SLOT_STOP.
                game.setScreen(new MiniGameScreen(game, this, Screen_Names.MINI_GAME));
                break;
        }
    }

    public void showPopUp(String text) {
        popUpDisplay.showPopUpWithText(text);
    }

    public void bonusRoundOver(String text) {
        // Setting ALL_CHECKS_COMPLETE before showing the pop-up means the next OK press ends the
        // checks rather than hitting CHECK_BONUS again and reopening the mini game.
        winChecks.state = DifferentWinCheck.WIN_CHECKS.ALL_CHECKS_COMPLETE;
        showPopUp(text);
    }

    @Override
    public void render(SpriteBatch batch, float deltaTime) {
        // Unlike CompanyScreen, this screen draws with the batch passed in and the inherited
        // camera, and all drawing is delegated to WorldRenderer between begin and end.
        cam.update();
        batch.setProjectionMatrix(cam.combined);
        batch.enableBlending();
        batch.begin();
        worldRenderer.draw();
        batch.end();
    }

    @Override
    public void pause() {
        // Player data is saved when the application pauses; this is the only place in this screen
        // where it is saved.
        ManageUserData.getInstance().saveAllData(playerInfo);

    }

    @Override
    public void resume() {
    }

    @Override
    public void dispose() {

    }

    @Override
    public void initMusic() {

    }
}
