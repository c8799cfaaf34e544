/*
 * Plays the animation for a newly won collectible as a four-step chain driven by one shared tween
 * callback. showCollectibleTweenAnimation copies the slot's sprite and enlarges it toward the
 * centre; each finished timeline fires the callback, whose switch on state starts the next step:
 * pop-up and side panel slide-in, the copy shrinking onto its place in the panel, recording the
 * item as collected and sliding the panel out. When the last slide ends the state returns to
 * waiting and the screen's win checks move on to the bonus check. draw renders the copy only while
 * it is in flight.
 */
package com.velneto.hotforeveryone.managers;

import aurelienribon.tweenengine.BaseTween;
import aurelienribon.tweenengine.Timeline;
import aurelienribon.tweenengine.Tween;
import aurelienribon.tweenengine.TweenCallback;

import com.badlogic.gdx.graphics.g2d.Sprite;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.velneto.hotforeveryone.architecture.Game;
import com.velneto.hotforeveryone.objects.Slots;
import com.velneto.hotforeveryone.screens.GameScreen;
import com.velneto.hotforeveryone.utils.GenericSpriteAccessor;

public class TweeningClass {
    /**
     * state names the step whose timeline is running; the callback reads it on completion to
     * choose the next step.
     */
    private static final int STATE_WAITING=0,STATE_SCALE_ANIMATION=1,
                                STATE_OPEN_SLIDE=2,STATE_POSITION_ANIMATION=3,
                                STATE_CLOSE_SLIDE=4;
    private GameScreen gameScreen;
    private Sprite collectibleSpriteForAnimation;
    private TweenCallback callback;
    private int state;
    private Slots slotBeingTweened;
    private boolean showCollectibleAnimation;

    public TweeningClass(int[][] slotMachineTypes,GameScreen gameScreen) {
        state=STATE_WAITING;
        showCollectibleAnimation=false;
        this.gameScreen =gameScreen;

        // Each timeline registers only for COMPLETE, so this runs once per step, after all the
        // parallel tweens in it end.
        callback = new TweenCallback() {
            @Override
            public void onEvent(int type, BaseTween<?> source) {
                if(type == TweenCallback.COMPLETE)
                {
                    switch(state)
                    {
                        // Each case advances state before starting the next timeline, because that
                        // timeline's completion re-enters this switch.
                        case STATE_SCALE_ANIMATION:
                            state=STATE_OPEN_SLIDE;
                            collectibleScaleComplete();
                            openSidePanel();
                            break;

                        case STATE_OPEN_SLIDE:
                            state=STATE_POSITION_ANIMATION;
                            moveSpriteToSidePanel();
                            break;

                        case STATE_POSITION_ANIMATION:
                            state=STATE_CLOSE_SLIDE;
                            // The copy has reached its panel slot, so it stops being drawn before
                            // the panel closes.
                            showCollectibleAnimation=false;
                            setCollectibleAsCollected();
                            closeSidePanel();
                            break;

                        case STATE_CLOSE_SLIDE:
                            sidePanelAnimationComplete();
                            break;

                        default:
                            break;
                    }
                }
            }
        };
    }

    private void sidePanelAnimationComplete()
    {
        state=STATE_WAITING;
        // Hands control back to GameScreen at the bonus check once the collectible sequence is
        // done.
        gameScreen.winChecks.state = DifferentWinCheck.WIN_CHECKS.CHECK_BONUS;
        gameScreen.checkConditions();
    }

    private void collectibleScaleComplete()
    {
        gameScreen.showPopUp("New Collectible!");
    }

    public void openSidePanel()
    {
        // Slides the panel sprite to x 0 over 0.5 s; isSidePanelOpen is set as the slide starts,
        // and a call while state is waiting ends in the default case with nothing following.
        Timeline.createSequence()
                .beginParallel()
                .push(Tween.to(gameScreen.sidePanel.getSprite(),GenericSpriteAccessor.POS_XY,0.5f).target(0,0))
                .setCallbackTriggers(TweenCallback.COMPLETE)
                .setCallback(callback)
                .end().start(Game.tweenManager);
        gameScreen.sidePanel.isSidePanelOpen=true;
    }

     private void moveSpriteToSidePanel()
    {

        // The copy shrinks back to scale 1 while moving onto the panel sprite for this slot's
        // type.
        Sprite destinationSprite=gameScreen.sidePanel.getCollectibleSprite(slotBeingTweened.type);

        Timeline.createSequence()
                .beginParallel()
                .push(Tween.to(collectibleSpriteForAnimation,GenericSpriteAccessor.SCALE_XY, 0.5f).target(1.0f,1.0f))
                .push(Tween.to(collectibleSpriteForAnimation,GenericSpriteAccessor.POS_XY,0.5f)
                        .target(destinationSprite.getX(),destinationSprite.getY()))
                .setCallbackTriggers(TweenCallback.COMPLETE)
                .setCallback(callback)
                .end().start(Game.tweenManager);
    }

    public void setCollectibleAsCollected()
    {
        gameScreen.playerInfo.setCollectedCollectible(slotBeingTweened.type);
    }

    public void closeSidePanel()
    {
        // Slides back to the panel's initial x over 0.7 s; isSidePanelOpen is cleared as the slide
        // starts.
        Timeline.createSequence()
                .beginParallel()
                .push(Tween.to(gameScreen.sidePanel.getSprite(),GenericSpriteAccessor.POS_XY,0.7f).target(gameScreen.sidePanel.
                        getInitXPos(),0))
                .setCallbackTriggers(TweenCallback.COMPLETE)
                .setCallback(callback)
                .end().start(Game.tweenManager);
        gameScreen.sidePanel.isSidePanelOpen=false;
    }

    //tween the sprite in the reel to middle and back to the side panel
    public void showCollectibleTweenAnimation(Slots originalSprite)
    {
        // Set first so that this timeline's completion enters the scale-complete case.
        state=STATE_SCALE_ANIMATION;
        this.slotBeingTweened=originalSprite;

        Sprite slotSprite=originalSprite.getSprite();

        // Animates a copy, leaving the reel's own sprite where it is.
        collectibleSpriteForAnimation=new Sprite(slotSprite);
        collectibleSpriteForAnimation.setPosition(slotSprite.getX(),slotSprite.getY());

        //Scale sprite and move it to center
        Timeline.createSequence()
                .beginParallel()
                .push(Tween.to(collectibleSpriteForAnimation,GenericSpriteAccessor.SCALE_XY, 0.5f).target(1.5f,1.5f))
                .push(Tween.to(collectibleSpriteForAnimation,GenericSpriteAccessor.POS_XY,0.5f).target(350,300))
                .setCallbackTriggers(TweenCallback.COMPLETE)
                .setCallback(callback)
                .end().start(Game.tweenManager);
        showCollectibleAnimation=true;
    }

    public void draw(SpriteBatch batch)
    {
        // Tweens move only as Game.tweenManager is updated; this renders the copy's current
        // position and scale.
        if(showCollectibleAnimation) {
            drawSprite(collectibleSpriteForAnimation,batch);
        }
    }

    public void drawSprite(Sprite sprite,SpriteBatch batch)
    {
        // Origin at the sprite's centre, so the tweened scale grows and shrinks it about its
        // middle.
        batch.draw(sprite, sprite.getX(), sprite.getY(), sprite.getWidth()/2,
                sprite.getHeight()/2, sprite.getWidth(),
                sprite.getHeight(), sprite.getScaleX(), sprite.getScaleY(),
                sprite.getRotation());
    }
}
