/*
 * Shows one scrollable list picture per currentNum on a full-screen canvas, always drawing its
 * title and an arrow at y 20 over it. upOrDown selects a 15-pixel row; currentHeight shifts the
 * picture so that row meets the arrow, and currentWidth scrolls it sideways. FIRE hands the
 * selected row's coordinate entries from the drawMainMenuCanvas tables to Yazd.map.start, and
 * unhandled keys return to a new drawMainMenuCanvas. Key branches change the offsets and call
 * drawPage, which paints the off-screen buffer, and flushGraphics then shows the result.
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

public class drawSpecialPlacesCanvas extends GameCanvas{
    /**
     * Chooses the picture and title files and the FIRE branch; it is cleared to 0 when leaving.
     */
    int currentNum;
    Display d;
    MIDlet midlet;
    Graphics myGraphic = getGraphics();
    /**
     * Click sound player; it stays null if it could not be created, hence the guarded close calls.
     */
    Player p;
    
    /**
     * The sound starts first, then the page is drawn. Field initializers such as upOrDown = 0 run
     * before this body even though they are declared below it, so activeRow is not overwritten;
     * activeRow 4, for example, gives currentHeight -40.
     */
    public drawSpecialPlacesCanvas(Display display,MIDlet midlet, int num, int activeRow) {
        super(false);
        setFullScreenMode(true);
        myGraphic = getGraphics();
        try {
            InputStream is= getClass().getResourceAsStream("/resources/Click.wav");
            p=Manager.createPlayer(is, "audio/x-wav");
            p.prefetch();
            p.setLoopCount(1);
            p.start();
        } catch (IOException ioe) {
        } catch (MediaException me) {
        }
        try{
            d = display;
            currentNum = num;
            upOrDown = activeRow;
            currentHeight = -(upOrDown * 15) + 20;
            this.midlet = midlet;
            d.setCurrent(this);
            drawPage(myGraphic);
            flushGraphics();
        }
        catch(Exception e){
            e.printStackTrace();
        }
        System.gc();
    }
    
    Image currentPic = null;
    /**
     * Static, so the arrow image is loaded once and shared by every instance.
     */
    static Image arrow;
    Image title = null;
    int upOrDown = 0;
    int currentHeight = 20;
    /**
     * Screen height and width recorded by drawPage for the key handlers.
     */
    int dHeight;
    /**
     * Last row index of the loaded picture; it stays 0 until a picture loads.
     */
    int lastRow = 0;
    int displayWidth;
    int cnt;
    
    
        /**
         * Repaints the screen into the buffer, and callers flush. It reuses the loaded picture
         * when both it and the title exist, or loads "/menu/<currentNum>_SpecPic.png" and the
         * title, for example "/menu/2229_SpecPic.png" for 2229. It then adds the row markers.
         */
        public void drawPage(Graphics g){
        setFullScreenMode(true);
        int width = getWidth();
        int height = getHeight();
        displayWidth = width;
        dHeight = height;
        
                g.setColor(0x31);
                g.fillRect(0, 0, width, height);

                if (currentPic != null && title != null) {
                    g.drawImage(currentPic, currentWidth + 15, currentHeight, Graphics.TOP | Graphics.LEFT);
                    g.drawImage(title,15,0, Graphics.TOP | Graphics.LEFT);
                    g.drawImage(arrow, 0, 20, Graphics.TOP | Graphics.LEFT);                    

                } 
                else {
                    try{
                        currentPic = Image.createImage("/menu/"+Integer.toString(currentNum)+"_SpecPic"+".png");
                        if (arrow==null){
                            arrow = Image.createImage("/menu/arrow.png");
                        }
                        if (title == null){
                            title = Image.createImage("/menu/"+Integer.toString(currentNum)+"_title.png");
                        }
                    }
                    catch(IOException ex){
                        // On failure a white message is drawn, and the return skips the markers.
                        g.setColor(0xffffff);
                        g.drawString("Failed to load image!", 0, 0, Graphics.TOP | Graphics.LEFT);
                        // An empty picture keeps the keys working; the null title makes the next
                        // drawPage try again.
                        currentPic = Image.createRGBImage(new int[1], 1, 1, true);
                        title = null;
                        return;
                    }
                    
                    g.drawImage(currentPic, currentWidth + 15, currentHeight, Graphics.TOP | Graphics.LEFT);
                    g.drawImage(title, 15, 0, Graphics.TOP | Graphics.LEFT);
                    g.drawImage(arrow, 0, 20, Graphics.TOP | Graphics.LEFT);
                    // lastRow is updated only on a successful load, and drives the down marker.
                    lastRow = (currentPic.getHeight()-1)/15;
                }
                
                 
                // Up marker unless row 0 is selected; down marker unless lastRow is.
                if(upOrDown!=0){
                    g.setColor(0xf0ff00);
                    g.fillTriangle(width-9, 25, width-5, 32, width-13, 32);
                }
                if(upOrDown!=lastRow){
                    g.setColor(0xf0ff00);
                    g.fillTriangle(width-5, height-16, width-13, height-16, width-9, height-10);
                }
                }
    
    int currentMenuPlace = 0;
    int leftOrRight = 0;
    int currentWidth = 0;
    protected void keyPressed(int keyCode){
        
        // FIRE uses menuIndex[35], [36] or [33] for 2229, 2230 and 2227 and adds the selected row.
        // It closes the sound, then passes that coordinate row's first two entries, currentNum and
        // the row to Yazd.map.start; other values do nothing.
        if (getGameAction(keyCode) == Canvas.FIRE ){  //show on map
            currentMenuPlace = upOrDown;
            switch(currentNum){
            case 2229:
                if (p != null) p.close();
                Yazd.map.start(drawMainMenuCanvas.coordinate[drawMainMenuCanvas.menuIndex[35] + currentMenuPlace][0], 
                                                              drawMainMenuCanvas.coordinate[drawMainMenuCanvas.menuIndex[35] + currentMenuPlace][1], currentNum, upOrDown);
                break;
                
            case 2230:
                if (p != null) p.close();
                Yazd.map.start(drawMainMenuCanvas.coordinate[drawMainMenuCanvas.menuIndex[36] + currentMenuPlace][0], 
                                                              drawMainMenuCanvas.coordinate[drawMainMenuCanvas.menuIndex[36] + currentMenuPlace][1], currentNum, upOrDown);
                break;
                
            case 2227:
                if (p != null) p.close();
                Yazd.map.start(drawMainMenuCanvas.coordinate[drawMainMenuCanvas.menuIndex[33] + currentMenuPlace][0], 
                                                              drawMainMenuCanvas.coordinate[drawMainMenuCanvas.menuIndex[33] + currentMenuPlace][1], currentNum, upOrDown);
                break;
            }
        }
         
        else if (getGameAction(keyCode)==Canvas.UP){
                upOrDown--;
                if(upOrDown<0){
                    upOrDown = (currentPic.getHeight()-1)/15;
                }
                currentHeight = -(upOrDown * 15) + 20;
                drawPage(myGraphic);
        }
        
        else if ( getGameAction(keyCode)==Canvas.DOWN){
            upOrDown++;
                if(upOrDown > (currentPic.getHeight()-1)/15){
                    upOrDown = 0;
                }
                currentHeight = -(upOrDown * 15) + 20;
                drawPage(myGraphic);
        }
            
        else if (keyCode == '1'){
            // '1' and '7' also clear currentPic, so drawPage reloads the picture from its file and
            // recomputes lastRow.
            upOrDown = 0;
            currentHeight = - (upOrDown * 15) + 20;
            currentPic = null;
            drawPage(myGraphic);
        }
            
        else if (keyCode == '7'){
            // The last row is read before currentPic is cleared, since reading it afterwards would
            // throw NullPointerException.
            upOrDown = (currentPic.getHeight() - 1) / 15;
            currentHeight = - (upOrDown * 15) + 20;
            currentPic = null;
            drawPage(myGraphic);
        }
            
        else if (keyCode == '3'){
            // '3' pages up only for a picture taller than the screen, and redraws only then. With
            // a 320-pixel screen and a 600-pixel picture, 0 jumps to 20, rows 1 to 20 go to 0, and
            // 30 goes to 11.
            if (currentPic.getHeight()>dHeight){

                if (upOrDown == 0){
                    upOrDown = ((currentPic.getHeight() - dHeight)/15) + 2;
                }
                else if(upOrDown <= (dHeight/15) - 1){
                    upOrDown = 0;
                }
                else{
                    upOrDown = upOrDown - (dHeight/15) + 2;
                }
                currentHeight = -(upOrDown * 15) + 20;
                drawPage(myGraphic);
            } 
        }
        
        else if (keyCode == '9'){
            // '9' pages down by dHeight/15 - 1 rows until the view reaches the bottom, then wraps
            // to 0; with 320 and 600, 0 goes to 20 and 20 goes back to 0.
            if (currentPic.getHeight()>dHeight){

                if (((upOrDown*15) + dHeight) - 15 < currentPic.getHeight()){
                    upOrDown = upOrDown + (dHeight/15) - 1;
                }
                else{
                    upOrDown = 0;
                }
                currentHeight = -(upOrDown*15) + 20;
                drawPage(myGraphic);
            } 
        }
            
        else if ((getGameAction(keyCode)==Canvas.RIGHT || keyCode == '6') && currentPic.getWidth()>displayWidth){
            leftOrRight++;
            if (leftOrRight + (displayWidth/15)-2 <= currentPic.getWidth()/15){
                currentWidth = leftOrRight * -15;
                drawPage(myGraphic);
            }
            else{
                leftOrRight--;
            }
        }
            
        else if ((getGameAction(keyCode)==Canvas.LEFT || keyCode == '4') && currentPic.getWidth()>displayWidth){
            leftOrRight--;
            if (leftOrRight >= 0){
                currentWidth+=15;
                drawPage(myGraphic);
            }
            else{ leftOrRight=0;}
        }
        
        else if(keyCode == '2' || keyCode == '4' || keyCode == '5' || keyCode == '6' || keyCode == '8' || keyCode == '*' || keyCode == '#' || getGameAction(keyCode)==Canvas.LEFT || getGameAction(keyCode)==Canvas.RIGHT){
            return;
        }
        
        else{
            // Any other key resets the state, closes the sound and opens a new drawMainMenuCanvas.
            upOrDown = 0;
            currentNum = 0;
            currentPic = null;
            title = null;
            if (p != null) p.close();
            new drawMainMenuCanvas(d, midlet);
            return;
        }
        // Reached after every handled scroll key, even one that changed nothing.
        flushGraphics();
    }
    
    
    
    protected void keyReleased(int keyCode){
        
    }
    
    
    
     /**
      * Held keys repeat the scroll actions with keyPressed's rules; FIRE and leaving are not
      * repeated.
      */
     protected void keyRepeated(int keyCode){
         
         if (getGameAction(keyCode) == Canvas.UP){
            upOrDown--;
                if(upOrDown<0){
                    upOrDown = (currentPic.getHeight()-1)/15;
                }
                currentHeight = -(upOrDown * 15) + 20;
                drawPage(myGraphic);
                }
        
        else if (getGameAction(keyCode)==Canvas.DOWN){
            upOrDown++;
                if(upOrDown > (currentPic.getHeight()-1)/15){
                    upOrDown = 0;
                }
                currentHeight = -(upOrDown * 15) + 20;
                drawPage(myGraphic);
            }
            
            else if (keyCode == '1'){
                upOrDown = 0;
                currentHeight = - (upOrDown * 15) + 20;
                currentPic = null;
                drawPage(myGraphic);
            }
            
            else if (keyCode == '7'){
                upOrDown = (currentPic.getHeight() - 1) / 15;
                currentHeight = - (upOrDown * 15) + 20;
                currentPic = null;
                drawPage(myGraphic);
            }
            
            else if (keyCode == '3'){
                if (currentPic.getHeight()>dHeight){

                    if (upOrDown == 0){
                        upOrDown = ((currentPic.getHeight() - dHeight)/15) + 2;
                    }
                    else if(upOrDown <= (dHeight/15) - 1){
                        upOrDown = 0;
                    }
                    else{
                        upOrDown = upOrDown - (dHeight/15) + 2;
                    }
                    currentHeight = -(upOrDown * 15) + 20;
                    drawPage(myGraphic);
                } 
            }
        
            else if (keyCode == '9'){
                if (currentPic.getHeight()>dHeight){

                    if (((upOrDown*15) + dHeight) - 15 < currentPic.getHeight()){
                        upOrDown = upOrDown + (dHeight/15) - 1;
                    }
                    else{
                        upOrDown = 0;
                    }
                    currentHeight = -(upOrDown*15) + 20;
                    drawPage(myGraphic);
                } 
            }
            
        else if ((getGameAction(keyCode)==Canvas.RIGHT || keyCode == '6') && currentPic.getWidth()>displayWidth){
            leftOrRight++;
            if (leftOrRight + (displayWidth/15)-2 <= currentPic.getWidth()/15){
                currentWidth = leftOrRight * -15;
                drawPage(myGraphic);
            }
            else{
                leftOrRight--;
            }
        }
            
        else if ((getGameAction(keyCode)==Canvas.LEFT || keyCode == '4') && currentPic.getWidth()>displayWidth){
            leftOrRight--;
            if (leftOrRight >= 0){
                currentWidth+=15;
                drawPage(myGraphic);
            }
            else{
                leftOrRight = 0;
            }
        }
        flushGraphics();
    }
}
