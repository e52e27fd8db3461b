/*
 * Shows a two-level menu of places as pre-rendered pictures: while cnt is 0 a list of categories
 * is shown, and after FIRE on a row the places picture of that category (cnt 1 to 10) is shown.
 * Each row is 15 px high, upOrDown is the highlighted row, and the picture is shifted up so that
 * row sits beside the arrow at y = 20. The constructor plays a click sound, makes the canvas
 * current and draws. Each key handler then changes upOrDown or cnt, calls drawPage and flushes.
 * FIRE on a place passes its coordinate row to Yazd.map.start, and other keys step back to the
 * list or to drawMainMenuCanvas.
 */
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;

public class drawPlacesMenuCanvas extends GameCanvas {
	Display display;
	MIDlet midlet;
	int currentNum = 0;
	int currentMenuPlace;
	Graphics myGraphic = getGraphics();
	Player player;
	/**
	 * Static, so the loaded pictures outlive one canvas; drawPage reloads them only while one of
	 * them is null.
	 */
	static Image currentPic,arrow,title;

	public drawPlacesMenuCanvas(Display display, MIDlet midlet,int num,int activRow){
		super(false);
		setFullScreenMode(true);
		myGraphic = getGraphics();
		try{
			// Errors loading or playing the click are ignored so the menu still opens; player may
			// then stay null, hence the null checks before close.
			InputStream is=getClass().getResourceAsStream("/resources/Click.wav");    
			player = Manager.createPlayer(is, "audio/x-wav");

			player.prefetch();
			player.setLoopCount(1);
			player.start();
		} catch(IOException ioe)    
		{         
		} catch(MediaException me)    
		{         
		}
		try {
			this.display = display;
			currentNum  = num;
			// The caller's row is both the first highlight and the first scroll position.
			upOrDown = activRow;
			currentMenuPlace = activRow;
			// Clearing the static picture makes drawPage load the pictures of this currentNum
			// instead of reusing those of an earlier canvas.
			currentPic = null;
			this.midlet = midlet;
			display.setCurrent(this);
			drawPage(myGraphic);
			flushGraphics();
		} catch (Exception e){
			e.printStackTrace();
		}		
		System.gc();
	}
	int upOrDown = 0;
	static int currentHeight = 20;
	int x,y;
	// 0 while the category list is shown, otherwise the selected category (1-based)
	int cnt = 0;
	int width,height;
	public void drawPage(Graphics g){ 
		setFullScreenMode(true);
		width = getWidth();
		height = getHeight();		
		// Row 3, for example, gives 20 - 45 = -25, so the picture's fourth row lands at y = 20
		// next to the arrow.
		currentHeight = -(upOrDown * 15)+20;		
		// در این قسمت مشخصات صفحه توسط بافر حافظه چاپ می شود
		g.setColor(0x31);
		g.fillRect(0, 0, width, height);

		if(currentPic !=null && arrow != null && title != null)
		{
			g.drawImage(currentPic,15,currentHeight,g.TOP|g.LEFT);
			g.drawImage(title, 15, 0, g.TOP|g.LEFT);
			g.drawImage(arrow,0,20, g.TOP|g.LEFT);
		}
		else
		{				
			try
			{ 
				// The names combine currentNum and cnt, so the category list uses the _0 pictures
				// and each category has its own places picture and title.
				currentPic = Image.createImage("/menu/"+ Integer.toString(currentNum)+"_"+ Integer.toString(cnt)+"_places.png");
				arrow = Image.createImage("/menu/arrow.png");
				title = Image.createImage("/menu/"+ Integer.toString(currentNum)+"_"+ Integer.toString(cnt)+"_PlacesTitle.png");
				
			} catch (IOException ex)   
			{			  
				g.setColor(0x00);
				g.drawString("Failed to load image!",0,0,g.TOP|g.LEFT);
				// An empty picture keeps the keys working; the null title makes the next draw try
				// again.
				currentPic = Image.createRGBImage(new int[1], 1, 1, true);
				title = null;
				return;
			}//catch 
			g.drawImage(currentPic,15,currentHeight,g.TOP|g.LEFT);
			g.drawImage(title, 15, 0, g.TOP|g.LEFT);
			g.drawImage(arrow,0,20, g.TOP|g.LEFT);
		}
		// th arrow for up page
		if(upOrDown != 0)
		{			
			g.setColor(0xF0FF00);
			// Up marker, shown while rows above the highlight exist.
			g.fillTriangle(width-9, 25, width-5, 32, width-13, 32);
		}
		// The last row is (currentPic.getHeight()-1)/15, so a 150 px picture has rows 0 to 9.
		if(upOrDown != (currentPic.getHeight()-1)/15)
		{			
			g.setColor(0xF0FF00);
			g.fillTriangle(width-5, height-16, width-13, height-16, width-9, height-10);
		}
	}

