/*
 * Runs one level of play: reset places the shooter and aimer, restarts the enemy slots and starts
 * a single 50 ms timer, update advances every bomb, missile and rocket slot, and paint draws the
 * active weapon, the HUD and the enemies. The state field picks the weapon that paint draws.
 * handleInput tests the shooter, checkCollisions the aimer and checkSpecialCollisions the bomb
 * trajectory against three horizontal bands (bombs top, missiles middle, rockets bottom) to score.
 * Enemies that reach the armour sprite cost lives. lives doubles as the life bar's pixel width,
 * and the static bomb and supre gun counts are written to AdStorage on every paint.
 */
package unnamed;

import MelnoVio.ApplicationMidlet;
import MelnoVio.GameScreen;

import java.util.Timer;

import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;

/**
 * One level of play: two slots each of bombs, missiles and rockets, a shooter, an aimer and a bomb
 * trajectory, plus the life bar, score text and weapon counters drawn over them. Base hits are
 * tested on the sprites' frame rectangles: MicroEmulator 2.0.4's pixel-level test reads past the
 * image for any frame after the first of a one-row sprite sheet.
 */
public final class GameLevel
{

    /**
     * Supplies the screen size and the input flags (selectFlag, pressRightFlag, pressGrenadeFlag)
     * that the collision passes read.
     */
    GameScreen canvas;
    /**
     * Assigned only by startTimer while still null, so one level holds at most one timer however
     * often startTimer is called.
     */
    private Timer timer;
    ShooterController shooter;
    AimerSprite aimer;
    public BombTrajectory specialGun;
    /**
     * reset sets it to 0; paint switches the screen to the menu whenever it is 1.
     */
    private int frameState = 0;
    public Bomb bombs[];
    public Missile missiles[];
    public Rocket rockets[];
    /**
     * The slot arrays are sized from this in the constructor, so it must not grow after a level is
     * built or the loops index past the arrays.
     */
    public static int slotCount = 2;
    int bombPaintIndex;
    int missilePaintIndex;
    int rocketPaintIndex;
    /**
     * Serves both as the life count and as the width in pixels of the yellow life bar, so each hit
     * shortens the bar by one pixel.
     */
    private int lives;
    /**
     * One counter per enemy type, shared by both slots of that type; reset sets each to 4 and
     * handleInput counts shooter hits down from there.
     */
    private int bombHitCounter;
    private int missileHitCounter;
    private int rocketHitCounter;
    /**
     * Set when a weapon is chosen with none left; paint then shows the coins sprite until its
     * frame counter clears the flag.
     */
    private boolean supreGunEmptyShown;
    private boolean specialGunEmptyShown;
    
    // 1 = shooter, 2 = supre gun, 3 = bomb
    public int state;
    /**
     * Static, so the counts are shared by every GameLevel and survive a new level; paint persists
     * both on each frame.
     */
    public static int supreGunRemaining;
    public static int bombRemaining;
    /**
     * Counts paints while each empty-weapon warning is shown; kept across warnings rather than
     * zeroed per warning.
     */
    private int specialFrameCounter;
    private int supreFrameCounter = 0;

    public GameLevel(GameScreen gamescreen, ApplicationMidlet midlet)
    {
        canvas = gamescreen;
        bombs = new Bomb[slotCount];
        missiles = new Missile[slotCount];
        rockets = new Rocket[slotCount];
        shooter = new ShooterController();
        aimer = new AimerSprite();
        specialGun = new BombTrajectory(this);
        for(int i = 0; i < slotCount; i++)
            bombs[i] = new Bomb(this);

        for(int j = 0; j < slotCount; j++)
            missiles[j] = new Missile(this);

        for(int k = 0; k < slotCount; k++)
            rockets[k] = new Rocket(this);

        // The bomb count is read from AdStorage here; supreGunRemaining is not read here and keeps
        // its current static value.
        String bombStr = AdStorage.getValue("BombRemaining");
        if(bombStr.length() == 0)
        {
            // With nothing stored, the count starts at 3, which the next paint writes back through
            // saveBombRemaining.
            bombRemaining = 3;
        } else
        {
            bombRemaining = Integer.parseInt(bombStr);
            saveBombRemaining();
        }
    }

