package unnamed;

import java.util.TimerTask;

/* The TimerTask's methods are run in a separate thread.
 * 
 * The TimerTask is responsible for updating the object
 * positions and so on, but not for drawing them.
 */
final class UpdateTask extends TimerTask {
	

	private GameLevel gameState; 

	public UpdateTask(GameLevel cv) {
		gameState = cv;
	}
	
	/**
	 * Does nothing unless controls are active and the screen is in STATE_GAME. The object updates
	 * then run every tick, whatever gameState.state is.
	 */
	public final void run() {
		
		if (MelnoVio.GameScreen.controlsActive) {
			
			if (MelnoVio.GameScreen.state == MelnoVio.GameScreen.STATE_GAME) {
			
				if (gameState.state == 1) { //Shooter is being moved.
						if (gameState.canvas.pressUpFlag) {
							
							// The upper bound is h/4 + h/8 - h/160; on a 320 high canvas that is
							// 80 + 40 - 2 = 118.
							if(gameState.shooter.yPosition<gameState.canvas.height/4+gameState.canvas.height/8-gameState.canvas.height/16/10)
							{
								gameState.shooter.yPosition=	gameState.canvas.height/4+gameState.canvas.height/8-gameState.canvas.height/16/10;
							}
							else
							{
								// Steps by one fifth of the ach11Image width per tick.
								gameState.shooter.yPosition-=MelnoVio.GameScreen.ach11Image.getWidth()/5;
							}
							
						} else if (gameState.canvas.pressDownFlag) {
							// The lower bound is h - h/4 - h/16; a 320 high canvas gives 320 - 80
							// - 20 = 220.
							if(gameState.shooter.yPosition>gameState.canvas.height-gameState.canvas.height/4-gameState.canvas.height/16)
							{
								gameState.shooter.yPosition = gameState.canvas.height - gameState.canvas.height/4 -gameState.canvas.height / 16;
							}
							else
							{
								gameState.shooter.yPosition+=MelnoVio.GameScreen.ach11Image.getWidth()/5;
						}}
					
					if (gameState.canvas.selectFlag) {
						
					
						gameState.shooter.frame=2;}
					else
					{
						gameState.shooter.frame=0;
						
						}
			// Input handling runs only while the shooter is being moved.
			gameState.handleInput(); //Call method in GameLevel to handle key input.
					
			
				}
				else if (gameState.state == 2) { //Aimer is being moved.
					if (gameState.canvas.pressUpFlag) { //Check if the direction key is being pressed.
						// The aimer's upper bound is h/4 + h/8 - 2, which is 118 on a 320 high
						// canvas. Its lower bound matches the shooter's.
						if(gameState.aimer.yPosition < gameState.canvas.height/4+gameState.canvas.height/8-2)
						{
							gameState.aimer.yPosition = gameState.canvas.height/4+gameState.canvas.height/8-2;
						}
						else
						{
							gameState.aimer.yPosition -= gameState.aimer.speed;
						}
					}
					else if (gameState.canvas.pressDownFlag) {
						if(gameState.aimer.yPosition>gameState.canvas.height-gameState.canvas.height/4-gameState.canvas.height/16)
						{
							gameState.aimer.yPosition = gameState.canvas.height-gameState.canvas.height/4-gameState.canvas.height/16;
						}
						else
						{
							gameState.aimer.yPosition += gameState.aimer.speed;
						}
					}
						if(gameState.canvas.selectFlag)
						gameState.aimer.frame=3;
						else
						{
							gameState.aimer.frame=0;
						}
					
					// Ordinary collisions are checked only in aimer mode; state 3 uses
					// checkSpecialCollisions instead.
					gameState.checkCollisions();
				}
				else if (gameState.state == 3) { //Special gun is active.
					gameState.specialGun.moveCannon();
					gameState.checkSpecialCollisions();
				}
				
				// Updates run for bombs, then missiles, then rockets. Each array must hold
				// slotCount created objects with sprites.
				for (int i=0; i<GameLevel.slotCount; i++) {
					gameState.bombs[i].update();
				}
				
				for (int i=0; i<GameLevel.slotCount; i++) {
					gameState.missiles[i].update();
				}
				
				for (int i=0; i<GameLevel.slotCount; i++) {
					gameState.rockets[i].update();
				}
			
			}
	
		} //end if (GameScreen.controlsActive)
	} //end run()

} //end UpdateTask
