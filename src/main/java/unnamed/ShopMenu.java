/*
 * Shop screen with two rows, each trading 500 coins for three more of a GameLevel item. The
 * constructor loads the row images, reads the stored coin balance and centres the rows; paint and
 * pointerPressed share menuTop, itemHeight and itemGap, so a tap lands on the row that was drawn
 * there. Keys or taps pick a row and call purchase, which spends coins, saves the totals and
 * returns GameScreen to the game state.
 */
package unnamed;

import java.io.IOException;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Font;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;

public final class ShopMenu {
	
	private MelnoVio.GameScreen gameScreen;
	private int selectedItem=1;
	private int screenHeight = MelnoVio.GameConfig.screenHeight;
private int screenWidth = MelnoVio.GameConfig.screenWidth;
	private static int baseWidth = MelnoVio.GameConfig.screenWidth;
	private static int baseHeight = MelnoVio.GameConfig.screenHeight;
	private int itemCount=2; 
 
	private Image imageNormal;
	private Image imageSelected;  //For the selected menu item
	
	private Image[] normalImages= new Image[itemCount]; //Arrays of its different renders for each menu item
	private Image[] selectedImages = new Image[itemCount];
	
	private int itemHeight = 30;
	private int itemGap = 10;
	private int firstItem;
	private int lastItem;
	
	private boolean coinIconPressed;
	
	private boolean insufficientFunds;
	
	/**
	 * Static so saveCoins needs no instance; paint saves it on every frame.
	 */
	public static int coins;
	
	private Font font;
	
	private String[][] labels = new String[][] {{"  X 3 = 500 coins ", "   X 3 = 500 coins "
		
	}};
	
	private int menuX;
	private int menuTop;
	
	private int messageTimer = 0;
	
	public ShopMenu(MelnoVio.GameScreen screen) {
		gameScreen = screen;

		font = Font.getFont(Font.FACE_MONOSPACE, Font.STYLE_BOLD, Font.SIZE_MEDIUM);
		
		loadImages();
		
		String retrieved = AdStorage.getValue("no_of_coins");
		// With nothing stored the balance starts at 1000 and is first written by paint; a stored
		// value is parsed and written back at once.
		if (retrieved.length()==0){
			coins=1000;
		}
		else 
		{
			coins=Integer.parseInt(retrieved);
			saveCoins();
		}
		
		firstItem=1;
		lastItem=2;
		
		itemHeight = normalImages[0].getHeight();//The height of a single selectable item
		
		menuX = baseWidth/2;
		// Centres the block of rows: a 40-high image on a 320-high screen gives 2*40+10 = 90, so
		// menuTop = 160-45 = 115.
		menuTop = baseHeight/2 - (itemHeight*itemCount + itemGap*(itemCount-1))/2;
		
		selectedItem = 1;
		coinIconPressed = false;
		insufficientFunds = false;
	}
	
	public static void saveCoins() 
	{
	AdStorage.saveValue("no_of_coins", ""+coins);
	
	}
	
