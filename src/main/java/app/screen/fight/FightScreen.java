/*
 * Builds the fight-mode stage: six need rings with icons along the right edge, plus on-screen
 * controls whose touches become GameSession.send messages. The constructor lays everything out
 * from one size unit taken from the screen height. act() shows or hides the six fight controls and
 * resets the map zoom whenever the own cat's mode flips. draw() paints the stage actors first,
 * then rings, icons and an optional debug line on top. A single shared screen lives in the static
 * instance field, set by create() and cleared by dispose().
 */
package app.screen.fight;

import com.badlogic.gdx.Gdx;
import com.badlogic.gdx.backends.android.AndroidFiles;
import com.badlogic.gdx.graphics.Texture;
import com.badlogic.gdx.graphics.g2d.Batch;
import com.badlogic.gdx.graphics.g2d.BitmapFont;
import com.badlogic.gdx.graphics.g2d.SpriteBatch;
import com.badlogic.gdx.graphics.g2d.TextureAtlas;
import com.badlogic.gdx.graphics.g2d.TextureRegion;
import com.badlogic.gdx.graphics.glutils.ShapeRenderer;
import com.badlogic.gdx.scenes.scene2d.Stage;
import app.game.GameApp;
import app.ui.render.ArcRenderer;
import app.session.ProgressItem;
import app.ui.buttons.ActionButton;
import app.ui.buttons.BaseButton;
import app.ui.buttons.ChatLinkButton;
import app.ui.buttons.ChatToggleButton;
import app.ui.buttons.MessageLinkButton;
import app.ui.buttons.PlayerInfoButton;
import b.game.client.widgets.Joystick;
import b.game.client.widgets.JoystickSlider;
import app.move.Cat;
import app.move.MapScreen;
import app.session.GameSession;

import java.util.ArrayList;
import java.util.Collections;
import com.badlogic.gdx.graphics.GL20;
import com.badlogic.gdx.backends.android.AndroidGraphics;
import com.badlogic.gdx.graphics.Color;
import com.badlogic.gdx.math.Vector2;
import com.badlogic.gdx.scenes.scene2d.Actor;
import com.badlogic.gdx.scenes.scene2d.InputEvent;
import com.badlogic.gdx.utils.Array;
import com.badlogic.gdx.utils.viewport.Viewport;

public class FightScreen extends Stage {
    /**
     * The same Batch given to the Stage; the constructor and draw() cast it to SpriteBatch, so any
     * other Batch type throws ClassCastException.
     */
    public Batch batch;

    public ArcRenderer arcRenderer;
    public BitmapFont hud;

    /**
     * Static, so every construction overwrites it with the current screen height / 7.5; a
     * 750-pixel-high screen gives 100.
     */
    public static float unit;
    /**
     * Ends as each ring's outer radius: half a unit minus the gap, then widened by half of
     * ringWidth further down.
     */
    public float ringRadius;
    public float ringCenterX;
    public float ringWidth;

    public float iconX;
    public float iconSize;

    public float debugOffset;

    /**
     * slotYs holds each ring's center y, and iconYs holds the lower edge of the icon drawn inside
     * that ring; both are indexed like skills after sorting.
     */
    public float[] slotYs = new float[6];
    public float[] iconYs = new float[6];

    public ArrayList<ProgressItem> skills = new ArrayList<ProgressItem>();

    public Joystick steer;
    public JoystickSlider rotateSlider;
    public BaseButton attackUp;
    public BaseButton attackDown;
    public BaseButton talk;
    public BaseButton block;

