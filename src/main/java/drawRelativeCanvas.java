/*
 * Shows the picture numbered pictureNumber with its title image and lets the user scroll it in 15
 * px steps in both directions. The constructor plays a click sound, makes the canvas current and
 * draws. The key handlers change the row and column counts upOrDown and leftOrRight, turn them
 * into the pixel offsets currentHeight and currentWidth, then redraw and flush. Scrolling applies
 * only when the picture is taller or wider than the screen size saved by drawPage. FIRE, 0 and any
 * key outside the digit, star, pound and arrow keys close the click player and open
 * drawMainMenuCanvas.
 */
import java.io.IOException;
import java.io.InputStream;

import javax.microedition.lcdui.Canvas;
import javax.microedition.lcdui.Display;
import javax.microedition.lcdui.Graphics;
import javax.microedition.lcdui.Image;
import javax.microedition.lcdui.game.GameCanvas;
import javax.microedition.media.Manager;
import javax.microedition.media.MediaException;
import javax.microedition.media.Player;
import javax.microedition.midlet.MIDlet;

public class drawRelativeCanvas extends GameCanvas {
	Display display;
	MIDlet midlet;
	private int currentNum;
	int upOrDown = 0;
	int leftOrRight = 0;
	/**
	 * Pixel offsets of the picture; drawPage sets currentWidth to 15 whenever both scroll counts
	 * are 0.
	 */
	int currentHeight = 0;
	int currentWidth ;

	Graphics myGraphic = getGraphics();
	Image currentPic,title;
	Player player;
	/**
	 * Screen size saved by the last drawPage, read by the key handlers to decide whether scrolling
	 * applies.
	 */
	int displayHeight,displayWidth;
	public drawRelativeCanvas(Display display, MIDlet midlet, int pictureNumber){		
		super(false);
		setFullScreenMode(true);
		myGraphic = getGraphics();
		try{
			// Errors loading or playing the click are ignored; player may then stay null, hence
			// the null checks before close.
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
			currentNum  = pictureNumber;
			this.midlet = midlet;
			display.setCurrent(this);
			drawPage(myGraphic);
			flushGraphics();
		} catch (Exception e){
			e.printStackTrace();
		}		
		System.gc();
	}

	/**
	 * Both images are reloaded on every redraw. On failure it returns before drawing, with an
	 * empty currentPic that keeps the keys working.
	 */
	public void drawPage(Graphics g){ // در این قسمت مشخصات صفحه توسط بافر حافظه چاپ می شود
		setFullScreenMode(true);
		int width = getWidth();
		int height = getHeight();		
		displayHeight = height;
		displayWidth = width;
		g.setColor(0x31);
		g.fillRect(0, 0, width, height);
		try
		{ 
			currentPic = Image.createImage("/resources/"+ Integer.toString(currentNum)+"_RltvPic.png");
			title = Image.createImage("/resources/"+ Integer.toString(currentNum)+"_title.png");

		} catch (IOException ex)   
		{
			g.setColor(0xFFFFFF);
			g.drawString("Failed to load image!",0,0,g.TOP|g.LEFT);
			currentPic = Image.createRGBImage(new int[1], 1, 1, true);
			return;
		}//catch 		
		if(upOrDown == 0 && leftOrRight == 0)
			currentWidth = 15;
		// The picture sits 20 px below currentHeight, under the title, and the title moves
		// sideways with it.
		g.drawImage(currentPic,currentWidth,currentHeight+20,g.TOP|g.LEFT);
		g.drawImage(title, currentWidth, 0, g.TOP|g.LEFT);
		// th arrow for up page
		if(upOrDown != 0)
		{			
			g.setColor(0xF0FF00);
			g.fillTriangle(width-9, 25, width-5, 32, width-13, 32);

		}
		// the arrow for down page, while DOWN can still scroll (see keyPressed)
		if(currentPic.getHeight()>height && upOrDown + (height/15)-2 <= currentPic.getHeight()/15)
		{			
			g.setColor(0xF0FF00);
			g.fillTriangle(width-5, height-16, width-13, height-16, width-9, height-10);

		}
	}