    public final void reset()
    {
        bombHitCounter = 4;
        missileHitCounter = 4;
        rocketHitCounter = 4;
        // Starts at the same width paint uses for the bar outline, so the bar begins full: at
        // width 240 that is 120 - 20 = 100 pixels, i.e. 100 hits.
        lives = (canvas.width / 2) - canvas.width / 12;
        supreGunEmptyShown = false;
        specialGunEmptyShown = false;
        state = 1;
        frameState = 0;
        // Shooter and aimer both start at three quarters of the width, e.g. x = 180 on a 240-wide
        // screen.
        shooter.xPosition = canvas.width - canvas.width / 4;
        shooter.yPosition = canvas.height / 2 + canvas.height / 16 / 2;
        aimer.xPosition = canvas.width / 2 + canvas.width / 4;
        aimer.yPosition = canvas.height / 2 + (2 * GameScreen.pistolSprite.getWidth()) / 5;
        specialGun.launch();
        for(int i = 0; i < slotCount; i++)
        {
            bombs[i].reset();
            // Called once per slot, but only the first call creates a timer; the rest find it set
            // and return.
            startTimer();
        }

        for(int k = 0; k < slotCount; k++)
        {
            missiles[k].reset();
            startTimer();
        }

        for(int l = 0; l < slotCount; l++)
        {
            rockets[l].reset();
            startTimer();
        }
    }

    public final void update()
    {
        // Advances the slots in a fixed order: bombs, then missiles, then rockets.
        for(int i = 0; i < slotCount; i++)
            bombs[i].update();

        for(int j = 0; j < slotCount; j++)
            missiles[j].update();

        for(int k = 0; k < slotCount; k++)
            rockets[k].update();

    }

    public final void startTimer()
    {
        if(timer == null)
        {
            timer = new Timer();
            // First run after 50 ms, then every 50 ms on the timer's own thread.
            timer.schedule(new UpdateTask(this), 50L, 50L);
        }
    }

    public static void saveBombRemaining()
    {
        AdStorage.saveValue("BombRemaining", "" + bombRemaining);
    }

    public static void saveSupreGunRemaining()
    {
        AdStorage.saveValue("SupreGunRemaining", "" + supreGunRemaining);
    }