	protected void keyPressed(int keyCode) {
		switch (getGameAction(keyCode)) 
		{
		case UP :
			upOrDown--;
			if(upOrDown < 0)
				upOrDown = (currentPic.getHeight()-1)/15;
			currentHeight = -(upOrDown * 15)+20;					
			drawPage(myGraphic);
			break;

		case DOWN :
			upOrDown++;
			if(upOrDown > (currentPic.getHeight()-1)/15)
				upOrDown = 0;
			currentHeight = -(upOrDown * 15)+20;				
			drawPage(myGraphic);
			break;
		case LEFT :
			if(cnt != 0)
			{
				// Inside a category LEFT and RIGHT cycle through categories 1 to 10: from 1, cnt
				// becomes 11 and then 10; RIGHT from 10 goes to 0 and then 1.
				if(cnt == 1)
					cnt = 11;
				upOrDown = 0;
				cnt--;
				currentHeight = -(upOrDown * 15)+20;
				currentPic = null;
				drawPage(myGraphic);
			}
			break;
		case RIGHT :
			if(cnt != 0)
			{				
				if(cnt == 10)
					cnt = 0;
				upOrDown = 0;
				cnt++;
				currentHeight = -(upOrDown * 15)+20;
				currentPic = null;
				drawPage(myGraphic);
			}
			break;
		case FIRE :
			if(cnt == 0)
			{
				// On the list the highlighted row picks the category, so row 0 opens category 1.
				cnt = upOrDown+1;				
				currentPic = null;
				upOrDown = 0;
				currentHeight = 20;
				drawPage(myGraphic);
			}
			else
			{
				if(player != null) player.close();
				// Each currentNum owns ten consecutive menuIndex entries, offset by (currentNum -
				// 1) * 10; menuIndex gives the category's first coordinate row and upOrDown adds
				// the place. For currentNum 2 and cnt 3, row menuIndex[12] + upOrDown is used.
				switch(currentNum)
				{
				case 1 :  Yazd.map.start(drawMainMenuCanvas.coordinate[drawMainMenuCanvas.menuIndex[cnt-1]+upOrDown][0], drawMainMenuCanvas.coordinate[drawMainMenuCanvas.menuIndex[cnt-1]+upOrDown][1],currentNum,cnt-1);
				break;
				case 2 : Yazd.map.start(drawMainMenuCanvas.coordinate[drawMainMenuCanvas.menuIndex[cnt+10-1]+upOrDown][0], drawMainMenuCanvas.coordinate[drawMainMenuCanvas.menuIndex[cnt+10-1]+upOrDown][1],currentNum,cnt-1);
				break;
				case 3 : Yazd.map.start(drawMainMenuCanvas.coordinate[drawMainMenuCanvas.menuIndex[cnt+20-1]+upOrDown][0], drawMainMenuCanvas.coordinate[drawMainMenuCanvas.menuIndex[cnt+20-1]+upOrDown][1],currentNum,cnt-1);
				break;
				}
			}
			break;

		default:
			switch(keyCode)
			{
			// These keys are swallowed, so they neither scroll nor leave the menu.
			case KEY_POUND:
			case KEY_STAR:				
			case KEY_NUM2:
			case KEY_NUM4:				
			case KEY_NUM5:
			case KEY_NUM6:
			case KEY_NUM8:
				break;
			case KEY_NUM3:
				// Pages up by height/15 - 2 rows. With height 320 and a 600 px picture, row 0
				// jumps to 18 + 2 = 20, rows 1 to 20 go to 0, and row 25 goes to 6.
				if(currentPic.getHeight()>height)
				{
					if(upOrDown == 0)
						upOrDown = (((currentPic.getHeight() - height)/15) + 2);
					else
					{
						if(upOrDown <= (height/15)-1)
							upOrDown = 0;
						else
							upOrDown = upOrDown - (height/15)+2;
					}
					currentHeight = -(upOrDown * 15)+20;					
					drawPage(myGraphic);
				}
				break; 

			case KEY_NUM9:
				if(currentPic.getHeight()>height)
				{
					// Pages down by height/15 - 1 rows while the next page still starts inside the
					// picture, else back to row 0. With height 320 and a 600 px picture, row 0
					// goes to 20, and row 20 (300 + 305 = 605) goes back to 0.
					if((upOrDown *15)+height-15 < currentPic.getHeight())
						upOrDown = upOrDown + (height/15)-1;
					else
						upOrDown = 0;
					currentHeight = -(upOrDown * 15)+20;					
					drawPage(myGraphic);
				}
				break;

			case KEY_NUM7:
				// The last row is read before currentPic is cleared, because clearing it makes
				// drawPage reload the pictures.
				upOrDown = (currentPic.getHeight()-1)/15;
				currentHeight = -(upOrDown * 15)+20;				
				currentPic = null;
				drawPage(myGraphic);
				break;

			case KEY_NUM1:
				upOrDown = 0;
				currentHeight = -(upOrDown * 15)+20;				
				currentPic = null;
				drawPage(myGraphic);
				break;
			default :
				// Any other key leaves the category list for the main menu, while inside a
				// category it returns to the list.
				if(cnt == 0)
				{
					upOrDown = 0;
					cnt = 0;
					currentHeight = 20;
					if(player != null) player.close();
					new drawMainMenuCanvas(display, midlet);
				}
				else
				{
					// The category's own row is highlighted again, so category 4 returns to row 3.
					upOrDown = cnt-1;					
					cnt = 0;
					currentHeight = -(upOrDown * 15)+20;
					currentPic = null;
					drawPage(myGraphic);
				}
			}
		}
		// All drawing goes to the off-screen buffer until this flush.
		flushGraphics();
	}

