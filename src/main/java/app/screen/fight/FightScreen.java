package app.screen.fight;

import b.c.a.e_2;
import b.c.a.n.a.g;
import b.c.a.p.l;
import b.c.a.p.q.b_2;
import b.c.a.p.q.c_2;
import b.c.a.p.q.i;
import b.c.a.p.q.j;
import b.c.a.p.q.m;
import b.c.a.p.r.p;
import b.c.a.t.a.h;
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

/**
 * Fight-mode overlay with six progress rings and icons, a joystick, a rotate slider and action
 * buttons. It is held as one static instance.
 */
public class FightScreen extends h {
    public b_2 batch;

    public ArcRenderer arcRenderer;
    public c_2 hud;

    public static float unit;
    public float ringRadius;
    public float ringCenterX;
    public float ringWidth;

    public float iconX;
    public float iconSize;

    public float debugOffset;

    public float[] slotYs = new float[6];
    public float[] iconYs = new float[6];

    public ArrayList<ProgressItem> skills = new ArrayList<ProgressItem>();

    public Joystick steer;
    public JoystickSlider rotateSlider;
    public BaseButton attackUp;
    public BaseButton attackDown;
    public BaseButton talk;
    public BaseButton block;

    public FightScreen(b.c.a.u.b0.c_2 viewport, b_2 spriteBatch) {
        super(viewport, spriteBatch);
        batch = spriteBatch;

        arcRenderer = new ArcRenderer();
        arcRenderer.a(((i) spriteBatch).g);

        c_2.a_2 sD = new c_2.a_2(((g) e_2.d).a("com/badlogic/gdx/utils/arial-15.fnt"), false);
        m[] fc = new m[1];
        fc[0] = new m(new l(((g) e_2.d).a("com/badlogic/gdx/utils/arial-15.png"), null, false));
        hud = new c_2(sD, new b.c.a.u.a_2<m>(fc), true);
        hud.f = true;

        // unit is the value printed as SH in the debug line divided by 7.5. For example, 1080
        // gives 144.
        unit = ((b.c.a.n.a.l) e_2.b_4).c / 7.5f;

        // With unit 144: gap 21.6, radius 61.2, width 15.3, iconSpace (122.4 - 21.6) * 0.6 =
        // 60.48, iconSize 4.032.
        float ringGap = unit * 0.15f;
        ringRadius = (unit - ringGap) / 2.0f;
        ringCenterX = ((b.c.a.n.a.l) e_2.b_4).b_4 - ringRadius - ringGap;
        ringWidth = ringRadius * 0.25f;

        float iconSpace = (ringRadius * 2 - ringGap) * 0.6f;
        iconSize = iconSpace / 15;
        // The radius is widened only after iconSpace and ringCenterX have used the narrower value.
        // Moving this line earlier changes both. With unit 144 it becomes 68.85.
        ringRadius = ringRadius + ringWidth / 2;
        iconX = ringCenterX - iconSpace / 2;

        float spacing = ringWidth * 0.5f;
        // Slots sit one unit plus half a ring width apart. With unit 144 that is 151.65, starting
        // at 68.85 + 21.6 = 90.45.
        float slotHeight = unit + spacing;
        float firstY = ringRadius + ringGap;
        // Six slots match the six skills added below and the fixed loops of 6 in k(), which need
        // at least six entries in skills.
        for(int i=0; i<6; i++) {
            slotYs[i] = firstY + slotHeight * i;
            iconYs[i] = slotYs[i] - iconSpace / 2;
        }

        // This order holds only until the first frame, because k() re-sorts the list each frame.
        // Slot i then shows the i-th item by progress.
        skills.add(GameSession.sleepBar);
        skills.add(GameSession.hungerBar);
        skills.add(GameSession.thirstBar);
        skills.add(GameSession.needBar);
        skills.add(GameSession.healthBar);
        skills.add(GameSession.cleanBar);

        b.c.a.t.a.b_2 pib = new PlayerInfoButton();
        d.b(pib);
        b.c.a.t.a.b_2 ib = new ActionButton();
        d.b(ib);
        b.c.a.t.a.b_2 challengeButton = new ChatToggleButton();
        d.b(challengeButton);
        b.c.a.t.a.b_2 mchatBtn = new MessageLinkButton();
        d.b(mchatBtn);
        b.c.a.t.a.b_2 chatBtn = new ChatLinkButton();
        d.b(chatBtn);

        float diameter = 2.5f * unit;
        float r = unit / 2;
        float knobSize = unit / 1.5f;

        steer = new Joystick(GameApp.linearData.findRegion("GUI/FightMode/Joystick"), GameApp.linearData.findRegion("GUI/FightMode/JoystickButton"));
        steer.b(r, r, diameter, diameter);
        steer.deadzoneRadius = 2*r;
        // Construction fails here unless knobSize is smaller than steer.l_2 as it stands after
        // steer.b(...).
        if(knobSize >= steer.l_2) {
            throw new IllegalArgumentException("Button width must be less than background width.");
        }
        steer.buttonWidth = knobSize;
        steer.buttonRadius = knobSize / 2;
        steer.h_2 = false;
        steer.listener = new Joystick.Listener() {
            public long lastMoveTime = 0;

            @Override
            public void onUpdate(float knobPercentX, float knobPercentY, float angleDeg) {
                // A move is sent only when an axis passes 0.4, and at most once per 100 ms. The
                // timer is updated only after a send.
                if((Math.abs(knobPercentX) > 0.4 || Math.abs(knobPercentY) > 0.4) && System.currentTimeMillis() - lastMoveTime > 100) {
                    // Sector edges are -158, -113, -68, -23, 22, 67, 112 and 157 degrees. The
                    // final else covers 157 and up and below -158. onDrag repeats this table, so
                    // change both together.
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
                    lastMoveTime = System.currentTimeMillis();
                }
            }

            @Override
            public void onDrag(b.c.a.t.a.f_2 event, float knobPercentX, float knobPercentY, float angleDeg) {
                b.c.a.r.j l = null;
                float rot = 0;
                // Every sector rotates by 270 minus its step of 45. Upper Right's 315 equals 270 -
                // 315 + 360.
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
                l.a(rot);
            }
        };
        d.b(steer);

        float h = 0.7f * diameter;

        rotateSlider = new JoystickSlider(GameApp.linearData.findRegion("GUI/FightMode/JoystickSlider"), GameApp.linearData.findRegion("GUI/FightMode/JoystickButton"));
        rotateSlider.b(((b.c.a.n.a.l) e_2.b_4).b_4 - unit - r - h, pib.m_2 + r / 2, h, knobSize);
        rotateSlider.deadzoneRadius = steer.deadzoneRadius;
        if(knobSize > rotateSlider.l_2 || knobSize > rotateSlider.m_2) {
            throw new IllegalArgumentException("Button width must be less or equal than background width and height.");
        }
        rotateSlider.buttonWidth = knobSize;
        rotateSlider.buttonRadius = steer.buttonRadius;
        rotateSlider.h_2 = false;
        rotateSlider.listener = new JoystickSlider.Listener() {
            public int lastRotateDir = 0;

            @Override
            public void onChange(b.c.a.t.a.f_2 event, float percent) {
                // lastRotateDir makes sends fire once per change of direction, not once per
                // callback. A value of exactly ±0.4 matches no branch and keeps the current state.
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
            public void onTouchUp(b.c.a.t.a.f_2 event, float x, float y, int pointer, int button) {
                // A stop is sent on release only if a direction is active.
                if(lastRotateDir != 0) {
                    GameSession.send("fight stopRotate");
                }
            }
        };
        d.b(rotateSlider);

        attackUp = new BaseButton() {
            @Override
            public void onClick() {
                GameSession.send("fight attack", false);
            }
        };
        attackUp.c(rotateSlider.j + rotateSlider.l_2/2 - pib.l_2/2, rotateSlider.k + rotateSlider.m_2 + r/2);
        attackUp.icon = GameApp.linearData.findRegion("GUI/FightMode/I");
        attackUp.h_2 = false;
        d.b(attackUp);

        attackDown = new BaseButton() {
            @Override
            public void onClick() {
                GameSession.send("fight attack", true);
            }
        };
        attackDown.c(rotateSlider.j + rotateSlider.l_2/2 - attackUp.l_2/2, 0);
        attackDown.icon = GameApp.linearData.findRegion("GUI/FightMode/O");
        attackDown.h_2 = false;
        d.b(attackDown);

        talk = new BaseButton() {
            @Override
            public void onClick() {
                GameApp.host.showMessage("Ждите в след версиях.", false);
            }
        };
        talk.c(0, mchatBtn.k - mchatBtn.m_2 - r);
        talk.icon = GameApp.linearData.findRegion("GUI/FightMode/T");
        talk.h_2 = false;
        d.b(talk);

        block = new BaseButton() {
            @Override
            public void onTouchDown() {
                // Block is on from touch down until touch up, so it lasts only while held.
                GameSession.send("fight block", true);
            }

            @Override
            public void onTouchUp() {
                GameSession.send("fight block", false);
            }
        };
        block.c(0, 0);
        block.icon = GameApp.linearData.findRegion("GUI/FightMode/K");
        block.h_2 = false;
        d.b(block);

        ib.a(0);
        challengeButton.a(0);
        chatBtn.a(0);
        attackUp.a(0);
        attackDown.a(0);
        talk.a(0);
        block.a(0);
        steer.a(0);
        rotateSlider.a(0);
        pib.a(11);
        mchatBtn.a(9);
    }

    @Override
    public void a(float delta) {
        Cat player = GameSession.getOwnCat();
        if(player != null) {
            // steer.h_2 records which mode the six controls were last switched to. Each branch
            // runs once per change, not every frame.
            if(player.isModeOn() && !steer.h_2) {
                steer.h_2 = true;
                rotateSlider.h_2 = true;
                attackUp.h_2 = true;
                attackDown.h_2 = true;
                talk.h_2 = true;
                block.h_2 = true;
                // The camera's zoom gets the ratio of the values printed as SW and SH, and
                // MapScreen.zoom is copied from it before clamping.
                MapScreen.instance.getCamera().zoom = ((float)((b.c.a.n.a.l) e_2.b_4).b_4 / ((b.c.a.n.a.l) e_2.b_4).c);
                MapScreen.zoom = MapScreen.instance.getCamera().zoom;
                MapScreen.clampCamera();
            }
            else if(!player.isModeOn() && steer.h_2) {
                steer.h_2 = false;
                rotateSlider.h_2 = false;
                attackUp.h_2 = false;
                attackDown.h_2 = false;
                talk.h_2 = false;
                block.h_2 = false;
                MapScreen.clampZoom();
                MapScreen.clampCamera();
            }
        }

        super.a(delta);
    }

    @Override
    public void k() {
        super.k();

        // Sorting once before both loops keeps the ring and icon at index i on the same item.
        Collections.sort(skills, ProgressItem.BY_PROGRESS);

        j.b_2 r;

        // GL_BLEND
        ((b.c.a.n.a.j) e_2.f).f(3042);
        // GL_SRC_ALPHA, GL_ONE_MINUS_SRC_ALPHA
        ((b.c.a.n.a.j) e_2.f).e(770, 771);

        arcRenderer.a(p.a_2.Filled);
        ProgressItem item;
        float progress;
        for(int i=0; i<6; i++) {
            item = skills.get(i);
            progress = item.progress();
            // Items at exactly 1 are skipped here and in the icon loop. Slots are fixed by index,
            // so their place stays empty.
            if (progress != 1) {
                // E and s are shared colour objects. drawRing changes their d and resets it to 1.
                arcRenderer.drawRing(ringCenterX, slotYs[i], ringRadius, ringWidth, progress, b.c.a.p.b_2.E, b.c.a.p.b_2.s, item.fadeFactor());
            }
        }
        arcRenderer.j();

        ((i) batch).b();

        for(int i=0; i<6; i++) {
            item = skills.get(i);
            if (item.progress() == 1)
                continue;

            r =  item.sequence;

            ((i) batch).a(1,1,1, item.fadeFactor());

            ((i) batch).a(r, iconX+r.j*iconSize, iconYs[i]+r.k*iconSize, 0, 0, r.l, r.m, iconSize, iconSize, 0);
        }

        ((i) batch).a(b.c.a.p.b_2.e);

        // The debug line appears only while paused. Memory is in KB, truncated by integer
        // division.
        if(GameApp.paused) {
            String s = "FPS: "+((b.c.a.n.a.l) e_2.b_4).n
                + " SW: "+((b.c.a.n.a.l) e_2.b_4).b_4
                + " SH: "+((b.c.a.n.a.l) e_2.b_4).c
                + " RAM: F "+(Runtime.getRuntime().freeMemory() / 1024)+"KB, T "+(Runtime.getRuntime().totalMemory() / 1024)+"KB"
                + " V "+GameApp.host.getCount()
                + " DBG "+debugOffset;
            hud.c.a();
            hud.c.a(s, 10, 10);
            hud.c.a(batch);
        }

        ((i) batch).c();
    }

    public static FightScreen instance;

    /**
     * Only the first call builds the screen, and later calls ignore their arguments until a()
     * clears instance.
     */
    public static synchronized void create(b.c.a.u.b0.c_2 viewport, b_2 batch) {
        if(instance == null) {
            instance = new FightScreen(viewport, batch);
        }
    }

    @Override
    public void a() {
        super.a();
        hud.a();
        arcRenderer.a();
        // Clearing instance after disposal lets create() build a new screen.
        instance = null;
    }
}