	protected void keyPressed(int keyCode) {
		if(getGameAction(keyCode) == Canvas.FIRE)
		{
			if(player != null) player.close();
			new drawMainMenuCanvas(display, midlet);
		}
		else if(getGameAction(keyCode) == UP && currentPic.getHeight()>displayHeight)
		{
			upOrDown--;
			// A step past the edge is undone, so the counts stay within their range.
			if(upOrDown>= 0)
			{
				currentHeight = -(upOrDown * 15) + 20;				
				drawPage(myGraphic);
			}
			else
				upOrDown++;
		}
		else if(getGameAction(keyCode) == DOWN && currentPic.getHeight()>displayHeight)
		{			
			upOrDown++;
			// The row is kept only if upOrDown + displayHeight/15 - 3 is at most the picture's row
			// count. With a 320 px screen and a 600 px picture, rows go up to 22, and the down
			// arrow in drawPage disappears at exactly that row.
			if(upOrDown + (displayHeight/15)-3 <= currentPic.getHeight()/15)
			{
				currentHeight = -(upOrDown * 15) + 20;				
				drawPage(myGraphic);
			}
			else
				upOrDown--;
		}
		else if((getGameAction(keyCode) == RIGHT || keyCode == KEY_NUM6) && currentPic.getWidth()>displayWidth )
		{
			leftOrRight++;			
			// Same rule sideways with 2 instead of 3: a 240 px screen and a 400 px picture allow
			// columns up to 12, where currentWidth is -180.
			if(leftOrRight + (displayWidth/15)-2 <= currentPic.getWidth()/15)
			{
				currentWidth = -leftOrRight * 15 ;				
				drawPage(myGraphic);
			}
			else
				leftOrRight--;
		}
		else if((getGameAction(keyCode) == LEFT || keyCode == KEY_NUM4) && currentPic.getWidth()>displayWidth )
		{
			leftOrRight--;
			if(leftOrRight >= 0)
			{
				// Adding 15 undoes one RIGHT step; once both counts are 0, drawPage resets the
				// offset to 15.
				currentWidth += 15;				
				drawPage(myGraphic);
			}else
				leftOrRight = 0;
		}
		else if(keyCode == Canvas.KEY_NUM0)
		{
			if(player != null) player.close();
			new drawMainMenuCanvas(display, midlet);		
		}
		else if(keyCode == Canvas.KEY_NUM1 || keyCode == Canvas.KEY_NUM2 || keyCode == Canvas.KEY_NUM3 ||
				keyCode == Canvas.KEY_NUM4 || keyCode == Canvas.KEY_NUM5 ||keyCode == Canvas.KEY_NUM6 ||
				keyCode == Canvas.KEY_NUM7 || keyCode == Canvas.KEY_NUM8 ||keyCode == Canvas.KEY_NUM9 ||
				keyCode == Canvas.KEY_STAR || keyCode == Canvas.KEY_POUND || getGameAction(keyCode) == LEFT ||
				getGameAction(keyCode) == RIGHT ||getGameAction(keyCode) == DOWN ||	getGameAction(keyCode) == UP)
			return;
		else
		{
			/**
			 * با فشار هر کلیدی به جز کلیدهای بالا به منوی اصلی بازگردیده می شود
			 */
			if(player != null) player.close();
			// Any other key, such as a soft key, returns to the main menu.
			new drawMainMenuCanvas(display, midlet);
		}
		// Keys in the ignore list return before this flush, which happens only when nothing was
		// redrawn.
		flushGraphics();
	}

	protected void keyReleased(int keyCode)  {
	}
	protected void keyRepeated(int keyCode){
		// Held keys repeat only scrolling, so holding FIRE or another key never leaves the
		// picture.
		if(getGameAction(keyCode) == UP && currentPic.getHeight()>displayHeight)
		{
			upOrDown--;
			if(upOrDown>= 0)
			{
				currentHeight = -(upOrDown * 15) + 20;				
				drawPage(myGraphic);
			}
			else
				upOrDown++;
		}
		else if(getGameAction(keyCode) == DOWN && currentPic.getHeight()>displayHeight)
		{			
			upOrDown++;
			if(upOrDown + (displayHeight/15)-3 <= currentPic.getHeight()/15)
			{
				currentHeight = -(upOrDown * 15) + 20;				
				drawPage(myGraphic);
			}
			else
				upOrDown--;
		}
		else if((getGameAction(keyCode) == RIGHT || keyCode == KEY_NUM6) && currentPic.getWidth()>displayWidth )
		{
			leftOrRight++;
			if(leftOrRight + (displayWidth/15)-2 <= currentPic.getWidth()/15)
			{
				currentWidth = -leftOrRight * 15 ;				
				drawPage(myGraphic);
			}
			else
				leftOrRight--;
		}
		else if((getGameAction(keyCode) == LEFT || keyCode == KEY_NUM4) && currentPic.getWidth()>displayWidth )
		{
			leftOrRight--;
			if(leftOrRight >= 0)
			{
				currentWidth += 15;				
				drawPage(myGraphic);
			}else
				leftOrRight = 0;
		}
		flushGraphics();
	}

}