    public final void paint(Graphics g)
    {
        // Only the active weapon is drawn: state 2 draws the flame sprite at the aimer's position
        // and frame, and any value other than 2 or 3 falls back to the shooter.
        switch(state)
        {
            case 1:
                shooter.draw(g);
                break;

            case 2:
                GameScreen.flameSprite.setFrame(aimer.frame);
                GameScreen.flameSprite.setPosition(aimer.xPosition, aimer.yPosition);
                GameScreen.flameSprite.paint(g);
                break;

            case 3:
                specialGun.draw(g);
                break;

            default:
                shooter.draw(g);
                break;
        }
        g.setColor(255, 0, 0);
        // HUD row sits at y = 50 - adOffset; the score and both weapon counts are drawn at that
        // row plus an eighth of a tenth of the height.
        g.drawImage(GameScreen.stripImage, 0, 50 - GameScreen.adOffset, Graphics.TOP | Graphics.LEFT);
        // The score goes at x = width/2 + width/6, e.g. 160 on a 240-wide screen; the int cast
        // drops any fraction.
        g.drawString("  " + (int)GameScreen.currentScore, (canvas.width / 2 + canvas.width / 2 / 3), (50 - GameScreen.adOffset + canvas.height / 4 / 10), Graphics.TOP | Graphics.LEFT);
        g.setColor(0, 0, 0);
        // The outline keeps the full-life width while the filled part below uses lives, so the
        // empty gap grows with each life lost.
        g.drawRect(0, (canvas.height / 4 - canvas.height / 64) + Font.getDefaultFont().getHeight(), (canvas.width / 2 - canvas.width / 12), 8);
        g.setColor(255, 255, 0);
        g.fillRect(0, (canvas.height / 4 - canvas.height / 64) + Font.getDefaultFont().getHeight(), lives, 8);
        g.setColor(255, 0, 0);
        g.drawString(" " + bombRemaining, (canvas.width / 4 / 3), (50 - GameScreen.adOffset + canvas.height / 4 / 10), Graphics.TOP | Graphics.LEFT);
        g.drawString("" + supreGunRemaining, (canvas.width / 4 + canvas.width / 4 / 3), (50 - GameScreen.adOffset + canvas.height / 4 / 10), Graphics.TOP | Graphics.LEFT);
        GameScreen.armorSprite.setPosition(canvas.width / 2 + canvas.width / 4 - (2 * GameScreen.pistolSprite.getWidth()) / 5 - 1, (canvas.height / 2 + canvas.height / 8) + (3 * GameScreen.pistolSprite.getWidth()) / 5 + 2);
        GameScreen.armorSprite.paint(g);
        // armorSprite is drawn at three positions in turn, and its frame is put back to 0 after
        // each so the next draw starts from the same frame.
        GameScreen.armorSprite.setFrame(0);
        GameScreen.armorSprite.setPosition(canvas.width / 2 + canvas.width / 8 + (2 * GameScreen.pistolSprite.getWidth()) / 5 - 2, (canvas.height / 2 + (2 * GameScreen.pistolSprite.getWidth()) / 5) - 2);
        GameScreen.armorSprite.paint(g);
        GameScreen.armorSprite.setFrame(0);
        GameScreen.armorSprite.setPosition(canvas.width / 2 + canvas.width / 8 - 3, canvas.height / 2 - canvas.height / 8 - 1);
        GameScreen.armorSprite.paint(g);
        GameScreen.armorSprite.setFrame(0);
        // Enemies are painted after the HUD and armour, so they appear on top of them.
        for(bombPaintIndex = 0; bombPaintIndex < slotCount; bombPaintIndex++)
            bombs[bombPaintIndex].paint(g);

        for(missilePaintIndex = 0; missilePaintIndex < slotCount; missilePaintIndex++)
            missiles[missilePaintIndex].paint(g);

        for(rocketPaintIndex = 0; rocketPaintIndex < slotCount; rocketPaintIndex++)
            rockets[rocketPaintIndex].paint(g);

        // Writes both counts on every paint, so a count changed by handleInput is stored by the
        // next frame.
        GameLevel.saveBombRemaining();
        GameLevel.saveSupreGunRemaining();
        if(supreGunEmptyShown)
        {
            GameScreen.coinsSprite.setPosition(canvas.width / 3, canvas.height / 3);
            GameScreen.coinsSprite.paint(g);
            // The frame is switched to 1 after painting, so every paint after the first of a
            // warning shows frame 1.
            GameScreen.coinsSprite.setFrame(1);
            supreFrameCounter++;
            // Each warning lasts 89 paints: it clears at a multiple of 89, and the reset to 0
            // happens only at such a multiple (1068), keeping later warnings the same length.
            if(supreFrameCounter % 89 == 0)
            {
                supreGunEmptyShown = false;
                if(supreFrameCounter > 1000)
                    supreFrameCounter = 0;
            }
        }
        if(specialGunEmptyShown)
        {
            GameScreen.coinsSprite.setPosition(canvas.width / 3, canvas.height / 3);
            GameScreen.coinsSprite.paint(g);
            GameScreen.coinsSprite.setFrame(1);
            specialFrameCounter++;
            if(specialFrameCounter % 89 == 0)
            {
                specialGunEmptyShown = false;
                if(specialFrameCounter > 1000)
                    specialFrameCounter = 0;
            }
        }
        if(frameState == 1)
            GameScreen.state = GameScreen.STATE_MENU;
    }

    public final void checkCollisions()
    {
        // Bombs and missiles cost a life on a frame-rectangle overlap with the armour sprite;
        // rockets below use an x comparison instead.
        for(int i = 0; i < slotCount; i++)
        {
            if(GameScreen.armorSprite.collidesWith(bombs[i].sprite, false))
            {
                bombs[i].moving = false;
                lives--;
                // Game over fires on the exact step to zero, so the calls below run once as lives
                // falls through 0.
                if(lives == 0)
                {
                    GameScreen.controlsActive = false;
                    GameScreen.playing = false;
                    // Returns to the shooter so paint no longer draws the flame or the trajectory
                    // after game over.
                    if(state != 1)
                        state = 1;
                    canvas.onGameOver();
                    System.out.println("----------------gameover");
                }
            }
            // Aimer bands, e.g. height 320 and width 240: bombs score for 118 < y < 145, missiles
            // for 144 < y < 200, rockets for 201 < y < 240; the slot must also be on screen (x >
            // 0) while select is held.
            if(aimer.yPosition > (canvas.height / 2 - canvas.height / 8) - 2 && aimer.yPosition < canvas.height / 2 - canvas.width / 16 && canvas.selectFlag && bombs[i].sprite.getX() > 0)
            {
                // An aimer kill gives four points and restarts the slot straight away, with no hit
                // counter.
                GameScreen.currentScore++;
                GameScreen.currentScore++;
                GameScreen.currentScore++;
                GameScreen.currentScore++;
                bombs[i].reset();
            }
        }

        for(int j = 0; j < slotCount; j++)
        {
            if(GameScreen.armorSprite.collidesWith(missiles[j].sprite, false))
            {
                missiles[j].moving = false;
                lives--;
                if(lives == 0)
                {
                    GameScreen.controlsActive = false;
                    GameScreen.playing = false;
                    if(state != 1)
                        state = 1;
                    canvas.onGameOver();
                    System.out.println("----------------gameover");
                }
            }
            if(aimer.yPosition > (canvas.height / 2 - canvas.width / 16) - 1 && aimer.yPosition < canvas.height / 2 + canvas.height / 8 && canvas.selectFlag && missiles[j].sprite.getX() > 0)
            {
                GameScreen.currentScore++;
                GameScreen.currentScore++;
                GameScreen.currentScore++;
                GameScreen.currentScore++;
                missiles[j].reset();
            }
        }

        for(int k = 0; k < slotCount; k++)
        {
            // A rocket costs a life once its x passes the armour sprite's x, whether or not the
            // two overlap.
            if(rockets[k].sprite.getX() > GameScreen.armorSprite.getX())
            {
                rockets[k].moving = false;
                lives--;
                if(lives == 0)
                {
                    GameScreen.controlsActive = false;
                    GameScreen.playing = false;
                    if(state != 1)
                        state = 1;
                    canvas.onGameOver();
                    System.out.println("----------------gameover");
                }
            }
            if(aimer.yPosition > canvas.height / 2 + canvas.height / 8 + 1 && aimer.yPosition < canvas.height - canvas.height / 4 && canvas.selectFlag && rockets[k].sprite.getX() > 0)
            {
                GameScreen.currentScore++;
                GameScreen.currentScore++;
                GameScreen.currentScore++;
                GameScreen.currentScore++;
                rockets[k].reset();
            }
        }
    }

