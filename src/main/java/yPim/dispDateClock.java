/*
 * Draws the current date, weekday and time on a 140x20 canvas and redraws it once a second. The
 * constructor starts a thread on this canvas whose run loop calls repaint and then sleeps. paint
 * reads the calendar afresh on every call, so the text shows the time at the moment of painting.
 */
package yPim;

import java.awt.Canvas;
import java.awt.Dimension;
import java.awt.Graphics;
import java.util.Calendar;

public class dispDateClock extends Canvas implements Runnable {
	/**
	 * The field initializer runs before the constructor body, so the thread exists when start is
	 * called.
	 */
	Thread t=new Thread(this);
	public dispDateClock(){
        t.start();
	}
	public void run() {	//ペイントを1秒毎に繰り返す
	    // Loops with no exit condition; an interrupted sleep is ignored and the loop goes on.
	    while(true){
        	repaint();
            try {
                Thread.sleep(1000);
            } catch (Exception ex) {}
        }
	}
	public Dimension getPreferredSize() {
		return new Dimension(140,20);
	}

    public @Override void paint(Graphics g) {	//日時時計を表示する
	    String swe = "";
	    Calendar c1 = Calendar.getInstance();
        int yy=c1.get(Calendar.YEAR);
        // MONTH counts from 0, hence the +1.
        int mm=c1.get(Calendar.MONTH)+1;
        int dd=c1.get(Calendar.DATE);
        int we=c1.get(Calendar.DAY_OF_WEEK);
        // DAY_OF_WEEK runs from 1 for Sunday to 7 for Saturday, mapped here to one kanji each.
        if(we==1){
            swe="日";
        }else if(we==2){
            swe="月";
        }else if(we==3){
            swe="火";
        }else if(we==4){
            swe="水";
        }else if(we==5){
            swe="木";
        }else if(we==6){
            swe="金";
        }else if(we==7){
            swe="土";
        }
        int h=c1.get(Calendar.HOUR_OF_DAY);
        int m=c1.get(Calendar.MINUTE);
        int s=c1.get(Calendar.SECOND);
		// The numbers are not zero-padded: 9 h 5 min 3 s is drawn as 9:5:3.
		g.drawString(yy+"/"+mm+"/"+dd+"("+swe+")",2,15);
		g.drawString(h+":"+m+":"+s,85,15);
	}
}