    public FightScreen(Viewport viewport, Batch spriteBatch) {
        super(viewport, spriteBatch);
        batch = spriteBatch;

        arcRenderer = new ArcRenderer();
        // Taking the batch's projection matrix puts the rings in the same coordinates as the icons
        // drawn by the SpriteBatch.
        arcRenderer.setProjectionMatrix(((SpriteBatch) spriteBatch).projectionMatrix);

        // The casts to AndroidFiles here and to AndroidGraphics below tie this class to the
        // Android backend; on any other backend they throw ClassCastException.
        BitmapFont.BitmapFontData fontData = new BitmapFont.BitmapFontData(((AndroidFiles) Gdx.files).classpath("com/badlogic/gdx/utils/arial-15.fnt"), false);
        TextureRegion[] pageRegions = new TextureRegion[1];
        pageRegions[0] = new TextureRegion(new Texture(((AndroidFiles) Gdx.files).classpath("com/badlogic/gdx/utils/arial-15.png"), null, false));
        hud = new BitmapFont(fontData, new Array<TextureRegion>(pageRegions), true);
        // Makes hud.dispose() in dispose() also free the page texture loaded above.
        hud.ownsTexture = true;

        unit = ((AndroidGraphics) Gdx.graphics).height / 7.5f;

        float ringGap = unit * 0.15f;
        // With unit 100, ringGap is 15 and ringRadius starts at 42.5, so ringWidth becomes 10.625.
        ringRadius = (unit - ringGap) / 2.0f;
        ringCenterX = ((AndroidGraphics) Gdx.graphics).width - ringRadius - ringGap;
        ringWidth = ringRadius * 0.25f;

        float iconSpace = (ringRadius * 2 - ringGap) * 0.6f;
        // iconSpace is (85 - 15) * 0.6 = 42 for unit 100, so iconSize is 2.8, a scale factor that
        // draw() applies to the region's pixel size.
        iconSize = iconSpace / 15;
        // Widening happens after ringCenterX and iconSpace are computed, so those still use the
        // narrower radius, while firstY below uses the widened 47.8125.
        ringRadius = ringRadius + ringWidth / 2;
        iconX = ringCenterX - iconSpace / 2;

        float spacing = ringWidth * 0.5f;
        float slotHeight = unit + spacing;
        // For unit 100, slots are 105.3125 apart and the first ring center sits at 62.8125.
        float firstY = ringRadius + ringGap;
        // Six slots match the six skills added below and the fixed loops of 6 in draw(), which need
        // at least six entries in skills.
        for(int i=0; i<6; i++) {
            slotYs[i] = firstY + slotHeight * i;
            // Icons start half of iconSpace below the ring center, so they are centered vertically
            // on it.
            iconYs[i] = slotYs[i] - iconSpace / 2;
        }

        // This order holds only until the first frame, because draw() re-sorts the list each frame.
        // Slot i then shows the i-th item by progress.
        skills.add(GameSession.sleepBar);
        skills.add(GameSession.hungerBar);
        skills.add(GameSession.thirstBar);
        skills.add(GameSession.needBar);
        skills.add(GameSession.healthBar);
        skills.add(GameSession.cleanBar);

        // These five buttons are added at positions they set themselves; talk is later placed
        // relative to mchatBtn, and the rotate slider relative to pib's height.
        Actor pib = new PlayerInfoButton();
        root.addActor(pib);
        Actor ib = new ActionButton();
        root.addActor(ib);
        Actor challengeButton = new ChatToggleButton();
        root.addActor(challengeButton);
        Actor mchatBtn = new MessageLinkButton();
        root.addActor(mchatBtn);
        Actor chatBtn = new ChatLinkButton();
        root.addActor(chatBtn);

        float diameter = 2.5f * unit;
        float r = unit / 2;
        float knobSize = unit / 1.5f;

        // For unit 100, the joystick is a 250-pixel square at (50, 50) with a 66.7-pixel knob and
        // a 100-pixel dead zone.
        steer = new Joystick(GameApp.linearData.findUnindexedRegion("GUI/FightMode/Joystick"), GameApp.linearData.findUnindexedRegion("GUI/FightMode/JoystickButton"));
        steer.setBounds(r, r, diameter, diameter);
        steer.deadzoneRadius = 2*r;
        // Construction fails here unless knobSize is smaller than steer.width as it stands after
        // steer.setBounds(...).
        if(knobSize >= steer.width) {
            throw new IllegalArgumentException("Button width must be less than background width.");
        }
        steer.buttonWidth = knobSize;
        steer.buttonRadius = knobSize / 2;
        // All six fight controls start hidden until act() sees the own cat's mode turn on.
        steer.visible = false;
        steer.listener = new Joystick.Listener() {
            // Starts at 0, so the first push past the threshold sends at once.
            public long lastMoveTime = 0;

            @Override
            public void onUpdate(float knobPercentX, float knobPercentY, float angleDeg) {
                // A move is sent only when one axis is past 40% of its range, and at most once
                // every 100 ms.
                if((Math.abs(knobPercentX) > 0.4 || Math.abs(knobPercentY) > 0.4) && System.currentTimeMillis() - lastMoveTime > 100) {
                    // Eight 45-degree sectors choose the move. Angle 0 falls in [-23, 22) and
                    // sends x 0, y -1. Anything from 157 upward or below -158 falls through to the
                    // last branch and sends x 0, y 1.
                    if(angleDeg >= -180+22 && angleDeg < -180+67) {
                        // Upper Left
                        GameSession.send("move", new Object[]{"{\"x\":-1,\"y\":1,\"eX\":7272,\"eY\":7272}"});
                    }
                    else if(angleDeg >= -180+67 && angleDeg < -180+112) {
                        // Left
                        GameSession.send("move", new Object[]{"{\"x\":-1,\"y\":0,\"eX\":7273,\"eY\":7272}"});
                    }
                    else if(angleDeg >= -180+112 && angleDeg < -180+157) {
                        // Lower Left
                        GameSession.send("move", new Object[]{"{\"x\":-1,\"y\":-1,\"eX\":7272,\"eY\":7272}"});
                    }
                    else if(angleDeg >= -180+157 && angleDeg < 180-158) {
                        // Bottom
                        GameSession.send("move", new Object[]{"{\"x\":0,\"y\":-1,\"eX\":7272,\"eY\":7272}"});
                    }
                    else if(angleDeg >= 180-158 && angleDeg < 180-113) {
                        // Lower Right
                        GameSession.send("move", new Object[]{"{\"x\":1,\"y\":-1,\"eX\":7272,\"eY\":7272}"});
                    }
                    else if(angleDeg >= 180-113 && angleDeg < 180-68) {
                        // Right
                        GameSession.send("move", new Object[]{"{\"x\":1,\"y\":0,\"eX\":7273,\"eY\":7273}"});
                    }
                    else if(angleDeg >= 180-68 && angleDeg < 180-23) {
                        // Upper Right
                        GameSession.send("move", new Object[]{"{\"x\":1,\"y\":1,\"eX\":7272,\"eY\":7272}"});
                    }
                    else {
                        // Top
                        GameSession.send("move", new Object[]{"{\"x\":0,\"y\":1,\"eX\":7272,\"eY\":7273}"});
                    }
                    // Stamped only after a send, so the 100 ms gap is measured between sends, not
                    // between updates.
                    lastMoveTime = System.currentTimeMillis();
                }
            }

            @Override
            public void onDrag(InputEvent event, float knobPercentX, float knobPercentY, float angleDeg) {
                // Uses the same sectors as onUpdate, but only turns steer.direction to a fixed
                // angle per sector and sends nothing.
                Vector2 l = null;
                float rot = 0;
                if(angleDeg >= -180+22 && angleDeg < -180+67) {
                    // Upper Left
                    l = steer.direction;
                    rot = 270-45;
                }
                else if(angleDeg >= -180+67 && angleDeg < -180+112) {
                    // Left
                    l = steer.direction;
                    rot = 270-90;
                }
                else if(angleDeg >= -180+112 && angleDeg < -180+157) {
                    // Lower Left
                    l = steer.direction;
                    rot = 270-135;
                }
                else if(angleDeg >= -180+157 && angleDeg < 180-158) {
                    // Bottom
                    l = steer.direction;
                    rot = 270-180;
                }
                else if(angleDeg >= 180-158 && angleDeg < 180-113) {
                    // Lower Right
                    l = steer.direction;
                    rot = 270-225;
                }
                else if(angleDeg >= 180-113 && angleDeg < 180-68) {
                    // Right
                    l = steer.direction;
                    rot = 270-270;
                }
                else if(angleDeg >= 180-68 && angleDeg < 180-23) {
                    // Upper Right
                    l = steer.direction;
                    rot = 315;
                }
                else {
                    // Top
                    l = steer.direction;
                    rot = 270-0;
                }
                // l is assigned in every branch, including the final else, so it is never null
                // here.
                l.setAngleDeg(rot);
            }
        };
        root.addActor(steer);

        // The slider track is 0.7 of the joystick diameter, 175 pixels for unit 100.
        float h = 0.7f * diameter;

        rotateSlider = new JoystickSlider(GameApp.linearData.findUnindexedRegion("GUI/FightMode/JoystickSlider"), GameApp.linearData.findUnindexedRegion("GUI/FightMode/JoystickButton"));
        // On a 1280-wide screen with unit 100, x is 1280 - 100 - 50 - 175 = 955; the slider sits
        // just above pib and is one knob tall.
        rotateSlider.setBounds(((AndroidGraphics) Gdx.graphics).width - unit - r - h, pib.height + r / 2, h, knobSize);
        rotateSlider.deadzoneRadius = steer.deadzoneRadius;
        // The height given to setBounds is knobSize itself, so this test uses > to let the equal
        // case pass.
        if(knobSize > rotateSlider.width || knobSize > rotateSlider.height) {
            throw new IllegalArgumentException("Button width must be less or equal than background width and height.");
        }
        rotateSlider.buttonWidth = knobSize;
        rotateSlider.buttonRadius = steer.buttonRadius;
        rotateSlider.visible = false;
        rotateSlider.listener = new JoystickSlider.Listener() {
            // Last rotate message sent: 1 after true, -1 after false, 0 after stopRotate.
            public int lastRotateDir = 0;

            @Override
            public void onChange(InputEvent event, float percent) {
                // A message is sent only when the state changes, so holding the knob sends one
                // message; a percent of exactly ±0.4 matches no branch and keeps the previous
                // state.
                if(percent > 0.4 && lastRotateDir != 1) {
                    lastRotateDir = 1;
                    GameSession.send("fight rotate", true);
                }
                else if(percent < -0.4 && lastRotateDir != -1) {
                    lastRotateDir = -1;
                    GameSession.send("fight rotate", false);
                }
                else if(Math.abs(percent) < 0.4 && lastRotateDir != 0) {
                    lastRotateDir = 0;
                    GameSession.send("fight stopRotate");
                }
            }

            @Override
            public void onTouchUp(InputEvent event, float x, float y, int pointer, int button) {
                // Releasing sends stopRotate only if the last state sent was a rotation.
                if(lastRotateDir != 0) {
                    GameSession.send("fight stopRotate");
                }
            }
        };
        root.addActor(rotateSlider);

        // The two attack buttons differ only in the flag: this one sends false, attackDown sends
        // true.
        attackUp = new BaseButton() {
            @Override
            public void onClick() {
                GameSession.send("fight attack", false);
            }
        };
        // Placed r/2 above the slider's top edge, horizontally around the slider's midpoint.
        attackUp.setPosition(rotateSlider.x + rotateSlider.width/2 - pib.width/2, rotateSlider.y + rotateSlider.height + r/2);
        attackUp.icon = GameApp.linearData.findUnindexedRegion("GUI/FightMode/I");
        attackUp.visible = false;
        root.addActor(attackUp);

        attackDown = new BaseButton() {
            @Override
            public void onClick() {
                GameSession.send("fight attack", true);
            }
        };
        // Sits at the bottom edge, below the slider.
        attackDown.setPosition(rotateSlider.x + rotateSlider.width/2 - attackUp.width/2, 0);
        attackDown.icon = GameApp.linearData.findUnindexedRegion("GUI/FightMode/O");
        attackDown.visible = false;
        root.addActor(attackDown);

        talk = new BaseButton() {
            @Override
            public void onClick() {
                // Only shows a host message; nothing is sent to the session.
                GameApp.host.showMessage("Ждите в след версиях.", false);
            }
        };
        // Placed one r below mchatBtn's lower edge on the left side.
        talk.setPosition(0, mchatBtn.y - mchatBtn.height - r);
        talk.icon = GameApp.linearData.findUnindexedRegion("GUI/FightMode/T");
        talk.visible = false;
        root.addActor(talk);

        block = new BaseButton() {
            // Block is held rather than clicked: touch down sends true and touch up sends false,
            // bracketing the whole press.
            @Override
            public void onTouchDown() {
                GameSession.send("fight block", true);
            }

            @Override
            public void onTouchUp() {
                GameSession.send("fight block", false);
            }
        };
        block.setPosition(0, 0);
        block.icon = GameApp.linearData.findUnindexedRegion("GUI/FightMode/K");
        block.visible = false;
        root.addActor(block);

        // Each setZIndex(0) moves that actor to the front of root's children, so rotateSlider,
        // moved last, ends first and is drawn beneath the others.
        ib.setZIndex(0);
        challengeButton.setZIndex(0);
        chatBtn.setZIndex(0);
        attackUp.setZIndex(0);
        attackDown.setZIndex(0);
        talk.setZIndex(0);
        block.setZIndex(0);
        steer.setZIndex(0);
        rotateSlider.setZIndex(0);
        // pib and mchatBtn are raised above the controls so they draw on top.
        pib.setZIndex(11);
        mchatBtn.setZIndex(9);
    }

