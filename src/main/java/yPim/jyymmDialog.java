/*
 * Asks for a year and a month in a modal dialog, whose prompt shows either a month to jump to or a
 * month to delete in bulk. The caller packs a mode letter and the starting values into the title
 * string. Each edit revalidates the input and shows any error in a label, and OK closes only when
 * the input passes. After show() returns, the caller reads ansReturn and then ansISYY and ansISMM.
 */
package yPim;

import java.awt.Button;
import java.awt.Color;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.TextEvent;
import java.awt.event.TextListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class jyymmDialog extends Dialog implements ActionListener ,TextListener{
  	Panel panel1;
    Button bt1,bt2;
    TextField YY,MM;
    Label la1,la2,la3;
    /**
     * Last parsed values; they are valid together only after chekData has returned true.
     */
    int iyy,imm;
    String sw,syy,smm;
    char answer;
    Dimension d;
    static class DiboWinListener extends WindowAdapter {
        private final jyymmDialog owner;
        public void windowClosing(WindowEvent e){
            owner.dispose();
        }
        DiboWinListener(jyymmDialog owner) {
            this.owner = owner;
        }
    }

    jyymmDialog(Frame parent, String title) {
        super(parent,title,true);  // modal
        // The title is read as a format: character 0 is the mode, characters 1-4 the initial year
        // and 5-6 the initial month, and a title shorter than seven characters throws. For
        // example, X123407 gives mode X, year 1234 and month 07, and any mode other than J sets
        // the bulk-delete prompt.
        sw=title.substring(0,1);
        syy=title.substring(1,5);
        smm=title.substring(5,7);
        if(sw.equals("J")){
	        setTitle("ｼﾞｬﾝﾌﾟする年月を入力して下さい");
	    }else{
	        setTitle("一括削除する年月を入力して下さい");
	    }
    	setBounds(new Rectangle(0,0,150,80));
    	setResizable(false);
    	
    	panel1=new Panel();
    	panel1.setLayout(null);
    	panel1.setBounds(new Rectangle(0,0,150,80));
    	panel1.setBackground(Color.lightGray);
    	add(panel1,"Center");
    	
    	la1=new Label("年");
    	la2=new Label("月");
    	la3=new Label("");
    	la1.setBounds(new Rectangle(45,5,20,20));
        la2.setBounds(new Rectangle(85,5,20,20));
    	la3.setBounds(new Rectangle(10,26,99,20));
    	panel1.add(la1);
    	panel1.add(la2);
        panel1.add(la3);
        
        // The initial text is set before the listeners are attached, so the starting values are
        // first checked on the first edit or on OK.
        YY=new TextField(syy);
        MM=new TextField(smm);
        YY.setBounds(new Rectangle(10,5,35,21));
        MM.setBounds(new Rectangle(65,5,20,21));
    	YY.addTextListener(this);
       	MM.addTextListener(this);
    	panel1.add(YY);
        panel1.add(MM);
                
    	bt1=new Button("OK");
    	bt2=new Button("NG");
    	bt1.setBounds(new Rectangle(115,5,25,20));
    	bt2.setBounds(new Rectangle(115,30,25,20));
    	
    	bt1.addActionListener(this);
    	bt2.addActionListener(this);
    	panel1.add(bt1);
    	panel1.add(bt2);
    	
        d = Toolkit.getDefaultToolkit().getScreenSize();
        setLocation(
                    (d.width-getSize().width)/2,
                    (d.height-getSize().height)/2
                    );
        addWindowListener(new DiboWinListener(this));
    }
    public void textValueChanged(TextEvent e){
        //入力内容のチェック
        chekData();
    }
    /**
     * The year is checked before the month, so only the first error shows, and iyy may already be
     * updated when the month fails. Empty text fails parsing and is reported as non-numeric. For
     * example, year 0 with month 12 passes, and month 13 fails.
     */
    public boolean chekData(){
    	la3.setText("");
		try{
			iyy=Integer.parseInt(YY.getText());
		}catch(NumberFormatException e){
			la3.setText("年が数字でない");
			return false;
		}
		if(iyy<0){
	    	la3.setText("年がﾏｲﾅｽ");
	    	return false;
	    }
		
		try{
			imm=Integer.parseInt(MM.getText());
		}catch(NumberFormatException e){
			la3.setText("月が数字でない");
			return false;
		}
		if((imm<=0) || (imm>=13)){
	    	la3.setText("月が1-12でない");
	    	return false;
	    }
	    return true;
    }
    /**
     * NG always closes with 'N'; OK sets 'Y' and closes only when the input is valid, otherwise the
     * dialog stays open.
     */
    public void actionPerformed(ActionEvent e) {
    	if(e.getActionCommand().equals("NG")){
    		answer='N';
    		dispose();
    	}else{
    		if(chekData()){
    			answer='Y';
        		dispose();
			}
		}
    }
    /**
     * 'Y' after an accepted OK, 'N' after NG; closing with the window box leaves it as the char
     * default, '\0'.
     */
    public char ansReturn(){
    	return answer;
    }
    /**
     * Meaningful only when ansReturn gives 'Y'; otherwise it may hold a partly parsed value.
     */
    public int ansISYY(){
    	return iyy;
    }
    public int ansISMM(){
    	return imm;
    }
}
