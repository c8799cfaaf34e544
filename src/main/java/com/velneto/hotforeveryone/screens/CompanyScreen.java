/*
 * Shows a 512 by 256 logo region, drawn at 2.5 times its size on a white background, for a little
 * over two seconds, then hands over to a LoadingScreen. Each render call draws the logo with the
 * screen's own camera and SpriteBatch, ignoring the batch passed in, then adds the frame delta to
 * timer. Once timer passes 2.0 it calls setScreen on the game. The constructor loads the texture,
 * and dispose releases it along with the batch.
 */
package com.velneto.hotforeveryone.screens;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.graphics.OrthographicCamera;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Animation;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.velneto.hotforeveryone.architecture.MyGame;
import com.velneto.hotforeveryone.architecture.MyScreen;

/**
 * Shows the company logo, then switches to the loading screen.
 */
public class CompanyScreen extends MyScreen {
    public static TextureAtlas companyTextureAtlas;
    public static Texture texture;
    int frustrumwidth = MyGame.GAME_WIDTH;
    int frustrumheight = MyGame.GAME_HEIGHT;
    private float stateTime;
    public Animation logoAnimation;
    float timer = 0.0f;
    private boolean justOnce = true;
    private MyGame gameCompanyScreen;
    private OrthographicCamera camera;
    private SpriteBatch batch;
    private TextureRegion region;

    public CompanyScreen(MyGame game, Screen_Names screenName) {
        super(game, screenName);
        gameCompanyScreen = game;

        camera = new OrthographicCamera(frustrumwidth, frustrumheight);
        // Centring the camera on half the frustum makes world coordinates run from 0 to the game
        // width and height, so an 800 by 480 frustum spans (0,0) to (800,480); integer division
        // truncates an odd size.
        camera.position.set(frustrumwidth / 2, frustrumheight / 2, 0);
        batch = new SpriteBatch();

        texture = new Texture(Gdx.files.internal("data/logo.jpg"));
        texture.setFilter(Texture.TextureFilter.Linear, Texture.TextureFilter.Linear);

        // Takes the 512 by 256 texel rectangle at the texture's top-left corner; the draw position
        // and scale in draw are worked out from this size.
        region = new TextureRegion(texture, 0, 0, 512, 256);

    }

    private void draw() {
        camera.update();

        Gdx.gl.glClearColor(1, 1, 1, 1);
        Gdx.gl.glClear(GL20.GL_COLOR_BUFFER_BIT);
        batch.setProjectionMatrix(camera.combined);
        batch.enableBlending();
        batch.begin();

        // The position 400 - 256 = 144, 240 - 128 = 112 centres the unscaled region. The 2.5
        // scale is applied about the region's middle, so the drawn 1280 by 640 quad stays centred.
        batch.draw(region, (frustrumwidth / 2) - region.getRegionWidth() / 2, (frustrumheight / 2) - region.getRegionHeight()
                / 2, region.getRegionWidth() / 2, region.getRegionHeight() / 2, region.getRegionWidth(), region.getRegionHeight(), 2.5f, 2.5f, 0);
        batch.end();
    }

    private void update() {
        timer += Gdx.graphics.getDeltaTime();
        // The comparison is strict, so the hand-over happens on the first frame after more than
        // two seconds of accumulated delta.
        if (timer > 2.0f) {
            gameCompanyScreen.setScreen(new LoadingScreen(gameCompanyScreen, Screen_Names.LOADING));
        } else {
            stateTime += Gdx.graphics.getDeltaTime();


        }
    }

    @Override
    public void initMusic() {

    }

    @Override
    public void update(float deltaTime) {

    }

    @Override
    public void pause() {

    }

    @Override
    public void resume() {

    }

    @Override
    public void dispose() {
        texture.dispose();
        batch.dispose();
    }

    @Override
    public void render(SpriteBatch batch, float deltaTime) {
        // Drawn before update, which may hand over to the loading screen and so dispose the
        // texture and batch.
        draw();
        update();
    }
}
