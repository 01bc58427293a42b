/*
 * Provides an AWT window that rewrites a text file's line endings. The user picks an input file
 * and an output file through file dialogs, chooses DOS, Mac or Unix endings with radio buttons,
 * and presses 変換. actionPerformed routes each button by its label: picking the input also loads it
 * into the text area through readInput, and 変換 runs executeCrChange. The chosen directories are
 * kept as the text of the two path labels and the file names in the two text fields, and both
 * methods build their paths by joining the two. Errors open modal MsgDialogs that are created on
 * first need and then reused.
 */
package yPim;

import java.awt.Button;
import java.awt.Checkbox;
import java.awt.CheckboxGroup;
import java.awt.Color;
import java.awt.Dimension;
import java.awt.FileDialog;
import java.awt.Frame;
import java.awt.GridLayout;
import java.awt.Label;
import java.awt.Panel;
import java.awt.Rectangle;
import java.awt.TextArea;
import java.awt.TextField;
import java.awt.Toolkit;
import java.awt.event.ActionEvent;
import java.awt.event.ActionListener;
import java.awt.event.WindowAdapter;
import java.awt.event.WindowEvent;
import java.io.BufferedReader;
import java.io.FileInputStream;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStreamReader;
import java.io.PrintWriter;

/**
 * Listens to its own four buttons; the frame uses no layout manager, so every component is placed
 * by explicit bounds.
 */
public class ChangeCR extends Frame implements ActionListener{
//改行コード変換実行のクラス
    Panel panel1,panel2,panel3,panel4;
    Label labelInputPath,labelOutputPath;
    TextField textFieldInputFile,textFieldOutputFile;
    Button buttonInputFile,buttonOutputFile,buttonExecute,buttonClose;
    CheckboxGroup group1;
    /**
     * The three boxes share group1, so selecting one clears the others; DOS starts selected.
     */
    Checkbox radioDos, radioMac, radioUnix;
    TextArea textArea;
    /**
     * Each dialog is created on its first use and reused for later picks.
     */
    FileDialog fileInputOpen,fileOutputOpen;
    /**
     * Built once, when first needed, and shown again afterwards; the same-file error dialog is
     * instead built anew each time.
     */
    MsgDialog msgDialogIn,msgDialogOut,msgDialogOk;
    Dimension d;
    /**
     * The close box disposes the frame, the same action as the 終了 button.
     */
    static class MyWinListener extends WindowAdapter {
        private final ChangeCR owner;
        public void windowClosing(WindowEvent e) {
            owner.dispose();
        }
        MyWinListener(ChangeCR owner) {
            this.owner = owner;
        }
    }
	public ChangeCR() {
		super();
		setLayout(null);
		setSize(450,280);          /** 画面サイズ */
        setBackground(Color.lightGray);
	    setResizable(false);
        setTitle("改行コード変換  Ver0.1.1");
	    
	    Dimension d = Toolkit.getDefaultToolkit().getScreenSize();
	    // Centers only on screens wider than 800 pixels and otherwise keeps the default location;
	    // for example, 1024x768 gives (1024-450)/2=287 and (768-280)/2=244.
	    if(d.width>800){
		    setLocation(
		    (d.width-getSize().width)/2,
		    (d.height-getSize().height)/2
		    );
	    }
	    
	    panel1 = new Panel();  //1段目の入出力ファイル名のパス名とボタンを配置するパネル
	    panel1.setLayout(null);
	    panel1.setBounds(new Rectangle(0,20,400,60));
	    add(panel1);

	    labelInputPath  = new Label("入力ファイルのパス名");
	    labelOutputPath = new Label("出力ファイルのパス名");
	    buttonInputFile = new Button("入力ファイルを開く");
	    buttonOutputFile= new Button("出力ファイルを開く");
        
	    textFieldInputFile = new TextField();
        textFieldOutputFile= new TextField();
	    
	    buttonInputFile.setBounds(new Rectangle(1,1,198,19));  //ボタンの位置・大きさ
	    buttonOutputFile.setBounds(new Rectangle(200,1,198,19));
	    labelInputPath.setBounds(new Rectangle(1,20,198,19));  //ラベルの位置・大きさ
	    labelOutputPath.setBounds(new Rectangle(200,20,198,19));
	    textFieldInputFile.setBounds(new Rectangle(1,40,198,19));  //テキストフィールドの位置・大きさ
        textFieldOutputFile.setBounds(new Rectangle(200,40,198,19));
        panel1.add(labelInputPath);
        panel1.add(textFieldInputFile);
        panel1.add(buttonInputFile);
        panel1.add(labelOutputPath);
        panel1.add(textFieldOutputFile);
        panel1.add(buttonOutputFile);

        panel2 = new Panel();  //出力ファイルの改行コードを選択するパネル
        // Zero rows and three columns put the three radio buttons side by side in a single row.
        panel2.setLayout(new GridLayout(0, 3,0,0));
        panel2.setBounds(new Rectangle(0,81,400,20));
        add(panel2);
 
		group1 = new CheckboxGroup();  //出力の改行コードを選択するチェックボックス
		radioDos =  new Checkbox("ＤＯＳ形式(\\r\\n)", group1, true);
		radioMac =  new Checkbox("ＭＡＣ形式(\\r)", group1, false);
		radioUnix =  new Checkbox("ＵＮＩＸ形式(\\n)", group1, false);
		panel2.add(radioDos);
		panel2.add(radioMac);
		panel2.add(radioUnix);
        
		panel3 = new Panel();  //変換と終了ボタンのパネル
		// Two rows with the column count computed, so 変換 sits above 終了.
		panel3.setLayout(new GridLayout(2,0,0,0));
		panel3.setBounds(new Rectangle(401,20,48,60));
		add(panel3);
			buttonExecute = new Button("変換");
			buttonClose = new Button("終了");
			panel3.add(buttonExecute);
			panel3.add(buttonClose);

		panel4 = new Panel();  //入力ファイル内容を表示する領域のパネル
		panel4.setBounds(new Rectangle(0,101,450,180));
		add(panel4);
	
        textArea = new TextArea("");
        textArea.setBounds(new Rectangle(0,101,450,180));
        panel4.add(textArea);

 
        buttonInputFile.addActionListener(this);
        buttonOutputFile.addActionListener(this);
        buttonExecute.addActionListener(this);
        buttonClose.addActionListener(this);

        addWindowListener(new MyWinListener(this));
	}
    
