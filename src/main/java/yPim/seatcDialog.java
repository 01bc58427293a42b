/*
 * Asks for a search string in a modal dialog. Every edit revalidates the text and shows a message
 * under the field when it is empty. OK closes only for non-empty text, while NG always closes.
 * After show() returns, the caller reads ansReturn and, on 'Y', ansSdata.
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

class seatcDialog extends Dialog implements ActionListener ,TextListener{
	//検索文字列を入力するためのモダルダイアログ
  	Panel panel1;
    Button bt1,bt2;
    TextField sData;
    Label la1,la2;
    int i;
    /**
     * Holds the text as of the last check; it stays null if neither an edit nor OK has run
     * chekData.
     */
    String s;
    char answer;
    Dimension d;
    static class DiboWinListener extends WindowAdapter {
        private final seatcDialog owner;
        public void windowClosing(WindowEvent e){
            owner.dispose();
        }
        DiboWinListener(seatcDialog owner) {
            this.owner = owner;
        }
    }

    seatcDialog(Frame parent) {
        super(parent,"検索内容InPut",true);  // modal
    	setBounds(new Rectangle(0,0,200,95));
    	setResizable(false);
    	
    	panel1=new Panel();
    	panel1.setLayout(null);
    	panel1.setBounds(new Rectangle(0,0,200,95));
    	panel1.setBackground(Color.lightGray);
    	add(panel1,"Center");
    	
    	la1=new Label("検索文字");
    	la2=new Label("");
    	la1.setBounds(new Rectangle(5,5,100,20));
    	la2.setBounds(new Rectangle(5,47,140,20));
    	panel1.add(la1);
        panel1.add(la2);
         
		sData=new TextField();
		sData.setBounds(new Rectangle(5,27,190,20));
    	sData.addTextListener(this);
        panel1.add(sData);
                
    	bt1=new Button("OK");
    	bt2=new Button("NG");
    	bt1.setBounds(new Rectangle(130,5,25,20));
    	bt2.setBounds(new Rectangle(165,5,25,20));
    	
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
     * Any non-empty text passes, including text made only of spaces.
     */
    public boolean chekData(){
    	la2.setText("");
    	s=sData.getText();
		if (s.length()==0){
	    	la2.setText("検索内容がありません");
	    	return false;
	    }
	    return true;
    }
    /**
     * OK with an empty field leaves the dialog open and sets no answer.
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
     * Gives 'Y' after an accepted OK, 'N' after NG, or '\0' when the close box was used.
     */
    public char ansReturn(){
    	return answer;
    }
    /**
     * Only the OK path guarantees a non-empty value.
     */
    public String ansSdata(){
    	return s;
    }
}
