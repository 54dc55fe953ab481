package unnamed;

/**
 * UpdateTask changes the position and frame, moving it speed pixels per tick.
 */
public final class AimerSprite {

	int xPosition;
	int yPosition;
	
	int frame = 0;
	int speed = 3;
	
	public AimerSprite() {
	} //end constructor
	
} //end class AimerSprite
