/*
 * Animates a bomb fired from a cannon sprite, using the closed-form parabola of ideal projectile
 * motion. launch derives the angle in degrees, the speed and the time per frame from the canvas
 * size, and places the cannon. It must run before draw, since originX and cannonY stay 0 until
 * then. While the canvas selectFlag is set, draw advances one frame and paints the bomb, and
 * moveCannon steps the grenade sprite's animation; otherwise draw resets the path. The trajectory
 * values are static, so all instances share them.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class BombTrajectory {

    int cannonY;
    private int originX;
    private int bombX;
    boolean active;
    private int bombY;
    private GameLevel game;
    private int moveStep = 3;
    private static int currentX  = 0 ;
    private static int currentY =0;
    private static float angle,velocity;
    private static int frameCount;
    private static double flightTime,timeScale,timeStep;
    private static double g = 10.0;     //gravity constant

      public BombTrajectory(GameLevel game) {
        this.game = game;
        this.resetTrajectory();
    }
      private void resetTrajectory() {
        currentX  = 0 ;
        currentY =0;
        angle = (float)(game.canvas.width/8 + game.canvas.width/16);
        velocity = (float) (game.canvas.width/8);
        frameCount = 0;
        timeScale = game.canvas.height/16;
        flightTime = 2.0f*velocity*Math.sin(Math.toRadians(angle))/g;
        timeStep = flightTime/timeScale;
    }

    // Resets the trajectory and places the cannon at its start position
    public final void launch(){
        currentX  = 0 ;
        currentY =0;
        // For a 240x320 canvas the angle is 30+15 = 45 degrees and the velocity 30, so flightTime
        // = 60*sin45/10 ≈ 4.24. timeScale is 20, which gives timeStep ≈ 0.21 and cuts the flight
        // into 20 frames.
        angle = (float)(game.canvas.width/8 + game.canvas.width/16);
        velocity = (float)(game.canvas.width/8);
        frameCount = 0;
        timeScale = game.canvas.height/16;
        flightTime = 2.0f*velocity*Math.sin(Math.toRadians(angle))/g;
        timeStep = flightTime/timeScale;
        originX = game.canvas.width - game.canvas.width/4 ;
        cannonY =  (game.canvas.height/2 + 2*MelnoVio.GameScreen.armorImage.getWidth()/5) ;
        active = false;
    }

    // Advances the bomb along its parabola while firing and paints the cannon
    public final void draw(Graphics graphics){
        System.out.println("------------------------------------------bombx"+bombX);
        System.out.println("-------------------------------------------bomby"+bombY);

        if (game.canvas.selectFlag) {
          System.out.println("--------------------------------------------------------------------why not");
          currentX    =   (int) (   velocity * Math.cos(Math.toRadians(angle)) * timeStep * (frameCount++)  ) ;
          // Gives height as a function of horizontal distance. With the numbers above, the bomb is
          // back at cannon height at about x = 90 on frame 20, and later frames give negative
          // heights that put it below cannonY.
          currentY = (int) ( (currentX * Math.tan(Math.toRadians(angle))) - (g * currentX*currentX) / (2.0f * velocity*velocity * Math.cos(Math.toRadians(angle)) *  Math.cos(Math.toRadians(angle))) );

            System.out.println("currentx"+ currentX + "current y"+ currentY);
                         // The bomb flies leftwards from originX and upwards from cannonY.
                         bombX = originX - currentX;
                         bombY = cannonY - currentY;
                         System.out.println("value of bombx" + bombX + "bomby"+bombY);

                    graphics.drawImage(MelnoVio.GameScreen.bombImage, bombX, bombY, Graphics.TOP|Graphics.LEFT);

          active = true;
        } else {
          this.resetTrajectory();
          MelnoVio.GameScreen.grenadeSprite.setFrame(0);
          active = false;
        }
        MelnoVio.GameScreen.grenadeSprite.setPosition(originX, cannonY );
        MelnoVio.GameScreen.grenadeSprite.paint(graphics);
    }

    // Moves the cannon within its bounds and animates it while firing
    public final void moveCannon() {

      if (game.canvas.pressUpFlag) {

            // The bound is tested before moving, so the cannon can pass it by up to one step and
            // snaps back on the next press; with width 240, cannonY goes 119, then 116, then 118.
            if (cannonY < game.canvas.width/2 - 2) {
                cannonY = game.canvas.width/2 - 2;
            } else {
                cannonY = cannonY - moveStep;
            }

      } else if (game.canvas.pressDownFlag)  {
            if (cannonY > game.canvas.height - game.canvas.height/4 -game.canvas.height/16) {
                cannonY = game.canvas.height - game.canvas.height/4 -game.canvas.height/16;
            } else {
                cannonY = cannonY + moveStep;
            }

      }

      if (game.canvas.selectFlag) {
          // Frames 0 to 4 play once per shot; draw puts the sprite back on frame 0 when firing
          // stops.
          if (MelnoVio.GameScreen.grenadeSprite.getFrame() < 4) {
            MelnoVio.GameScreen.grenadeSprite.nextFrame();
          }
      }

     
    }


}