    final void handleInput()
    {
        // Each press spends one unit and switches state; when both flags are set in one call, the
        // grenade branch runs second, so state ends at 3.
        if(canvas.pressRightFlag)
            if(supreGunRemaining > 0)
            {
                state = 2;
                supreGunRemaining--;
            } else
            {
                supreGunEmptyShown = true;
            }
        if(canvas.pressGrenadeFlag)
            if(bombRemaining > 0)
            {
                state = 3;
                bombRemaining--;
            } else
            {
                specialGunEmptyShown = true;
            }
        // each enemy takes four shooter hits; the hit flag follows the remaining count
        for(int i = 0; i < slotCount; i++)
        {
            // Unlike checkCollisions, game over here leaves state unchanged.
            if(GameScreen.armorSprite.collidesWith(bombs[i].sprite, false))
            {
                bombs[i].moving = false;
                lives--;
                if(lives == 0)
                {
                    GameScreen.controlsActive = false;
                    GameScreen.playing = false;
                    canvas.onGameOver();
                    System.out.println("----------------gameover");
                }
            }
            // Shooter bands match the aimer bands, but each qualifying slot scores only one point
            // per call while select is held.
            if(shooter.yPosition > canvas.height / 2 - canvas.height / 8 - 2 && shooter.yPosition < canvas.height / 2 - canvas.width / 16 && canvas.selectFlag && bombs[i].sprite.getX() > 0)
            {
                GameScreen.currentScore++;
                // Trace from 4: hits leave 3 (hit false), 2 (true), 1 (true), then 0 resets the
                // slot and the counter to 4 (false). Because the counter is shared, both on-screen
                // slots draw from the same count.
                bombHitCounter--;
                if(bombHitCounter == 0)
                {
                    bombs[i].reset();
                    bombHitCounter = 4;
                }
                if(bombHitCounter == 4)
                    bombs[i].hit = false;
                if(bombHitCounter == 1)
                    bombs[i].hit = true;
                if(bombHitCounter == 2)
                    bombs[i].hit = true;
                if(bombHitCounter == 3)
                    bombs[i].hit = false;
            }
        }

        for(int j = 0; j < slotCount; j++)
        {
            // In this pass missiles, like rockets, cost a life by x position against the armour
            // sprite rather than by overlap.
            if(missiles[j].sprite.getX() > GameScreen.armorSprite.getX())
            {
                missiles[j].moving = false;
                lives--;
                if(lives == 0)
                {
                    GameScreen.controlsActive = false;
                    GameScreen.playing = false;
                    canvas.onGameOver();
                    System.out.println("----------------gameover");
                }
            }
            if(shooter.yPosition > canvas.height / 2 - canvas.width / 16 - 1 && shooter.yPosition < canvas.height / 2 + canvas.height / 8 && canvas.selectFlag && missiles[j].sprite.getX() > 0)
            {
                GameScreen.currentScore++;
                missileHitCounter--;
                if(missileHitCounter == 0)
                {
                    missiles[j].reset();
                    missileHitCounter = 4;
                }
                if(missileHitCounter == 4)
                    missiles[j].hit = false;
                if(missileHitCounter == 1)
                    missiles[j].hit = true;
                if(missileHitCounter == 2)
                    missiles[j].hit = true;
                if(missileHitCounter == 3)
                    missiles[j].hit = false;
            }
        }

        for(int k = 0; k < slotCount; k++)
        {
            if(rockets[k].sprite.getX() > GameScreen.armorSprite.getX())
            {
                rockets[k].moving = false;
                lives--;
                if(lives == 0)
                {
                    GameScreen.controlsActive = false;
                    GameScreen.playing = false;
                    canvas.onGameOver();
                    System.out.println("----------------gameover");
                }
            }
            if(shooter.yPosition > canvas.height / 2 + canvas.height / 8 + 1 && shooter.yPosition < canvas.height - canvas.height / 4 && canvas.selectFlag && rockets[k].sprite.getX() > 0)
            {
                GameScreen.currentScore++;
                rocketHitCounter--;
                if(rocketHitCounter == 0)
                {
                    rockets[k].reset();
                    rocketHitCounter = 4;
                }
                if(rocketHitCounter == 4)
                    rockets[k].hit = false;
                if(rocketHitCounter == 1)
                    rockets[k].hit = true;
                if(rocketHitCounter == 2)
                    rockets[k].hit = true;
                if(rocketHitCounter == 3)
                    rockets[k].hit = false;
            }
        }

    }

