package unnamed;

import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

/**
 * One enemy type that holds slotCount positions. Only the slot chosen by
 * gameState.missilePaintIndex is drawn, while update() moves every slot.
 */
public final class Missile {
	
	public Sprite sprite;
	private int[] xPositions;
	private int[] yPositions;
	
	/**
	 * Ping-pong over the five frames cut in createSprite: 0 to 4 and back, eight steps per cycle.
	 */
	private int[] frameSequence = {0, 1, 2, 3, 4, 3, 2, 1};
	
	private int speed = 3;
	
	private static int unitWidth = MelnoVio.GameConfig.screenWidth;
	private static int unitHeight = MelnoVio.GameConfig.screenHeight;
	
	boolean moving; //When true, update() advances every object.
	boolean hit = false;
	
	private GameLevel gameState;
	
	private int barWidth=30;
	private int barHeight=5;

	public Missile(GameLevel state) {		
		gameState = state;
		
		xPositions = new int[GameLevel.slotCount];
		yPositions = new int[GameLevel.slotCount];
		
		fillDistinctRandom(xPositions);
		fillSpaced(yPositions);
		
		speed = 3;
		
		
			
			// Slots 0 and 1 start left of the screen and drift in. On a 240x320 screen slot 0 is
			// at (-80, 175) and slot 1 at (-120, 160). This needs slotCount of at least 2.
			xPositions[0] = -unitWidth/3;
			
			yPositions[0] =unitHeight/2+unitWidth/16;
			
			xPositions[1]=-unitWidth/2;
			
			yPositions[1] =unitHeight/2;
		
			moving=true;
			hit=false;
		
		}//end Missile()
	
	//Create the Sprite once the image has been loaded.
	public final void createSprite() { 
		// Must run before paint() or update(), which use sprite without a null check.
		sprite = new Sprite(MelnoVio.GameScreen.gruntWalkImage, MelnoVio.GameScreen.gruntWalkImage.getWidth()/5, MelnoVio.GameScreen.gruntWalkImage.getHeight());
			
		sprite.setFrameSequence(frameSequence);
	} //end createSprite()
	
	
	
	//Fill the arrays with the relevant initialization values, or refresh after end of level.
	public final void reset() { 
		xPositions = new int[GameLevel.slotCount];
		yPositions = new int[GameLevel.slotCount];
		
		fillDistinctRandom(xPositions);
		fillSpaced(yPositions);
		
		// After a reset the object moves 1 pixel per update instead of the 3 set at construction.
		speed = 1;
		
		xPositions[0]=-unitWidth/3;
		
		yPositions[0] =unitHeight/2+unitWidth/16;
		
		xPositions[1]=-unitWidth/2;
		
		yPositions[1] =unitHeight/2;
		
		moving=true;
		hit=false;
		
			
		} //end reset()
	
	public final void paint(Graphics g) {
		//Also draw a "healthbar" to indicate how many more hits this object can take.
		sprite.setPosition(xPositions[gameState.missilePaintIndex], yPositions[gameState.missilePaintIndex]);		
		sprite.paint(g);
		g.setColor(0,0,0);
		// The bar sits 10 pixels above the object and is 30 by 5. A hit fills half of it red;
		// otherwise all of it is green.
		g.drawRect(xPositions[gameState.missilePaintIndex], yPositions[gameState.missilePaintIndex]-10, barWidth, barHeight);
		if(hit)
		{
			g.setColor(255, 0, 0);
			g.fillRect(xPositions[gameState.missilePaintIndex], yPositions[gameState.missilePaintIndex]-10, barWidth/2, barHeight);
		}
		else
		{
			g.setColor(0, 255, 0);
			g.fillRect(xPositions[gameState.missilePaintIndex], yPositions[gameState.missilePaintIndex]-10, barWidth, barHeight);
		}
	} //end paint()
	
	
	//update() handles object motion and sprite animations.
	final void update() {		
		for (int i=0; i<GameLevel.slotCount; i++) {
			if (moving) {
				xPositions[i] = xPositions[i]+speed;
			}
		}
		// Called once per update, after all slots have moved.
		sprite.nextFrame();
	} //end update()
	
	/**
	 * Each accepted value comes from [min, max), then the window moves to [max, max+150). The
	 * first value is 150 to 189, the second 190 to 339, the third 340 to 489.
	 */
	private static void fillSpaced(int[] ar) {
		//Fill the given array with increasing random values, each taken from the range after the previous one.
		int min=150;
		int max=190;
		
		boolean done = false;
		int count=0;
		boolean skip=false; //switched true when this random val is already in the array.
		
		while (done == false) {
			int a=randomBetween(min, max);
			for (int i=0; i<ar.length; i++) {
				if (ar[i] == a) {
					skip=true;
					break;
				}
			}
			if (skip==true) {
				skip=false;
			} else {
				ar[count] = a;
				count++;
				min=max;
				max=max+150;
			}
			if (count > ar.length-1) {
				done=true;
			}
		}
	} //end fillSpaced()
	
	
	private static void fillDistinctRandom(int[] ar) {
		//Fill the array with distinct random values between 0-4.
		int min=0;
		int max=5;
		
		boolean done = false;
		int count=0;
		boolean skip=false; //switched true when this random val is already in the array.
		
		while (done == false) {
			int a=randomBetween(min, max);
			
			for (int i=0; i<count; i++) {
				if (ar[i] == a) {
					skip=true;
					break;
				}
			}
			if (skip==true) {
				skip=false;
			} else {
				ar[count] = a;
				count++;
			}
			if (count > ar.length-1) {
				done=true;
			}
		}
	} //end fillDistinctRandom()
	
	

	
	private static int randomBetween(int min, int max) {
		//Return a random number in a range between min and max.
		Random r = new Random();
		// The result lies in [min, max). max must exceed min, since equal values divide by zero.
		int random = min + Math.abs(r.nextInt()) % (max-min);
		return random;
	} //end randomBetween()

} //end Missile