	protected void keyReleased(int keyCode)  {
	}

	protected void keyRepeated(int keyCode){
		// Held keys repeat only scrolling and category stepping; FIRE and the leaving keys are
		// left out, so holding a key never selects a place or leaves the menu.
		switch (getGameAction(keyCode)) 
		{
		case UP :
			upOrDown--;
			if(upOrDown < 0)
				upOrDown = (currentPic.getHeight()-1)/15;
			currentHeight = -(upOrDown * 15)+20;					
			drawPage(myGraphic);
			break;

		case DOWN :
			upOrDown++;
			if(upOrDown > (currentPic.getHeight()-1)/15)
				upOrDown = 0;
			currentHeight = -(upOrDown * 15)+20;				
			drawPage(myGraphic);
			break;
		case LEFT :
			if(cnt != 0)
			{
				if(cnt == 1)
					cnt = 11;
				upOrDown = 0;
				cnt--;
				currentHeight = -(upOrDown * 15)+20;
				currentPic = null;
				drawPage(myGraphic);
			}
			break;
		case RIGHT :
			if(cnt != 0)
			{				
				if(cnt == 10)
					cnt = 0;
				upOrDown = 0;
				cnt++;
				currentHeight = -(upOrDown * 15)+20;
				currentPic = null;
				drawPage(myGraphic);
			}
			break;	
		default:
			switch(keyCode)
			{
			case KEY_NUM3:
				if(currentPic.getHeight()>height)
				{
					if(upOrDown == 0)
						upOrDown = (((currentPic.getHeight() - height)/15) + 2);
					else
					{
						if(upOrDown <= (height/15)-1)
							upOrDown = 0;
						else
							upOrDown = upOrDown - (height/15)+2;
					}
					currentHeight = -(upOrDown * 15)+20;				
					drawPage(myGraphic);
				}
				break; 

			case KEY_NUM9:
				if(currentPic.getHeight()>height)
				{
					if((upOrDown *15)+height-15 < currentPic.getHeight())
						upOrDown = upOrDown + (height/15)-1;
					else
						upOrDown = 0;
					currentHeight = -(upOrDown * 15)+20;				
					drawPage(myGraphic);
				}
				break;

			case KEY_NUM7:
				upOrDown = (currentPic.getHeight()-1)/15;
				currentHeight = -(upOrDown * 15)+20;			
				currentPic = null;
				drawPage(myGraphic);
				break;		

			case KEY_NUM1:
				upOrDown = 0;
				currentHeight = -(upOrDown * 15)+20;
				currentPic = null;
				drawPage(myGraphic);
				break;
			}
		}
		flushGraphics();
	}
}