    @Override
    public void act(float delta) {
        // While there is no own cat, nothing changes and the controls keep their last visibility.
        Cat player = GameSession.getOwnCat();
        if(player != null) {
            // steer.visible records which mode the six controls were last switched to. Each branch
            // runs once per change, not every frame.
            if(player.isModeOn() && !steer.visible) {
                steer.visible = true;
                rotateSlider.visible = true;
                attackUp.visible = true;
                attackDown.visible = true;
                talk.visible = true;
                block.visible = true;
                // The camera's zoom gets the ratio of the values printed as SW and SH, and
                // MapScreen.zoom is copied from it before clamping.
                MapScreen.instance.getCamera().zoom = ((float)((AndroidGraphics) Gdx.graphics).width / ((AndroidGraphics) Gdx.graphics).height);
                // On a 1280x720 screen the zoom becomes about 1.78, and MapScreen.clampCamera()
                // runs only after MapScreen.zoom holds that value.
                MapScreen.zoom = MapScreen.instance.getCamera().zoom;
                MapScreen.clampCamera();
            }
            else if(!player.isModeOn() && steer.visible) {
                steer.visible = false;
                rotateSlider.visible = false;
                attackUp.visible = false;
                attackDown.visible = false;
                talk.visible = false;
                block.visible = false;
                // Leaving fight mode restores no saved zoom; it calls MapScreen.clampZoom() and
                // then clampCamera().
                MapScreen.clampZoom();
                MapScreen.clampCamera();
            }
        }

        // Runs after the visibility switch, so actors act with this frame's visibility.
        super.act(delta);
    }