    /**
     * Collision pass for the bomb weapon: the trajectory's cannonY is tested against the same
     * vertical bands the aimer uses, and it scores only while the trajectory is active.
     */
    final void checkSpecialCollisions()
    {
        for(int i = 0; i < slotCount; i++)
        {
            if(GameScreen.armorSprite.collidesWith(bombs[i].sprite, false))
            {
                bombs[i].moving = false;
                lives--;
                if(lives == 0)
                {
                    GameScreen.controlsActive = false;
                    GameScreen.playing = false;
                    if(state != 1)
                        state = 1;
                    canvas.onGameOver();
                    System.out.println("----------------gameover");
                }
            }
            // Scores only while the trajectory is active, four points per kill, using cannonY in
            // place of the aimer's y.
            if(specialGun.cannonY > canvas.height / 2 - canvas.height / 8 - 2 && specialGun.cannonY < canvas.height / 2 - canvas.width / 16 && canvas.selectFlag && bombs[i].sprite.getX() > 0 && specialGun.active)
            {
                GameScreen.currentScore++;
                GameScreen.currentScore++;
                GameScreen.currentScore++;
                GameScreen.currentScore++;
                bombs[i].reset();
            }
        }

        for(int j = 0; j < slotCount; j++)
        {
            if(GameScreen.armorSprite.collidesWith(missiles[j].sprite, false))
            {
                missiles[j].moving = false;
                lives--;
                if(lives == 0)
                {
                    GameScreen.controlsActive = false;
                    GameScreen.playing = false;
                    if(state != 1)
                        state = 1;
                    canvas.onGameOver();
                    System.out.println("----------------gameover");
                }
            }
            if(specialGun.cannonY > canvas.height / 2 - canvas.width / 16 - 1 && specialGun.cannonY < canvas.height / 2 + canvas.height / 8 && canvas.selectFlag && missiles[j].sprite.getX() > 0 && specialGun.active)
            {
                GameScreen.currentScore++;
                GameScreen.currentScore++;
                GameScreen.currentScore++;
                GameScreen.currentScore++;
                missiles[j].reset();
            }
        }

        for(int k = 0; k < slotCount; k++)
        {
            // Rockets again cost a life by x position, as in the other two passes.
            if(rockets[k].sprite.getX() > GameScreen.armorSprite.getX())
            {
                rockets[k].moving = false;
                lives--;
                if(lives == 0)
                {
                    GameScreen.controlsActive = false;
                    GameScreen.playing = false;
                    if(state != 1)
                        state = 1;
                    canvas.onGameOver();
                    System.out.println("----------------gameover");
                }
            }
            if(specialGun.cannonY > canvas.height / 2 + canvas.height / 8 + 1 && specialGun.cannonY < canvas.height - canvas.height / 4 && canvas.selectFlag && rockets[k].sprite.getX() > 0 && specialGun.active)
            {
                GameScreen.currentScore++;
                GameScreen.currentScore++;
                GameScreen.currentScore++;
                GameScreen.currentScore++;
                rockets[k].reset();
            }
        }

    }
}
