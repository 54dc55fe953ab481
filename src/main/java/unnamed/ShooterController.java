/*
 * Holds a position and frame index and paints the shared pistol sprite with them.
 */
package unnamed;

import javax.microedition.lcdui.Graphics;

public final class ShooterController {
	
	int xPosition;
	int yPosition;
	int frame = 0;
	
	public ShooterController() {
	} //end constructor
	
		
	public final void draw(Graphics g) {
		// The sprite is shared, so its frame and position are set again on every draw.
		MelnoVio.GameScreen.pistolSprite.setFrame(frame);
		MelnoVio.GameScreen.pistolSprite.setPosition(xPosition, yPosition);		
		MelnoVio.GameScreen.pistolSprite.paint(g);
	
	} //end draw()
	
} //end ShooterController
