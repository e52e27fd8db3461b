/*
 * Shows a two-level scrolling picture menu on a full-screen canvas. At the list level (cnt 0), a
 * picture of 15-pixel rows is drawn under a title, with an arrow at y 20. upOrDown picks the row,
 * and currentHeight shifts the picture so that row meets the arrow. The first FIRE stores the row
 * in currentMenuPlace and raises cnt, so drawPage loads that row's detail picture; FIRE there
 * passes two entries of a drawMainMenuCanvas coordinate row to Yazd.map.start. Key branches update
 * the offsets, call drawPage to paint the buffer, and flushGraphics shows it; other keys step back
 * one level.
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

public class drawSocialMenuCanvas extends GameCanvas{
    /**
     * Display this canvas is set on; it is handed to drawMainMenuCanvas when leaving the menu.
     */
    Display d;
    /**
     * Chooses the picture and title file names and the FIRE branch; only 24 and 25 lead to
     * Yazd.map.start.
     */
    int currentNum;
    MIDlet midlet;
    /**
     * Click sound player; it stays null if creating it threw, so every close is guarded.
     */
    Player p;
    int cnt = 0; //how many times we entered this page during its running!
    /**
     * Picture on screen; setting it to null makes the next drawPage load a new one for the current
     * level and row.
     */
    Image currentPic;
    /**
     * Static, so the arrow image is loaded once and shared by every instance.
     */
    static Image arrow;
    Image title = null;
    int displayHeight;
    int displayWidth;
    /**
     * At the list level this is the selected row; on the detail page it is the vertical scroll
     * position. Both are in 15-pixel steps.
     */
    int upOrDown;
    /**
     * Y of the picture's top, kept as -(upOrDown * 15) + 20 so the chosen row lands at y 20 beside
     * the arrow; for example, row 3 gives -25.
     */
    int currentHeight = 20;
    /**
     * Horizontal scroll steps; currentWidth follows as -15 times this value.
     */
    int leftOrRight;
    int currentWidth;
    /**
     * Row picked by the first FIRE. It names the detail picture, indexes the coordinate table, and
     * becomes upOrDown again when going back to the list.
     */
    int currentMenuPlace = 0;
    Graphics myGraphic = getGraphics();
    
    /**
     * The first page is drawn and flushed before the click sound is created. Any exception while
     * drawing is printed, and construction carries on.
     */
    public drawSocialMenuCanvas(Display display,MIDlet midlet, int num, int aciveRow) {
        super(false);
        setFullScreenMode(true);
        myGraphic = getGraphics();
        try{
            d = display;
            currentNum = num;
            upOrDown = aciveRow;
            leftOrRight = 0;
            currentHeight = -(upOrDown * 15) + 20;
            currentWidth = 0;
            this.midlet = midlet;
            d.setCurrent(this);
            drawPage(myGraphic);
            flushGraphics();
        }
        catch(Exception e){
            e.printStackTrace();
        }
        try {
            // IOException and MediaException are ignored, so the screen works without sound; p
            // stays null if createPlayer throws.
            InputStream is= getClass().getResourceAsStream("/resources/Click.wav");
            p=Manager.createPlayer(is, "audio/x-wav");
            p.prefetch();
            p.setLoopCount(1);
            p.start();
        } catch (IOException ioe) {
        } catch (MediaException me) {
        }
        System.gc();
    }
    
    
    /**
     * Repaints the whole screen into the canvas buffer, and callers must flushGraphics afterwards.
     * It records the screen size for the key handlers and reuses the loaded images when both
     * picture and title exist, otherwise loading them. It then draws the up and down markers.
     */
    public void drawPage(Graphics g){
        setFullScreenMode(true);
        int width = getWidth();
        int height = getHeight();
        displayHeight = height;
        displayWidth = width;
                g.setColor(0x31);
                g.fillRect(0, 0, width, height);
                // Back at the top row with no horizontal scroll, the x offset is reset to 0.
                if(upOrDown==0&&leftOrRight == 0){
                    currentWidth = 0;
                }
                if (currentPic != null && title != null) {
                    g.drawImage(currentPic, currentWidth + 15, currentHeight, Graphics.TOP | Graphics.LEFT);
                    // Title and arrow belong only to the list level; the detail page shows the
                    // picture alone.
                    if(cnt==0){
                    g.drawImage(title,  currentWidth + 15,0, Graphics.TOP | Graphics.LEFT);                                    
                    g.drawImage(arrow, currentWidth , 20, Graphics.TOP | Graphics.LEFT);
                    }

                } 
                else {
                    try{
                        // The name comes from currentNum, row and level. currentNum 24,
                        // currentMenuPlace 2 and cnt 1 give "/menu/24_3_SocPic (1).png"; at the
                        // list level currentMenuPlace is 0, giving "/menu/24_1_SocPic (0).png".
                        currentPic = Image.createImage("/menu/"+Integer.toString(currentNum)+"_"+Integer.toString(currentMenuPlace+1)+"_SocPic"+" ("+Integer.toString(cnt)+")"+".png");
                        if (arrow==null){
                            arrow = Image.createImage("/menu/arrow.png");
                        }
                        if (title == null){
                            title = Image.createImage("/menu/"+Integer.toString(currentNum)+"_title.png");
                        }
                    }
                    catch(IOException ex){
                        // On failure an empty picture keeps the keys working, and the null title
                        // makes the next drawPage try to load them again.
                        currentPic = Image.createRGBImage(new int[1], 1, 1, true);
                        title = null;
                        Image failImage;
                        try{
                            // If the fallback image is missing too, only the cleared background
                            // remains; either way, the return skips the markers.
                            failImage = Image.createImage("/menu/noPic.png");
                            }
                        catch(IOException iex){
                            return;
                        }
                        g.drawImage(failImage,width/2,height/2,Graphics.VCENTER | Graphics.HCENTER);
                        return ;
                    }
                    
                    // A freshly loaded picture is always drawn at the left edge.
                    leftOrRight = 0;
                    currentWidth = 0;
                    g.drawImage(currentPic, 15, currentHeight, Graphics.TOP | Graphics.LEFT);
                    if(cnt==0){
                    g.drawImage(title, 15, 0, Graphics.TOP | Graphics.LEFT);
                    }
                    if(cnt==0){
                    g.drawImage(arrow, 0, 20, Graphics.TOP | Graphics.LEFT);
                    }
                }
                
                 
                // Up marker in the top-right corner whenever the picture is not at its first row
                // or scroll position.
                if(upOrDown!=0){
                    g.setColor(0xf0ff00);
                    g.fillTriangle(width-9, 25, width-5, 32, width-13, 32);
                }
                // The down marker is shown unless the last row ((height - 1) / 15) is selected. On
                // the detail page it is shown while DOWN can still scroll.
                if(cnt==0 ? upOrDown!=(currentPic.getHeight()-1)/15 : currentPic.getHeight()>height && (upOrDown + height/15) - 2 <= currentPic.getHeight()/15){
                    g.setColor(0xf0ff00);
                    g.fillTriangle(width-5, height-16, width-13, height-16, width-9, height-10);
                }
                }
    
    /**
     * Dispatches on game action first, then on raw key codes, so '2' and '8' reach UP and DOWN
     * either way. The else-if order matters because RIGHT and LEFT that cannot scroll fall through
     * to the ignore branch. Branches that leave this screen or ignore the key return before
     * flushGraphics.
     */
    protected void keyPressed(int keyCode){
        
        if (getGameAction(keyCode) == Canvas.FIRE ){  //continue
           // First FIRE at the list level: the selected row moves to currentMenuPlace, the scroll
           // resets to the top, and currentPic is cleared so drawPage loads the detail picture for
           // cnt 1.
           if(cnt < 1){  
            if (cnt == 0){
                currentMenuPlace = upOrDown;
                upOrDown = 0;
            }
            currentHeight = 20;
            currentPic = null;
            cnt++;
            drawPage(myGraphic);
           }
           else{
            // FIRE on the detail page: with cnt 1, menuIndex[30] (for 24) or menuIndex[31] (for
            // 25) plus currentMenuPlace selects the coordinate row. That row's first two entries
            // go to Yazd.map.start with currentNum and the row; any other currentNum does nothing.
            switch(currentNum){
            case 24:
                if (p != null) p.close();
                Yazd.map.start(drawMainMenuCanvas.coordinate[drawMainMenuCanvas.menuIndex[(cnt + 30) - 1] + currentMenuPlace][0], 
                                                              drawMainMenuCanvas.coordinate[drawMainMenuCanvas.menuIndex[(cnt + 30) - 1] + currentMenuPlace][1], currentNum, currentMenuPlace);
                break;
                
            case 25:
                if (p != null) p.close();
                Yazd.map.start(drawMainMenuCanvas.coordinate[drawMainMenuCanvas.menuIndex[(cnt + 31) - 1] + currentMenuPlace][0], 
                                                              drawMainMenuCanvas.coordinate[drawMainMenuCanvas.menuIndex[(cnt + 31) - 1] + currentMenuPlace][1], currentNum, currentMenuPlace);
                break;
            }
           }
        }
    
         
        else if (getGameAction(keyCode)==Canvas.UP || keyCode == '2'){
                // At the list level UP wraps from row 0 to the last row, (height - 1) / 15, so a
                // 90-pixel picture has rows 0 to 5. On the detail page it scrolls only a picture
                // taller than the screen, and undoes a step that would go below 0.
                upOrDown--;
                if(cnt==0){
                    if(upOrDown<0){
                        upOrDown = (currentPic.getHeight()-1)/15;
                    }
                currentHeight = -(upOrDown * 15) + 20;
                drawPage(myGraphic);
                }
                else{
                    if (currentPic.getHeight() > displayHeight){
                        if(upOrDown>=0){
                            currentHeight = -(upOrDown * 15) + 20;
                            drawPage(myGraphic);
                        }
                        else{
                            upOrDown++;
                        }
                    }
                        
                }
        }
        
        else if (getGameAction(keyCode)==Canvas.DOWN || keyCode == '8'){
            // At the list level DOWN wraps from the last row back to 0. On the detail page it
            // scrolls while (upOrDown + displayHeight/15) - 3 <= picture height / 15; with 320 and
            // 600 that is upOrDown + 18 <= 40, so it stops at 22.
            upOrDown++;
                if(cnt==0){
                    if(upOrDown > (currentPic.getHeight()-1)/15){
                        upOrDown = 0;
                    }
                    currentHeight = -(upOrDown * 15) + 20;
                    drawPage(myGraphic);
                }
                else{
                    if (currentPic.getHeight() > displayHeight){
                        if ((upOrDown + displayHeight/15) - 3 <= currentPic.getHeight()/15){
                            currentHeight = -(upOrDown * 15) + 20;
                            drawPage(myGraphic);
                        }
                        else{
                            upOrDown--;
                        }
                    }
                }
        }
            
        else if (keyCode == '1'){
            // '1' and '7' jump straight to the first and the last row at either level.
            upOrDown = 0;
            currentHeight = - (upOrDown * 15) + 20;
            drawPage(myGraphic);
        }
            
        else if (keyCode == '7'){
            // Last row uses the same (height - 1) / 15 as the list wrap.
            upOrDown = (currentPic.getHeight() - 1) / 15;
            currentHeight = - (upOrDown * 15) + 20;
            drawPage(myGraphic);
        }
            
            
        else if (keyCode == '3'){
            // '3' pages up through a picture taller than the screen. With a 320-pixel screen and a
            // 600-pixel picture, 0 jumps to 280/15 + 2 = 20, rows 1 to 20 go to 0, and 30 goes to
            // 30 - 21 + 2 = 11. A shorter picture keeps its position but is redrawn.
            if (currentPic.getHeight()>displayHeight){

                if (upOrDown == 0){
                    upOrDown = ((currentPic.getHeight() - displayHeight)/15) + 2;
                }
                else if(upOrDown <= (displayHeight/15) - 1){
                    upOrDown = 0;
                }
                else{
                    upOrDown = upOrDown - (displayHeight/15) + 2;
                }
            } 
            currentHeight = -(upOrDown * 15) + 20;
            drawPage(myGraphic);
        }
        
        else if (keyCode == '9'){
            // '9' pages down by screen rows minus one, or wraps to 0 once the view reaches the
            // bottom. With 320 and 600, from 0, 0 + 320 - 15 = 305 < 600 gives 20; from 20, 300 +
            // 305 = 605 is not below 600, so it returns to 0.
            if (currentPic.getHeight()>displayHeight){

                if (((upOrDown*15) + displayHeight) - 15 < currentPic.getHeight()){
                    upOrDown = upOrDown + (displayHeight/15) - 1;
                }
                else{
                    upOrDown = 0;
                }
            } 
            currentHeight = -(upOrDown*15) + 20;
            drawPage(myGraphic);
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
            // Adding 15 keeps currentWidth equal to -15 * leftOrRight; a step below 0 is undone.
            leftOrRight--;
            if (leftOrRight >= 0){
                currentWidth+=15;
                drawPage(myGraphic);
            }
            else{leftOrRight=0;}
        }
        
        else if(keyCode == '4' || keyCode == '5' || keyCode == '6' || keyCode == '*' || keyCode == '#' || getGameAction(keyCode)==Canvas.LEFT || getGameAction(keyCode)==Canvas.RIGHT){
            return;
        }
        
        else {
            // Any other key goes back one level. From the list, the sound is closed and a new
            // drawMainMenuCanvas takes over the display.
            if(cnt == 0){
                if (p != null) p.close();
                upOrDown = 0;
                currentMenuPlace = 0;
                new drawMainMenuCanvas(d, midlet);
                return;
            }
            
            else{
                // From the detail page back to the list: the chosen row is selected again,
                // horizontal scroll is cleared, and currentPic is nulled so the list picture
                // reloads.
                if (p != null) p.close();
                cnt = 0;
                upOrDown = currentMenuPlace;
                currentMenuPlace = 0;
                currentWidth = 0;
                leftOrRight = 0;
                currentHeight = -(upOrDown * 15) + 20;
                currentPic = null;
                drawPage(myGraphic);
            }
        
       }
        flushGraphics();
    }
    
    
    
    protected void keyReleased(int keyCode){
        
    }
    
    
    
     /**
      * Held keys repeat only the scroll actions of keyPressed, with the same rules; FIRE and the
      * back keys have no repeat effect.
      */
     protected void keyRepeated(int keyCode){
         
        if (getGameAction(keyCode) == Canvas.UP || keyCode == '2'){
            upOrDown--;
                if(cnt==0){
                    if(upOrDown<0){
                        upOrDown = (currentPic.getHeight()-1)/15;
                    }
                currentHeight = -(upOrDown * 15) + 20;
                drawPage(myGraphic);
                }
                else{
                    if (currentPic.getHeight() > displayHeight){
                        if(upOrDown>=0){
                            currentHeight = -(upOrDown * 15) + 20;
                            drawPage(myGraphic);
                        }
                        else{
                            upOrDown++;
                        }
                    }
                        
                }
                }
        
        else if (getGameAction(keyCode) == Canvas.DOWN || keyCode == '8'){
            upOrDown++;
                if(cnt==0){
                    if(upOrDown > (currentPic.getHeight()-1)/15){
                        upOrDown = 0;
                    }
                    currentHeight = -(upOrDown * 15) + 20;
                    drawPage(myGraphic);
                }
                else{
                    if (currentPic.getHeight() > displayHeight){
                        if ((upOrDown + displayHeight/15) - 3 <= currentPic.getHeight()/15){
                            currentHeight = -(upOrDown * 15) + 20;
                            drawPage(myGraphic);
                        }
                        else{
                            upOrDown--;
                        }
                    }
                }
            }
            
            else if (keyCode == '1'){
                upOrDown = 0;
                currentHeight = - (upOrDown * 15) + 20;
                drawPage(myGraphic);
            }
            
            else if (keyCode == '7'){
                upOrDown = (currentPic.getHeight() - 1) / 15;
                currentHeight = - (upOrDown * 15) + 20;
                drawPage(myGraphic);
            }
            
            
            else if (keyCode == '3'){
                if (currentPic.getHeight()>displayHeight){

                    if (upOrDown == 0){
                        upOrDown = ((currentPic.getHeight() - displayHeight)/15) + 2;
                    }
                    else if(upOrDown <= (displayHeight/15) - 1){
                        upOrDown = 0;
                    }
                    else{
                        upOrDown = upOrDown - (displayHeight/15) + 2;
                    }
                } 
                currentHeight = -(upOrDown * 15) + 20;
                drawPage(myGraphic);
            }
        
            else if (keyCode == '9'){
                if (currentPic.getHeight()>displayHeight){

                    if (((upOrDown*15) + displayHeight) - 15 < currentPic.getHeight()){
                        upOrDown = upOrDown + (displayHeight/15) - 1;
                    }
                    else{
                        upOrDown = 0;
                    }
                } 
                currentHeight = -(upOrDown*15) + 20;
                drawPage(myGraphic);
            }
            
            
        else if ((getGameAction(keyCode) == Canvas.RIGHT || keyCode == '6') && currentPic.getWidth()>displayWidth){
            leftOrRight++;
            if (leftOrRight + (displayWidth/15)-2 <= currentPic.getWidth()/15){
                currentWidth = leftOrRight * -15;
                drawPage(myGraphic);
            }
            else{
                leftOrRight--;
            }
        }
            
        else if ((getGameAction(keyCode) == Canvas.LEFT || keyCode == '4') && currentPic.getWidth()>displayWidth){
            leftOrRight--;
            if (leftOrRight >= 0){
                currentWidth+=15;
                drawPage(myGraphic);
            }
            else{leftOrRight=0;}
        }
        // Shows whatever the branch drew; a branch that changed nothing just flushes the unchanged
        // buffer.
        flushGraphics();
     }
    
}
