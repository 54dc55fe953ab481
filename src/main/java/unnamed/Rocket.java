package unnamed;

import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

/**
 * Same slot layout again, drawn at gameState.rocketPaintIndex.
 */
public final class Rocket {

	
	public Sprite sprite;
	private int[] xPositions;
	private int[] yPositions;
	
	private int[] frameSequence = {0, 1, 2, 3, 4, 3, 2, 1};
	
	private int speed = 3;
	
	private static int unitWidth = MelnoVio.GameConfig.screenWidth;
	private static int unitHeight = MelnoVio.GameConfig.screenHeight;
	
	public boolean moving; //When true, update() advances every object.
	public  boolean hit = false;
	
	private GameLevel gameState;
	
	private int barWidth=30;
	private int barHeight=5;

	public Rocket(GameLevel state) {		
		gameState = state;
		
		xPositions = new int[GameLevel.slotCount];
		yPositions = new int[GameLevel.slotCount];
		
		fillDistinctRandom(xPositions);
		fillSpaced(yPositions);
		
		// Constructed rockets move 3 pixels per update; reset() lowers this to 1.
		speed = 3;
		
		
		
			
			// On a 240x320 screen slot 0 starts at (-120, 230) and slot 1 at (-80, 200), both left
			// of the screen. This needs at least 2 slots.
			xPositions[0] = -unitWidth/2;
			
			yPositions[0] =unitHeight-unitHeight/4-unitHeight/32;
			
			xPositions[1]=-unitWidth/3;
			
			yPositions[1] =unitHeight/2+unitHeight/8;
		
			moving=true;
			hit=false;
		
		}//end Rocket()
	
	public final void createSprite() { //Create the Sprite once the image has been loaded.
		// The image is cut into five frames side by side. The sprite must exist before paint() or
		// update().
		sprite = new Sprite(MelnoVio.GameScreen.gruntWalkImage, MelnoVio.GameScreen.gruntWalkImage.getWidth()/5, MelnoVio.GameScreen.gruntWalkImage.getHeight());
		
		sprite.setFrameSequence(frameSequence);
		
	} //end createSprite()
	
	
	
	public final void reset() { //Fill the arrays with the relevant initialization values, or refresh after end of level
		xPositions = new int[GameLevel.slotCount];
		yPositions = new int[GameLevel.slotCount];
		
		
fillDistinctRandom(xPositions);
fillSpaced(yPositions);
	
speed = 1;

xPositions[0]=-unitWidth/2;

yPositions[0]=unitHeight-unitHeight/4 - unitHeight/32;

xPositions[1]=-unitWidth/3;

yPositions[1]=unitHeight/2+unitHeight/8;

moving=true;
hit=false;
			
		} //end reset
	
	public final void paint(Graphics g) {
		//Also draw a "healthbar" to indicate how many more hits this object can take.
		sprite.setPosition(xPositions[gameState.rocketPaintIndex], yPositions[gameState.rocketPaintIndex]);		
		sprite.paint(g);
		g.setColor(0,0,0);
		g.drawRect(xPositions[gameState.rocketPaintIndex], yPositions[gameState.rocketPaintIndex]-10, barWidth, barHeight);
		if(hit)
		{
			g.setColor(255, 0, 0);
			g.fillRect(xPositions[gameState.rocketPaintIndex], yPositions[gameState.rocketPaintIndex]-10, barWidth/2, barHeight);
		}
		else
		{
			g.setColor(0, 255, 0);
			g.fillRect(xPositions[gameState.rocketPaintIndex], yPositions[gameState.rocketPaintIndex]-10, barWidth, barHeight);
		}
	} //end paint()
	
	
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
	 * Each value comes from [min, max), then the window shifts: 205 to 229, then 230 to 434, then
	 * 435 to 639.
	 */
	private static void fillSpaced(int[] ar) {
		//Fill the given array with increasing random values, each taken from the range after the previous one.
		int min=205;
		int max=230;
		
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
				max=max+205;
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
		
		// Yields values from min up to max-1.
		int random = min + Math.abs(r.nextInt()) % (max-min);
	
		return random;
	} //end randomBetween()
	
} //end Rocket
