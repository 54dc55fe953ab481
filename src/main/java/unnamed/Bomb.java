package unnamed;

import java.util.Random;

import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.game.Sprite;

/**
 * Same slot layout as Missile, drawn at gameState.bombPaintIndex.
 */
public final class Bomb {

	public Sprite sprite;
	private int[] xPositions;
	private int[] yPositions;
	
	private int[] frameSequence = {0, 1, 2, 3, 4, 3, 2, 1};
	
	private int speed = 3;
	
	private static int unitWidth = MelnoVio.GameConfig.screenWidth;
	private static int unitHeight = MelnoVio.GameConfig.screenHeight;
	
	public boolean moving; //When true, update() advances every object.
	/**
	 * Only selects the bar colour and width in paint().
	 */
	public boolean hit = false;
	
	private GameLevel gameState;
	
	private int barWidth=30;
	private int barHeight=5;
	
	public Bomb(GameLevel state) {
		
		gameState = state;
		
		xPositions = new int[GameLevel.slotCount];
		yPositions = new int[GameLevel.slotCount];
		
		fillDistinctRandom(xPositions);
		fillSpaced(yPositions);
		xPositions = new int[GameLevel.slotCount];
		yPositions = new int[GameLevel.slotCount];
		// Bombs move 1 pixel per update, both after construction and after reset.
		speed = 1;
		// Slots 0 and 1 start off the left edge at the same height, 3/8 of the screen down. On a
		// 240x320 screen slot 0 is at (-40, 120) and slot 1 at (-100, 120).
		xPositions[0]=-unitWidth/6;
		
		yPositions[0] =unitHeight/2-unitHeight/8;
		
		xPositions[1]=-unitWidth/2+unitHeight/16;
		
		yPositions[1] =unitHeight/2-unitHeight/8;
		
		moving=true;
		hit=false;
			
		} //end Bomb()
		
	public final void createSprite() { //Create Sprites after the images have been loaded.
		// The image holds five equal-width frames side by side. Call this before paint() or
		// update().
		sprite = new Sprite(MelnoVio.GameScreen.gruntWalkImage, MelnoVio.GameScreen.gruntWalkImage.getWidth()/5, MelnoVio.GameScreen.gruntWalkImage.getHeight());
		
		sprite.setFrameSequence(frameSequence);
	} //end createSprite
	
	public final void reset() { //Fill the arrays with the relevant initialization values, or refresh after end of level
		fillDistinctRandom(xPositions);
		fillSpaced(yPositions);
		
		xPositions = new int[GameLevel.slotCount];
		yPositions = new int[GameLevel.slotCount];
		speed = 1;
		xPositions[0]=-unitWidth/6;
		
		yPositions[0] =unitHeight/2-unitHeight/8;
		
		xPositions[1]=-unitWidth/2+unitHeight/16;
		
		yPositions[1] =unitHeight/2-unitHeight/8;
		
		moving=true;
			
		hit=false;
			
		} //end reset()
		
	public final void paint(Graphics g) {
		//Also draw a "healthbar" to indicate how many more hits this object can take.
		sprite.setPosition(xPositions[gameState.bombPaintIndex], yPositions[gameState.bombPaintIndex]);		
		sprite.paint(g);
		g.setColor(0,0,0);
		// The health bar is 10 pixels above the bomb: full green and 30 pixels wide, or 15 pixels
		// red once hit is set.
		g.drawRect(xPositions[gameState.bombPaintIndex], yPositions[gameState.bombPaintIndex]-10, barWidth, barHeight);
		if(hit)
		{
			g.setColor(255, 0, 0);
			g.fillRect(xPositions[gameState.bombPaintIndex], yPositions[gameState.bombPaintIndex]-10, barWidth/2, barHeight);
		}
		else
		{
			g.setColor(0, 255, 0);
			g.fillRect(xPositions[gameState.bombPaintIndex], yPositions[gameState.bombPaintIndex]-10, barWidth, barHeight);
		}
	} //end paint()
	
	
	final void update() {
		//update() handles object motion and sprite animations.
			
		for (int i=0; i<GameLevel.slotCount; i++) {
			if (moving) {
				xPositions[i] = xPositions[i]+speed;
			}
		}
		// This is outside the slot loop, so there is one animation frame per call.
		sprite.nextFrame();
	
	} //end update()
	
	
	/**
	 * The windows are [119,129), then [129,248), then [248,367), each starting where the previous
	 * one ended.
	 */
	private static void fillSpaced(int[] ar) {
	  //Fill the given array with increasing random values, each taken from the range after the previous one.
	  int min=119;
	  int max=129;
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
				max=max+119;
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
		//Return a random between min and max.
		Random r = new Random();
		
		// Range is [min, max); max must be greater than min.
		int random = min + Math.abs(r.nextInt()) % (max-min);
	
		return random;
	} //end randomBetween()
	
} //end Bomb