	private void loadImages() {
		try {
			
			imageNormal = Image.createImage("/res/menu/2.png");
			// Both images are scaled to three quarters of the screen width and an eighth of its
			// height.
			imageNormal = MelnoVio.ImageUtils.scale(imageNormal, ((int)(0.75 * baseWidth)), ((int)(0.125 * baseHeight)));
			
			imageSelected = Image.createImage("/res/menu/2s.png");
			imageSelected =  MelnoVio.ImageUtils.scale(imageSelected, ((int)(0.75 * baseWidth)), ((int)(0.125 * baseHeight)));
			
			for (int i=0; i<itemCount; i++) {
				System.out.println("Loading " + i);
				
					// Every row shares these two images and differs only by its label.
					normalImages[i] = imageNormal;
					selectedImages[i] = imageSelected; //Use the "generic" render images
			

			}
			
		} catch (IOException e) {e.printStackTrace();}
	}
		
	
	//Draw the menu items for input controls.
	public final void paint(Graphics g) {
		
		int startY = menuTop;  //Use a copy of the originating "pin point" to backtrack from for each item rendered
		
		for (int i=0; i<itemCount; i++) {
			if (selectedItem == (i+1)) { //Use +1 as selectedItem begins counting from 1
				g.drawImage(selectedImages[i], baseWidth/2, startY, Graphics.HCENTER|Graphics.TOP);
				
			} else {
				g.drawImage(normalImages[i], baseWidth/2, startY, Graphics.HCENTER|Graphics.TOP);
				
			}
			g.setFont(font);
			g.setColor(0, 255, 0);
			// Centres the label vertically inside its row.
			g.drawString(labels[0][i], baseWidth/2, startY+normalImages[0].getHeight()/2-font.getHeight()/2, Graphics.HCENTER|Graphics.TOP);
			startY = startY + itemGap + itemHeight;
		}
		
		saveCoins();
		g.setColor(255,0,0);
		g.drawImage(MelnoVio.GameScreen.strip01Image, screenWidth - MelnoVio.GameScreen.strip01Image.getWidth(), 50-MelnoVio.GameScreen.adOffset, Graphics.TOP|Graphics.LEFT);
		g.drawString(""+coins, screenWidth - MelnoVio.GameScreen.strip01Image.getWidth()/2 - screenWidth/8/6 + screenWidth/8/6, 50-MelnoVio.GameScreen.adOffset+screenHeight/4/10,Graphics.TOP|Graphics.LEFT);
		g.drawImage(MelnoVio.GameScreen.grenadeIconImage, screenWidth/8+screenWidth/16/3, 3*(screenHeight/8), Graphics.TOP|Graphics.LEFT);
		
		MelnoVio.GameScreen.buySprite.setPosition(0, 50-MelnoVio.GameScreen.adOffset);
		MelnoVio.GameScreen.buySprite.paint(g);
		// Resetting to frame 0 after painting means the pressed frame set by selectCoinIcon shows
		// for one paint only.
		MelnoVio.GameScreen.buySprite.setFrame(0);
		g.drawImage(MelnoVio.GameScreen.ach11Image, screenWidth/8+screenWidth/16/3, screenHeight/2+screenHeight/2/10, Graphics.TOP|Graphics.LEFT);
		
		g.drawImage(MelnoVio.ImageUtils.backIcon, screenWidth-MelnoVio.ImageUtils.backIcon.getWidth(), screenHeight-MelnoVio.ImageUtils.backIcon.getHeight(), Graphics.TOP|Graphics.LEFT);
		
		
		if(insufficientFunds)
		{
			MelnoVio.GameScreen.coinsSprite.setPosition(baseWidth/3, screenHeight/3);
			MelnoVio.GameScreen.coinsSprite.paint(g);
			MelnoVio.GameScreen.coinsSprite.setFrame(0);
			messageTimer++;
			// The flag clears when the counter hits a multiple of 89, so a counter already at 80
			// hides the message after 9 paints; it goes back to 0 only at such a multiple above
			// 1000.
			if(messageTimer%89 == 0)
			{
				insufficientFunds = false;
				if(messageTimer>1000)
				messageTimer=0;
			}
		}
	
	}
	
	
	public final void pointerPressed(int x, int y) {
		if (x > menuX - imageNormal.getWidth()/2 && x < menuX + imageNormal.getWidth()/2
				&& y > menuTop && y < menuTop + itemCount*(itemGap+itemHeight)) {
			// With menuTop 115, itemHeight 40 and itemGap 10, y = 170 gives 55/50 + 1 = 2; the gap
			// below a row belongs to that row.
			selectedItem = (y-menuTop)/(itemHeight+itemGap)+1; //count from 1, rather than from 0
			if(selectedItem==1)
			{
				purchase();
				
				}
			if(selectedItem==2)
			{
				purchase();
			}
			
		}
		if(x > 0 && x <MelnoVio.GameScreen.buySprite.getWidth() && y > 50-MelnoVio.GameScreen.adOffset && y < 50-MelnoVio.GameScreen.adOffset + MelnoVio.GameScreen.buySprite.getHeight()  )
		{
			coinIconPressed = true;
			selectCoinIcon();
		}
		
	}
	
	private void selectCoinIcon() {
		// The menu state is set on every call, but the pressed frame only once a tap has set
		// coinIconPressed.
		MelnoVio.GameScreen.state = MelnoVio.GameScreen.STATE_MENU;
		if(coinIconPressed)
		{
			
			MelnoVio.GameScreen.buySprite.setFrame(1);
			
		}
		
	}
	
	public final void keyPressed(int keyCode) {
		switch (keyCode) {
			// Leaves the shop without buying anything.
			case -7: {
				MelnoVio.GameScreen.state = MelnoVio.GameScreen.STATE_GAME;
				break;
			} //end -7 case			
			case -5: {
				purchase();
				return;
			} 
			
			case -2: {//Down
				selectedItem++;
				// Down and up wrap around between firstItem and lastItem.
				if (selectedItem > lastItem) selectedItem = firstItem;
				return;
			} //end -2 case
			
			case -1: {//Up
				selectedItem--;
				if (selectedItem < firstItem) selectedItem = lastItem;
				return;
			} //end -1 case	
			
			case Canvas.KEY_NUM8:
			{
				selectCoinIcon();
				return;
			}
		} //end switch		
	}
	
	private void purchase() {
		System.out.println("value of "+selectedItem);
		// Any exception in either branch is caught and ignored by the outer catch.
		if(selectedItem>0 && selectedItem<=2)
		{try{
			
		// The branch is picked by selectedItem: the row tapped, or the row highlighted for Select.
		if(selectedItem==1)
		{
			if(coins>=500)
			{
				// Coins are deducted and saved before the bomb count is raised and saved, then
				// play resumes.
				coins=coins-500;
				saveCoins();
				GameLevel.bombRemaining+=3;
				try
				{
					GameLevel.saveBombRemaining();
				}
				catch (Exception e) {
					System.out.println("exception in rms"+e);
				}
				MelnoVio.GameScreen.state = MelnoVio.GameScreen.STATE_GAME;
				System.out.println("noof coins"+ coins + "            no of bombs remaining"+GameLevel.bombRemaining);
				
			}
			else
			{
				// Nothing is spent; paint shows the coins sprite until its timer clears this flag.
				insufficientFunds = true;
				System.out.println("plz buy coins");
			}
		}
		else if(selectedItem==2)
		{
			if(coins>=500)
			{
				coins=coins-500;
				saveCoins();
				// Same flow as the first row, but raises supreGunRemaining instead.
				GameLevel.supreGunRemaining+=3;
				GameLevel.saveSupreGunRemaining();
				MelnoVio.GameScreen.state = MelnoVio.GameScreen.STATE_GAME;
				
			}
			else
			{
				insufficientFunds = true;
				System.out.println("please buy coins");
			}
		}
		}catch (Exception e) {
	}
		}
	
	}
	
}
