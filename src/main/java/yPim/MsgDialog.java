/*
 * Shows a modal message box that blocks its parent frame while open. The message sits in a
 * read-only three-row text area above a centered OK button, and OK or the close box disposes the
 * box. Because it is modal, a caller's show() returns only after the box closes, which lets
 * ChangeCR keep one instance per message and show it again.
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

class MsgDialog extends Dialog implements ActionListener {
	Panel panel1=new Panel(), panel2;
    Button okButton;
    TextArea textArea1;
    Dimension d;
    static class DiboWinListener extends WindowAdapter {
        private final MsgDialog owner;
        public void windowClosing(WindowEvent e){
            owner.dispose();
        }
        DiboWinListener(MsgDialog owner) {
            this.owner = owner;
        }
    }
    MsgDialog(Frame parent,String title, String msg) {
        super(parent,title,true);  // modal
        panel1.setLayout(new BorderLayout());
        add(panel1);
        // The column count of 1 does not limit the width, because BorderLayout's center stretches
        // the area across the dialog.
        textArea1 = new TextArea("",3,1,TextArea.SCROLLBARS_NONE);
        textArea1.setEditable(false);
        textArea1.append(msg);
        panel1.add(textArea1,"Center");
        panel2 = new Panel();
        panel1.add(panel2,"South");
        okButton = new Button("OK");
        okButton.addActionListener(this);
        panel2.add(okButton);
        setSize(200,120);
        setResizable(false);  //リサイズ禁止
        d = Toolkit.getDefaultToolkit().getScreenSize();
        // Centers on the whole screen, not on the parent, using the 200x120 size set just above;
        // for a 1024x768 screen, that is (412, 324).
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
