/*
 * Is the same modal message box as MsgDialog, but with a one-row text area and a 200x80 window,
 * for single-line messages. OK or the close box disposes it, and a caller's show() returns once it
 * has closed.
 */
package yPim;

import java.awt.BorderLayout;
import java.awt.Button;
import java.awt.Dialog;
import java.awt.Dimension;
import java.awt.Frame;
import java.awt.Panel;
import java.awt.TextArea;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;

class MsgDialog0 extends Dialog implements ActionListener {
	Panel panel1=new Panel(), panel2;
    Button okButton;
    TextArea textArea1;
    Dimension d;
    static class DiboWinListener extends WindowAdapter {
        private final MsgDialog0 owner;
        public void windowClosing(WindowEvent e){
            owner.dispose();
        }
        DiboWinListener(MsgDialog0 owner) {
            this.owner = owner;
        }
    }
    MsgDialog0(Frame parent,String title, String msg) {
        super(parent,title,true);  // modal
        panel1.setLayout(new BorderLayout());
        add(panel1);
        // One visible row with no scrollbars, sized for a single-line message.
        textArea1 = new TextArea("",1,1,TextArea.SCROLLBARS_NONE);
        textArea1.setEditable(false);
        textArea1.append(msg);
        panel1.add(textArea1,"Center");
        panel2 = new Panel();
        panel1.add(panel2,"South");
        okButton = new Button("OK");
        okButton.addActionListener(this);
        panel2.add(okButton);
        setSize(200,80);
        setResizable(false);  //リサイズ禁止
        d = Toolkit.getDefaultToolkit().getScreenSize();
        // Centers on the screen using the 200x80 size set just before; for a 1024x768 screen, that
        // is (412, 344).
        setLocation(
                    (d.width-getSize().width)/2,
                    (d.height-getSize().height)/2
                    );
        addWindowListener(new DiboWinListener(this));
    }
    public void actionPerformed(ActionEvent e) {
        dispose();
    }
}