    /**
     * Dispatches on the action command, which for these buttons is the label text set in the
     * constructor; any other command does nothing.
     */
    public void actionPerformed(ActionEvent e){
		if(e.getActionCommand() == "終了"){
        	dispose();
        }else if (e.getActionCommand() == "入力ファイルを開く"){
        	if(fileInputOpen==null){
	            fileInputOpen = new FileDialog(this,"",FileDialog.LOAD);
	        }
	        // show() blocks until the dialog closes, and getFile() is null when the user cancels,
	        // so a cancel leaves the previous selection untouched.
	        fileInputOpen.show();
	       	if(fileInputOpen.getFile() == null){
	       		return;
	       	}
	        // The directory is stored as the label text, which readInput and executeCrChange read
	        // back as the path prefix.
	        labelInputPath.setText(fileInputOpen.getDirectory());
	        textFieldInputFile.setText(fileInputOpen.getFile());
	        // Loading right after the pick shows the newly chosen input in the text area.
	        readInput();
	    }else if (e.getActionCommand() == "出力ファイルを開く"){
        	if(fileOutputOpen==null){
	            fileOutputOpen = new FileDialog(this,"",FileDialog.SAVE);
	        }
	        fileOutputOpen.show();
	       	if(fileOutputOpen.getFile() == null){
	       		return;
	       	}
	        // Only records the output path; nothing is written until 変換 is pressed.
	        labelOutputPath.setText(fileOutputOpen.getDirectory());
	        textFieldOutputFile.setText(fileOutputOpen.getFile());
        }else if( e.getActionCommand() == "変換"){
        	executeCrChange();
        }
    }
    
    void readInput(){		//入力ファイルを読み,textAreaに表示する
     	FileInputStream fsIn  = null;
     	BufferedReader brIn  = null;
	    // Clearing first means a failed open leaves the area empty rather than showing the
	    // previous file.
	    textArea.setText("");
     	try{
	      	fsIn = new FileInputStream(labelInputPath.getText()+textFieldInputFile.getText());
	    }catch(Exception e){
	        if(msgDialogIn==null){
            	msgDialogIn = new MsgDialog(this,"Open Error","入力ファイルがありません。");
          	}
		  	msgDialogIn.show();
			buttonInputFile.requestFocus();
		    return;
	    }
	    // InputStreamReader without a charset decodes with the platform default.
	    brIn = new BufferedReader(new InputStreamReader(fsIn));
	    //入力ファイルを読み込んでtextAreaに表示する。
      	try {
      		String buff;
        	while ((buff = brIn.readLine()) != null) {
	        	// Every line, including a last line that had no terminator, ends up followed by
	        	// exactly one \n in the area.
	        	buff = buff+"\n";		//RｅadLine()は\n(0A)を読み飛ばすので追加する
	        	textArea.append(buff);
      		}
		}catch (IOException e) {
        	System.out.println(e);
      	}
      	try {
        	brIn.close();
        	fsIn.close();
      	}catch (IOException e) {
       		System.out.println(e);
      	}
      	// Puts the caret at the start so the view shows the top of the file.
      	textArea.setCaretPosition(0);
    }
    