    @Override
    public void draw() {
        // Stage actors are drawn first, so the rings, icons and debug text appear over the
        // buttons.
        super.draw();

        // Re-sorted every frame, so a ring can move to another slot as progress values change.
        Collections.sort(skills, ProgressItem.BY_PROGRESS);

        TextureAtlas.AtlasRegion r;

        Gdx.gl.glEnable(GL20.GL_BLEND);
        // Blending is needed because both the ring colors and the icons take their alpha from
        // fadeFactor.
        Gdx.gl.glBlendFunc(GL20.GL_SRC_ALPHA, GL20.GL_ONE_MINUS_SRC_ALPHA);

        arcRenderer.begin(ShapeRenderer.ShapeType.Filled);
        ProgressItem item;
        float progress;
        // Both loops read six entries and index slotYs or iconYs with the same i; an item at
        // progress exactly 1 leaves its slot empty instead of moving the others up.
        for(int i=0; i<6; i++) {
            item = skills.get(i);
            progress = item.progress();
            // Only exactly 1 hides a ring; 0.999 still draws one.
            if (progress != 1) {
                arcRenderer.drawRing(ringCenterX, slotYs[i], ringRadius, ringWidth, progress, Color.RED, Color.GREEN, item.fadeFactor());
            }
        }
        // The shape renderer is ended before the sprite batch begins, since only one of them may
        // be drawing at a time.
        arcRenderer.end();

        ((SpriteBatch) batch).begin();

        for(int i=0; i<6; i++) {
            item = skills.get(i);
            if (item.progress() == 1)
                continue;

            // The icon region comes from the item's sequence field.
            r =  item.sequence;

            ((SpriteBatch) batch).setColor(1,1,1, item.fadeFactor());

            ((SpriteBatch) batch).draw(r, iconX+r.offsetX*iconSize, iconYs[i]+r.offsetY*iconSize, 0, 0, r.packedWidth, r.packedHeight, iconSize, iconSize, 0);
        }

        ((SpriteBatch) batch).setColor(Color.WHITE);

        // When GameApp.paused is set, frame rate, screen size, free and total heap in KB, the host
        // count and debugOffset are written at (10, 10) inside the batch that is still open.
        if(GameApp.paused) {
            String s = "FPS: "+((AndroidGraphics) Gdx.graphics).fps
                + " SW: "+((AndroidGraphics) Gdx.graphics).width
                + " SH: "+((AndroidGraphics) Gdx.graphics).height
                + " RAM: F "+(Runtime.getRuntime().freeMemory() / 1024)+"KB, T "+(Runtime.getRuntime().totalMemory() / 1024)+"KB"
                + " V "+GameApp.host.getCount()
                + " DBG "+debugOffset;
            hud.cache.clear();
            hud.cache.setText(s, 10, 10);
            hud.cache.draw(batch);
        }

        ((SpriteBatch) batch).end();
    }

    /**
     * Shared screen, written by create() and cleared by dispose().
     */
    public static FightScreen instance;

    /**
     * Only the first call builds the screen, and later calls ignore their arguments until dispose()
     * clears instance.
     */
    public static synchronized void create(Viewport viewport, Batch batch) {
        if(instance == null) {
            instance = new FightScreen(viewport, batch);
        }
    }

    @Override
    public void dispose() {
        super.dispose();
        // hud owns its texture, so this frees that too; instance is cleared last so a later
        // create() builds a fresh screen.
        hud.dispose();
        arcRenderer.dispose();
        instance = null;
    }
}