    void executeCrChange(){		//改行コードを変換して出力する
     	FileInputStream fsIn  = null;
      	FileOutputStream fsOut = null;
      	BufferedReader brIn  = null;
      	PrintWriter pwOut = null;
	    // When a path label still holds its initial caption, the working directory plus the
	    // platform separator becomes the directory, so a bare file name in the text field resolves
	    // there.
	    if(labelInputPath.getText() == "入力ファイルのパス名"){
		    labelInputPath.setText(System.getProperty("user.dir")+System.getProperty("file.separator"));
        }
	    if(labelOutputPath.getText() == "出力ファイルのパス名"){
		    labelOutputPath.setText(System.getProperty("user.dir")+System.getProperty("file.separator"));
        }
	    // The path is the directory text joined with the file name, e.g. work/ and a.txt give
	    // work/a.txt.
	    String fPasIn= labelInputPath.getText()+textFieldInputFile.getText();
	    String fPasOut= labelOutputPath.getText()+textFieldOutputFile.getText();
	    // The check runs on the paths opened below, after the default directory is filled in.
	    if(fPasIn.equals(fPasOut)){
			new MsgDialog(this,"指定 Error","入力ファイルと出力ファイルが\n同一ファイルです。").show();
			buttonInputFile.requestFocus();
		    return;
	    }
     	// The input is opened before the output, so a missing input returns before the output file
     	// is created or truncated.
     	try{
	      	fsIn = new FileInputStream(labelInputPath.getText()+textFieldInputFile.getText());
	    }catch(Exception e){
	        if(msgDialogIn==null){
            	msgDialogIn = new MsgDialog(this,"Open Error","入力ファイルがありません。");
          	}
		  	msgDialogIn.show();
			buttonInputFile.requestFocus();
		    return;
	    }
     	try{
	      	// FileOutputStream creates the target or truncates an existing one.
	      	fsOut = new FileOutputStream(labelOutputPath.getText()+textFieldOutputFile.getText());
	    }catch(Exception e){
	        if(msgDialogOut==null){
            	msgDialogOut = new MsgDialog(this,"Open Error","出力ファイルを開けません。");
          	}
		  	msgDialogOut.show();
			buttonOutputFile.requestFocus();
		    return;
	    }
	    
	    brIn = new BufferedReader(new InputStreamReader(fsIn));
	  	// PrintWriter swallows write errors, so the IOException catch below can only come from
	  	// reading; a write error is asked for with checkError after the closes.
	  	pwOut = new PrintWriter(fsOut);
	    //入力ファイルを読み込んで指定した出力改行コードに従い出力ファイルに出力する。
      	try {
      		String buff;
        	// Each line is written without its old terminator and then given the selected ending,
        	// so mixed CR, LF and CRLF input comes out uniform, and a last line lacking a
        	// terminator gains one; with UNIX selected, a\r\nb becomes a\nb\n.
        	while ((buff = brIn.readLine()) != null) {
        		pwOut.print(buff);
	        	// The three tests are separate ifs, but the group allows only one selected box, so
	        	// only that box's ending is written.
	        	if(radioDos.getState()){
	        		pwOut.print("\r\n");		//DOS形式
	        	}
	        	if(radioMac.getState()){
	        		pwOut.print("\r");		//MAC形式
	        	}
	        	if(radioUnix.getState()){
	        		pwOut.print("\n");		//UNIX形式
	        	}
			}
		}catch (IOException e) {
        	System.out.println(e);
      	}
      	try {
      		// Closing the writer flushes the buffered text; the success message shows only if
      		// every close succeeds and nothing failed to be written.
      		pwOut.close();
        	brIn.close();
        	fsOut.close();
        	fsIn.close();
        	if(pwOut.checkError()) throw new IOException("出力ファイルに書込めません。");
        	if(msgDialogOk==null){
            	msgDialogOk = new MsgDialog(this,"メッセージ","\r\nコンバート終了");
           	}
		  	msgDialogOk.show();
		  		  	
      	}catch (IOException e) {
       		System.out.println(e);
      	}
    }

}
